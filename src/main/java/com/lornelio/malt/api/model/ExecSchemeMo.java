package com.lornelio.malt.api.model;

/**
 * @Description: 执行回调返回结果
 */
public class ExecSchemeMo extends BaseReqModel {
    /**
     * 返回的url
     */
    public String url;
}
