/*
 * Shows the room anchor's name, avatar and praise count with a follow button. bindData fills it
 * from a LiveRoomMO and hides the view when there is no anchor. The follow button posts a follow
 * request; on success it hides the button, marks the model followed, broadcasts a LiveUserEvent
 * and closes the follow tip. The praise count exists only as text in praiseView and is parsed back
 * for each change. Tapping the view opens a detail dialog whose follow changes flow back to the
 * button and the model. The activity comes from the constructor context or setData.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.LiveUserMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.utils.PopupGuide;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.event.LiveUserEvent;
import com.lornelio.malt.live_biz.cover.CoverFiles;
import com.lornelio.malt.live_biz.dialog.LiveUserDetailDialog;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.views.LoadingButtonNew;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 直播间主播信息展示
 */
public class IncludeLiveAnchor extends LinearLayout implements View.OnClickListener {


    private LiveRoomMO liveRoom;
    private LiveUserMO liveUser;
    private LoadingButtonNew followButton;
    private BaseEnjoyActivity activity;
    private ImageView avatarView;
    private TextView nameView;
    private TextView praiseView;
    /**
     * Prepended on every write and stripped before parsing, so praiseView holds the prefix plus a
     * number.
     */
    private String praisePrefix = "获赞 ";
    private LiveUserDetailDialog liveUserDetailDialog;

    /**
     * 关注提示的Popup
     */
    private PopupGuide followTipsPopup;

    //是否来自主讲
    private boolean isFromLecturer = false;
    //是否来自观众
    private boolean isFromAudience = false;

    public IncludeLiveAnchor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // activity is set here only for a BaseEnjoyActivity context; otherwise setData must supply
        // it, or showUserDetail and showFollowTips return early.
        if (context instanceof BaseEnjoyActivity) {
            activity = (BaseEnjoyActivity)context;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.inlude_live_anchor, this);
        followButton = view.findViewById(R.id.tv_follow);
        avatarView = view.findViewById(R.id.iv_avatar);
        nameView = view.findViewById(R.id.tv_dooluu_name);
        praiseView = view.findViewById(R.id.tv_praise);
        followButton.setOnClickListener(this);
        // Tapping anywhere on the view except the follow button opens the user detail dialog.
        this.setOnClickListener(v -> onRootClick(v));

    }

    private void onRootClick(View v) {
        showUserDetail();
    }

    public LoadingButtonNew getTvFollow() {
        return followButton;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_follow) {
            // Before bindData liveUser is null, and an empty id is passed.
            followUser(liveUser != null ? liveUser.getDooluuId() : "");
        }

    }


    public void increasePraise() {
        int count = 0;
        // Empty text counts as 0; otherwise the prefix is removed and the rest parsed. Example:
        // "获赞 12" gives 12 and is shown as "获赞 13".
        if (!TextUtils.isEmpty(praiseView.getText())) {
            count = CoverFiles.parseInt(praiseView.getText().toString().replaceAll(praisePrefix, ""));
        }
        count++;
        praiseView.setText(praisePrefix + count);
    }

    public void postPraiseCount(final int count) {
        // Posting to the view's queue runs the update on the UI thread, so callers may be on any
        // thread.
        post(() -> updatePraiseCount(count));
    }

    private void updatePraiseCount(int count) {
        int localCount = 0;
        if (!TextUtils.isEmpty(praiseView.getText())) {
            localCount = CoverFiles.parseInt(praiseView.getText().toString().replaceAll(praisePrefix, ""));
        }
        // A smaller incoming count never replaces the shown one. Example: shown 13 and incoming 12
        // stays 13, while incoming 15 shows 15.
        if (count > localCount) {
            praiseView.setText(praisePrefix + count);
        }
    }

    public void setData(BaseEnjoyActivity activity) {
        this.activity = activity;
    }

    public void bindData(LiveRoomMO roomMO) {

        // With no room or no anchor the view hides and keeps its previous bindings.
        if (roomMO == null || roomMO.getDooluu() == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        this.liveRoom = roomMO;
        this.liveUser = liveRoom.getDooluu();
        if (!TextUtils.isEmpty(liveUser.getName())) {
            // Names longer than four chars are cut to the first four plus "...". Example: a
            // six-char name shows four chars and "...". substring counts UTF-16 units.
            if (liveUser.getName().length() > 4) {
                String newStr = liveUser.getName().substring(0, 4) + "...";
                nameView.setText(newStr);
            } else {
                nameView.setText(liveUser.getName());
            }
        }
        praiseView.setText(praisePrefix + liveRoom.getPraiseCount());
        GlideUtils.loadCircleImage(activity, liveUser.getAvatar(), avatarView);
        boolean followed = liveUser.isFollowed();
        DUserInfo userInfo = UserStore.getUser(DUserInfo.class);
        // 自己是否是主播
        if (userInfo != null && liveUser != null && TextUtils.equals(userInfo.getUserId(), liveUser.getUserId())) {
            followed = true;
        }
        followButton.setVisibility(followed ? GONE : VISIBLE);
        // The follow tip is scheduled only for an unfollowed anchor in an ended room.
        if (!followed && liveRoom.isEnded()) {
            recheckFollowLater(followButton);
        }
    }

    /**
     * 延迟1s显示关注提示
     */
    private void recheckFollowLater(View view) {
        // After 1000 ms the tip shows only if the button is still visible, so a follow in the
        // meantime cancels it.
        view.postDelayed(() -> {
            if (view.getVisibility() == VISIBLE) {
                showFollowTips(view);
            }
        }, 1000);
    }

    /**
     * 在用户没有关注此主播时，显示提示框
     */
    private void showFollowTips(View anchorView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismisses any earlier popup so at most one tip is on screen.
        if (followTipsPopup != null) {
            followTipsPopup.dismiss();
        }
        followTipsPopup = new PopupGuide.Builder(activity, R.layout.layout_popup_follow_tips)
                .setCancelable(false)
                .build();
        // Shifts the popup 44dp left, converted to pixels.
        followTipsPopup.show(anchorView, -DensityUtils.dp2px(activity, 44.0F), 0);
    }

    private void followUser(final String userId) {

        // The button stays loading until a callback calls finishLoading.
        followButton.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", userId);
        // onLifecycle ties the subscription to the activity, so activity must be non-null here.
        activity.onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .follow(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult data) {
                        ToastUtils.showDeduped(activity, "关注成功");
                        if (liveRoom.getDooluu() != null) {
                            liveRoom.getDooluu().setFollowed(true);
                        }
                        followButton.finishLoading(true);
                        followButton.setVisibility(View.GONE);
                        // Other listeners learn of the follow through EventBus with the followed
                        // id.
                        EventBus.getDefault().post(new LiveUserEvent("follow", userId));
                        if (followTipsPopup != null) {
                            followTipsPopup.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(activity, "关注失败，请稍后再试~");
                        followButton.finishLoading(false);
                    }

                }));
    }


    public void hidePraise() {
        praiseView.setVisibility(GONE);
    }

    public void showUserDetail() {
        // Rapid repeat taps are dropped before anything else.
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The dialog and its listener are created once; the flags and data are refreshed on each
        // show.
        if (liveUserDetailDialog == null) {
            liveUserDetailDialog = new LiveUserDetailDialog(activity);
            liveUserDetailDialog.setOnDialogListener(new LiveUserDetailDialog.FollowListener() {
                @Override
                public void onFollowChanged(boolean isFollowed) {
                    // Keeps the button and the model in step with a follow change made inside the
                    // dialog.
                    followButton.setVisibility(isFollowed ? GONE : VISIBLE);
                    if (liveRoom.getDooluu() != null) {
                        liveRoom.getDooluu().setFollowed(isFollowed);
                    }
                }
            });
        }
        liveUserDetailDialog.setIsFromLecturer(isFromLecturer);
        liveUserDetailDialog.setIsFromAudience(isFromAudience);
        liveUserDetailDialog.setData(liveRoom, liveRoom.getDooluu());
        liveUserDetailDialog.show(activity.getSupportFragmentManager(), "userDetail");

    }

    public void setIsFromLecturer(boolean isFromLecturer) {
        this.isFromLecturer = isFromLecturer;
    }

    public void setIsFromAudience(boolean isFromAudience) {
        this.isFromAudience = isFromAudience;
    }
}
