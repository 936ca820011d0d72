/*
 * Base for chat rows that show a sender. The row's views are bound during the base constructor;
 * this constructor then wires a long press on the content frame to the context menu and portrait
 * taps to the adapter. Each bind sets the sender name, portrait, silent mark, read state and send
 * state, after the base class has set the time and the subclass its content. The long-press menu
 * is built by reflection: public methods annotated with ContextMenuItem are collected, filtered by
 * tag through contextMenuItemFilter, sorted by priority and shown in a dialog, with a confirmation
 * step where the annotation asks for one.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.ui.im.adapter.ConversationMessageAdapter;
import com.lornelio.malt.ui.im.ui.ChatMsgReadStatusActivity;
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.lornelio.malt.R;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;
import com.ixderia.module_im.model.UiMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the chat bubbles with a sender: portrait, name, send state (spinner, retry), read
 * state, and the long-press menu. The menu lists the methods of the concrete class annotated
 * with {@link ContextMenuItem}, lowest priority first, minus those contextMenuItemFilter hides.
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {
    /**
     * None of these fields has an initializer because the binding run inside the super constructor
     * fills them. An initializer such as = null would run after that binding and clear them.
     */
    CommonAvatarView portraitImageView;
    LinearLayout errorLinearLayout;
    TextView nameTextView;
    TextView atPeopleReadStatus;
    TextView allPeopleReadStatus;
    TextView silentStatus;
    ProgressBar progressBar;
    TextView tvErrorTips;
    View msgReadStatus;

    public NormalMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
        // Only rows whose layout has contentFrameLayout get the long-press menu.
        View contentView = itemView.findViewById(R.id.contentFrameLayout);
        if (contentView != null) {
            contentView.setOnLongClickListener(v -> showContextMenu(v));
        }
        // The bound views are already set here, since binding happened inside super(...).
        if (portraitImageView != null) {
            portraitImageView.setOnClickListener(v -> {
                // Reads the message bound at tap time, not at construction, so a recycled row
                // reports its current message. A tap before the first bind does nothing.
                if (adapter instanceof ConversationMessageAdapter && message != null) {
                    ((ConversationMessageAdapter) adapter).onPortraitClick(message.message);
                }
            });
            // Consumes the long press only when it was handled; otherwise it returns false and
            // leaves the press to the view.
            portraitImageView.setOnLongClickListener(v -> {
                if (adapter instanceof ConversationMessageAdapter && message != null) {
                    ((ConversationMessageAdapter) adapter).onPortraitLongClick(message.message);
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onBind(UiMessage item, int position) {
        // Sets the message, position and time, and runs the subclass's content binding, before the
        // sender parts below.
        super.onBind(item, position);
        Message msg = item.message;
        if (nameTextView != null) {
            boolean group = msg.conversation != null && msg.conversation.type == Conversation.ConversationType.Group;
            // The name shows only for a received message in a group conversation.
            nameTextView.setVisibility(group && msg.direction == MessageDirection.Receive ? View.VISIBLE : View.GONE);
            nameTextView.setText(msg.senderName);
        }
        // Skips the avatar load for a message without a sender id.
        if (portraitImageView != null && !TextUtils.isEmpty(msg.sender)) {
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(msg.avatar, msg.sender, UserTypeEnum.USER.name), portraitImageView);
        }
        if (silentStatus != null) {
            silentStatus.setVisibility(msg.silent ? View.VISIBLE : View.GONE);
        }
        setReadStatus(msg);
        setSendStatus(msg);
    }

    /** Spinner while sending, the retry mark (with the server's error text) after a failure. */
    protected void setSendStatus(Message message) {
        // errorLinearLayout and progressBar must exist in every layout used with this class, since
        // they are used without a null check. A received row only hides the retry mark.
        if (message.direction != MessageDirection.Send) {
            errorLinearLayout.setVisibility(View.GONE);
            return;
        }
        MessageStatus status = message.status;
        if (status == MessageStatus.Sending) {
            progressBar.setVisibility(View.VISIBLE);
            errorLinearLayout.setVisibility(View.GONE);
        } else if (status == MessageStatus.Send_Failure) {
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.VISIBLE);
            // The error text view is optional, and an empty server error hides it.
            if (tvErrorTips != null) {
                tvErrorTips.setText(message.errorInfo);
                tvErrorTips.setVisibility(TextUtils.isEmpty(message.errorInfo) ? View.GONE : View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.GONE);
        }
    }

    /** Own sent messages show how many have read them; the rest show nothing. */
    private void setReadStatus(Message msg) {
        // Only an own message in state Sent counts. Sending or failed messages show no read state,
        // and msgReadStatus and both labels must exist in the layout.
        boolean own = msg.direction == MessageDirection.Send && msg.status == MessageStatus.Sent;
        msgReadStatus.setVisibility(own ? View.VISIBLE : View.GONE);
        allPeopleReadStatus.setVisibility(View.GONE);
        atPeopleReadStatus.setVisibility(View.GONE);
        if (!own) {
            return;
        }
        // A message that @-mentions one user shows whether that user has read it. Otherwise the
        // row shows the unread count, e.g. unReadCount 3 gives "3人未读", while 0 or less gives the
        // all-read label.
        if (!TextUtils.isEmpty(msg.singleAtUserId)) {
            atPeopleReadStatus.setVisibility(View.VISIBLE);
            atPeopleReadStatus.setText(msg.singleAtUserIsRead ? "已读" : "未读");
        } else {
            allPeopleReadStatus.setVisibility(View.VISIBLE);
            allPeopleReadStatus.setText(msg.unReadCount <= 0 ? "全部已读" : msg.unReadCount + "人未读");
        }
    }

    /** The emoji scale used for bubble text, the same as in the input bar. */
    protected float getAtMeLabel() {
        return 0.42f;
    }

    public void onRetryClick(View view) {
        if (message != null) {
            // Resends the bound message through the shared view model.
            conversationViewModel.resendMessage(message.message);
        }
    }

    public void onCliskMsgStatus(View view) {
        if (message == null) {
            return;
        }
        // Opens the read-state page with the message id, chat id and summary. CAN_NOTIFY is true
        // only while someone has not read the message, e.g. when unReadCount is 2.
        Intent intent = new Intent(context, ChatMsgReadStatusActivity.class);
        intent.putExtra("targetId", message.message.messageId);
        intent.putExtra("chatId", message.message.chatId);
        intent.putExtra("MSG_CONTENT", message.message.getSummary());
        intent.putExtra("CAN_NOTIFY", message.message.unReadCount > 0);
        context.startActivity(intent);
    }

    /**
     * Priorities 11, 13 and 14 put forward, recall and delete in that order. Recall and delete ask
     * for confirmation first.
     */
    @ContextMenuItem(title = "转发", tag = "forward", priority = 11)
    public void forward(View contextView, UiMessage uiMessage) {
        conversationViewModel.forwardMessage(uiMessage.message, context);
    }

    @ContextMenuItem(title = "撤回", tag = "recall", priority = 13, confirm = true)
    public void recall(View contextView, UiMessage uiMessage) {
        conversationViewModel.recallMessage(uiMessage.message);
    }

    @ContextMenuItem(title = "删除", tag = "delete", priority = 14, confirm = true)
    public void removeMessage(View contextView, UiMessage uiMessage) {
        conversationViewModel.deleteMessage(uiMessage.message);
    }

    /**
     * Forward needs a delivered message; recall only an own delivered message. Subclasses hide
     * more and call through.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        Message msg = uiMessage.message;
        if ("forward".equals(tag)) {
            // Forward is hidden while the message is sending or after it failed.
            return msg.status == MessageStatus.Sending || msg.status == MessageStatus.Send_Failure;
        }
        if ("recall".equals(tag)) {
            // Recall is hidden for a received message and for an own one that is still sending or
            // has failed. An own message in state Sent shows both forward and recall.
            return msg.direction != MessageDirection.Send || msg.status != MessageStatus.Sent;
        }
        // Other tags, delete included, go to the base filter, which hides nothing.
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    private boolean showContextMenu(View contextView) {
        if (message == null) {
            return false;
        }
        // Captured now so that the chosen action runs on the pressed message, even if the row is
        // rebound while the dialog is open.
        UiMessage target = message;
        List<Method> methods = new ArrayList<>();
        // getMethods returns only public methods, inherited ones included. A subclass adds menu
        // entries just by declaring annotated public methods.
        for (Method method : getClass().getMethods()) {
            ContextMenuItem item = method.getAnnotation(ContextMenuItem.class);
            // A method is skipped only when it is both disabled and has no title.
            if (item == null || !item.enabled() && TextUtils.isEmpty(item.title())) {
                continue;
            }
            if (!contextMenuItemFilter(target, tagOf(item, method))) {
                methods.add(method);
            }
        }
        // Returning false leaves the long press unconsumed when no entry survives the filter.
        if (methods.isEmpty()) {
            return false;
        }
        // Sorted ascending, so the lowest priority is on top; a priority of 0 falls back to order.
        Collections.sort(methods, (a, b) -> Integer.compare(priorityOf(a), priorityOf(b)));
        String[] titles = new String[methods.size()];
        for (int i = 0; i < titles.length; i++) {
            ContextMenuItem item = methods.get(i).getAnnotation(ContextMenuItem.class);
            // Uses the title, or text when the title is empty.
            titles[i] = TextUtils.isEmpty(item.title()) ? item.text() : item.title();
        }
        new AlertDialog.Builder(fragment)
                .setItems(titles, (dialog, which) -> {
                    Method method = methods.get(which);
                    // An entry marked confirm asks again with its title in the question, and
                    // cancelling runs nothing.
                    if (method.getAnnotation(ContextMenuItem.class).confirm()) {
                        new AlertDialog.Builder(fragment)
                                .setMessage("确定" + titles[which] + "?")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", (d, w) -> invoke(method, contextView, target))
                                .show();
                    } else {
                        invoke(method, contextView, target);
                    }
                })
                .show();
        return true;
    }

    private static String tagOf(ContextMenuItem item, Method method) {
        // The filter key is the tag, else the annotation's method value, else the Java method
        // name.
        return !TextUtils.isEmpty(item.tag()) ? item.tag() : !TextUtils.isEmpty(item.method()) ? item.method() : method.getName();
    }

    private static int priorityOf(Method method) {
        ContextMenuItem item = method.getAnnotation(ContextMenuItem.class);
        return item.priority() != 0 ? item.priority() : item.order();
    }

    private void invoke(Method method, View contextView, UiMessage target) {
        try {
            // Every menu method must take (View, UiMessage). A mismatch, or an exception from the
            // action itself, surfaces as IllegalStateException.
            method.invoke(this, contextView, target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("context menu " + method.getName(), e);
        }
    }
}
