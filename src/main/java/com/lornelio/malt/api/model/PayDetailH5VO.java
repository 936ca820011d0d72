/*
 * Holds the status and message of a web payment result; only setters are declared, no getters.
 */
package com.lornelio.malt.api.model;

public class PayDetailH5VO extends BaseReqModel {

    /*
       H5支付返回的数据
     */
    private String status;
    private String message;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
