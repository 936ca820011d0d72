/*
 * Shows a voice message in a conversation list and drives its playback and speech-to-text
 * conversion. onBind draws duration, unread dot and play animation from the UiMessage, starts a
 * queued playback when progress reaches 100, and installs an end-of-playback listener that moves
 * on to the next unread received voice message. Conversion state lives on the UiMessage
 * (converStatus, speechContent, convertCount), so polling in querySpeechText keeps updating it
 * after the holder is rebound, and showConvertStatus paints it only while that UiMessage is still
 * the bound one. Context-menu handlers switch speaker mode and start conversion;
 * contextMenuItemFilter hides items that don't apply.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.im.SpeechToTextResp;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.dialogs.MsgPopMenuDialog;
import com.lornelio.malt.ui.im.adapter.ConversationMessageAdapter;
import com.lornelio.malt.ui.im.common2.FileUtils2;
import com.lornelio.malt.ui.im.viewmodel.ConversationViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.audio.AudioPlayManager;
import com.ixderia.module_im.client.message.SoundMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.model.UiMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音消息内容界面
 */

@ContentType(SoundMessageContent.class)
@SendLayout(R.layout.module_im_conversation_item_audio_send)
@ReceiveLayout(R.layout.module_im_conversation_item_audio_receive)
@ViewHolderRegistration
public class AudioMessageContentViewHolder extends MediaMessageContentViewHolder {

    @BindView(R.id.voiceContentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.audioImageView)
    ImageView ivAudio;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    /**
     * Only looked up, not required, so this field is null when the layout has no such view.
     */
    @BindView(R.id.playStatusIndicator)
    @Nullable
    View playStatusIndicator;

    /**
     * llConvertSpeech is the speech-to-text panel shown or hidden as a whole; the text, success
     * label, failure label and progress bar below are toggled by showConvertStatus.
     */
    @BindView(R.id.tv_speech_content)
    TextView tvSpeechContent;
    @BindView(R.id.tv__convert_success)
    TextView tvConvertSuccess;
    @BindView(R.id.tv__convert_fail)
    TextView tvConvertFail;
    @BindView(R.id.convert_progressBar)
    View convertProgressBar;
    @BindView(R.id.ll_convert_speech)
    LinearLayout llConvertSpeech;

    public AudioMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
    }

    @Override
    public void onBind(final UiMessage uiMessage) {
        super.onBind(uiMessage);
        SoundMessageContent soundMessageContent = (SoundMessageContent) uiMessage.message.content;
        // Duration is printed with two apostrophes as a seconds mark, e.g. 8 becomes 8''.
        durationTextView.setText(soundMessageContent.getDuration() + "''");
        // The unread dot is updated only for received messages; sent messages leave it untouched.
        if (uiMessage.message.direction == MessageDirection.Receive) {
            if (uiMessage.message.isRead) {
                playStatusIndicator.setVisibility(View.GONE);
            } else {
                playStatusIndicator.setVisibility(View.VISIBLE);
            }
        }

        // The background must be the AnimationDrawable from the animation list; starting it only
        // when not running avoids restarting the frames on every rebind.
        if (uiMessage.isPlaying) {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            //停掉动画
            ivAudio.setBackground(null);
            // Dropping the background and setting the resource again gives a fresh, unstarted
            // animation list, which is how the playing look is stopped; the direction picks the
            // right- or left-facing icon.
            if (uiMessage.message.direction == MessageDirection.Send) {
                ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
            } else {
                ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
            }
        }
        conversationViewModel.setOnAudioPlayListener(new ConversationViewModel.AudioPlayListener() {
            @Override
            public void onAudioPlayEnd() {

                // Scanning starts at the item after this one. Example: at position 3 of 6 items it
                // checks index 4; if 4 is invisible it moves to 5, and if 5 is a visible, unread
                // voice message and the finished one was received, it plays it, otherwise it
                // stops. At position 5 of 6 the index equals the count and playback stops at once.
                int currentIndex = getAdapterPosition() + 1;
                if (adapter instanceof ConversationMessageAdapter) {
                    int itemCount = ((ConversationMessageAdapter) adapter).getMessages().size();
                    if (currentIndex == itemCount) {
                        AudioPlayManager.getInstance().stopPlay();
                        return;
                    }
                    // Only invisible items are skipped; the first visible received item, a null
                    // item or any sent item ends the scan with one play-or-stop decision, after
                    // which break leaves the loop. If every remaining item is invisible the loop
                    // ends without calling stopPlay.
                    while (currentIndex < itemCount) {
                        try {
                            UiMessage nextUiMessage = ((ConversationMessageAdapter) adapter).getMessages().get(currentIndex);
                            if (nextUiMessage != null && nextUiMessage.message.direction != MessageDirection.Send) {
                                if (nextUiMessage.isVisible) {
                                    // 如果下条语音还没读，自动播放下一条语音
                                    if (uiMessage.message.direction == MessageDirection.Receive
                                            && nextUiMessage.message.msgType.equals(ImMessageTypeConstants.VOICE_CODE)
                                            && !nextUiMessage.message.isRead) {
                                        playAudio(nextUiMessage);
                                    } else {
                                        AudioPlayManager.getInstance().stopPlay();
                                    }
                                } else {
                                    currentIndex++;
                                    continue;
                                }
                            } else {
                                AudioPlayManager.getInstance().stopPlay();
                            }
                        } catch (IndexOutOfBoundsException exception) {
                            AudioPlayManager.getInstance().stopPlay();
                        }
                        break;
                    }
                } else {
                    // 停止播放音频
                    AudioPlayManager.getInstance().stopPlay();
                }
            }
        });

        // A progress of 100 is consumed by resetting it to 0, so a later rebind of the same
        // UiMessage does not start playback again; the post runs the play, read report and dot
        // update after the current bind finishes.
        if (uiMessage.progress == 100) {
            uiMessage.progress = 0;
            itemView.post(() -> {
                conversationViewModel.playAudioMessage(uiMessage, fragment);
                List<Long> unreadServerMessageIds = new ArrayList<>();
                unreadServerMessageIds.add(uiMessage.message.messageId);
                conversationViewModel.reportReadStatus(unreadServerMessageIds);
                playStatusIndicator.setVisibility(View.GONE);
                uiMessage.message.isRead = true;
            });
        }

        //语音转文字
        if (TextUtils.isEmpty(uiMessage.converStatus)) {
            // An empty converStatus means no conversion was requested or the panel was collapsed,
            // so it stays hidden.
            llConvertSpeech.setVisibility(View.GONE);
        } else {
            llConvertSpeech.setVisibility(View.VISIBLE);
            showConvertStatus(uiMessage);
        }

        //长按简易菜单
        llConvertSpeech.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MsgPopMenuDialog menuDialog = new MsgPopMenuDialog(context);
                menuDialog.setListener(new MsgPopMenuDialog.MsgPopMenuListener() {
                    @Override
                    public void onMenuItemClick(int viewId) {
                        // Menu positions map to actions: index 0 copies, any other index
                        // collapses.
                        if (viewId == 0) {
                            //复制
                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboardManager == null) {
                                return;
                            }

                            // Copies the converted text; the first argument is only the clip's
                            // label.
                            ClipData clipData = ClipData.newPlainText("messageContent", uiMessage.speechContent);
                            clipboardManager.setPrimaryClip(clipData);
                        } else {
                            //收起
                            llConvertSpeech.setVisibility(View.GONE);
                            // Clearing both fields makes the next bind hide the panel and lets
                            // contextMenuItemFilter offer voice_to_text again, since it hides that
                            // item only while speechContent is non-empty.
                            uiMessage.speechContent = "";
                            uiMessage.converStatus = "";
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });

                List<String> menuList = new ArrayList<>();
                menuList.add("复制");
                menuList.add("收起");

                menuDialog.show(menuList);
                // Returning true consumes the long press so no other long-press handling runs.
                return true;
            }
        });
        //语音转文字 end
    }

    //转写状态维护
    private void showConvertStatus(UiMessage uiMessage) {
        // Polling callbacks can arrive after this holder was rebound to another message; the
        // reference check then leaves the views alone, and the stored status is drawn on the next
        // onBind.
        if (uiMessage != message) {
            return;
        }
        // FINISH, INIT, TIMEOUT and ERROR each set a full view state; any other value, such as ING
        // stored while a poll is still running, changes no child view.
        if ("FINISH".equals(uiMessage.converStatus)) {
            tvSpeechContent.setText(uiMessage.speechContent);
            tvSpeechContent.setVisibility(View.VISIBLE);
            tvConvertSuccess.setVisibility(View.VISIBLE);
            tvConvertFail.setVisibility(View.GONE);
            convertProgressBar.setVisibility(View.GONE);

            //语音转换成功标记为已读
            if (!message.message.isRead) {
                // A finished conversion counts as reading the message: it is reported once,
                // guarded by isRead, and the unread dot is hidden.
                List<Long> unreadServerMessageIds = new ArrayList<>();
                unreadServerMessageIds.add(message.message.messageId);
                conversationViewModel.reportReadStatus(unreadServerMessageIds);
                playStatusIndicator.setVisibility(View.GONE);
                message.message.isRead = true;
            }
        } else if ("INIT".equals(uiMessage.converStatus)) {
            // INIT also forces the panel visible, because convertToText can run while the panel is
            // hidden.
            llConvertSpeech.setVisibility(View.VISIBLE);
            tvConvertSuccess.setVisibility(View.GONE);
            tvConvertFail.setVisibility(View.GONE);
            tvSpeechContent.setVisibility(View.GONE);
            convertProgressBar.setVisibility(View.VISIBLE);
        } else if ("TIMEOUT".equals(uiMessage.converStatus)) {
            tvConvertSuccess.setVisibility(View.GONE);
            tvSpeechContent.setVisibility(View.GONE);
            tvConvertFail.setVisibility(View.VISIBLE);
            tvConvertFail.setText("转换超时，请重试");
            convertProgressBar.setVisibility(View.GONE);
        } else if ("ERROR".equals(uiMessage.converStatus)) {
            convertProgressBar.setVisibility(View.GONE);
            tvConvertSuccess.setVisibility(View.GONE);
            tvSpeechContent.setVisibility(View.GONE);
            tvConvertFail.setVisibility(View.VISIBLE);
            tvConvertFail.setText("转换失败，请重试");
        }
    }

    @Override
    public void onViewRecycled() {

    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // Returning true hides the menu item; speaker_on and speaker_off are offered one at a time
        // by the isSpeakerOn flag, and only for sound content.
        if ("speaker_on".equals(tag)) {
            // 已是扬声器模式或者不是音频消息时不显示
            if (conversationViewModel.isSpeakerOn || !(uiMessage.message.content instanceof SoundMessageContent)) {
                return true;
            }
        }
        if ("speaker_off".equals(tag)) {
            // 已是听筒模式或者不是音频消息时不显示
            if (!conversationViewModel.isSpeakerOn || !(uiMessage.message.content instanceof SoundMessageContent)) {
                return true;
            }
        }

        if ("voice_to_text".equals(tag)) {
            // 非语音消息不显示语音转文字
            if (!uiMessage.message.msgType.equals(ImMessageTypeConstants.VOICE_CODE)) {
                return true;
            }

            // Hidden once text exists, so a finished conversion can't be requested again until the
            // panel is collapsed.
            if (!TextUtils.isEmpty(uiMessage.speechContent)) {
                return true;
            }
        }

        // Forwarding is hidden for every voice message.
        if ("forward".equals(tag)) {
            return true;
        }

        //自己发语音失败，不给语音转文字
        if ("voice_to_text".equals(tag) && uiMessage.message.status == MessageStatus.Send_Failure) {
            return true;
        }

        // Tags not handled above fall through to the parent's filter.
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    @ContextMenuItem(title = "使用听筒模式", tag = "speaker_off", priority = 10)
    public void speakerOff(View contextView, UiMessage uiMessage) {
        // Both the view-model flag, read by contextMenuItemFilter, and the player's output are
        // switched, so the menu offers the opposite mode next time.
        conversationViewModel.isSpeakerOn = false;
        AudioPlayManager.getInstance().setSpeakerOn(false);
        ToastUtils.showDeduped(context, "已切换为听筒模式");
    }

    @ContextMenuItem(title = "使用扬声器模式", tag = "speaker_on", priority = 10)
    public void speakerOn(View contextView, UiMessage uiMessage) {
        conversationViewModel.isSpeakerOn = true;
        AudioPlayManager.getInstance().setSpeakerOn(true);
        ToastUtils.showDeduped(context, "已切换为扬声器模式");

    }

    @ContextMenuItem(title = "转换为文字(仅限普通话)", tag = "voice_to_text", priority = 11)
    public void convertToText(View itemView, UiMessage uiMessage) {
        // Resetting convertCount gives each request a fresh polling budget; INIT shows the
        // progress bar before the first reply arrives.
        uiMessage.converStatus = "INIT";
        uiMessage.convertCount = 0;
        showConvertStatus(uiMessage);
        querySpeechText(uiMessage);
    }

    //语音转文字状态定时轮询
    private void querySpeechText(final UiMessage uiMessage) {
        Map<String, Object> requestParams = new ArrayMap<>();
        // Uses the uiMessage argument for the ids, not the holder's bound message.
        requestParams.put("chatId", uiMessage.message.conversation.chatId);
        requestParams.put("messageId", uiMessage.message.messageId);

        RetrofitClient.getInstance().create(MaltApi.class)
                .speechToText(RequestParams.toRequestBody(requestParams))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SpeechToTextResp>>() {
                    @Override
                    public void onSuccess(CommonResult<SpeechToTextResp> result) {
                        if (result != null && result.success && result.model != null) {
                            // The server status is stored first, then overridden to ERROR or
                            // TIMEOUT where the cases below need it.
                            uiMessage.converStatus = result.model.status;
                            if ("FINISH".equals(result.model.status)) {
                                //转换成功
                                uiMessage.speechContent = result.model.text;
                                // A FINISH with empty text is treated as a failure, so the panel
                                // never shows an empty success.
                                if (TextUtils.isEmpty(result.model.text)) {
                                    uiMessage.converStatus = "ERROR";
                                }
                                showConvertStatus(uiMessage);
                            } else if ("ING".equals(result.model.status)) {
                                //正在转换
                                if (uiMessage.convertCount == 30) {
                                    //转写超时
                                    uiMessage.converStatus = "TIMEOUT";
                                    showConvertStatus(uiMessage);
                                } else {
                                    // Each ING reply below the limit schedules another query after
                                    // 1000 ms and raises convertCount by one. The first request
                                    // runs at 0, and an ING reply at 30 ends in TIMEOUT, so there
                                    // are at most 31 requests over about 30 seconds.
                                    itemView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            uiMessage.convertCount++;

                                            System.out.println("访问第" + uiMessage.convertCount);

                                            querySpeechText(uiMessage);
                                        }
                                    }, 1000);
                                }
                            } else {
                                //转换失败
                                uiMessage.converStatus = "ERROR";
                                showConvertStatus(uiMessage);
                            }
                        } else {
                            //转换失败
                            uiMessage.converStatus = "ERROR";
                            showConvertStatus(uiMessage);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        //查询失败，结束轮询
                        ToastUtils.showDeduped(context,throwable.getLocalizedMessage());
                        // A transport failure ends polling: no further query is scheduled, and the
                        // error text is shown as a toast.
                        uiMessage.converStatus = "ERROR";
                        showConvertStatus(uiMessage);
                    }
                });
    }
    //语音转文字 end

    @OnClick(R.id.voiceContentLayout)
    public void onClsk(View view) {
        // A tap plays the message currently bound to this holder.
        playAudio(message);
    }

    private void playAudio(UiMessage uiMessage) {
        // Messages without file metadata cannot be played and are ignored.
        if (uiMessage.message.msgContent==null||uiMessage.message.msgContent.file==null) {
            return;
        }
        // A failed send is played straight away without the cache lookup; a Sent message goes
        // through the audio cache, and any other status does nothing.
        if (MessageStatus.Send_Failure == uiMessage.message.status) {
            conversationViewModel.playAudioMessage(uiMessage, fragment);
        } else if (MessageStatus.Sent == uiMessage.message.status) {
            // Sent audio is cached under audio/ in the cache root, named by the file's objectKey.
            File audioDir = new File(FileUtils2.getCacheRoot() + "audio/");
            File file = new File(audioDir,
                    uiMessage.message.msgContent.file.objectKey);
            // objectKey comes from the message, so a key such as ../x would resolve outside
            // audio/; such paths are refused before any play or download.
            if (!isInsideFolder(audioDir, file)) {
                return;
            }
            if (file.exists()) {
                conversationViewModel.playAudioMessage(uiMessage, fragment);
                // The read report is sent only the first time, guarded by isRead.
                if (!uiMessage.message.isRead) {
                    List<Long> unreadServerMessageIds = new ArrayList<>();
                    unreadServerMessageIds.add(uiMessage.message.messageId);
                    conversationViewModel.reportReadStatus(unreadServerMessageIds);
                    playStatusIndicator.setVisibility(View.GONE);
                    uiMessage.message.isRead = true;
                }
            } else {
                // isDownloading stops a second download from starting while one is running for
                // this message.
                if (uiMessage.isDownloading) {
                    return;
                }
                conversationViewModel.downloadAudio(uiMessage, file);
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, and appends a separator so a
     * sibling such as audio2 does not count as inside audio. Example: base /c/audio/ with key ../x
     * gives /c/x, which does not start with the base. An IOException while resolving counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
