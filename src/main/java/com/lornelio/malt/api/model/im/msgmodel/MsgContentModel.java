/*
 * Holds the body of a chat message as one wide set of optional fields; each message type fills
 * only the part it needs. getContext turns that body into a one-line preview by comparing a type
 * code from ImMessageTypeConstants with each known code in turn and reading only the fields that
 * code uses. The code is an argument, so the caller chooses the branch, not the type field.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;

import java.util.List;

public class MsgContentModel extends BaseReqModel {

    public String text;
    public String url;
    public MsgFileModel file;
    public MsgLocationModel location;
    public String title;
    public String desc;
    public MsgWatchModel watch;
    public MsgTrackModel track;
    public MsgTaskModel task;
    public Long targetMessageId;
    public String chatName;
    public String chatAvatar;
    public String bizType;
    public String bizId;
    public List<MsgRickTextMsgModel> richText;
    public Boolean isNotifyMode;
    public Boolean onlyAdminAtAll;
    public Boolean newMemberSeeHistory;
    public Long maxMessageId;
    public List<Long> messageIds;
    public Boolean quietly;
    public Boolean sticky;
    public String identifyStatus;
    public String imageUrl;
    public String schemeText;
    public String scheme;
    public String roomId;
    public MsgProductModel product;
    public MsgUserModel user;
    public List<String> addUserIdList;
    public List<String> removeUserIdList;
    public String draft;
    public MsgPunchModel punch;
    public MsgTemplateModel templateMessage;
    public MsgPunchNoticeModel punchNotice;
    public MsgCardModel card;
    public MsgFeedModel feed;
    public MsgNoticeModel notice;
    public MsgUserActionModel userAction;
    public MsgPurchaseModel purchase;
    public String type;
    public MsgActionModel action;


    /**
     * Checks run in order and the first match returns: text returns text as is, media, file,
     * location, task and voice return fixed bracketed labels, and share-like types put a label
     * before a title from their sub-model. Unmatched types fall back to desc, then to an empty
     * string.
     */
    public String getContext(String type) {

        if (TextUtils.equals(type, ImMessageTypeConstants.TEXT_CODE)) {
            return text;
        } else if (TextUtils.equals(type, ImMessageTypeConstants.PICTURE_CODE)) {
            return "[图片]";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.VIDEO_CODE)) {
            return "[视频]";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.FILE_CODE)) {
            return "[文件]";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.LOCATION_CODE)) {
            return "[位置]";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.TASK_CODE)) {
            return "[任务提醒]";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.URL_CODE)) {
            // Title wins over url; for example no title and url "a.b" gives the link label
            // followed by "a.b".
            if (!TextUtils.isEmpty(title)) {
                return "[链接]" + title;
            } else {
                return "[链接]" + url;
            }
        } else if (TextUtils.equals(type, ImMessageTypeConstants.FEED_CODE)) {
            // Starts from the share label and switches to the notice label only when feed.bizType
            // equals FeedBizEnum.NOTICE's code; a non-empty organization is appended, so a notice
            // feed from organization X reads as the notice label plus X.
            String disPlayBizType = "[分享]";
            if (feed != null && FeedBizEnum.NOTICE.code.equals(feed.bizType)) {
                disPlayBizType = "[通知公告]";
            }
            if (feed != null && !TextUtils.isEmpty(feed.organization)) {
                return disPlayBizType + this.feed.organization;
            }
            return disPlayBizType;
        } else if (TextUtils.equals(type, ImMessageTypeConstants.VOICE_CODE)) {
            return "[语音]";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.CANCEL_MESSAGE_CODE)) {
            return "撤回一条消息";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.TRACK_CODE)) {
            // This local shadows the title field, so the message's own title is never used here;
            // with no track or an empty track title only the share label comes back.
            String title = "";
            if (track != null && !TextUtils.isEmpty(track.title)) {
                title = track.title;
            }
            return "[分享]" + title;
        } else if (TextUtils.equals(type, ImMessageTypeConstants.WATCH_CODE)) {
            // Same as the track case, reading watch.title instead.
            String title = "";
            if (watch != null && !TextUtils.isEmpty(watch.title)) {
                title = watch.title;
            }
            return "[分享]" + title;
        } else if (TextUtils.equals(type, ImMessageTypeConstants.PUNCH_CODE)) {
            return "你有一条打卡任务待完成";
        } else if (TextUtils.equals(type, ImMessageTypeConstants.PUNCH_NOTICE_CODE)) {
            // With punchNotice or its text missing this falls through to the final empty string
            // without trying desc.
            if (punchNotice != null && !TextUtils.isEmpty(punchNotice.text)) {
                return punchNotice.text;
            }
        } else if (TextUtils.equals(type, ImMessageTypeConstants.CARD_CODE)) {
            // Joins the text of each title segment in list order, so segments "A" and "B" give the
            // share label plus "AB"; a null card or empty title gives the label alone.
            StringBuilder text = new StringBuilder();
            if (null != card && card.title != null && card.title.size() > 0) {
                for (MsgRickTextMsgModel richTextMsgModel : card.title) {
                    text.append(richTextMsgModel.text);
                }
            }
            return "[分享]" + text.toString();
        } else if (TextUtils.equals(type, ImMessageTypeConstants.TEMPLATE_CODE)) {
            if (TextUtils.isEmpty(desc)) {
                return "[卡片消息]";
            } else {
                return desc;
            }
        } else if (!TextUtils.isEmpty(desc)) {
            return desc;
        }
        return "";
    }

    @Override
    public String toString() {
        // Prints a subset of fields; desc, rich text, share payloads and the card are left out.
        return "MsgContentModel{" +
                "text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", file=" + file +
                ", location=" + location +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", task=" + task +
                ", targetMessageId=" + targetMessageId +
                ", chatName='" + chatName + '\'' +
                ", chatAvatar='" + chatAvatar + '\'' +
                ", bizType='" + bizType + '\'' +
                ", bizId='" + bizId + '\'' +
                ", isNotifyMode=" + isNotifyMode +
                ", onlyAdminAtAll=" + onlyAdminAtAll +
                ", newMemberSeeHistory=" + newMemberSeeHistory +
                ", maxMessageId=" + maxMessageId +
                ", messageIds=" + messageIds +
                ", quietly=" + quietly +
                ", sticky=" + sticky +
                '}';
    }
}
