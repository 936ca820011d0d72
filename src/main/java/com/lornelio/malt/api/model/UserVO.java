/*
 * Wraps a list of AvaterVO entries that a caller sets; no getter is declared for it.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class UserVO extends BaseReqModel {
    private List<AvaterVO> avaterList;

    public void setAvaterList(List<AvaterVO> avaterList) {
        this.avaterList = avaterList;
    }
}
