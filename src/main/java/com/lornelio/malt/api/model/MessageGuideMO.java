/*
 * Carries the floating entry and bubble prompt models filled from the response.
 */
package com.lornelio.malt.api.model;

/**
 * 消息气泡提示
 * 悬浮组件
 */
public class MessageGuideMO extends BaseReqModel {

    public RecommendEnterMo floating;

    public CommonBubbleMO bubble;
}
