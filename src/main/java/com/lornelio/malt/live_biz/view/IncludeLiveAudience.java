/*
 * Shows the audience count and one avatar; tapping opens the member list dialog for the bound
 * room. memberCount only grows: bindRoom, updateMemberCount and onNotice ignore any count not
 * above the highest seen, so 120 then 115 keeps 120. A null avatar keeps the previous image, and
 * each update makes the view visible.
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
import com.lornelio.malt.live_biz.cover.CoverFiles;
import com.lornelio.malt.live_biz.dialog.LiveUserListDialog;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RepeatGuard;

/**
 * 直播观众列表
 */
public class IncludeLiveAudience extends LinearLayout {


    private BaseEnjoyActivity activity;
    private TextView memberCountView;
    private ImageView avatarView;
    /**
     * Highest count shown so far; starting at 0 means an incoming 0 never updates the text.
     */
    private long memberCount = 0;
    private LiveRoomMO liveRoom;


    public IncludeLiveAudience(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof BaseEnjoyActivity) {
            activity = (BaseEnjoyActivity)context;
        }

        LayoutInflater.from(context).inflate(R.layout.inlude_live_audience, this);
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
        // The room's count is parsed through CoverFiles.parseLong before the comparison.
        long count = CoverFiles.parseLong(roomMO.getMemberCount());

        if (count > memberCount) {
            memberCount = count;
            memberCountView.setText(String.valueOf(memberCount));
        }
        if (audienceAvatar != null) {
            GlideUtils.loadCircleImage(activity, audienceAvatar, avatarView);
        }
        setVisibility(VISIBLE);
    }

    public void updateMemberCount(int count, String audienceAvatar) {
        if (count > memberCount) {
            memberCount = count;
            memberCountView.setText(String.valueOf(memberCount));
        }
        if (audienceAvatar != null) {
            GlideUtils.loadCircleImage(activity, audienceAvatar, avatarView);
        }
        setVisibility(VISIBLE);
    }

    public void onNotice(MsgNoticeModel notice) {
        if (notice == null) {
            return;
        }
        // A null notice is ignored; otherwise its count and avatar follow the same only-grow rule.
        updateMemberCount(notice.memberCount, notice.avatar);
    }
}
