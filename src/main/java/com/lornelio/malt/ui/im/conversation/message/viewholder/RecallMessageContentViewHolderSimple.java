/*
 * Shows a recalled message as one line of notification text, taken from the message summary.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.im.client.message.notification.RecallMessageContent;
import com.ixderia.module_im.annotation.NotificationLayout;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.model.UiMessage;

@ContentType(RecallMessageContent.class)
@NotificationLayout(R.layout.module_im_conversation_item_notification)
public class RecallMessageContentViewHolderSimple extends SimpleNotificationMessageContentViewHolder {
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;

    public RecallMessageContentViewHolderSimple(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        this.notificationTextView.setText(message.message.getSummary());
    }
}
