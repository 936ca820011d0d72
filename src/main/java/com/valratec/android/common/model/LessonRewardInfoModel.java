/*
 * Serializable reward description with counts, description text, popup text and URL, and an image.
 */
package com.valratec.android.common.model;

import java.io.Serializable;

public class LessonRewardInfoModel implements Serializable {
    /**
     * Values for rewards_type. TYPE_MATERIAL's value, REAL_SUBJECTS, does not match its name. The
     * counts are kept as strings.
     */
    public static final String TYPE_COIN = "COIN";
    public static final String TYPE_COUPON = "COUPON";
    public static final String TYPE_FLOWER = "FLOWER";
    public static final String TYPE_MATERIAL = "REAL_SUBJECTS";
    public String complete_num;
    public String description;
    public String need_num;
    public String pop_text;
    public String pop_url;
    public String rewards_img;
    public String rewards_num;
    public String rewards_type;
}
