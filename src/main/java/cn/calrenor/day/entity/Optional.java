/*
 * Serializable product record handed to the detail screen as an intent extra, with id, title and
 * source fixed at construction and a latest price that starts at 0 and is updated in place.
 */
package cn.calrenor.day.entity;

import java.io.Serializable;

/**
 * 品种(自选): 编号、名称、来源与最新价
 */
public class Optional implements Serializable {

    private String id;
    private String title;
    private String source;
    private double latest;

    public Optional(String id, String title, String source) {
        this.id = id;
        this.title = title;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public double getLatest() {
        return latest;
    }

    public void setLatest(double latest) {
        this.latest = latest;
    }
}
