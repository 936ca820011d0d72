/*
 * Base for system-style notification contents. Each subclass supplies getDisplayText, and
 * getSummary returns the same text. Two helpers tell whether the operator is the current user and
 * give the operator's name. Subclasses decide self-authorship either from the stored fromSelf flag
 * or from this id comparison.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.app.AndroidApp;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.MessageContent;

public abstract class NotificationMessageContent extends MessageContent {
    public boolean fromSelf;
    public MsgUserModel opreator;
    public String opreatorName;

    public NotificationMessageContent() {
    }

    @Override
    public String getSummary(Message message) {
        // Summary and displayed text are always the same string for these contents.
        return this.getDisplayText(message);
    }

    public abstract String getDisplayText(Message message);

    protected boolean isOperatorSelf() {
        // A null operator counts as not self; a non-null operator with a null userId would throw
        // here.
        return this.opreator != null && this.opreator.userId.equals(AndroidApp.getUserInfo().getUserId());
    }

    protected String getOperatorName() {
        // Returns "" rather than null when no operator is set.
        return this.opreator != null ? this.opreator.getDisplayName() : "";
    }
}
