package com.evrilin.android.common.api.model;

/**
 * 接口返回的状态部分：success 为业务是否成功，code 为业务码，info 为提示信息。
 */
public class ApiStatusModel {
    public boolean success;
    public String code;
    public String info;
}
