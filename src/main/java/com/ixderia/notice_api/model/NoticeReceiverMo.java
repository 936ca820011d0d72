/*
 * One receiver of a notice, as listed by queryReceiverList, with helpers that turn the receiver's
 * names and confirmation state into display text.
 */
package com.ixderia.notice_api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.solnorio.android.common.DateUtils2;

import java.util.Date;

/**
 * 通知接收人对象实体
 */
public class NoticeReceiverMo extends BaseReqModel {

    public String noticeReceiverId;
    public String receiverType;
    public String receiverId;
    public String receiverName;
    public String receiverNickName;
    public String receiverAvatar;
    public String confirmStatus;
    /**
     * Confirmation time in epoch milliseconds, passed straight to new Date.
     */
    public long gmtConfirm;

    public String confirmerRelationName;  //确认人称谓

    /**
     * Uses whichever name is present when the other is empty. When both are set it joins them with
     * the real name first. When both are empty it returns receiverName, which may be null.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(receiverNickName))
            return receiverName;
        else if (TextUtils.isEmpty(receiverName))
            return receiverNickName;
        return receiverName + "" + receiverNickName + "";
    }

    /**
     * Text is built only when confirmStatus matches the literal. A set relation name is shown with
     * the formatted time even when gmtConfirm is 0. Without one, the time alone appears only when
     * gmtConfirm is positive. Every other case falls through to the fallback string.
     */
    public String getConfirmText() {
        if (TextUtils.equals(confirmStatus, ""))
            if (!TextUtils.isEmpty(confirmerRelationName))
                return confirmerRelationName + " " + DateUtils2.formatWithPattern(new Date(gmtConfirm), "");
            else if (gmtConfirm > 0)
                return DateUtils2.formatWithPattern(new Date(gmtConfirm), "");
        return "";
    }
}
