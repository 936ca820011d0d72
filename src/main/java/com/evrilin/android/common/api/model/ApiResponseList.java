/*
 * Status fields from ApiStatusModel plus a list payload in data.
 */
package com.evrilin.android.common.api.model;

import java.util.ArrayList;

/**
 * 列表接口返回：状态加 data 列表。
 */
public class ApiResponseList<T> extends ApiStatusModel {
    public ArrayList<T> data;
}
