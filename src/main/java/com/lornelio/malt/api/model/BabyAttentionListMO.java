/*
 * Holds two lists of BabyListMO.MybabyBean, applyList and toAttentionList, exposed read-only with
 * no setters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class BabyAttentionListMO extends BaseReqModel {
    private List<BabyListMO.MybabyBean> applyList; //撕逼申请
    private List<BabyListMO.MybabyBean> toAttentionList; //众里寻撕

    public List<BabyListMO.MybabyBean> getApplyList() {
        return applyList;
    }

    public List<BabyListMO.MybabyBean> getToAttentionList() {
        return toAttentionList;
    }
}
