/*
 * Immutable pair of a chart period's code, used for matching and queries, and its display name.
 */
package cn.calrenor.day.entity;

/**
 * 行情周期
 */
public class Period {

    private final String code;
    private final String name;

    public Period(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
