/*
 * Shows the audience count and one avatar for a room, and tapping opens the member list dialog.
 * Unlike the non-private version, it keeps no maximum: each bindRoom, updateMemberCount or
 * onNotice overwrites the text with the count it receives, so 120 then 115 shows 115. A null
 * avatar keeps the previous image, and each update makes the view visible.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgNoticeModel;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.dialog.LiveUserListDialog;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RepeatGuard;

/**
 * 直播观众列表
 */
public class IncludePrivateLiveAudience extends LinearLayout {

    private BaseEnjoyActivity activity;
    private TextView memberCountView;
    private ImageView avatarView;
    private LiveRoomMO liveRoom;

    public IncludePrivateLiveAudience(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // activity is set only for a BaseEnjoyActivity context; otherwise setData must supply it,
        // or showMemberList returns early.
        if (context instanceof BaseEnjoyActivity) {
            activity = (BaseEnjoyActivity)context;
        }

        LayoutInflater.from(context).inflate(R.layout.inlude_private_live_audience, this);
        avatarView = findViewById(R.id.iv_audience);
        memberCountView = findViewById(R.id.tv_member_count);
        findViewById(R.id.include_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberList();
            }
        });

    }

    public void setData(BaseEnjoyActivity activity) {
        this.activity = activity;
    }

    public void showMemberList() {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Passes the room from the last bindRoom, which is null before any bind.
        LiveUserListDialog.newInstance(liveRoom).show(activity.getSupportFragmentManager(), "userList");

    }

    public void bindRoom(LiveRoomMO roomMO, String audienceAvatar) {
        this.liveRoom = roomMO;

        // The room's count is shown as received, with no parsing or comparison.
        memberCountView.setText(String.valueOf(roomMO.getMemberCount()));
        if (audienceAvatar != null) {
            GlideUtils.loadCircleImage(activity, audienceAvatar, avatarView);
        }
        setVisibility(VISIBLE);
    }

    public void updateMemberCount(int count, String audienceAvatar) {
        // Overwrites unconditionally, so a lower count replaces a higher one.
        memberCountView.setText(String.valueOf(count));
        if (audienceAvatar != null) {
            GlideUtils.loadCircleImage(activity, audienceAvatar, avatarView);
        }
        setVisibility(VISIBLE);
    }

    public void onNotice(MsgNoticeModel notice) {
        if (notice == null) {
            return;
        }
        updateMemberCount(notice.memberCount, notice.avatar);
    }
}
