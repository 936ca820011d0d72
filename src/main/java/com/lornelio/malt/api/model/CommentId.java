/*
 * Identifies a comment together with its content, the commenter's relation name and an owner flag.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class CommentId extends BaseReqModel {
    public String commentId;
    public String content;
    public String relationName;
    //是否来自订单的所有者
    public boolean fromUserSubjectOwner;

    /**
     * Both getters turn null or empty into "", so callers of these two never receive null.
     */
    public String getRelationName() {
        return TextUtils.isEmpty(relationName) ? "" : relationName;
    }

    public String getCommentId() {
        return TextUtils.isEmpty(commentId) ? "" : commentId;
    }
}
