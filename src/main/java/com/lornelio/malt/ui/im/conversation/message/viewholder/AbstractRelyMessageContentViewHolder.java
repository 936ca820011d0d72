/*
 * Adds a reply bar under received message content. renderReplyUI decides from the message's silent
 * and isAtMe flags whether the divider and reply button show and how the button looks, and a tap
 * on the button hands the raw message to the conversation view model's replyMessage. It reads the
 * inherited message, context and conversationViewModel fields, so it only makes sense once a
 * message is bound.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.sdk.AppSdk;
import com.like.Utils;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.widgets.ControlClickSpanTextView;

public abstract class AbstractRelyMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.contentTextView)
    ControlClickSpanTextView contentTextView;

    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.tv_reply)
    TextView tvReply;

    @BindView(R.id.iv_private_label)
    ImageView ivPrivate;

    public AbstractRelyMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
    }

    @OnClick(R.id.tv_reply)
    public void onClickTest(View view) {
        conversationViewModel.replyMessage(message.message);
    }

    protected void renderReplyUI() {
        // The bar appears only for received messages that are silent, at-me, or both; sent
        // messages and received ones with neither flag hide the divider and button together.
        if ((message.message.silent || message.message.isAtMe) && message.message.direction == MessageDirection.Receive) {
            lineDivider.setVisibility(View.VISIBLE);
            tvReply.setVisibility(View.VISIBLE);

            // Silent wins over at-me when both are set, unless AppSdk.isMalt4C() is true; then an
            // at-me message takes the plain reply style, and a silent-only message keeps the bar
            // visible without either branch setting its text or icon.
            if (message.message.silent && !AppSdk.isMalt4C()) {
                // 私密回复
                ivPrivate.setVisibility(View.GONE);
                tvReply.setTextColor(Color.parseColor("#999999"));
                tvReply.setText("私密回复");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_private_reply_label);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set first
                // to a 22dp square; without bounds the icon would draw at zero size.
                drawable.setBounds(0, 0, (int) Utils.dipToPixels(context, 22), (int) Utils.dipToPixels(context, 22));
                tvReply.setCompoundDrawables(drawable, null, null, null);
            } else if (message.message.isAtMe) {
                tvReply.setTextColor(Color.parseColor("#ff9600"));
                tvReply.setText("回复");
                // Clears the private-reply icon that a recycled view may still carry from an
                // earlier silent message.
                tvReply.setCompoundDrawables(null, null, null, null);
            }
        } else {
            lineDivider.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
        }
    }
}
