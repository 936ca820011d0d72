/*
 * Carries a city name and a distance in meters, and formats that distance as kilometers rounded to
 * one decimal place for display.
 */
package com.lornelio.malt.api.model;

import java.math.BigDecimal;

public class CheckSameCityMo extends BaseReqModel {

    public int distance; //距离:单位：米(m)
    public String cityName;

    public String formatDistance() {
        try {
            float distanceValue = distance * 1.0f / 1000;//转换，保留一位小数
            BigDecimal b = BigDecimal.valueOf(distance).movePointLeft(3);
            // HALF_UP to one place turns 1250 m (1.250) into 1.3, giving "1.3km"; 999 m gives
            // "1.0km" and 0 gives "0.0km".
            float f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            return f1 + "km";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
