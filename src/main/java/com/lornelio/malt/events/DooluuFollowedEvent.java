/*
 * Reports a follow-state change for one id: followed is true after following and false after
 * unfollowing.
 */
package com.lornelio.malt.events;

public class DooluuFollowedEvent {

    public long dooluuId;
    public boolean followed;
    public DooluuFollowedEvent(long dooluuId, boolean followed){
        this.dooluuId = dooluuId;
        this.followed = followed;
    }
}
