package com.lornelio.malt.api.model;

/**
 * 统计上报的扩展信息，序列化为 {"source":"..."}; with a position also "index" (and "subIndex"),
 * and the item's own upload extra as "ex". Unset parts are left out of the JSON.
 */
public class StatisticsExtMo {
    public String source;
    public Integer index;
    public Integer subIndex;
    public String ex;

    public StatisticsExtMo(String source) {
        this.source = source;
    }

    public StatisticsExtMo(String source, int index) {
        this.source = source;
        this.index = index;
    }

    public StatisticsExtMo(String source, int index, int subIndex) {
        this(source, index);
        this.subIndex = subIndex;
    }

    public StatisticsExtMo(String source, int index, int subIndex, String ex) {
        this(source, index, subIndex);
        this.ex = ex;
    }
}
