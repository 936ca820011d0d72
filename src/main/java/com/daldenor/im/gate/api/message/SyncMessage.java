package com.daldenor.im.gate.api.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The body of one gate packet: the command's parameters as JSON, plus the server's result fields
 * (businessSuccess, code, info) that PacketTask copies from the protobuf Message envelope. In
 * verbose mode the whole object is sent and read back as JSON text, so it is a plain bean.
 */
public class SyncMessage {
    private boolean businessSuccess;
    private String code;
    private String info;
    private JSONObject params;

    public boolean isBusinessSuccess() {
        return businessSuccess;
    }

    public void setBusinessSuccess(boolean businessSuccess) {
        this.businessSuccess = businessSuccess;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
