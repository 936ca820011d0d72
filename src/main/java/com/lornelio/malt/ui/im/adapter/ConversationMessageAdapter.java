/*
 * Keeps the chat's message list and turns each message into a row. getItemViewType finds the row
 * class for a message's content in a registry that is built once per process from class names, and
 * packs that class's index together with the send/receive direction into one number.
 * onCreateViewHolder unpacks the number, picks the layout from the class's annotations and builds
 * the holder by reflection from the activity, this adapter and the inflated view. Binding
 * collapses hidden messages and hands every message to its holder. The add, update and remove
 * methods change the list and send the matching RecyclerView notifications, and holders report
 * portrait taps back through onPortraitClick and onPortraitLongClick.
 */
package com.lornelio.malt.ui.im.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.ui.im.conversation.message.viewholder.MessageContentViewHolder;
import com.lornelio.malt.ui.im.conversation.message.viewholder.UnkownMessageContentViewHolder;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.NotificationLayout;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.MessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.model.UiMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list. Each message is shown by the view holder whose {@link ContentType} is
 * the class of its content (nearest superclass wins); its layout comes from the holder's
 * {@link SendLayout}/{@link ReceiveLayout} by direction, or its {@link NotificationLayout}.
 * Contents without a holder are shown by {@link UnkownMessageContentViewHolder}. Hidden messages
 * (isVisible false) take no row height.
 */
public class ConversationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ConversationMsgAdapter";

    /** The view holders read at runtime (their classes carry ViewHolderRegistration/ContentType). */
    private static final String[] VIEW_HOLDERS = {
            "com.lornelio.malt.ui.im.conversation.message.viewholder.AudioMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.CommonCardMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.CommonTemplateMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.FeedMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.FileMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.ImageMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.LinkMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.LocationMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.PunchMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.RecallMessageContentViewHolderSimple",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.ReplyImageMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.ReplyTextMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.ReplyVideoMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.TextMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.TrackMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.VideoMessageContentViewHolder",
            "com.lornelio.malt.ui.im.conversation.message.viewholder.WatchMessageContentViewHolder",
    };
    /**
     * Built on first use by holderClasses() and shared by every adapter in the process. A position
     * in this list forms the upper bits of a view type, so the list must not change once it is
     * built.
     */
    private static List<Class<? extends MessageContentViewHolder>> holderClasses;

    private final FragmentActivity activity;
    /**
     * Starts empty and is never null, because setMessages swaps a null list for a new one. Size
     * and index reads therefore need no null check.
     */
    private List<UiMessage> messages = new ArrayList<>();
    private OnPortraitClickListener onPortraitClickListener;
    private OnPortraitLongClickListener onPortraitLongClickListener;

    public ConversationMessageAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public interface OnPortraitClickListener {
        void onPortraitClick(Message message);
    }

    public interface OnPortraitLongClickListener {
        void onPortraitLongClick(Message message);
    }

    public void setOnPortraitClickListener(OnPortraitClickListener listener) {
        this.onPortraitClickListener = listener;
    }

    public void setOnPortraitLongClickListener(OnPortraitLongClickListener listener) {
        this.onPortraitLongClickListener = listener;
    }

    /**
     * Called by row holders when a portrait is tapped. Like onPortraitLongClick, it does nothing
     * while no listener is set.
     */
    public void onPortraitClick(Message message) {
        if (onPortraitClickListener != null) {
            onPortraitClickListener.onPortraitClick(message);
        }
    }

    public void onPortraitLongClick(Message message) {
        if (onPortraitLongClickListener != null) {
            onPortraitLongClickListener.onPortraitLongClick(message);
        }
    }

    /**
     * Returns the live list, not a copy. Holders read the previous message from it to decide
     * whether to show the time label.
     */
    public List<UiMessage> getMessages() {
        return messages;
    }

    /**
     * Stores the given list itself, so later adds through this adapter also change the caller's
     * list. No change notification is sent here.
     */
    public void setMessages(List<UiMessage> messages) {
        this.messages = messages == null ? new ArrayList<>() : messages;
    }

    public UiMessage getLastItem() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The server id of the newest message, 0 when the list is empty. */
    public long getMessagesId() {
        UiMessage last = getLastItem();
        // A last item that carries no message also gives 0.
        return last == null || last.message == null ? 0L : last.message.messageId;
    }

    /** The position of the message with this server id, or -1. */
    public int getMessagePosition(long messageId) {
        // Scans linearly from the oldest message, so the first match wins if an id appears twice.
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i).message;
            if (message != null && message.messageId == messageId) {
                return i;
            }
        }
        return -1;
    }

    public void addNewMessage(UiMessage message) {
        if (message == null) {
            return;
        }
        // The notified position is the new last index, e.g. 10 for the eleventh message.
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    /** Older messages go on top (a page loaded backwards). */
    public void addMessagesAtHead(List<UiMessage> older) {
        if (older == null || older.isEmpty()) {
            return;
        }
        // Every existing row moves down by older.size(), and the single notifyItemRangeInserted(0,
        // n) call tells the RecyclerView so.
        messages.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    /** Newer messages go at the bottom (a page loaded forwards). */
    public void addMessagesAtTail(List<UiMessage> newer) {
        if (newer == null || newer.isEmpty()) {
            return;
        }
        // Captured before addAll: with 20 rows and 5 new ones, the inserted range is 20 to 24.
        int start = messages.size();
        messages.addAll(newer);
        notifyItemRangeInserted(start, newer.size());
    }

    /** Replaces the message equal to this one (same ids) and redraws its row; unknown ones are ignored. */
    public void updateMessage(UiMessage message) {
        // indexOf compares with equals, so the first equal entry is replaced by the object passed
        // in.
        int index = messages.indexOf(message);
        if (index >= 0) {
            messages.set(index, message);
            notifyItemChanged(index);
        }
    }

    public void removeMessage(UiMessage message) {
        // Finds the entry with equals, as updateMessage does. A message not in the list changes
        // nothing and sends no notification.
        int index = messages.indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** The view type packs the holder's index in the registry with the message direction. */
    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position).message;
        // A missing message or missing content gets the fallback holder's index.
        int holder = holderIndex(message == null ? null : message.content);
        // Bit 0 is 0 for a sent message and 1 for anything else, including a null message.
        int direction = message != null && message.direction == MessageDirection.Send ? 0 : 1;
        // For example, holder 3 gives 6 when sent and 7 when received; onCreateViewHolder reverses
        // this.
        return (holder << 1) | direction;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Undoes the packing: 7 gives index 3 with a received layout.
        int index = viewType >> 1;
        boolean send = (viewType & 1) == 0;
        // An index past the end of the registry falls back to the unknown-content holder.
        Class<? extends MessageContentViewHolder> holderClass =
                index < holderClasses().size() ? holderClasses().get(index) : UnkownMessageContentViewHolder.class;
        int layout = layoutOf(holderClass, send);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            // Every registered holder needs a public constructor taking exactly (FragmentActivity,
            // RecyclerView.Adapter, View). Without one, row creation fails with
            // IllegalStateException.
            Constructor<? extends MessageContentViewHolder> constructor = holderClass.getConstructor(
                    FragmentActivity.class, RecyclerView.Adapter.class, View.class);
            return constructor.newInstance(activity, this, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UiMessage message = messages.get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Height and visibility are both set on every bind because a recycled row keeps the values
        // from the message it showed before. A hidden message gets height 0 and GONE, so it leaves
        // no gap in the list.
        if (params != null) {
            params.height = message.isVisible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            holder.itemView.setLayoutParams(params);
        }
        holder.itemView.setVisibility(message.isVisible ? View.VISIBLE : View.GONE);
        ((MessageContentViewHolder) holder).onBind(message, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((MessageContentViewHolder) holder).onViewRecycled();
    }

    /**
     * Picks the row layout. A notification layout serves both directions, and a sent message
     * prefers SendLayout. After that, both directions fall back to ReceiveLayout and then
     * SendLayout, so a holder that declares only one of them is used on both sides. A class
     * declaring none of the three throws.
     */
    private static int layoutOf(Class<?> holderClass, boolean send) {
        NotificationLayout notification = holderClass.getAnnotation(NotificationLayout.class);
        if (notification != null) {
            return notification.value();
        }
        if (send) {
            SendLayout layout = holderClass.getAnnotation(SendLayout.class);
            if (layout != null) {
                return layout.value();
            }
        }
        ReceiveLayout layout = holderClass.getAnnotation(ReceiveLayout.class);
        if (layout != null) {
            return layout.value();
        }
        SendLayout sendLayout = holderClass.getAnnotation(SendLayout.class);
        if (sendLayout != null) {
            return sendLayout.value();
        }
        throw new IllegalStateException(holderClass.getName() + " declares no layout");
    }

    /** Index of the holder for this content class or its nearest superclass; the fallback's index when none. */
    static int holderIndex(MessageContent content) {
        List<Class<? extends MessageContentViewHolder>> classes = holderClasses();
        if (content != null) {
            // Walks from the content's own class up to, but not including, Object, scanning the
            // whole registry at each level. A holder for the exact class therefore beats one for a
            // superclass, and among holders for the same class the earlier entry wins.
            for (Class<?> type = content.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (int i = 0; i < classes.size(); i++) {
                    ContentType contentType = classes.get(i).getAnnotation(ContentType.class);
                    if (contentType != null && contentType.value() == type) {
                        return i;
                    }
                }
            }
        }
        // Reached on no match or null content. The fallback is always appended last by
        // holderClasses, so the result is never -1.
        return classes.indexOf(UnkownMessageContentViewHolder.class);
    }

    @SuppressWarnings("unchecked")
    static synchronized List<Class<? extends MessageContentViewHolder>> holderClasses() {
        // Lazy and synchronized, so concurrent first calls build the list only once.
        if (holderClasses == null) {
            List<Class<? extends MessageContentViewHolder>> classes = new ArrayList<>();
            // The order of VIEW_HOLDERS sets the indices; for example, the fourth class that loads
            // gets index 3.
            for (String name : VIEW_HOLDERS) {
                try {
                    classes.add((Class<? extends MessageContentViewHolder>) Class.forName(name));
                } catch (ClassNotFoundException e) {
                    // A class that cannot be found is logged and skipped, and every later holder's
                    // index moves up by one.
                    Log.w(TAG, "view holder not in this build: " + name);
                }
            }
            // Appended last so that the fallback always has an index, whatever failed to load.
            classes.add(UnkownMessageContentViewHolder.class);
            holderClasses = classes;
        }
        return holderClasses;
    }
}
