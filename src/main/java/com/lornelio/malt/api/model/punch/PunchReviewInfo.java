/*
 * Holds a review of a punch: the reviewer, an Integer level, the comment text and an owner flag,
 * parsed from a JSON string.
 */
package com.lornelio.malt.api.model.punch;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.util.GsonUtils;

public class PunchReviewInfo extends BaseReqModel {
    public PublisherMO user;
    public Integer level;
    public String comment;
    public boolean owner;

    public static PunchReviewInfo parseFromJson(String extInfo) {
        // Both an empty input and the literal text "null" yield null, so callers must null-check
        // the result.
        if (TextUtils.isEmpty(extInfo) || "null".equals(extInfo)) {
            return null;
        }

        return GsonUtils.fromJson(extInfo, PunchReviewInfo.class);
    }
}
