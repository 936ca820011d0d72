/*
 * Carries the babyId of the child being deleted, set by the constructor.
 */
package com.lornelio.malt.events;

/**
 * 删除宝贝
 */

public class DeleteBabyEvent {

    public long babyId;

    public DeleteBabyEvent(long babyId) {

        this.babyId = babyId;
    }
}
