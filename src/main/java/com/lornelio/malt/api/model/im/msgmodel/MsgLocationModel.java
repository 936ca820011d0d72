/*
 * Location payload: an address plus boxed latitude and longitude that may be null.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgLocationModel extends BaseReqModel {

    public Double latitude;
    public String address;
    public Double longitude;
}
