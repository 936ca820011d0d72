/*
 * Wraps a NotifyActionModel from the constructor, storing the reference as given.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.web.NotifyActionModel;

public class PublishEvaluateEvent {

    public NotifyActionModel notifyActionModel;

    public PublishEvaluateEvent(NotifyActionModel notifyActionModel) {
        this.notifyActionModel = notifyActionModel;
    }

}
