/*
 * Status fields from ApiStatusModel plus one generic payload in data.
 */
package com.evrilin.android.common.api.model;

/**
 * 单对象接口返回：状态加 data。
 */
public class ApiResponseObj<T> extends ApiStatusModel {
    public T data;
}
