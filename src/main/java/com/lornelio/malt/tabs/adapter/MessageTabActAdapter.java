package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.im.common2.MessageTimeFormatter;
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.google.gson.reflect.TypeToken;
import com.lqr.emoji.MoonUtils;
import com.ixderia.module_im.bean.MentionSpanBean;

import java.util.List;

/**
 * One item layout holds two blocks: ll_qiyu_item for "qiyu" rows and ll_message_item for all
 * others. Rows are recycled, so each bind sets the visibility of every optional view it relies on.
 */
public class MessageTabActAdapter extends BaseSimpleAdapter<RecentContactListMO, BaseViewHolder> {
    public MessageTabActAdapter(Context context, int layoutResId, @Nullable List<RecentContactListMO> data) {
        super(context, layoutResId, data);
    }

    /**
     * Only delegates to the base class, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    protected void bindView(BaseViewHolder holder, RecentContactListMO item) {
        // A null item leaves the recycled row showing its previous contents.
        if (item == null) {
            return;
        }
        // "qiyu" rows show only the service block and return early. Their unread badge shows the
        // message text, not a count.
        if (TextUtils.equals(item.getType(), "qiyu")) {
            holder.setGone(R.id.ll_message_item, false);
            holder.setGone(R.id.ll_qiyu_item, true);
            holder.setText(R.id.tv_service_time, MessageTimeFormatter.formatMessageTime(item.getRecentTime()));
            //判断未读数
            if (item.getUnreadCount() > 0) {
                holder.setGone(R.id.tv_service_unread, true);
                holder.setText(R.id.tv_service_unread, item.getMessageText());
            } else {
                holder.setGone(R.id.tv_service_unread, false);
            }
            return;
        }
        // These views are reset to hidden first. The branches below only switch them back on.
        holder.setGone(R.id.ll_message_item, true);
        holder.setGone(R.id.ll_qiyu_item, false);
        holder.setGone(R.id.tv_label, false);
        holder.setGone(R.id.iv_state, false);
        //会话列表头像
        ImageView avatarImageView = holder.getView(R.id.iv_head_logo);
        ImageBindingUtils.loadAvatar(avatarImageView, item.getAvatarUrl());

        // text is built as an optional group prefix "name:" followed by the message summary.
        // enableEmoji decides which renderer is used at the end.
        String text = "";
        boolean enableEmoji = false;
        holder.setGone(R.id.tv_state, false);
        if (item.getLastMessage() != null && item.getLastMessage().isValid()) {
            boolean isMyself = false;
            if (item.getLastMessage().getCreator() != null) {
                // Your own messages in a group get no sender prefix.
                isMyself = TextUtils.equals(item.getLastMessage().getCreator().userId, AndroidApp.getUserInfo().getUserId());
            }
            //默认显示会话头像，私聊用户时改用头像控件
            holder.setGone(R.id.iv_head_logo, true);
            holder.setGone(R.id.comment_avatar_view, false);
            if (item.isGroupChat() && item.getLastMessage().getCreator() != null) {
                if (!TextUtils.isEmpty(item.getSenderName()) && !isMyself) {
                    text = item.getSenderName() + ":";
                }
            } else if (item.isPrivateChat()) {
                if (TextUtils.equals("USER", item.getTargetType())) {
                    if (TextUtils.isEmpty(item.getAvatarObjectId(AndroidApp.getUserInfo().getUserId()))) {
                        holder.setGone(R.id.iv_head_logo, true);
                        holder.setGone(R.id.comment_avatar_view, false);
                    } else {

                        AvatarStandbyMO mo = new AvatarStandbyMO("", item.getAvatarObjectId(AndroidApp.getUserInfo().getUserId()),
                                UserTypeEnum.USER.name, false);

                        AvatarLoader.getInstance().loadAvatar(mo, (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
                        holder.setGone(R.id.iv_head_logo, false);
                        holder.setGone(R.id.comment_avatar_view, true);
                    }
                } else {
                    holder.setGone(R.id.iv_head_logo, true);
                    holder.setGone(R.id.comment_avatar_view, false);
                }
            }
            // 判断@逻辑
            if (item.isMentionedMe()) {
                holder.setGone(R.id.tv_state, true);
                holder.setText(R.id.tv_state, "[有人@我] ");
                // With null content, text keeps only the sender prefix and emoji rendering stays
                // off.
                if (item.getLastMessage().getContent() == null) {
                } else {
                    enableEmoji = true;
                    // equals is called on getType() here, so the type must be non-null on this
                    // path.
                    if (item.getLastMessage().getType().equals(ImMessageTypeConstants.CANCEL_MESSAGE_CODE)) {
                        text = text + getCancelMessageHint(item.getLastMessage().getCreator());
                    } else {
                        text = text + item.getLastMessage().getContent().getContext(item.getLastMessage().getType());
                    }
                }
            } else if (!TextUtils.isEmpty(item.getDraft())) {//有草稿，将[草稿]前置
                holder.setText(R.id.tv_state, "[草稿] ");
                holder.setGone(R.id.tv_state, true);
                //草稿处理

                try {
                    // A draft is either a JSON list of MentionSpanBean or plain text. An empty
                    // list or a parse failure falls back to the raw draft. For example, spans "@A
                    // " and "hi" join to "@A hi".
                    List<MentionSpanBean> deserialize = GsonUtils.fromJson(item.getDraft(), new TypeToken<List<MentionSpanBean>>() {
                    }.getType());
                    if (deserialize != null && deserialize.size() > 0) {//属于@类型的草稿 需要转成文字
                        StringBuilder builder = new StringBuilder();
                        for (MentionSpanBean bean : deserialize) {
                            builder.append(bean.content);
                        }
                        text = builder.toString();
                    } else {//普通类型的草稿 直接显示文字
                        text = item.getDraft();
                    }
                } catch (Exception e) {
                    text = item.getDraft();
                }
                enableEmoji = true;
            } else {
                //处理创建聊天事件
                if (TextUtils.equals(item.getLastMessage().getType(), ImMessageTypeConstants.CREATE_CHAT_CODE)) {
                    if (item.getLastMessage().getContent() != null) {
                        text = item.getLastMessage().getContent().desc;
                    }
                } else if (TextUtils.equals(item.getLastMessage().getType(), ImMessageTypeConstants.CANCEL_MESSAGE_CODE)) {
                    if (item.getLastMessage().getContent() != null) {
                        text = item.getLastMessage().getContent().desc;
                    }
                } else if (TextUtils.equals(item.getLastMessage().getType(), ImMessageTypeConstants.DISMISS_CHAT_CODE)) {
                    if (item.getLastMessage().getContent() != null) {
                        text = item.getLastMessage().getContent().desc;
                    }
                } else if (TextUtils.equals(item.getLastMessage().getType(), ImMessageTypeConstants.CHANGE_CHAT_MEMBER_CODE)) {
                    if ((item.getLastMessage().getContent() == null || item.getLastMessage().getContent().addUserIdList == null || item.getLastMessage().getContent().addUserIdList.size() <= 0)
                            && item.getLastMessage().getContent() != null && item.getLastMessage().getContent().removeUserIdList != null) {
                        item.getLastMessage().getContent().removeUserIdList.size();
                    }
                    if (item.getLastMessage().getContent() != null) {
                        text = item.getLastMessage().getContent().desc;
                    }
                } else if (item.getLastMessage().getType().equals(ImMessageTypeConstants.PUNCH_NOTICE_CODE)) {
                    if (item.getLastMessage().getContent() != null) {
                        text = item.getLastMessage().getContent().getContext(item.getLastMessage().getType());
                    }
                } else if (!TextUtils.isEmpty(item.getLastMessage().getSendStatus())) {//按发送状态显示标记
                    switch (item.getLastMessage().getSendStatus()) {
                        case "INIT":
                            holder.setGone(R.id.iv_state, true);
                            break;
                        case "FAILED":
                            holder.setText(R.id.tv_state, "!");
                            holder.setGone(R.id.tv_state, true);
                            break;
                        case "SUCCESS":
                            break;
                    }
                    if (item.getLastMessage().getContent() != null) {
                        enableEmoji = true;
                        if (item.getLastMessage().getType().equals(ImMessageTypeConstants.CANCEL_MESSAGE_CODE)) {
                            text = text + getCancelMessageHint(item.getLastMessage().getCreator());
                        } else {
                            text = text + item.getLastMessage().getContent().getContext(item.getLastMessage().getType());
                        }
                    }
                } else {//没有发送状态的消息
                    if (item.getLastMessage().getContent() != null) {
                        enableEmoji = true;
                        if (item.getLastMessage().getType().equals(ImMessageTypeConstants.CANCEL_MESSAGE_CODE)) {
                            text = text + getCancelMessageHint(item.getLastMessage().getCreator());
                        } else {
                            text = text + item.getLastMessage().getContent().getContext(item.getLastMessage().getType());
                        }
                    }
                }
            }
        } else {//没有最后一条消息时，私聊按对方类型设置头像
            if (item.isPrivateChat()) {
                if (TextUtils.equals("USER", item.getTargetType())) {
                    if (TextUtils.isEmpty(item.getAvatarObjectId(AndroidApp.getUserInfo().getUserId()))) {
                        holder.setGone(R.id.iv_head_logo, true);
                        holder.setGone(R.id.comment_avatar_view, false);
                    } else {
                        AvatarStandbyMO mo = new AvatarStandbyMO("", item.getAvatarObjectId(AndroidApp.getUserInfo().getUserId()),
                                UserTypeEnum.USER.name, false);

                        AvatarLoader.getInstance().loadAvatar(mo, (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
                        holder.setGone(R.id.iv_head_logo, false);
                        holder.setGone(R.id.comment_avatar_view, true);
                    }
                } else {
                    holder.setGone(R.id.iv_head_logo, true);
                    holder.setGone(R.id.comment_avatar_view, false);
                }
            }
        }
        // Emoji rendering is used only where message content or a draft supplied the text. Other
        // cases set plain text, which may be empty.
        if (enableEmoji) {
            //消息内容
            MoonUtils.identifyFaceExpression(mContext, holder.getView(com.lornelio.record.R.id.tv_content), text, 0, 0.4f);
        } else {//消息内容
            holder.setText(com.lornelio.record.R.id.tv_content, text);
        }

        holder.setText(R.id.tv_name, item.getChatName());

        // tv_msg is overwritten only when there is text. The visibility check below hides it
        // otherwise.
        if (!TextUtils.isEmpty(item.getMessageText())) {
            holder.setText(R.id.tv_msg, item.getMessageText());
        }

        // 优先显示最后一条消息的时间。没有消息则显示item的时间
        if (item.getLastMessage() != null && item.getLastMessage().getCreateTime() > 0) {
            holder.setText(R.id.tv_time, MessageTimeFormatter.formatMessageTime(item.getLastMessage().getCreateTime()));
        } else {
            holder.setText(R.id.tv_time, MessageTimeFormatter.formatMessageTime(item.getRecentTime()));
        }

        // 会话item标签
        if (item.isPrivateChat()) {
            if (item.isDuoluHao()) {
                holder.setVisible(R.id.tv_label, true);
                holder.setText(R.id.tv_label, "官方号");

            } else if (item.isShop()) {
                holder.setVisible(R.id.tv_label, true);
                holder.setText(R.id.tv_label, "门店");
            }

        } else if (item.isGroupChat()) {
            if (item.isSchool()) {
                holder.setVisible(R.id.tv_label, true);
                holder.setText(R.id.tv_label, R.string.school_label);

            } else if (item.isClass()) {
                holder.setVisible(R.id.tv_label, true);
                holder.setText(R.id.tv_label, R.string.class_label);

            } else if (item.isInstitution()) {
                holder.setVisible(R.id.tv_label, true);
                holder.setText(R.id.tv_label, R.string.institution_labels);

            } else if (item.isBabyFriend()) {
                holder.setVisible(R.id.tv_label, true);
                holder.setText(R.id.tv_label, R.string.baby_friend_label);
            }
        }

        //设置消息
        if (TextUtils.isEmpty(item.getMessageText())) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            holder.getView(R.id.tv_msg).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_msg).setVisibility(View.VISIBLE);
        }

        // 会话免打扰处理
        if (item.isNotDisturb()) {
            holder.setGone(R.id.iv_not_disturb, true);
            // 免打扰时，有未读消息则只显示小红点
            if (item.getUnreadCount() > 0 && item.getLastMessage() != null) {
                holder.setGone(R.id.v_red, true);
                holder.setGone(R.id.tv_msg, false);
            } else {
                holder.setGone(R.id.v_red, false);
            }
        } else {
            holder.setGone(R.id.iv_not_disturb, false);
            holder.setGone(R.id.v_red, false);
        }

        holder.getView(R.id.ll_message_item);
        // setVisible(false) leaves the pin icon's space reserved.
        if (item.isTop()) {
            holder.setVisible(R.id.iv_top, true);
        } else {
            holder.setVisible(R.id.iv_top, false);
        }

    }

    /**
     * Returns "you recalled" for your own message, the sender's nickname with "recalled" for
     * others, and a generic text when the sender is null.
     */
    private String getCancelMessageHint(MsgUserModel sender) {
        if (sender != null && TextUtils.equals(sender.userId, AndroidApp.getUserInfo().getUserId())) {
            return "你撤回一条消息";
        } else {
            if (sender != null) {
                return sender.chatNickName + "撤回一条消息";
            } else {
                return "撤回一条消息";
            }
        }
    }

}
