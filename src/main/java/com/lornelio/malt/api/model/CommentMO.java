/*
 * Comment record for a feed: who wrote it, whom it replies to, its content and its time, with
 * display-name helpers that prefer the organization user's name over the personal one. It is
 * Parcelable so it can pass between Android components. The parcel carries only the local id, feed
 * id, id, time, content and the two personal users, so the organization id, organization users,
 * reply target id and isJustComment are lost on a round trip.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

public class CommentMO extends BaseReqModel implements Parcelable {
    public long localId;
    public String id;
    public String feedId;       // 评论所属的接口的Id
    public PersonMO fromUser;  // 评论发布者所属用户信息
    public String fromOrgId;    //评论发布者所属机构Id
    public PersonMO fromOrgUser;

    public String toCommentId;  // 所回复的评论 Id，如果为主评论，则为空
    public PersonMO toUser;    // 所回复的评论的所属用户信息
	public PersonMO toOrgUser;  // 所回复的评论的所属机构用户信息

    public String content;      // 评论内容
    public Date createTime;   // 评论时间

    public boolean isJustComment;// 是否只是评论，不为【回复评论】

    public boolean hasToUser() {
        // A reply target counts only when the user object exists and has a non-empty uid.
        return toUser != null && !TextUtils.isEmpty(toUser.uid);
    }

    /**
     * 获取评论发送者的名字
     */
    public String getFromDisplayName() {
        // Falls through to the personal user's display name when the organization user is missing
        // or unnamed, and returns "" when neither user exists.
        if (fromOrgUser != null
                && !TextUtils.isEmpty(fromOrgUser.name)){
            return fromOrgUser.name;
        }else if(fromUser != null){
            return fromUser.getDisplayName();
        }
        return "";
    }

    /**
     * 获取评论接收者的名字
     */
    public String getToDisplayName() {
        if (toOrgUser != null
                && !TextUtils.isEmpty(toOrgUser.name)){
            return toOrgUser.name;
        }else if(toUser != null){
            return toUser.getDisplayName();
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.localId);
        dest.writeString(this.feedId);
        dest.writeString(this.id);
        // A null createTime is written as the sentinel -1, which the parcel constructor turns back
        // into null.
        dest.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        dest.writeString(this.content);
        // Users go through Java serialization inside the parcel, so PersonMO must stay
        // Serializable.
        dest.writeSerializable(this.fromUser);
        dest.writeSerializable(this.toUser);
    }

    public CommentMO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one side must be
     * mirrored in the other or every later value shifts.
     */
    protected CommentMO(Parcel in) {
        this.localId = in.readLong();
        this.feedId = in.readString();
        this.id = in.readString();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        this.content = in.readString();
        this.fromUser = (PersonMO) in.readSerializable();
        this.toUser = (PersonMO) in.readSerializable();
    }

    public static final Creator<CommentMO> CREATOR = new Creator<CommentMO>() {
        @Override
        public CommentMO createFromParcel(Parcel source) {
            return new CommentMO(source);
        }

        @Override
        public CommentMO[] newArray(int size) {
            return new CommentMO[size];
        }
    };
}
