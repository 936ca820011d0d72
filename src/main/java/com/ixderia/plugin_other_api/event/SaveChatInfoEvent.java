/*
 * Event wrapping one RecentContactListMO in a public field, passed in through the constructor.
 */
package com.ixderia.plugin_other_api.event;

import com.lornelio.malt.api.model.RecentContactListMO;

public class SaveChatInfoEvent {
    public RecentContactListMO model;

    public SaveChatInfoEvent(RecentContactListMO model) {
        this.model = model;
    }
}
