/*
 * Sort orders pairing a request value with a display label; the constructor takes sort first, then
 * name.
 */
package com.lornelio.malt.listen.constants;

public enum SortEnum {

    ASC("asc", "喜马拉雅正序"),
    DESC("desc", "喜马拉雅倒序"),
    TIMEASC("time_asc"," 发布时间升序"),
    TIMEDESC("time_desc"," 发布时间降序"),
    ;

    public String name;
    public String sort;
    SortEnum(String sort, String name) {
        this.sort = sort;
        this.name = name;
    }
}
