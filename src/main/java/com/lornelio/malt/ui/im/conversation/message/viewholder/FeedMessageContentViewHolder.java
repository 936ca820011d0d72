/*
 * Shows a shared feed item as a card in the chat and routes taps on it. onBind fills in the title,
 * text and cover, and toggles the link row, the recipe label and the video overlay according to
 * bizType and mediaType. Each toggle sets both the shown and hidden state because holders are
 * reused. The binding class wires the root view to onClickTest, which opens the screen that
 * matches the bizType, and wires the copy row to copyLink. The context-menu filter and the task
 * action read the same content's bizType and url.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.task.activity.YACreateTaskAlertsActivity;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.FeedMessageContent;
import com.ixderia.module_im.model.UiMessage;

@ContentType(value = FeedMessageContent.class)
@ReceiveLayout(value = R.layout.module_im_conversation_item_feed_send)
@SendLayout(value = R.layout.module_im_conversation_item_feed_send)
@ViewHolderRegistration
public class FeedMessageContentViewHolder extends NormalMessageContentViewHolder{

    @BindView(R.id.tv_feed_title)
    TextView tvFeedTitle;

    @BindView(R.id.tv_feed_content)
    TextView tvFeedContent;

    @BindView(R.id.iv_feed_cover)
    ImageView ivFeedCover;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.link_divider)
    View linkDivider;

    @BindView(R.id.tv_link)
    TextView tvLink;

    @BindView(R.id.label_divider)
    View labelDivider;

    @BindView(R.id.iv_type_label)
    ImageView ivTypeLabel;

    @BindView(R.id.tv_type_label)
    TextView tvTypeLabel;

    @BindView(R.id.ll_feed_type_label)
    LinearLayout llFeedTypeLabel;

    @BindView(R.id.view_cover)
    View viewCover;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.ll_link_content)
    LinearLayout llLinkContent;

    public FeedMessageContentViewHolder(FragmentActivity fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }


    @Override
    public void onBind(UiMessage message) {
        FeedMessageContent feedMessage = (FeedMessageContent) message.message.content ;
        // Default cover placeholder. Link shares switch it to the link image before Glide runs.
        int placeholder = R.mipmap.icon_logo;
        tvFeedTitle.setText(feedMessage.title);
        tvFeedContent.setText(feedMessage.content);
        if(TextUtils.equals(feedMessage.bizType, FeedBizEnum.LINKSHARE.code)){
            llLinkContent.setVisibility(View.VISIBLE);
            tvLink.setText(feedMessage.url);
            linkDivider.setVisibility(View.VISIBLE);
            placeholder = R.mipmap.ic_link_default;
        } else {
            llLinkContent.setVisibility(View.GONE);
            linkDivider.setVisibility(View.GONE);
        }
        // Only recipe feeds show the type label row and its divider.
        if(TextUtils.equals(feedMessage.bizType, FeedBizEnum.RECIPES.code)){
            llFeedTypeLabel.setVisibility(View.VISIBLE);
            labelDivider.setVisibility(View.VISIBLE);
        } else {
            llFeedTypeLabel.setVisibility(View.GONE);
            labelDivider.setVisibility(View.GONE);
        }

        // Only a mediaType of exactly VIDEO shows the dimming cover and the play icon over the
        // image. The match is case-sensitive, and a null type hides both.
        if(TextUtils.equals(feedMessage.mediaType, "VIDEO")){
            viewCover.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            viewCover.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
        }

        // The cover is loaded from mediaUrl, and the placeholder chosen above is shown while it
        // loads.
        Glide.with(context)
                .load(feedMessage.mediaUrl)
                .placeholder(placeholder)
                .into(ivFeedCover);

    }


    /**
     * Routes by bizType. Feed, recipes, punch, track and goal open the full feed page by feedId.
     * Diary, notice and article open the article web page built from feedId. Link shares open
     * their url, and feedback opens the comments screen. Any other type shows a toast asking the
     * user to upgrade. The content is read from the holder's bound message, not from the clicked
     * view.
     */
    @OnClick()
    public void onClickTest(View view){
        FeedMessageContent feedMessage = (FeedMessageContent) message.message.content ;
        if(TextUtils.equals(feedMessage.bizType, FeedBizEnum.FEED.code)
                || TextUtils.equals(feedMessage.bizType, FeedBizEnum.RECIPES.code)
                || TextUtils.equals(feedMessage.bizType, FeedBizEnum.PUNCH.code)
                || TextUtils.equals(feedMessage.bizType, FeedBizEnum.TRACK.code)
                || TextUtils.equals(feedMessage.bizType, FeedBizEnum.GOAL.code)) {
            ARouter.getInstance()
                    .build("/feed/theFullFeed")
                    .withString("feed_id_key", feedMessage.feedId)
                    .navigation();
        } else if (TextUtils.equals(feedMessage.bizType, FeedBizEnum.DIARY.code)
                || TextUtils.equals(feedMessage.bizType, FeedBizEnum.NOTICE.code)
                || TextUtils.equals(feedMessage.bizType, FeedBizEnum.ARTICLE.code)) {
            RouteUtils.openWebPage(context, ApiUrls.getArticleUrl(feedMessage.feedId));
        } else if (TextUtils.equals(feedMessage.bizType, FeedBizEnum.LINKSHARE.code)) {
            //根据地址跳转
            RouteUtils.openWebPage(context, feedMessage.url);
        } else if (TextUtils.equals(feedMessage.bizType, FeedBizEnum.FEEDBACK.code)){
            RouteNavigator.openFeedComments(context, feedMessage.feedId);
        } else {
            ToastUtils.showDeduped(context, "请升级至最新版查看");
        }
    }

    @OnClick()
    public void copyLink(){
        // If the clipboard service is unavailable, the copy is skipped silently and no toast is
        // shown.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(cmb == null) return;
        ClipData clip = ClipData.newPlainText("messageContent", ((FeedMessageContent)message.message.content).url);
        cmb.setPrimaryClip(clip);
        ToastUtils.showDeduped(context, "链接已复制到剪贴板");
    }

    /**
     * In a build where AppSdk.isMalt4C is true, task returns true at once. reply and reply_private
     * always return true. Otherwise task returns true unless the bound content is a link share. So
     * the parent decides for task only on link shares outside that build, and for every other tag.
     * The bizType comes from the holder's bound message, not from the uiMessage argument.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        if (AppSdk.isMalt4C()
                && tag.equals("task")) {
            return true;
        } else if(tag.equals("reply") || tag.equals("reply_private")){
            return true;
        }else if (tag.equals("task") && !TextUtils.equals(((FeedMessageContent) message.message.content).bizType, FeedBizEnum.LINKSHARE.code)){
            return true;
        } else {
            return super.contextMenuItemFilter(uiMessage, tag);
        }
    }

    /**
     * Starts the task-alert screen for a result with request code 191, passing the chat id and the
     * shared url as the task's text content.
     */
    @ContextMenuItem(title = "转为任务提醒", tag = "task", priority = 19, confirm = false)
    public void createTask(View itemView, UiMessage uiMessage) {
        Bundle args = new Bundle();
        args.putString("MESSAGE_TASK_TYPE", "MESSAGE_TASK_TYPE_TEXT");
        args.putString("MESSAGE_TASK_SESSION_ID", uiMessage.message.chatId);
        args.putString("MESSAGE_TASK_CONTENT", ((FeedMessageContent)uiMessage.message.content).url);
        RouteUtils.startActivityForResult(fragment, YACreateTaskAlertsActivity.class, args, 191);
    }
}
