package com.lornelio.malt.api.model;

/** A relative or friend who witnesses a baby's small target: their avatar and the ids that open their page. */
public class WitnessMo extends BaseReqModel {

    public String avatar;
    public String dooluuId;
    public Long userId;
}
