/*
 * Holds a list of BabyMO records behind a plain getter and setter, with no other logic.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class BabyInvitationMO extends BaseReqModel {

    private List<BabyMO> moList;

    public List<BabyMO> getMoList() {
        return moList;
    }

    public void setMoList(List<BabyMO> moList) {
        this.moList = moList;
    }
}
