/*
 * Renders a link chat message and drives server-side link recognition for it. onBind shows the raw
 * URL and hands off to showIdentifyStatus, which picks a layout from the content's identifyStatus:
 * a preview card for FINISH, a spinner row for an empty status or ING, and only the bare URL for
 * anything else. The spinner case starts identifyUrl, guarded by the UiMessage's isIdentitying
 * flag. identifyUrl polls the server, writes results into the shared LinkMessageContent,
 * re-renders through showIdentifyStatus, and persists final states with syncDB. Taps open or copy
 * the URL or turn it into a task reminder, and contextMenuItemFilter returns true for the task
 * entry under certain conversation roles.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.IdentifyUrlResp;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.task.activity.YACreateTaskAlertsActivity;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.LinkMessageContent;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.model.UiMessage;

import java.util.Map;

@ViewHolderRegistration
@ContentType(value = LinkMessageContent.class)
@ReceiveLayout(value = R.layout.module_im_conversation_item_link_send)
@SendLayout(value = R.layout.module_im_conversation_item_link_send)
public class LinkMessageContentViewHolder extends NormalMessageContentViewHolder {
    /**
     * Wraps the title and subtitle text; hidden along with lineDivider when the recognized content
     * has neither.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.line_divider_1)
    View lineDivider1;
    @BindView(R.id.iv_link_logo)
    ImageView ivLinkLogo;
    @BindView(R.id.tv_link_title)
    TextView tvLinkTitle;
    @BindView(R.id.tv_link_content)
    TextView tvLinkContent;
    @BindView(R.id.link_progressBar)
    ProgressBar linkprogressBar;
    @BindView(R.id.tv_identify_status)
    TextView tvIdentifyStatus;
    /**
     * Row holding the recognition status text; every branch that makes this row visible also sets
     * the progress bar's visibility explicitly.
     */
    @BindView(R.id.ll_identify_status)
    LinearLayout llIdentifyStatus;

    /**
     * Only the URL text is set here, and every visibility choice is left to showIdentifyStatus, so
     * a recycled holder has its views reset for the newly bound message.
     */
    @Override
    public void onBind(final UiMessage message) {
        LinkMessageContent linkMessageContent = (LinkMessageContent) message.message.content;
        tvLink.setText(linkMessageContent.url);
        showIdentifyStatus(message);
    }

    /**
     * Content is read from the holder's message field, while the message parameter supplies the
     * isIdentitying flag and send status and is the object identifyUrl polls.
     */
    private void showIdentifyStatus(final UiMessage message) {
        LinkMessageContent linkMessageContent = (LinkMessageContent) this.message.message.content;
        // Recognized: the URL shrinks to one line above the card. The title is hidden when empty,
        // the subtitle falls back to a fixed label, and when both title and subtitle are empty the
        // content block and its divider collapse.
        if (TextUtils.equals(linkMessageContent.identifyStatus, "FINISH")) {
            tvLink.setMaxLines(1);
            if (TextUtils.isEmpty(linkMessageContent.title)) {
                tvLinkTitle.setVisibility(View.GONE);
            } else {
                tvLinkTitle.setVisibility(View.VISIBLE);
            }
            tvLinkContent.setVisibility(View.VISIBLE);
            lineDivider1.setVisibility(View.GONE);
            llIdentifyStatus.setVisibility(View.GONE);

            ImageLoadUtils.loadImageIntoView(ivLinkLogo, linkMessageContent.imageUrl);
            if (TextUtils.isEmpty(linkMessageContent.subTitle)) {
                tvLinkContent.setText("内容分享");
            } else {
                tvLinkContent.setText(linkMessageContent.subTitle);
            }
            if (TextUtils.isEmpty(linkMessageContent.subTitle) && TextUtils.isEmpty(linkMessageContent.title)) {
                lineDivider.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
            } else {
                lineDivider.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
            }
            tvLinkTitle.setText(linkMessageContent.title);
        } else if (TextUtils.isEmpty(linkMessageContent.identifyStatus) || TextUtils.equals(linkMessageContent.identifyStatus, "ING")) {
            // An empty status is treated like ING, so a link that has never been recognized shows
            // the spinner row with the URL at full height.
            tvLink.setMaxLines(Integer.MAX_VALUE);
            tvLinkTitle.setVisibility(View.GONE);
            llIdentifyStatus.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            tvLinkContent.setVisibility(View.GONE);
            lineDivider1.setVisibility(View.VISIBLE);
            lineDivider.setVisibility(View.GONE);
            linkprogressBar.setVisibility(View.VISIBLE);
            tvIdentifyStatus.setText("链接识别中");
            // No request goes out while a poll is already running for this UiMessage or the
            // message is not yet Sent. For example, while Sending the spinner shows but nothing is
            // requested; a bind after the status becomes Sent can start it.
            if (message.isIdentitying || message.message.status != MessageStatus.Sent) {
                return;
            }
            // Set before the request so a rebind during the network round trip hits the guard
            // above instead of starting a second polling chain.
            message.isIdentitying = true;
            identifyUrl(message);
        } else {
            // Any other status, such as the ERROR the callbacks write, hides the whole preview and
            // status area, leaving only the URL at full line count.
            tvLink.setMaxLines(Integer.MAX_VALUE);
            llIdentifyStatus.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            tvLinkContent.setVisibility(View.GONE);
            tvLinkTitle.setVisibility(View.GONE);
            lineDivider1.setVisibility(View.GONE);
            lineDivider.setVisibility(View.GONE);
            linkprogressBar.setVisibility(View.GONE);
            tvIdentifyStatus.setText("未识别到链接内容");
        }

    }

    /**
     * Shows the status row with the unrecognized text and no spinner. It is used when polling hits
     * its retry limit, just before that path switches the status to ERROR.
     */
    private void showIdentifyErroUI() {
        llIdentifyStatus.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        tvLinkContent.setVisibility(View.GONE);
        lineDivider1.setVisibility(View.GONE);
        lineDivider.setVisibility(View.GONE);
        linkprogressBar.setVisibility(View.GONE);
        tvIdentifyStatus.setText("未识别到链接内容");
    }

    /**
     * Posts chatId and messageId to the recognition endpoint. Each ING reply schedules another
     * call to this method one second later, so the method re-enters itself until a terminal state
     * or the retry limit.
     */
    private void identifyUrl(final UiMessage uiMessage) {
        // Checked here as well because delayed retries call this method directly, bypassing the
        // guard in showIdentifyStatus.
        if (uiMessage.message.status != MessageStatus.Sent) {
            return;
        }
        Map<String, Object> json = new ArrayMap<>();
        // The request body and the callback below read uiMessage, not the holder's message field.
        json.put("chatId", uiMessage.message.conversation.chatId);
        json.put("messageId", uiMessage.message.messageId);
        RetrofitClient.getInstance().create(MaltApi.class)
                .identifyUrl(RequestParams.toRequestBody(json))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<IdentifyUrlResp>>() {
                    @Override
                    public void onSuccess(CommonResult<IdentifyUrlResp> result) {
                        // The callback mutates the LinkMessageContent owned by uiMessage, so the
                        // outcome stays attached to that message object.
                        LinkMessageContent linkMessageContent = (LinkMessageContent) uiMessage.message.content;
                        // A null result, a false success flag or a missing model all take the
                        // ERROR branch at the end.
                        if (result != null && result.success && result.model != null) {
                            linkMessageContent.identifyStatus = result.model.identifyStatus;
                            // FINISH copies all preview fields, including a possibly different
                            // url, and re-renders immediately rather than after the one-second
                            // delay the error paths use.
                            if ("FINISH".equals(result.model.identifyStatus)) {
                                linkMessageContent.subTitle = result.model.text;
                                linkMessageContent.title = result.model.title;
                                linkMessageContent.imageUrl = result.model.imageUrl;
                                linkMessageContent.url = result.model.url;
                                showIdentifyStatus(uiMessage);
                            } else if ("ING".equals(result.model.identifyStatus)) {
                                // Polls once a second and gives up after 15 retries
                                if (uiMessage.convertCount == 15) {
                                    // Trace at the limit: the status row shows the unrecognized
                                    // text, the status becomes ERROR, and one second later
                                    // showIdentifyStatus takes its fallback branch and hides that
                                    // row again.
                                    showIdentifyErroUI();
                                    linkMessageContent.identifyStatus = "ERROR";
                                    itemView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showIdentifyStatus(uiMessage);
                                        }
                                    }, 1000);
                                } else {
                                    // The retry increments convertCount only when it fires, just
                                    // before the next request, so the limit check above counts
                                    // retries already made.
                                    itemView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            uiMessage.convertCount++;
                                            identifyUrl(uiMessage);
                                        }
                                    }, 1000);
                                }
                            } else {
                                // Any server status other than FINISH or ING is recorded as ERROR
                                // and rendered after one second.
                                linkMessageContent.identifyStatus = "ERROR";
                                itemView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showIdentifyStatus(uiMessage);
                                    }
                                }, 1000);
                            }
                            uiMessage.message.content = linkMessageContent;
                            // Only terminal states reach the database. An ING reply that keeps
                            // polling skips syncDB. The retry-limit case has already been switched
                            // to ERROR, so it is saved together with the server's title, text and
                            // imageUrl.
                            if (!TextUtils.equals(linkMessageContent.identifyStatus, "ING")) {
                                syncDB(uiMessage, linkMessageContent.identifyStatus, result.model.title, result.model.text, result.model.imageUrl);
                            }
                        } else {
                            // An unusable response is handled like a transport failure: ERROR
                            // status, delayed re-render, and empty preview fields stored.
                            linkMessageContent.identifyStatus = "ERROR";
                            uiMessage.message.content = linkMessageContent;
                            itemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showIdentifyStatus(uiMessage);
                                }
                            }, 1000);
                            syncDB(uiMessage, "ERROR", "", "", "");
                        }


                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures reported by ResponseCallback show the throwable's localized
                        // message as a toast, then follow the same ERROR path as an unusable
                        // response.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        LinkMessageContent linkMessageContent = (LinkMessageContent) uiMessage.message.content;
                        linkMessageContent.identifyStatus = "ERROR";
                        uiMessage.message.content = linkMessageContent;
                        itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showIdentifyStatus(uiMessage);
                            }
                        }, 1000);
                        syncDB(uiMessage, "ERROR", "", "", "");
                    }
                });
    }

    /**
     * Writes the recognition outcome into the stored message row and the in-memory msgContent. The
     * row's JSON content is parsed into MsgContentModel, its identifyStatus, text, title and
     * imageUrl are overwritten, and it is serialized back and saved, so content rebuilt from the
     * row carries the final status.
     */
    private void syncDB(UiMessage message, String identifyStatus, String title, String text, String imageUrl) {

        // Messages whose messageId is 0 or below are skipped entirely, including the in-memory
        // msgContent update.
        if (message.message.messageId <= 0) {
            return;
        }
        MessageTableInfo messageInfo = ImDbManager.getMessageInfo(message.message.chatId, message.message.messageId);
        MsgContentModel msgContentModel = GsonUtils.fromJson(messageInfo.getContent(), MsgContentModel.class);
        if (msgContentModel != null) {
            msgContentModel.identifyStatus = identifyStatus;
            msgContentModel.text = text;
            msgContentModel.title = title;
            msgContentModel.imageUrl = imageUrl;
        }
        if (message.message.msgContent != null) {
            message.message.msgContent.identifyStatus = identifyStatus;
            message.message.msgContent.text = text;
            message.message.msgContent.title = title;
            message.message.msgContent.imageUrl = imageUrl;
        }
        String content2 = GsonUtils.toJson(msgContentModel);
        messageInfo.setContent(content2);
        ImDbManager.saveMessageInfo(messageInfo);
    }

    public LinkMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
    }

    @OnClick()
    public void onClickTest(View view) {
        String url = "";

        LinkMessageContent linkMessageContent = (LinkMessageContent) message.message.content;
        if (linkMessageContent.url != null && !linkMessageContent.url.startsWith("https") && !linkMessageContent.url.startsWith("http")) {
            url = "http://" + linkMessageContent.url;
        } else if (linkMessageContent != null && linkMessageContent.url != null) {
            url = linkMessageContent.url;
        }

        if (url.startsWith("appc://app_c.example") || url.startsWith("appb://app_b.example")) {
            RouteUtils.openUrl(context, url);
        } else {
            MaltWebToolbarAct.openWebUrl(context, url);
        }
    }

    /**
     * Bound to R.id.rl_copy. Copies the bound message's URL as plain text, or returns silently
     * when no clipboard service is available.
     */
    @OnClick(R.id.rl_copy)
    public void copyLink() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText("messageContent", ((LinkMessageContent) message.message.content).url);
        cmb.setPrimaryClip(clip);
        ToastUtils.showDeduped(context, "链接已复制到剪贴板");
    }

    /**
     * Returns true only for the task tag; any other tag, and task when no rule matches, falls
     * through to the superclass.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // This rule depends only on the build flavor checked by AppSdk, not on the conversation.
        if (AppSdk.isMalt4C() && tag.equals("task")) {
            return true;
        }
        // In a GRADE conversation, a current user who is neither ADMIN nor B_MEMBER gets true
        // regardless of who sent the message.
        if (tag.equals("task") && TextUtils.equals(message.message.conversation.bizType, "GRADE") &&
                !TextUtils.equals(message.message.conversation.curRole, "ADMIN") &&
                !TextUtils.equals(message.message.conversation.curRole, "B_MEMBER")) {
            return true;
        }
        // SCHOOL and INSTITUTION conversations: an ADMIN viewer gets true for messages whose
        // sender circleRole is not ADMIN.
        if (TextUtils.equals(message.message.conversation.bizType, "SCHOOL") || TextUtils.equals(message.message.conversation.bizType, "INSTITUTION")) {
            if (tag.equals("task") && TextUtils.equals(message.message.conversation.curRole, "ADMIN") && !TextUtils.equals(message.message.circleRole, "ADMIN")) {
                return true;
            }
        } else if (TextUtils.equals(message.message.conversation.bizType, "GRADE")) {
            // Example: with curRole ADMIN and a message whose circleRole is null, both equals
            // checks fail, the negations hold and true is returned; the same message with
            // circleRole B_MEMBER falls through to the superclass.
            boolean isLeader = TextUtils.equals(message.message.conversation.curRole, "ADMIN") || TextUtils.equals(message.message.conversation.curRole, "B_MEMBER");
            if (tag.equals("task") && isLeader && !TextUtils.equals(message.message.circleRole, "ADMIN") && !TextUtils.equals(message.message.circleRole, "B_MEMBER")) {
                return true;
            }
        }
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    /**
     * Same copy as copyLink, but it reads the UiMessage the context menu passes in rather than the
     * holder's bound message.
     */
    @ContextMenuItem(title = "复制", tag = "clip", priority = 10, confirm = false)
    public void clip(View itemView, UiMessage uiMessage) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText("messageContent", ((LinkMessageContent) uiMessage.message.content).url);
        cmb.setPrimaryClip(clip);
        ToastUtils.showDeduped(context, "链接已复制到剪贴板");
    }

    /**
     * Hands the chat id and the link URL, marked as text-type content, to
     * YACreateTaskAlertsActivity, started for a result through the inherited fragment.
     */
    @ContextMenuItem(title = "转为任务提醒", tag = "task", priority = 19, confirm = false)
    public void createTask(View itemView, UiMessage uiMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE_TASK_TYPE", "MESSAGE_TASK_TYPE_TEXT");
        bundle.putString("MESSAGE_TASK_SESSION_ID", uiMessage.message.chatId);
        LinkMessageContent linkMessageContent = (LinkMessageContent) uiMessage.message.content;
        bundle.putString("MESSAGE_TASK_CONTENT", linkMessageContent.getUrl());
        RouteUtils.startActivityForResult(fragment, YACreateTaskAlertsActivity.class, bundle, 191);
    }
}
