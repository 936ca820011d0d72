package com.lornelio.record.model;

/**
 * A built-in filter: the assets folder filters/&lt;dir&gt;/ holds its filter.png and thumb.jpg.
 */
public class FilterInfo {
    public String dir;
    public String name;
    public String code;

    public FilterInfo(String dir, String name, String code) {
        this.dir = dir;
        this.name = name;
        this.code = code;
    }
}
