/*
 * Holds a face-edit avatar and turns the last modification time and modifier into one display
 * string.
 */
package com.lornelio.malt.api.model;

import com.solnorio.android.common.DateUtils2;

import java.util.Date;

/**
 * 捏脸数据信息
 *
 */
public class BabyFacialMO extends BaseReqModel {
    private String facialAvatar;
    private String facialModifierRelationName;
    private Date facialGmtModified;

    /**
     * A null relation name adds no text, rather than the word null.
     */
    public String getFacialModifyInfo() {
        return DateUtils2.formatWithPattern(facialGmtModified, "") + "" + (facialModifierRelationName == null ? "" : facialModifierRelationName) + "";
    }
}
