/*
 * Comment in a threaded discussion whose replies live in the inherited expand list, with reply and
 * praise counts kept as numeric strings. Adding or removing a reply updates both the list and the
 * count, and toggling praise moves the count by one without letting it go below zero. Equality and
 * hashing use only the comment id, so two instances with the same id are equal. It can also carry
 * the owner of a linked evaluation and be turned into a DoluNmMO for statistics.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.DoluTypeEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.util.FormatUtils;

import java.util.Date;
import java.util.Objects;

public class CommentV2MO extends BaseExpandReqModel<CommentV2MO> {

    public static final String OPERATE_ADD = "ADD"; // 主评论，未有回复
    public static final String OPERATE_COMMENT = "COMMENT";//回复主评论
    public static final String OPERATE_REPLY = "REPLY";//回复别人的回复

    private String organizationId;
    private String ownerUserId;//评论人本人用户ID
    private String content;//评论文本
    private String ownerTag;//评论人显示标记
    private String ownerImage;//头像路径
    private String ownerUserName;
    private String replyCount;//回复计数
    private Date createTime;
    private String targetUserName;
    private String targetUserId;
    private String commentId;//本评论ID
    private boolean praised;//是否有点赞
    /**
     * Starts at "0" so a new comment shows zero praises before any update.
     */
    private String praises = "0";//点赞数
    public String evaluateOwnerId;
    public boolean isEvaluateAnonymous;

    /**
     * 标识此评论是本地添加的
     */
    public boolean isAdded;

    /**
     * 最新一条非本地添加的评论
     */
    public String findLastAddedCommentId() {
        // Walks replies from the end toward the start and returns the id of the last one not
        // marked as locally added; it returns "" when the list is empty or every reply was added
        // locally.
        if (!FormatUtils.isListEmpty(expandList)) {
            for (int i = expandList.size() - 1; i >= 0; i--) {
                CommentV2MO cMo = expandList.get(i);
                if (!cMo.isAdded) {
                    return cMo.commentId;
                }
            }
        }
        return "";
    }

    /**
     * 降低评论数
     */
    public void decrementReplyCount() {
        // Counts are strings, so each change parses, adjusts by one and writes back; unlike
        // setPraised there is no clamp here, so "0" becomes "-1".
        int replyCount = FormatUtils.parseInt(this.replyCount) - 1;
        this.replyCount = String.valueOf(replyCount);
    }

    /**
     * 增加评论数
     */
    public void incrementReplyCount() {
        int replyCount = FormatUtils.parseInt(this.replyCount) + 1;
        this.replyCount = String.valueOf(replyCount);
    }

    /**
     * 添加回复
     */
    public void addReply(CommentV2MO item) {
        // New replies go to the front of the expand list, and the count rises in step so
        // hasMoreReplies keeps comparing like with like.
        super.prependExpand(item);
        //此评论自增
        incrementReplyCount();
    }

    /**
     * 删除回复
     */
    public void removeReply(CommentV2MO item) {
        // The count drops by one after the removal call whether or not the item was found in the
        // list.
        super.removeExpand(item);
        //此评论删除
        decrementReplyCount();
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getOwnerImage() {
        return ownerImage;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public boolean hasOwnerTag() {
        return !TextUtils.isEmpty(ownerTag);
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getOwnerTag() {
        return ownerTag;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPraises() {
        return praises;
    }

    public int getTotalPraises() {
        // Adds the praises of every reply currently loaded to this comment's own; for example 3
        // here plus replies with 1 and 2 gives 6. Replies not yet loaded are not counted.
        int totalPraises = FormatUtils.parseInt(praises);
        //计算子评论的赞
        if (!FormatUtils.isListEmpty(expandList)) {
            for (CommentV2MO item : expandList) {
                totalPraises += FormatUtils.parseInt(item.getPraises());
            }
        }
        return totalPraises;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;

        // Moves the stored count one step in the direction of the new state and clamps at 0, so
        // unpraising at "0" stays "0". Calling it twice with the same value changes the count
        // twice.
        int praisesInt = FormatUtils.parseInt(praises);
        if (praised) {
            praisesInt++;
        } else {
            praisesInt--;
        }
        if (praisesInt < 0) {
            praisesInt = 0;
        }
        this.praises = String.valueOf(praisesInt);
    }

    public boolean isOwnerUserId(String id) {
        return TextUtils.equals(id, ownerUserId);
    }

    public boolean hasReplies() {
        // Uses the server-side count, not the loaded list, so this is true even before any reply
        // has been fetched.
        int replyCountInt = FormatUtils.parseInt(replyCount);
        return replyCountInt > 0;
    }

    /**
     * 是否可继续加载更多
     */
    public boolean hasMoreReplies() {
        // Compares loaded replies with the total count: 2 loaded against "5" means more remain.
        // expandList is dereferenced directly here, so it must not be null.
        int replyCountInt = FormatUtils.parseInt(replyCount);
        return expandList.size() < replyCountInt;
    }

    public boolean isSelfEvaluate() {
        // Requires both ids to be present, so two missing ids do not count as a match.
        return !TextUtils.isEmpty(ownerUserId) &&
                !TextUtils.isEmpty(evaluateOwnerId) &&
                TextUtils.equals(ownerUserId, evaluateOwnerId);
    }

    public void bindEvaluate(EvaluateMO evaluate) {
        // Copies the evaluation owner's id and anonymity flag; isSelfEvaluate is false until this
        // has been called with a matching owner.
        evaluateOwnerId = evaluate.getDooluuUserId();
        isEvaluateAnonymous = evaluate.isDooluuAnonymous();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentV2MO that = (CommentV2MO) o;
        // Compares only commentId and dereferences it, so the receiver must have a non-null id;
        // hashCode uses the same field to stay consistent.
        return commentId.equals(that.commentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(commentId);
    }

    public DoluNmMO toDoluNmMO() {
        DoluNmMO nmMO = new DoluNmMO();
        // With an organization id the result names the organization by its parsed numeric id;
        // otherwise it names the owner user and is typed PERSONAL.
        nmMO.dooluuFrom = StatisticsTypeEnum.EVALUATION.code;
        if (!TextUtils.isEmpty(organizationId)) {
            nmMO.setId(FormatUtils.parseLong(organizationId));
        } else {
            nmMO.setUserId(ownerUserId);
            nmMO.setType(DoluTypeEnum.PERSONAL.name);
        }
        return nmMO;
    }
}
