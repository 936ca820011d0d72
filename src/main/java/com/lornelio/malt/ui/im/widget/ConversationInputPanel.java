/*
 * Turns user actions in the chat's input bar into calls on a ConversationViewModel. init must run
 * before setupConversation, because setupConversation binds the extension panel that init creates.
 * The text, click and lifecycle handlers are public methods that the host calls. sendMessage turns
 * mention spans into mention targets and a JSON draft. record toggles a MediaRecorder. The emoji
 * and extension panels take the keyboard's place through the InputAwareLayout.
 */
package com.lornelio.malt.ui.im.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.enjoymalt.im_kit.widget.InputAwareLayout;
import com.enjoymalt.im_kit.widget.KeyboardHeightFrameLayout;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.im.conversation.ext.core.ConversationExtPanel;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.im.ui.YAAitContactSelectorListActivity;
import com.lornelio.malt.ui.im.viewmodel.ConversationViewModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.ixderia.module_im.bean.MentionSpanBean;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.TextMessageContent;
import com.ixderia.module_im.client.message.VideoMessageContent;
import com.ixderia.module_im.client.model.Conversation;
import com.ixderia.module_im.span.ClickableLinkSpan;
import com.ixderia.module_im.widgets.BubbleImageView;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input bar: text with @-mentions, a voice recorder (tap to start, tap again to send),
 * the emoji panel and the extension panel (photos, files, location...), shown in place of the
 * soft keyboard, and the preview of the message being replied to.
 */
public class ConversationInputPanel extends FrameLayout {
    /**
     * User id that stands for a mention of every member. toMentionSpans writes it for a link with
     * no URL, and buildMentionText turns it back into an all-members span.
     */
    private static final String MENTION_ALL_ID = "-1";
    /**
     * Clips shorter than this many milliseconds are deleted and not sent.
     */
    private static final long MIN_RECORD_MS = 1000;

    LinearLayout inputContainerLinearLayout;
    TextView disableInputTipTextView;
    RelativeLayout disableInputTipTextViewRoot;
    ImageView audioImageView;
    Button audioButton;
    public EditText editText;
    ImageView emotionImageView;
    ImageView extImageView;
    Button sendButton;
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    EmotionLayout emotionLayout;
    KeyboardHeightFrameLayout extContainerFrameLayout;
    ViewPagerFixed extViewPager;
    public ImageView ivPrivateLabel;
    LinearLayout replyMsgPreviewWindow;
    TextView tv_reply_name;
    FrameLayout iv_preview_window_close;
    FrameLayout reply_content_media;
    TextView reply_content_text;
    BubbleImageView reply_content_image;
    ImageView playImageView;

    public ConversationExtPanel extensionManager;

    /**
     * Set by init. It is needed to open the mention picker and to request the microphone
     * permission.
     */
    private FragmentActivity activity;
    private InputAwareLayout rootLinearLayout;
    /**
     * Null until setupConversation runs. While it is null, sending, draft saving and clearing the
     * reply target are all skipped.
     */
    private ConversationViewModel conversationViewModel;
    private Conversation conversation;
    private OnConversationInputPanelStateChangeListener stateChangeListener;
    private String msgReplyType;

    /**
     * Non-null from the moment startRecord creates it until stopRecord releases it. record uses it
     * to choose between starting and stopping.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Uses elapsedRealtime, so a change to the wall clock during a recording does not alter its
     * duration.
     */
    private long recordStart;

    public ConversationInputPanel(Context context) {
        this(context, null);
    }

    public ConversationInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.conversation_input_panel, this, true);
        // The layout is inflated before binding, so the close view exists by the time its listener
        // is set here.
        ButterKnife.bind(this, this);
        iv_preview_window_close.setOnClickListener(v -> hideReplyPreview());
    }

    public interface OnConversationInputPanelStateChangeListener {
        void onInputPanelExpanded();

        void onInputPanelCollapsed();
    }

    public void setOnConversationInputPanelStateChangeListener(OnConversationInputPanelStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void init(FragmentActivity activity, InputAwareLayout rootLinearLayout) {
        this.activity = activity;
        this.rootLinearLayout = rootLinearLayout;
        // setupConversation calls bind on extensionManager, so it must come after this call.
        extensionManager = new ConversationExtPanel(activity, extContainerFrameLayout, extViewPager);
    }

    public void setupConversation(ConversationViewModel viewModel, Conversation conversation) {
        this.conversationViewModel = viewModel;
        this.conversation = conversation;
        extensionManager.bind(viewModel, conversation);
        // Brings the send and extension buttons in line with any text already in the editor.
        refreshState();
    }

    /** "PRIVATE" marks the reply being written as a private one. */
    public void setMsgReplyType(String replyType) {
        this.msgReplyType = replyType;
        // Any value other than "PRIVATE", null included, clears the hint.
        editText.setHint("PRIVATE".equals(replyType) ? "私密回复" : "");
    }

    public void showReplyPreview(Message message) {
        // Replying to a reply previews the message it points to. For example, if reply B targets
        // A, the preview shows A's sender and A's content.
        Message target = message.content != null && message.content.targetMessage != null ? message.content.targetMessage : message;
        replyMsgPreviewWindow.setVisibility(VISIBLE);
        tv_reply_name.setText(target.senderName);
        // Image and video messages show a thumbnail, and every other type shows its text summary.
        // Video also shows the play icon.
        boolean media = target.content instanceof ImageMessageContent || target.content instanceof VideoMessageContent;
        reply_content_media.setVisibility(media ? VISIBLE : GONE);
        reply_content_text.setVisibility(media ? GONE : VISIBLE);
        playImageView.setVisibility(target.content instanceof VideoMessageContent ? VISIBLE : GONE);
        if (!media) {
            reply_content_text.setText(target.getSummary());
        } else if (target.msgContent != null && target.msgContent.file != null && !TextUtils.isEmpty(target.msgContent.file.url)) {
            com.bumptech.glide.Glide.with(getContext()).load(target.msgContent.file.url).into(reply_content_image);
        }
    }

    /**
     * Also drops the pending reply target from the view model, so the next message goes out
     * without one.
     */
    private void hideReplyPreview() {
        replyMsgPreviewWindow.setVisibility(GONE);
        msgReplyType = null;
        if (conversationViewModel != null) {
            conversationViewModel.toReplyMessage = null;
        }
        ivPrivateLabel.setVisibility(GONE);
    }

    /** The draft as mention spans: "@name " spans carry the user id, the text between them none. */
    public CharSequence buildMentionText(List<MentionSpanBean> spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (MentionSpanBean bean : spans) {
            if (bean.content == null) {
                continue;
            }
            if (TextUtils.isEmpty(bean.userId)) {
                builder.append(bean.content);
                continue;
            }
            SpannableString span = new SpannableString(bean.content);
            ClickableLinkSpan link = MENTION_ALL_ID.equals(bean.userId) ? new ClickableLinkSpan(true)
                    : new ClickableLinkSpan(bean.content, bean.userId, bean.content.replace("@", "").trim());
            span.setSpan(link, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(span);
        }
        return builder;
    }

    /** The editor's text as mention spans (see buildMentionText). */
    List<MentionSpanBean> toMentionSpans(Editable text) {
        // Walks the text left to right. Each pass takes the earliest link starting at or after
        // pos, adds the gap before it as a plain entry, and adds the link's range with its URL as
        // userId. For "hi @Ann !" with a link over "@Ann ", the result is "hi ", then "@Ann " with
        // Ann's URL, then "!".
        List<MentionSpanBean> result = new ArrayList<>();
        ClickableLinkSpan[] links = text.getSpans(0, text.length(), ClickableLinkSpan.class);
        int pos = 0;
        while (pos < text.length()) {
            ClickableLinkSpan next = null;
            int nextStart = text.length();
            for (ClickableLinkSpan link : links) {
                int start = text.getSpanStart(link);
                if (start >= pos && start < nextStart) {
                    nextStart = start;
                    next = link;
                }
            }
            if (nextStart > pos) {
                MentionSpanBean plain = new MentionSpanBean();
                plain.content = text.subSequence(pos, nextStart).toString();
                result.add(plain);
            }
            // Once no link is left, the trailing text has already been added as plain, so the walk
            // ends.
            if (next == null) {
                break;
            }
            int end = text.getSpanEnd(next);
            MentionSpanBean mention = new MentionSpanBean();
            mention.content = text.subSequence(nextStart, end).toString();
            // A link with no URL is recorded as the all-members id.
            mention.userId = next.getUrl() == null ? MENTION_ALL_ID : next.getUrl();
            result.add(mention);
            pos = end;
        }
        return result;
    }

    public void sendMessage() {
        Editable text = editText.getText();
        // Whitespace-only text is not sent, and nothing is sent before setupConversation has run.
        if (conversationViewModel == null || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        TextMessageContent content = new TextMessageContent(text.toString());
        List<String> targets = new ArrayList<>();
        boolean all = false;
        // Repeated ids are added once. A link with no URL sets all, which makes mentionedType 2
        // with no target list. Otherwise, mentionedType 1 carries each distinct id.
        for (ClickableLinkSpan link : text.getSpans(0, text.length(), ClickableLinkSpan.class)) {
            if (link.getUrl() == null) {
                all = true;
            } else if (!targets.contains(link.getUrl())) {
                targets.add(link.getUrl());
            }
        }
        if (all) {
            content.mentionedType = 2;
        } else if (!targets.isEmpty()) {
            content.mentionedType = 1;
            content.mentionedTargets = targets;
        }
        if (all || !targets.isEmpty()) {
            // The span JSON is attached only when the text has mentions, so plain messages carry
            // no draft.
            content.draft = GsonUtils.toJson(toMentionSpans(text));
        }
        if (conversationViewModel.toReplyMessage != null) {
            content.targetMessage = conversationViewModel.toReplyMessage;
        }
        conversationViewModel.sendMessage(content);
        // The editor is emptied and the reply state reset only after the view model has been given
        // the content.
        editText.setText("");
        replyMsgPreviewWindow.setVisibility(GONE);
        ivPrivateLabel.setVisibility(GONE);
        msgReplyType = null;
    }

    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // A typed "@" in a group chat opens the member picker; the activity puts the picked "@name " in its place.
        if (count == 1 && s.charAt(start) == '@' && conversation != null && conversation.type == Conversation.ConversationType.Group) {
            activity.startActivityForResult(new Intent(activity, YAAitContactSelectorListActivity.class)
                    .putExtra("CHAT_ID", conversation.chatId), ConversationActivity.REQUEST_PICK_MENTION_CONTACT);
        }
        // Deleting into a mention removes the whole "@name ".
        if (before > 0 && count == 0 && editText.getText() != null) {
            Editable text = editText.getText();
            // Among the spans touching the deletion point, only one that ends exactly there,
            // starts before it and no longer ends in a space is removed. For example, with "@Ann "
            // spanning 0 to 5, deleting the space shrinks the span to "@Ann", which ends at 4, so
            // all of "@Ann" is deleted as well.
            for (ClickableLinkSpan link : text.getSpans(start, start, ClickableLinkSpan.class)) {
                int spanStart = text.getSpanStart(link);
                int spanEnd = text.getSpanEnd(link);
                if (spanStart < start && spanEnd == start && text.charAt(spanEnd - 1) != ' ') {
                    text.removeSpan(link);
                    text.delete(spanStart, spanEnd);
                    // Stops after one removal, because the deletion has just shifted the remaining
                    // spans.
                    break;
                }
            }
        }
    }

    public void afterInputTextChanged(Editable s) {
        // The text is trimmed, so spaces alone still show the extension button.
        boolean hasText = s != null && s.toString().trim().length() > 0;
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        extImageView.setVisibility(hasText ? GONE : VISIBLE);
    }

    /** Switches between the voice button and the text editor. */
    public void showRecordPanel() {
        // If the voice button is showing, this returns to text and raises the keyboard. Otherwise
        // it switches to voice and hides the keyboard and any panel.
        boolean toVoice = audioButton.getVisibility() != VISIBLE;
        audioButton.setVisibility(toVoice ? VISIBLE : GONE);
        editText.setVisibility(toVoice ? GONE : VISIBLE);
        if (toVoice) {
            collapse();
        } else {
            showKeyboard();
        }
    }

    /** Tap to start recording; tap again to stop and send (clips under a second are dropped). */
    public void record() {
        if (recorder == null) {
            startRecord();
        } else {
            stopRecord(true);
        }
    }

    private void startRecord() {
        // Without the permission, this tap only requests it and does not record. Recording starts
        // on a later tap, once the permission is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (activity != null) {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            return;
        }
        try {
            // A time-stamped name in the cache directory gives each clip its own file.
            recordFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
            audioButton.setText("点击 发送");
        } catch (Exception e) {
            // Any failure during setup releases the recorder and deletes the partial file without
            // sending it.
            stopRecord(false);
        }
    }

    private void stopRecord(boolean send) {
        // Read before stopping. When this is called from the startRecord failure path, send is
        // false, so this value is never used there.
        long duration = SystemClock.elapsedRealtime() - recordStart;
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. The
            // clip is then discarded instead of sent.
            send = false;
        }
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        audioButton.setText("点击 说话");
        if (send && duration >= MIN_RECORD_MS && conversationViewModel != null && recordFile != null) {
            // The duration is sent in whole seconds, truncated, so 2.9 s becomes 2. Because of
            // MIN_RECORD_MS, the smallest value sent is 1.
            conversationViewModel.sendAudioFile(Uri.fromFile(recordFile), (int) (duration / 1000));
        } else if (recordFile != null) {
            // Short, failed and unsent clips are deleted from the cache.
            recordFile.delete();
        }
        recordFile = null;
    }

    public void onEmotionImageViewClick() {
        togglePanel(emotionContainerFrameLayout);
    }

    public void onExtImageViewClick() {
        togglePanel(extContainerFrameLayout);
    }

    private void togglePanel(KeyboardHeightFrameLayout panel) {
        if (rootLinearLayout == null) {
            return;
        }
        // Tapping the button of the panel that is already showing switches back to the keyboard.
        if (rootLinearLayout.getCurrentInput() == panel) {
            showKeyboard();
            return;
        }
        // Opening a panel leaves voice mode, so the editor is visible again.
        audioButton.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        rootLinearLayout.show(editText, panel);
        if (stateChangeListener != null) {
            stateChangeListener.onInputPanelExpanded();
        }
    }

    public void showKeyboard() {
        if (rootLinearLayout != null) {
            rootLinearLayout.showSoftkey(editText);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onInputPanelExpanded();
        }
    }

    public void requestInputFocus() {
        editText.requestFocus();
    }

    /** Hides the keyboard and any attached panel. */
    public void collapse() {
        if (rootLinearLayout != null) {
            rootLinearLayout.hideCurrentInput(editText);
            rootLinearLayout.hideAttachedInput(true);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onInputPanelCollapsed();
        }
    }

    public void onKeyboardShown() {
        if (stateChangeListener != null) {
            stateChangeListener.onInputPanelExpanded();
        }
    }

    public void onKeyboardHidden() {
        // A hidden keyboard counts as a collapse only when no panel has taken its place. Switching
        // from the keyboard to a panel therefore reports no collapse.
        if (rootLinearLayout == null || rootLinearLayout.getCurrentInput() == null) {
            if (stateChangeListener != null) {
                stateChangeListener.onInputPanelCollapsed();
            }
        }
    }

    public void disableInput(String tip) {
        // Collapses first, so no keyboard or panel stays open over the tip.
        collapse();
        inputContainerLinearLayout.setVisibility(GONE);
        disableInputTipTextViewRoot.setVisibility(VISIBLE);
        disableInputTipTextView.setText(tip);
    }

    public void enableInput() {
        inputContainerLinearLayout.setVisibility(VISIBLE);
        disableInputTipTextViewRoot.setVisibility(GONE);
    }

    /** Shows the send button or the extension button as the text requires. */
    public void refreshState() {
        afterInputTextChanged(editText.getText());
    }

    public void onActivityResume() {
        refreshState();
    }

    /** Stops a recording without sending it and keeps the text as the chat's draft. */
    public void onActivityPause() {
        if (recorder != null) {
            // An unfinished recording is discarded when the screen pauses.
            stopRecord(false);
        }
        if (conversationViewModel != null && conversation != null) {
            Editable text = editText.getText();
            boolean mentions = text.getSpans(0, text.length(), ClickableLinkSpan.class).length > 0;
            // With mentions, the draft is saved as the span JSON, so the picked users survive.
            // Plain text is saved as it is, even when empty.
            conversationViewModel.saveDraft(conversation, mentions ? GsonUtils.toJson(toMentionSpans(text)) : text.toString());
        }
    }

    public void onActivityDestroy() {
        if (recorder != null) {
            stopRecord(false);
        }
        if (extensionManager != null) {
            // The extension panel is released only if init has created it.
            extensionManager.release();
        }
    }
}
