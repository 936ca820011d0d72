/*
 * Header for a subject page. It fills a title, background, follow button, counters, an optional
 * linked act, a clock-in card and owner avatars from the SubjectMo given to setUI. Taps go to a
 * single onClick that either navigates or sends a follow or unfollow request. bindAppBar ties app
 * bar scrolling to a fade of a white toolbar background. The activity from setActivity is used for
 * avatar sizing, navigation, dialogs and the request lifecycle, so setActivity must be called
 * before setUI. The subject and clockInSubject fields set in setUI are the state that onClick
 * reads.
 */
package com.lornelio.malt.ui.topic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.topic.activity.SubjectAct;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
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
 * Header view inflated from XML. It also acts as the click listener for its own tappable children.
 */
public class SubjectHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor for colour, drawable and image-loading calls.
     */
    private Context context;

    private DinAlternateBoldTextView titleView;
    private TextView subTitleView;
    private ImageView bgImage;
    private TextView browseView;
    private TextView clockInView;
    private LinearLayout singleLayout;
    private LinearLayout moreLayout;
    private RelativeLayout jumpLayout;
    private TextView actNameView, actSubNameView;
    private ShadowView clockInCard;
    private LinearLayout moreAvatarLayout;
    private FrameLayout clockInAvatarLayout;
    private ImageView singleAvatarView;
    private TextView singleNameView;
    private TextView clockInTitleView;
    private TextView numView;
    private TextView punchDaysView;

    private LoadingButtonNew followButton;

    private SubjectMo subject;
    /**
     * Assigned only when setUI sees a non-empty clock-in list. Until then it stays null, and
     * onClick and showClockInAvatars check for that.
     */
    private SubjectMo clockInSubject;//打卡活动

    /**
     * Host screen used for navigation, dialogs, avatar sizing and the request lifecycle. It stays
     * null until setActivity is called.
     */
    private SubjectAct activity;

    /**
     * Scroll distance, in AppBarLayout offset pixels, over which the toolbar background goes from
     * transparent to opaque. It is zero until bindAppBar sets it.
     */
    private int collapseDistance;

    public SubjectHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates with this view as the attached parent, so the layout's children become direct
        // descendants and initViews can find them.
        LayoutInflater.from(context).inflate(R.layout.include_topic_header, this);
        initViews();
    }

    private void initViews(){
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        bgImage = findViewById(R.id.iv_bg);
        followButton = findViewById(R.id.tv_follow);
        browseView = findViewById(R.id.tv_browse);
        clockInView = findViewById(R.id.tv_clock_in);
        numView = findViewById(R.id.tv_num);
        jumpLayout = (RelativeLayout) findViewById(R.id.rl_jump);
        singleLayout = findViewById(R.id.ll_single);
        moreLayout = findViewById(R.id.ll_more);
        singleAvatarView = findViewById(R.id.iv_single_avatar);
        singleNameView = findViewById(R.id.tv_single_name);
        moreAvatarLayout = findViewById(R.id.ll_more_avatar);
        actNameView = findViewById(R.id.tv_act_name);
        clockInCard = findViewById(R.id.card_clock_in);
        actSubNameView = (TextView) findViewById(R.id.tv_act_sub_name);
        clockInTitleView = findViewById(R.id.tv_clock_in_title);
        clockInAvatarLayout = findViewById(R.id.fl_clock_in_avatar);
        punchDaysView = findViewById(R.id.tv_punch_days);
        // The button starts in the unfollowed state until setUI applies the subject's real flag.
        followButton.setFollow(false);

        // All six views share onClick, which tells them apart by view id.
        clockInCard.setOnClickListener(this);
        singleLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        clockInView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        jumpLayout.setOnClickListener(this);

        // Pushes the title below the status bar plus 42dp. The cast needs the title's parent to be
        // a ConstraintLayout, or a ClassCastException is thrown here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)titleView.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(context) + ScreenUtils2.dp2px(context,42);
        titleView.setLayoutParams(layoutParams);
    }

    public void bindAppBar(AppBarLayout appBarLayout, final LinearLayout backgroundLayout, final TitleToolbar toolbar, final RelativeLayout jumpLayout, final TextView titleTextView) {
        // Fixed at 200 pixels. Every offset change from the app bar is forwarded to
        // updateHeaderAlpha with the views captured here.
        collapseDistance = 200;
        appBarLayout.addOnOffsetChangedListener((layout, offset) ->
            SubjectHeaderView.this.updateHeaderAlpha(backgroundLayout, toolbar, titleTextView, layout, offset));
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values as it collapses, so the
     * offset is negated. Below collapseDistance the white background fades in linearly while the
     * title stays hidden. For example, offset -50 gives 50 / 200 * 255 = 63.75, which becomes
     * alpha 63. At 200 or more the background is opaque, the title shows and the dark back icon
     * replaces the white one.
     */
    private void updateHeaderAlpha(final LinearLayout backgroundLayout, final TitleToolbar toolbar, final TextView titleTextView,
                                   AppBarLayout appBarLayout, int offset) {
        int absOffset = -offset;
        if (absOffset <= 0) {
            backgroundLayout.setBackgroundColor(
                    Color.argb(0, 255, 255, 255));
            toolbar.setNavIcon(R.drawable.ic_nav_back_white);
            titleTextView.setAlpha(0);
        } else if (absOffset < collapseDistance) {
            titleTextView.setAlpha(0);
            toolbar.setNavIcon(R.drawable.ic_nav_back_white);
            backgroundLayout.setBackgroundColor(
                    Color.argb((int)((float) absOffset / (float)collapseDistance * 255), 255, 255, 255));
        } else {
            titleTextView.setAlpha(1);
            toolbar.setNavIcon(R.drawable.ic_nav_back);
            backgroundLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    public void setActivity(SubjectAct activity) {
        this.activity = activity;
    }

    /**
     * The subject must be non-null because it is dereferenced at once. The follow state is applied
     * first so the button matches the model before the rest is filled.
     */
    public void setUI(SubjectMo subject) {
        this.subject = subject;
        updateFollowState();
        titleView.setText(subject.getTitle());
        subTitleView.setText(subject.getSubTitle());
        GlideUtils.loadImageSafely(bgImage, subject.getBgUrl());

        // The jump row is only made visible here and is never hidden again, so it keeps its layout
        // default when there is no act.
        if (subject.getAct() != null) {
            jumpLayout.setVisibility(VISIBLE);
            if (subject.getAct() != null) {
                actNameView.setText(subject.getAct().getName());
                actSubNameView.setText(subject.getAct().getSubName());
            }
        }

        if (subject.getStatistics() != null) {
            // Builds the "participants, views" line from both counters through CountFormatter, for
            // example "1.2k人参与，350次浏览".
            browseView.setText(CountFormatter.format(subject.getStatistics().getJoinCount()) + "人参与，" + CountFormatter.format(subject.getStatistics().getViewCount()) + "次浏览");
        }
        // The clock-in block runs only for a non-empty list. getClockInSubject is then
        // dereferenced without a check, so it must be non-null whenever the list has items.
        if (subject.getClockInList() != null && subject.getClockInList().size() > 0) {
            this.clockInSubject = subject.getClockInSubject();
            // An already clocked-in user sees a greyed outline style; otherwise the normal
            // selector button style is used.
            if (this.clockInSubject.isClockedIn()) {
                this.clockInView.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
                this.clockInView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_stroke_dd_solid_f4));
            } else {
                this.clockInView.setTextColor(ContextCompat.getColor(context, R.color.color_66));
                this.clockInView.setBackground(ContextCompat.getDrawable(context, R.drawable.common_second_corner_button_selector));
            }
            // Outside the start-to-end window the button only offers details. These comparisons
            // are strict, so a time exactly at the start or end counts as inside the window here.
            if (System.currentTimeMillis() > this.clockInSubject.getEndTime().getTime() || System.currentTimeMillis() < this.clockInSubject.getStartTime().getTime()) {
                clockInView.setText("查看详情");
            } else {
                clockInView.setText(this.clockInSubject.getClockInButtonText(this.clockInSubject.isClockedIn()));
            }
            // A null count is shown as 0 instead of printing "null".
            if (clockInSubject != null && clockInSubject.getClockInCount() != null) {
                punchDaysView.setText("你已累计打卡" + this.clockInSubject.getClockInCount() + "次");
            } else {
                punchDaysView.setText("你已累计打卡0次");
            }

            clockInCard.setVisibility(View.VISIBLE);
            clockInTitleView.setText(this.clockInSubject.getTitle());
            // Falls back to "0" when the clock-in subject has no statistics.
            String num = "0";
            if (this.clockInSubject.getStatistics() != null) {
                num = this.clockInSubject.getStatistics().getJoinCount() + "";
            }
            SpannableString spannableString = new SpannableString(num + "人，正与你一起打卡");
            // Only the leading number gets the fixed red colour, bold weight and 15dp size. The
            // remaining text gets 13dp. For a join count of 128, characters 0–3 are styled and 3
            // to the end are 13dp.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC5855")), 0, num.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, num.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, num.length()
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), num.length(), spannableString.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numView.setText(spannableString);
        }
        // Owners show only when the flag is set and the list is non-empty. More than one owner
        // shows stacked avatars; exactly one shows name and avatar. INVISIBLE keeps the row's
        // space reserved.
        if (subject.isShowOwners() && subject.getOwnerList() != null && subject.getOwnerList().size() > 0) {
            if (subject.getOwnerList().size() > 1) {
                singleLayout.setVisibility(View.INVISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                showOwnerAvatars();
            } else {
                singleNameView.setText(subject.getOwnerList().get(0).getName());
                GlideUtils.loadCircleImage(context, subject.getOwnerList().get(0).getAvatar(), singleAvatarView);
                singleLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            singleLayout.setVisibility(View.INVISIBLE);
            moreLayout.setVisibility(View.INVISIBLE);
        }
        // Called on every bind; it does nothing when there is no clock-in subject or it has no
        // users.
        showClockInAvatars();
    }

    /**
     * Adds up to three 20dp avatars to a FrameLayout, each shifted left by 12dp times its index.
     * At offsets 0, 12 and 24dp each avatar overlaps the previous one by 8dp. The launcher icon
     * shows until Glide replaces it. Uses activity for sizing, so setActivity must come first.
     */
    private void showClockInAvatars() {
        if (clockInSubject != null && clockInSubject.getClockInUsers() != null && clockInSubject.getClockInUsers().size() > 0) {
            int num = clockInSubject.getClockInUsers().size();
            if (num > 3) {
                num = 3;
            }
            for (int i = 0; i < num; i++) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ScreenUtils2.dp2px(activity, 20), ScreenUtils2.dp2px(activity, 20));
                ImageView avatarView = new ImageView(activity);
                avatarView.setImageResource(R.drawable.ic_launcher);
                avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams.leftMargin = ScreenUtils2.dp2px(activity, 12 * i);
                avatarView.setLayoutParams(layoutParams);
                GlideUtils.loadCircleImage(context, clockInSubject.getClockInUsers().get(i).getAvatar(), avatarView);
                clockInAvatarLayout.addView(avatarView);
            }
            clockInAvatarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only reached when the owner list has more than one entry. Draws at most three 16dp avatars
     * side by side in a horizontal LinearLayout, 4dp apart.
     */
    private void showOwnerAvatars() {
        int num = subject.getOwnerList().size();
        if (num > 3) {
            num = 3;
        }
            for (int i = 0; i < num; i++) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ScreenUtils2.dp2px(activity, 16), ScreenUtils2.dp2px(activity, 16));
            ImageView avatarView = new ImageView(activity);
            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.rightMargin = ScreenUtils2.dp2px(activity, 4);
            avatarView.setLayoutParams(layoutParams);
            GlideUtils.loadCircleImage(context, subject.getOwnerList().get(i).getAvatar(), avatarView);
            moreAvatarLayout.addView(avatarView);
        }
    }

    private void updateFollowState() {
        if (subject.isFollowed()) {
            followButton.setFollow(true);
        } else {
            followButton.setFollow(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before setUI are ignored, so every branch below can rely on subject.
        if (subject == null) return;

        switch (v.getId()) {
            case R.id.tv_follow:
                // Following happens at once. Unfollowing first asks for confirmation, and the
                // dialog's callback index decides in onConfirm.
                if (!subject.isFollowed()) {
                    requestFollow(subject.getId(), false);
                } else {
                    CenterDialog dialog = new CenterDialog(activity).setContentColor(getResources().getColor(R.color.color_030303))
                            .setRightButtonColor(getResources().getColor(R.color.color_ff9600));
                    dialog.showTwoButtonNoContent("确认不再关注此话题？", "取消", "确定");
                    dialog.setCallback(index -> onConfirm(dialog, index));
                }
                break;
            case R.id.rl_jump:
                if (subject.getAct() != null) {
                    RouteUtils.openUrl(activity, subject.getAct().getLink());
                }
                break;
            // The single-owner row is only visible when the list has exactly one owner, so index 0
            // exists whenever it can be tapped.
            case R.id.ll_single:
                RouteNavigator.openUserHome(activity, subject.getOwnerList().get(0).getUserId(),
                        StatisticsSourceEnum.TOPIC_DETAIL.code);
                break;
            case R.id.ll_more:
                RouteNavigator.openSubjectOwners(activity, subject.getId());
                break;
            // Here the window check is inclusive: at or past the end, or at or before the start,
            // the tap opens details. Inside the window it opens the clock-in page only if the user
            // has not clocked in yet; otherwise the tap does nothing.
            case R.id.tv_clock_in:
                if (clockInSubject != null) {
                    if (System.currentTimeMillis() >= clockInSubject.getEndTime().getTime() || System.currentTimeMillis() <= clockInSubject.getStartTime().getTime()) {
                        RouteNavigator.openClockInDetail(activity, clockInSubject.getId());
                    } else {
                        if (!clockInSubject.isClockedIn()) {
                            RouteNavigator.openClockIn(activity, subject, subject.getClockInSubject(), "SubjectAct");
                        }
                    }
                }
                break;
            // The card tap always goes to details, whatever the time window or clock-in state.
            case R.id.card_clock_in:
                if(subject.getClockInList() != null && subject.getClockInSubject() != null){
                    RouteNavigator.openClockInDetail(activity, subject.getClockInSubject().getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 is the left "cancel" button and does nothing else. Index 1 is the right "confirm"
     * button and sends the unfollow request.
     */
    private void onConfirm(CenterDialog dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0: break;
            case 1:
                requestFollow(subject.getId(), true);
                break;
            default: break;
        }
        dialog.dismiss();
    }

    /**
     * Puts the button into loading, then posts subjectId and a "cancel" flag that is true for
     * unfollow. The request runs on the IO scheduler, and its result is delivered on the main
     * thread through ResponseCallback. The subscription is handed to the activity's onLifecycle.
     */
    private void requestFollow(String id, boolean unfollow) {
        followButton.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("subjectId", id);
        params.put("cancel", unfollow);
        activity.onLifecycle(
                RetrofitClient.getInstance().create(FeedApi.class).followSubject(RequestBodies.mapBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        // Success needs a non-null result, a non-null model and a success code;
                        // anything else is handled as a failure of this direction.
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            followButton.finishLoading(true);
                            if (!unfollow) {
                                // Only a successful follow shows a toast. A successful unfollow is
                                // silent.
                                ToastUtils.showDeduped(getContext(), "关注成功");
                            }
                            // Updates the model flag so the next tap on the follow button takes
                            // the opposite branch in onClick.
                            subject.setFollowed(!unfollow);
                        } else {
                            followButton.finishLoading(false);
                            if (unfollow) {
                                ToastUtils.showDeduped(getContext(), "取消关注失败");
                            } else {
                                ToastUtils.showDeduped(getContext(), "关注失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (unfollow) {
                            ToastUtils.showDeduped(getContext(), "取消关注失败");
                        } else {
                            ToastUtils.showDeduped(getContext(), "关注失败");
                        }
                        followButton.finishLoading(false);
                    }
                }));
    }

}
