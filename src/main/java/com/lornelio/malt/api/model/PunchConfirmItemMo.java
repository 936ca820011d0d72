/*
 * One confirmation entry with an avatar, name, count and grade id, exposed as display text.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.FormatUtils;

public class PunchConfirmItemMo extends BaseReqModel {

    private String avatar;
    private String name;
    private String count;
    private String gradeId;

    public String getNameLabel() {
        return name + ":";
    }

    /**
     * count is parsed by FormatUtils.parseInt; only a positive result yields text such as "3个",
     * and anything else gives an empty string.
     */
    public String getCountText() {
        if (FormatUtils.parseInt(count) > 0) {
            return count + "个";
        } else {
            return "";
        }
    }
}
