package com.lornelio.malt.api.model;

/** One switch of the user's settings (e.g. type AUTO_MUSIC) and whether it is on. */
public class MineConfigMO extends BaseReqModel {
    public String type;
    public boolean open;
}
