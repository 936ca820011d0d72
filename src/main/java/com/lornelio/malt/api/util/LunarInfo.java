package com.lornelio.malt.api.util;

/**
 * 农历数据类
 */
/*package*/ class LunarInfo {
    /* 农历月份 */
    public int lunarMonth;

    /* 农历天 */
    public int lunarDay;

    /* 农历闰月 */
    public boolean isLeap;

    /* 生肖 */
    public int animalIndex;
}
