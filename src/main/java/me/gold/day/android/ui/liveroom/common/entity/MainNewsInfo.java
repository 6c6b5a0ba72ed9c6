/*
 * One news entry exposed through getters only; nothing in this class sets the fields, so they must
 * be filled from outside it.
 */
package me.gold.day.android.ui.liveroom.common.entity;

/**
 * 资讯: 类型 4 专业观点, 6 网页链接, 其余按编号读取
 */
public class MainNewsInfo {

    private int id;
    private int type;
    private String typeName;
    private String title;
    private String author;
    /**
     * For a type 6 entry this is the address handed to WebActivity, as the news test checks.
     */
    private String url;
    private String content;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
