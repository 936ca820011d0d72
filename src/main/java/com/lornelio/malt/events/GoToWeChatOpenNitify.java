/*
 * Empty event with no fields; its type alone is the message.
 */
package com.lornelio.malt.events;

/**
 * 通知到跳转到微信小程序
 */
public class GoToWeChatOpenNitify {

    public GoToWeChatOpenNitify(){


    }
}
