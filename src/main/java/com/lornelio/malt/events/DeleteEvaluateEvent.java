/*
 * Carries the deleted EvaluateMO; the constructor stores the reference it receives, without
 * copying.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.EvaluateMO;

/**
 * 删除评价
 */
public class DeleteEvaluateEvent {

    public EvaluateMO evaluateMO;

    public DeleteEvaluateEvent(EvaluateMO evaluateMO) {
        this.evaluateMO = evaluateMO;
    }
}
