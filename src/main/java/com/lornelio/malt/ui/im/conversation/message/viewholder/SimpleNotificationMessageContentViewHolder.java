package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the centred notification rows (recall, group changes): no portrait, no send state and
 * no context menu.
 */
public abstract class SimpleNotificationMessageContentViewHolder extends MessageContentViewHolder {

    public SimpleNotificationMessageContentViewHolder(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }
}
