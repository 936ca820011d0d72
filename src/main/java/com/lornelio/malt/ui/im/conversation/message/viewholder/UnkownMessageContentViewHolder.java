/*
 * Shows a placeholder row for UnknownMessageContent messages. The annotations register this holder
 * for that content type, with separate send and receive layouts. Binding fills one text view.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornelio.malt.R;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.UnknownMessageContent;
import com.ixderia.module_im.model.UiMessage;

@ContentType(UnknownMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_unknown_receive)
@SendLayout(R.layout.module_im_conversation_item_unknown_send)
@ViewHolderRegistration
public class UnkownMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView contentTextView;


    public UnkownMessageContentViewHolder(FragmentActivity fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        // The message argument is ignored: every bind writes the same fixed notice, which tells
        // the user to update the app to view the message.
        contentTextView.setText("[当前版本暂不支持查看此消息，请更新最新版本后使用。]");

    }
}
