/*
 * Describes a medal with its name, icon, type and growth values, and reads the textual level as a
 * number.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.FormatUtils;

public class TargetMedalMO extends BaseReqModel {
    private String growthValueDesc;
    private String medalName;
    private String objectId;
    private String growthValue;
    private String icon;
    private String medalType;
    private String level;
    private String maxLevel;

    public String getObjectId() {
        return objectId;
    }

    public String getGrowthValueDesc() {
        return growthValueDesc;
    }

    public String getMedalType() {
        return medalType;
    }

    /**
     * Parses level as a float; a null or non-numeric level prints the stack trace and yields 0, so
     * the result is never null. For example, "3" gives 3.0 and "x" gives 0.
     */
    public Float getLevelFloat() {
        float result = 0;
        try {
            result = Float.parseFloat(level);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getLevelInt() {
        return FormatUtils.parseInt(level);
    }

    public String getMedalName() {
        return medalName;
    }

    public String getIcon() {
        return icon;
    }
}
