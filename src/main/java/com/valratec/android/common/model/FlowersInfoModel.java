/*
 * Holds a flower count, a flower total and a source string.
 */
package com.valratec.android.common.model;

public class FlowersInfoModel {
    public int flower_count;
    public int flower_total;
    public String source;
}
