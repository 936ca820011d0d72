/*
 * Comment list result: one GBCommentDetailMO per baby, plus the homelandShowSwitch display flag.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GBCommentListMO extends BaseReqModel {
    private List<GBCommentDetailMO> babyCommentList;
    private boolean homelandShowSwitch;

    public List<GBCommentDetailMO> getBabyCommentList() {
        return babyCommentList;
    }

    public boolean isHomelandShowSwitch() {
        return homelandShowSwitch;
    }
}
