/*
 * Carries a face check result: whether a check is needed, whether alignment succeeded, the feature
 * string and the failure reason, all read-only.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

public class FaceNeedCheckMO extends BaseReqModel{

    private boolean needCheck;
    private boolean alignSuccess;
    private String feature;
    private String alignFailReason;

    public String getAlignFailReason() {
        return alignFailReason;
    }

    public boolean isAlignSuccess() {
        return alignSuccess;
    }

    public String getFeature() {
        return feature;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }
}
