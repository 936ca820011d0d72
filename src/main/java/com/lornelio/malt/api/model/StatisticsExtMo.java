package com.lornelio.malt.api.model;

/**
 * 统计上报的扩展信息，序列化为 {"source":"..."}
 */
public class StatisticsExtMo {
    public String source;

    public StatisticsExtMo(String source) {
        this.source = source;
    }
}
