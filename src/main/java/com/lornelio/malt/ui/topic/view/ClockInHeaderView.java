/*
 * Builds the header of a clock-in topic page from a SubjectMo and handles its clicks.
 * setThemeDetailAct must be called before setUI and before any click, because the activity is the
 * context for the avatar views built in code and the target of every navigation and of the follow
 * request's lifecycle. setUI stores the subject, which onClick, the avatar loaders and
 * requestFollow all read afterwards. bindAppBarScroll fades a separate top bar in as the app bar
 * collapses. The follow button sends a follow request directly, but unfollowing goes through a
 * confirmation dialog first.
 */
package com.lornelio.malt.ui.topic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.topic.activity.ClockInRankActivity;
import com.lornelio.malt.ui.topic.activity.ClockInThemeDetailAct;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.DinAlternateBoldTextView;
import com.solnorio.android.views.LoadingButtonNew;
import com.google.android.material.appbar.AppBarLayout;
import com.loopeer.shadow.ShadowView;

import java.util.Map;

/**
 * The view is its own click listener, and onClick dispatches on the id of the clicked child.
 */
public class ClockInHeaderView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Set by setUI and null until then, which onClick checks before doing anything.
     */
    private SubjectMo subject;
    private DinAlternateBoldTextView titleText;
    private TextView subTitleText;
    private TextView actNameText;
    private TextView actSubNameText;
    private TextView browseText;
    private RelativeLayout jumpLayout;
    private ImageView bgImage;
    private LoadingButtonNew followButton;
    private TextView continueTimeText;
    private TextView checkInTitleText;
    private TextView punchCountText;
    private LinearLayout singleOwnerLayout;
    private LinearLayout moreOwnersLayout;
    private LinearLayout moreOwnersAvatarLayout;
    private ImageView singleOwnerAvatar;
    private TextView singleOwnerName;
    private FrameLayout clockInAvatarLayout;
    private TextView lookDetailText;
    private ShadowView punchCard;
    private ShadowView subjectCard;
    /**
     * The nested punch subject taken from subject in setUI; it stays null when the subject has
     * none, and the look-detail click then does nothing.
     */
    private SubjectMo punchSubject;
    private TextView punchTypeText;
    /**
     * Offset in pixels at which the top bar becomes fully opaque; assigned in bindAppBarScroll.
     */
    private int scrollRange;
    /**
     * Host activity used as context and navigation source; it has no default and must be injected.
     */
    private ClockInThemeDetailAct themeDetailAct;

    public ClockInHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated layout directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.include_clock_in_header, this);
        // The title is looked up here, ahead of initViews, because initViews reads its layout
        // params first.
        titleText = view.findViewById(com.luck.picture.lib.R.id.tv_title);
        initViews();
    }

    private void initViews(){
        // The cast requires the title's parent in the layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        // Pushes the title below the status bar plus 42 dp, so it clears the translucent bar drawn
        // over the header.
        params.topMargin = ScreenUtils2.getStatusBarHeight(context) + ScreenUtils2.dpToPx(context, 42);
        titleText.setLayoutParams(params);

        subTitleText = findViewById(R.id.tv_sub_title);
        actNameText = findViewById(R.id.tv_act_name);
        actSubNameText = findViewById(R.id.tv_act_sub_name);
        jumpLayout = findViewById(R.id.rl_jump);
        bgImage = findViewById(R.id.iv_bg);
        followButton = findViewById(R.id.tv_follow);
        singleOwnerLayout = findViewById(R.id.ll_single);
        moreOwnersLayout = findViewById(R.id.ll_more);
        singleOwnerAvatar = findViewById(R.id.iv_single_avatar);
        singleOwnerName = findViewById(R.id.tv_single_name);
        moreOwnersAvatarLayout = findViewById(R.id.ll_more_avatar);
        browseText = findViewById(R.id.tv_browse);
        punchTypeText = findViewById(R.id.tv_punch_type);
        subjectCard = findViewById(R.id.card_subject);
        checkInTitleText = findViewById(R.id.tv_check_in_title);
        punchCountText = findViewById(R.id.tv_num);
        clockInAvatarLayout = findViewById(R.id.fl_clock_in_avatar);
        lookDetailText = findViewById(R.id.tv_look_detail);
        punchCard = findViewById(R.id.card_punch);
        continueTimeText = findViewById(R.id.tv_continue_time);

        moreOwnersLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        jumpLayout.setOnClickListener(this);
        lookDetailText.setOnClickListener(this);
        punchCard.setOnClickListener(this);
        singleOwnerLayout.setOnClickListener(this);
    }

    /**
     * The titleText parameter is the toolbar title, not this view's own field of the same name,
     * and only it is faded.
     */
    public void bindAppBarScroll(AppBarLayout appBarLayout, LinearLayout topBarLayout, TitleToolbar topToolbar, RelativeLayout jumpLayout, TextView titleText){
        scrollRange = 200;
        // verticalOffset is zero when expanded and grows more negative while collapsing, so it is
        // negated to get the scrolled distance.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
                int absVerticalOffset = -verticalOffset;
                // At rest the bar is fully transparent, the back icon is white and the title is
                // hidden.
                if (absVerticalOffset <= 0) {
                    topBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    topToolbar.setNavIcon(R.drawable.ic_nav_back_white);
                    titleText.setAlpha(0);
                } else if (absVerticalOffset < scrollRange) {
                    titleText.setAlpha(0);
                    topToolbar.setNavIcon(R.drawable.ic_nav_back_white);
                    // Alpha rises linearly with the scroll, for example an offset of -100 gives
                    // 100 / 200 * 255 = 127.5, truncated to 127.
                    int alpha = (int) ((absVerticalOffset / (float) scrollRange) * 255);
                    topBarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    titleText.setAlpha(1f);
                    topToolbar.setNavIcon(R.drawable.ic_nav_back);
                    topBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
        });
    }

    /**
     * Fills every part of the header from one subject; sections whose data is null keep their
     * layout defaults, except the owner and punch areas, whose visibility is always set.
     */
    public void setUI(SubjectMo subject){
        this.subject = subject;
        // Called first so the button reflects the stored followed flag before anything else is
        // shown.
        updateFollowState();
        titleText.setText(subject.getTitle());
        subTitleText.setText(subject.getSubTitle());
        GlideUtils.loadImageSafely(bgImage, subject.getBgUrl());

        if (subject.getJumpInfo() != null){
            jumpLayout.setVisibility(VISIBLE);
            if (subject.getJumpInfo() != null){
                actNameText.setText(subject.getJumpInfo().getName());
                actSubNameText.setText(subject.getJumpInfo().getSubName());
            }
        }

        // Long-term subjects show fixed label text instead of their continue-time string.
        if (subject.isLongTerm()){
            continueTimeText.setText("长期有效");
        } else {
            continueTimeText.setText(subject.getContinueTime());
        }

        punchTypeText.setText(subject.getPunchType());
        if (subject.getStatistics() != null){
            // Both counts go through CountFormatter and are joined into one sentence; the text is
            // left unchanged when statistics are null.
            browseText.setText(CountFormatter.formatCount(subject.getStatistics().getJoinCount()) + "人参与，" + CountFormatter.formatCount(subject.getStatistics().getBrowseCount()) + "次浏览");
        }

        if (subject.getPunchSubject() != null){
            punchSubject = subject.getPunchSubject();
            subjectCard.setVisibility(VISIBLE);

            checkInTitleText.setText(punchSubject.getTitle());

            // Defaults to "0" so the sentence below still has a number when the punch subject has
            // no statistics.
            String targetNum = "0";
            if (punchSubject.getStatistics() != null){
                targetNum = punchSubject.getStatistics().getJoinCount()+"";
            }

            // The number and the fixed suffix share one string so the spans can style them
            // separately.
            SpannableString text = new SpannableString(targetNum + "人，正与你一起参与话题");
            // Styles only the leading number, e.g. a join count of 12 gives characters 0 to 2 in
            // red, bold and 15 dp, while the rest of the text is 13 dp.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FC5855")), 0, targetNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, targetNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(15,true), 0, targetNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(13,true), targetNum.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            punchCountText.setText(text);
        }

        // Owners are shown only when the flag is set and the list is non-empty: two or more use
        // the stacked avatar row, exactly one uses the name and avatar layout.
        if (subject.isShowOwners() && subject.getOwnerList() != null && subject.getOwnerList().size() > 0){
            if (subject.getOwnerList().size() > 1){
                // INVISIBLE rather than GONE keeps the hidden layout's space, so the visible one
                // stays in the same place.
                singleOwnerLayout.setVisibility(INVISIBLE);
                moreOwnersLayout.setVisibility(VISIBLE);
                loadSingleOwnerAvatars();
            } else {
                singleOwnerName.setText(subject.getOwnerList().get(0).getName());
                GlideUtils.loadCircleImage(context, subject.getOwnerList().get(0).getAvatar(), singleOwnerAvatar);
                singleOwnerLayout.setVisibility(VISIBLE);
                moreOwnersLayout.setVisibility(INVISIBLE);
            }
        } else {
            singleOwnerLayout.setVisibility(INVISIBLE);
            moreOwnersLayout.setVisibility(INVISIBLE);
        }

        // Punch avatars are handled regardless of the owner branch; that method also decides
        // whether the punch card is shown.
        loadPunchAvatars();


    }

    /**
     * Adds up to three 28 dp circular avatars of punch users to the frame and shows the punch
     * card, or hides the card when there are none.
     */
    private void loadPunchAvatars(){
        if (subject.getPunchUsers() != null && subject.getPunchUsers().size() > 0){
            int avatarCount = subject.getPunchUsers().size();
            if (avatarCount > 3){
                avatarCount = 3;
            }
            // Each avatar is moved right by i * 20 dp (0, 20, 40), less than its 28 dp width, so
            // the avatars overlap.
            for (int i = 0; i < avatarCount; i++){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(themeDetailAct, 28), ScreenUtils2.dpToPx(themeDetailAct, 28));
                ImageView imageView = new ImageView(themeDetailAct);
                // The launcher icon stays visible until Glide replaces it with the loaded avatar.
                imageView.setImageResource(R.drawable.ic_launcher);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params.leftMargin = ScreenUtils2.dpToPx(themeDetailAct, i * 20);
                imageView.setLayoutParams(params);
                SubjectMo.OwnerListBean owner = subject.getPunchUsers().get(i);
                GlideUtils.loadCircleImage(context, owner.getAvatar(), imageView);
                clockInAvatarLayout.addView(imageView);

            }
            punchCard.setVisibility(VISIBLE);
        } else {
            punchCard.setVisibility(GONE);
        }
    }

    /**
     * Despite the name, this fills the multi-owner row: up to three 16 dp circular avatars, each
     * followed by a 4 dp gap.
     */
    private void loadSingleOwnerAvatars(){
        // Only called when the owner list has more than one entry, so the list is non-null here.
        int avatarCount = subject.getOwnerList().size();
        if (avatarCount > 3){
            avatarCount = 3;
        }
        for (int i = 0; i < avatarCount; i++){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(themeDetailAct, 16), ScreenUtils2.dpToPx(themeDetailAct, 16));
            ImageView imageView = new ImageView(themeDetailAct);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.rightMargin = ScreenUtils2.dpToPx(themeDetailAct, 4);
            imageView.setLayoutParams(params);
            GlideUtils.loadCircleImage(context, subject.getOwnerList().get(i).getAvatar(), imageView);
            moreOwnersAvatarLayout.addView(imageView);
        }
    }

    private void updateFollowState(){
        if (subject.isFollowed()){
            followButton.setFollow(true);
        } else {
            followButton.setFollow(false);
        }
    }

    public void setThemeDetailAct(ClockInThemeDetailAct themeDetailAct) {
        this.themeDetailAct = themeDetailAct;
    }

    @Override
    public void onClick(View v) {
        if (subject == null){
            return;
        }
        // Each case uses the subject id, except the single-owner case, which opens the first
        // owner's home page with the topic-punch statistics source.
        switch (v.getId()) {
            case R.id.ll_more:
                RouteNavigator.openOwnerList(themeDetailAct, subject.getId());
                break;
            case R.id.card_punch:
                ClockInRankActivity.startActivity(themeDetailAct, subject.getId());
                break;
            case R.id.ll_single:
                // Index 0 exists because this layout is made visible only when the owner list has
                // exactly one entry.
                RouteNavigator.openUserHome(themeDetailAct, subject.getOwnerList().get(0).getUserId(), StatisticsSourceEnum.TOPIC_PUNCH.code);
                break;
            case R.id.tv_follow:
                // Following needs no confirmation; unfollowing asks first in a two-button dialog.
                if (!subject.isFollowed()) {
                    requestFollow(subject.getId(), false);
                } else {
                    CenterDialog centerDialog = new CenterDialog(themeDetailAct)
                            .setContentColor(getResources().getColor(R.color.color_030303))
                            .setRightButtonColor(getResources().getColor(R.color.color_ff9600));
                    centerDialog.showTwoButtonNoContent("确认不再关注此话题？", "取消", "确定");
                    // The dialog result is handled by onUnfollowDialogResult, which holds the
                    // dialog so it can close it.
                    centerDialog.setCallback(which -> onUnfollowDialogResult(centerDialog, which));
                }
                break;
            case R.id.tv_look_detail:
                if (punchSubject != null){
                    RouteNavigator.openSubjectDetail(themeDetailAct, punchSubject.getId());
                }
                break;
            case R.id.rl_jump:
                if (subject.getJumpInfo() != null){
                    RouteUtils.openUrl(themeDetailAct, subject.getJumpInfo().getLink());
                }
                break;
        }
    }

    /**
     * Closes the dialog in every case and sends the cancel request only when which is 1.
     */
    private void onUnfollowDialogResult(CenterDialog dialog, int which)  {
        dialog.dismiss();
        if (which == 1) {
            requestFollow(subject.getId(), true);
        }
        dialog.dismiss();
    }

    /**
     * 话题关注操作
     */
    private void requestFollow(String themeId, boolean isCancel) {
        // The button shows a loading state until one of the callbacks below calls finishLoading.
        followButton.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("subjectId", themeId);
        // The same endpoint both follows and unfollows; the cancel flag chooses which.
        params.put("cancel", isCancel);

        // The subscription is passed to the activity's onLifecycle, and results come back on the
        // main thread via ioToMain.
        themeDetailAct.onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .followSubject(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult commonResult) {
                        // A response counts as success only if it is non-null, has a model and
                        // carries a success code; anything else is handled like a failure, with
                        // the toast matching the action.
                        if (commonResult == null || commonResult.model == null || !commonResult.isSuccessCode()) {
                            followButton.finishLoading(false);
                            if (isCancel) {
                                ToastUtils.showDeduped(getContext(), "取消关注失败");

                            } else {
                                ToastUtils.showDeduped(getContext(), "关注失败");
                            }

                        } else {
                            // The local flag is updated only after the server confirms, so the
                            // next click picks follow or unfollow correctly.
                            subject.setFollowed(!isCancel);
                            followButton.finishLoading(true);
                            // Only a successful follow shows a toast; a successful unfollow is
                            // silent.
                            if (!isCancel) {
                                ToastUtils.showDeduped(getContext(), "关注成功");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parsing errors end the same way as a rejected response: a
                        // toast for the action and the button's loading stopped with false.
                        if (isCancel) {
                            ToastUtils.showDeduped(getContext(), "取消关注失败");
                        } else {
                            ToastUtils.showDeduped(getContext(), "关注失败");
                        }
                        followButton.finishLoading(false);
                    }
                }));
    }
}
