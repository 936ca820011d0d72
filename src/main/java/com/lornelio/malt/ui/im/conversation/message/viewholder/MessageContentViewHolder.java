package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lornelio.malt.ui.im.adapter.ConversationMessageAdapter;
import com.lornelio.malt.ui.im.viewmodel.ConversationViewModel;
import com.ixderia.module_im.model.UiMessage;

import java.util.List;

/**
 * Base of every chat row. It binds the row's views (Butter Knife finds the generated binding of
 * the concrete class), holds the conversation's view model and the bound message, and shows the
 * time above a message sent more than five minutes after the one before it.
 */
public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    private static final long TIME_GAP = 5 * 60 * 1000L;

    protected FragmentActivity fragment;
    protected Context context;
    protected RecyclerView.Adapter adapter;
    protected ConversationViewModel conversationViewModel;
    protected UiMessage message;
    protected int position;

    TextView timeTextView;

    public MessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragmentActivity;
        this.context = itemView.getContext();
        this.adapter = adapter;
        // The activity created the view model with its conversation; the factory is only used
        // when none exists yet.
        this.conversationViewModel = new ViewModelProvider(fragmentActivity, new ConversationViewModelFactory(null))
                .get(ConversationViewModel.class);
        ButterKnife.bind(this, itemView);
    }

    /** Called by the adapter for the message at this position. */
    public void onBind(UiMessage message, int position) {
        this.message = message;
        this.position = position;
        setMessageTime(message, position);
        onBind(message);
    }

    protected abstract void onBind(UiMessage message);

    /** Returns true when the context menu entry with this tag is to be hidden for the message. */
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return false;
    }

    /** Called when the row leaves the screen and is recycled. */
    public void onViewRecycled() {
    }

    private void setMessageTime(UiMessage item, int position) {
        if (timeTextView == null) {
            return;
        }
        long time = item.message.serverTime;
        boolean show = time > 0;
        if (show && position > 0 && adapter instanceof ConversationMessageAdapter) {
            List<UiMessage> messages = ((ConversationMessageAdapter) adapter).getMessages();
            if (position - 1 < messages.size()) {
                long previous = messages.get(position - 1).message.serverTime;
                show = previous <= 0 || time - previous > TIME_GAP;
            }
        }
        if (show) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(DateUtils.formatDateTime(context, time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }
}
