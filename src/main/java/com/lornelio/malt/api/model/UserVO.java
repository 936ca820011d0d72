package com.lornelio.malt.api.model;

public class UserVO extends BaseReqModel {
    private String avaterList;

    public void setAvaterList(String avaterList) {
        this.avaterList = avaterList;
    }
}
