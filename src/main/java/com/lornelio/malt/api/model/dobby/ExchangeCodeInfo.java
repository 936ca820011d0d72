/*
 * Holds an exchange code's state as parsed from the data; only its status and jump link have
 * getters.
 */
package com.lornelio.malt.api.model.dobby;

import com.lornelio.malt.api.model.BaseReqModel;

public class ExchangeCodeInfo extends BaseReqModel {

    private String status;
    private String jumpUrl;
    private String code;
    private String orderNo;
    private String gmtValidStart;
    private String gmtValidEnd;
    private String dooluuId;

    public String getJumpUrl() {
        return jumpUrl;
    }


    public String getStatus() {
        return status;
    }
}
