/*
 * Holds a Dooluu summary: id, number, name, summary, avatar URL, counts, follow and brand flags,
 * and service ids. It declares no methods. Unlike DoluNmMO, dooluuId and dooluuNo are strings and
 * praiseCount is a Long.
 */
package com.lornelio.malt.api.model;

public class DuoluuMO extends BaseReqModel {

    /**
     * 嘟噜牛ID
     */
    private String dooluuId;

    /**
     * 嘟噜牛顺序编号
     */
    private String dooluuNo;

    /**
     * 嘟噜牛名称
     */

    private String name;

    /**
     * 嘟噜牛简介
     */
    private String summary;

    //嘟噜牛头像
    private String url;
    /**
     * 嘟噜牛点赞数量
     */
    private Long praiseCount;
    /**
     * 是否关注了
     */
    private boolean followed;

    private String feedCount; //动态数量
    private String followCount; //被关注数量
    private String shopCount; //商铺数量
    private String productCount; //商品数量

    /**
     * 是否是品牌嘟噜牛
     */
    private boolean isBrand;

    /**
     * 嘟噜牛服务账号用户id
     */
    private String serviceUserId;

    /**
     * 嘟噜牛服务号chatId
     */
    private String chatId;

}
