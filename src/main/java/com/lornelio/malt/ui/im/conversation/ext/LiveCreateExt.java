/*
 * Adds a live option to the conversation menu. A tap asks a LivePublishPresenter to resume a live
 * by organization, and the presenter answers through a callback. That callback opens the live
 * creation page, hands a returned room back to the presenter, or shows a busy dialog. canShow
 * decides visibility from the live configuration and the chat type.
 */
package com.lornelio.malt.ui.im.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.LiveEnum;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.live_biz.publish.LiveCreateActivity;
import com.lornelio.malt.live_biz.publish.LivePublishPresenter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.conversation.ext.core.ConversationExt;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_im.annotation.ExtContextMenuItem;
import com.ixderia.module_im.client.model.Conversation;

public class LiveCreateExt extends ConversationExt {

    private CenterDialog mIKnowDialog;

    /**
     * No activity result is used here; the flow continues through the presenter callback instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Created on the first tap and reused afterwards; only its callback is replaced on each tap.
     */
    private LivePublishPresenter mPresenter;

    @ExtContextMenuItem(title = "直播")
    public void createTaskNotify(View v, Conversation conversation) {

        // The presenter needs a BaseEnjoyActivity context, so with any other context the tap does
        // nothing.
        if (context instanceof BaseEnjoyActivity) {
            String showType = "";
            // A grade chat overrides a school chat because its check comes second, and a chat that
            // is neither keeps the empty show type.
            if (conversation.isSchoolChat()) {
                showType = LiveEnum.SCHOOL_CHAT.name;
            }
            if (conversation.isGradeChat()) {
                showType = LiveEnum.GRADE_CHAT.name;
            }
            BaseEnjoyActivity activity = (BaseEnjoyActivity) context;

            if (mPresenter == null)
                mPresenter = new LivePublishPresenter(activity);
            // The show type is copied into an effectively final local so the anonymous callback
            // can capture it.
            String finalShowType = showType;
            // The callback captures this conversation, so the outcome of this request acts on the
            // chat that was tapped.
            mPresenter.setCallback(new LivePublishPresenter.Callback2() {
                @Override
                public void onNoRoomFound() {
                    // No room was found, so the live creation page opens with this chat's ids and
                    // the show type.
                    LiveCreateActivity.show(context, conversation.bizId, conversation.chatId, finalShowType, 0);
                }

                @Override
                public void onLiveStopped(LiveRoomMO room) {
                    mPresenter.openFinishedRoom(room);
                }

                @Override
                public void onResumeRequested(LiveRoomMO room) {
                    mPresenter.openPublishPage(room);
                }

                @Override
                public void onOtherRoomFound(LiveRoomMO room) {
                    // Another room is already running, so only a dialog is shown.
                    showLiveBusyDialog();
                }
            });
            // The request is keyed by show type, the chat's bizId and the current user id, and its
            // outcome arrives in one of the callback methods above.
            mPresenter.resumeLiveByOrganization(finalShowType, conversation.bizId, AndroidApp.getUserInfo().getUserId());
        }
    }

    /**
     * Builds a new dialog on each call, replacing the earlier reference, and does nothing without
     * a context.
     */
    private void showLiveBusyDialog() {
        if (context != null) {
            mIKnowDialog = new CenterDialog(context);
            mIKnowDialog.setCallback(which -> onDialogConfirmed(which));
            mIKnowDialog.showSingleButtonDialogWithColor("群里正在进行直播，请稍后再试", "", "我知道了", context.getResources().getColor(R.color.color_ff9600));
        }
    }

    /**
     * Called by the dialog callback with the button index, which is ignored; it dismisses the most
     * recently built dialog.
     */
    private void onDialogConfirmed(int which) {
        mIKnowDialog.dismiss();
    }

    @Override
    public boolean canShow(Conversation conversation) {
        // && binds tighter than ||, so this reads: live disabled, or not a group, or neither
        // school nor grade chat. Any of these returns true, while a group school or grade chat
        // with live enabled returns false.
        if (!AppSdk.getAppOpenRedPackageConfig().getCanLive() || !conversation.isGroup() || !conversation.isSchoolChat() && !conversation.isGradeChat()) {
            return true;
        }
        return false;
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_chat_live;
    }

    @Override
    public String getTitle(Context context) {
        return "直播";
    }
}
