/*
 * Holds four integer reward figures: count, increment, running total and historical highest, all
 * defaulting to 0.
 */
package com.valratec.android.classroom.model;

public class SpellClassOverModel {
    public int flower_count;         // 奖励个数
    public int flower_increment;     //	奖励增量
    public int flower_total;         //	累计奖励个数
    public int  history_highest;     //	历史最高
}
