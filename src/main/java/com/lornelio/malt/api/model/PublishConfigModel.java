/*
 * Two permission flags showing whether publishing products and publishing templates are allowed;
 * both default to false.
 */
package com.lornelio.malt.api.model;

public class PublishConfigModel extends BaseReqModel {
    /**
     * 发布商品是否在运营权限范围内
     */
    public boolean productEnable;

    /**
     * 发布模版是否在运营权限范围内
     */
    public boolean templateEnable;
}
