package com.lornelio.malt.api.util;

/**
 * 公历数据类
 */
/*package*/ class SolarDate {
    /* 公历年 */
    public int year;

    /* 公历月(1~12) */
    public int month;

    /* 公历日 */
    public int day;
}
