/*
 * One interaction statistic entry with its count, label, icon, link, highlight and animation
 * flags, and last-update time, tagged by the type data in TypeResp.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class InteractionStatisticsMo extends BaseReqModel {

    //对应js给出的 JStypeEnum 具体参数
    public TypeResp typeResp;
    //用于动画
    @SerializedName("dynamicEffect")
    public boolean needAnimate;
    //高亮显示
    public boolean highLight;
    public String jumpUrl;
    public String icon;
    public String label;
    public String title;
    //数量
    public int count;
    //上一次互动的时间
    public String lastUpdateTime;

    /**
     * Creates typeResp on first use, so the business type can be set before any type data exists;
     * the other TypeResp fields keep their defaults.
     */
    public void setInteractionBizType(String interactionBizType) {
        if(typeResp==null){
            typeResp = new TypeResp();
        }
        this.typeResp.interactionBizType = interactionBizType;
    }

    public static class TypeResp extends BaseReqModel {

        public String interactionType; //"COMMENT"
        public String interactionBizType; //"PLAN"
        public String bizId; //计划id
        public int typeOrder;
        public int typeBizOrder;

    }
}
