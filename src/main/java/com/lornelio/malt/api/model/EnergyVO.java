/*
 * Collects the values for giving energy through setters only, with no getters. Per the field
 * notes, toId is a baby or user id, and babyId is used only when the energy goes to a baby.
 */
package com.lornelio.malt.api.model;

public class EnergyVO extends BaseReqModel {

    /**
     * 送给谁的能量值，宝宝id或者用户id
     */
    private long toId;

    /**
     * 送给宝宝的能量值 才用到
     */
    private long babyId;

    /**
     * 能量值数量
     */
    private int num;

    /**
     * 关联的动态id
     */
    private String feedId;

    /**
     * 商品id
     */
    private long productId;

    public void setToId(long toId) {
        this.toId = toId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }
}
