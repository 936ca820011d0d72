/*
 * Has no fields or constructor arguments, so only its type is passed.
 */
package com.lornelio.malt.events;

/**
 * 成长档案设置
 */
public class GrowthBookSetEvent {

    public GrowthBookSetEvent(){


    }

}
