/*
 * Builds the header shown above a class feed: it inflates a data-binding layout, caches its child
 * views and offers setters that callers use to fill it. setGradeData binds the class model
 * (avatar, name, school, switch avatars, invite, editor, members, group chat, arrow), then sizes
 * the background, binds the banner and calls the onDataBound hook; setFeedCounts and
 * setApplicationData fill their parts independently. Whenever the header's height may change, a
 * posted pass copies rootLayout's measured height onto the background, falling back to 260dp.
 * Every click goes first to the listener given to setClickListener, after which the three
 * publish-filter tabs update their own highlight. showBanner must be true before setGradeData runs
 * for the banner to appear.
 */
package com.lornelio.malt.tabs.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.HomeBannerMO;
import com.lornelio.malt.api.model.workbench.ApplicationListMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.databinding.RvItemFeedGradeInfoBinding;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.GradeGrowthGuideView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GradeInfoHeaderView extends LinearLayout implements View.OnClickListener{
    public static String TAG = "GradeInfoHeaderView";
    private LinearLayout gradeInfoLayout;
    private GradeGrowthGuideView growthGuideView;
    public TextView feedFilterView;
    public TextView feedCountView;
    private TextView allPublishView, familyPublishView, teacherPublishView;
    private View.OnClickListener clickListener;

    public Banner topBanner;
    private LinearLayout applicationListLayout;

    private CommonAvatarView commentAvatarView;
    private CircleImageView defaultAvatarView;
    private TextView avatarSettingView;

    private TextView albumCountView;

    public LinearLayout rootLayout;
    public HeaderBgImageLayout backgroundLayout;
    private ImageView editorIcon;
    private ViewGroup editorContainer;
    private TextView nameView;
    private ViewGroup infoContainer;
    private TextView infoView1;
    private TextView infoView2;
    private View arrowView;
    private ViewGroup switchContainer;
    private ImageView avatarView1;
    private ImageView avatarView2;
    private ViewGroup publishContainer;
    private ViewGroup groupChatContainer;
    private ViewGroup adContainer;
    private ImageView adLogoView;
    private TextView adContentView;
    private ViewGroup inviteContainer;
    private ViewGroup memberContainer;
    private TextView memberCountView;
    private final RvItemFeedGradeInfoBinding binding;
    public long gradeId;
    public boolean showBanner = false;
    public boolean hasData = false;

    public GradeInfoHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with no parent and attachToRoot false, so it joins this view only
        // through addView below; setClickListener hands this view to the layout's clickListener
        // variable.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.rv_item_feed_grade_info, null, false);
        binding.setClickListener(this);

        addView(binding.getRoot());
        // initViews must run after addView, because its findViewById calls search this view's
        // children and would return null before the inflated root is attached.
        initViews();
    }


    private me.samlss.broccoli.Broccoli placeholderAnimator = new me.samlss.broccoli.Broccoli();

    private void initViews() {
        // Some views are found by id and others are taken from the binding; both come from the
        // same inflated tree.
        gradeInfoLayout = findViewById(R.id.ll_item_feed_grade_info);
        growthGuideView = findViewById(R.id.ll_grade_growth_guide);
        feedFilterView = findViewById(R.id.tv_feed_filter);
        allPublishView = findViewById(R.id.tv_all_publish);
        familyPublishView = findViewById(R.id.tv_family_publish);
        teacherPublishView = findViewById(R.id.tv_teacher_publish);

        topBanner = binding.feedTopBanner;
        applicationListLayout = binding.llApplicationList;

        commentAvatarView = binding.commentAvatarView;
        defaultAvatarView = binding.ivDefaultAvatar;
        avatarSettingView = binding.tvAvatarSetting;
        feedCountView = binding.tvFeedCnt;

        albumCountView = binding.tvAlbumCnt;

        rootLayout = binding.rootLayout;
        backgroundLayout = binding.ivBackground;
        editorIcon = binding.ivEditor;
        // Each view registered here routes to onClick at the end of the class, which forwards to
        // the external listener; a view not registered produces no callback.
        editorIcon.setOnClickListener(this);
        binding.llLevelLeft.setOnClickListener(this);
        editorContainer = binding.editorContainer;
        nameView = binding.tvName;
        nameView.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        arrowView = binding.ivArrow;
        infoContainer = binding.objInfoContainer;
        infoView1 = binding.tvInfo1;
        infoView1.setOnClickListener(this);
        infoView2 = binding.tvInfo2;
        infoView2.setOnClickListener(this);
        switchContainer = binding.switchContainer;
        avatarView1 = binding.ivAvatar1;
        avatarView2 = binding.ivAvatar2;
        publishContainer = binding.publishContainer;
        groupChatContainer = binding.gradeGroupChatContainer;
        adContainer = binding.adContainer;
        adLogoView = binding.ivAdLogo;
        adContentView = binding.tvAdContent;
        inviteContainer = binding.inviteContainer;
        inviteContainer.setOnClickListener(this);
        findViewById(R.id.ll_time_filter).setOnClickListener(this);

        binding.commentAvatarView.setOnClickListener(this);
        switchContainer.setOnClickListener(this);
        inviteContainer.setOnClickListener(this);
        groupChatContainer.setOnClickListener(this);
        publishContainer.setOnClickListener(this);
        binding.albumContainer.setOnClickListener(this);

        memberContainer = binding.memberContainer;
        memberContainer.setOnClickListener(this);
        memberCountView = binding.tvMemberCnt;

        allPublishView.setOnClickListener(this);
        familyPublishView.setOnClickListener(this);
        teacherPublishView.setOnClickListener(this);

        binding.llPraiseRoot.setOnClickListener(this);

        // In the isMalt4C build the publish entry is hidden once at creation, and nothing in this
        // class makes it visible again.
        if (AppSdk.isMalt4C()) {
            publishContainer.setVisibility(GONE);
        }
    }

    public void setHeaderPadding(int topPadding) {
        if (rootLayout != null) {
            // Only the top padding is replaced; the left, right and bottom padding keep their
            // current values.
            rootLayout.setPadding(rootLayout.getPaddingLeft(), topPadding, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        }
    }

    public void showPlaceholders(){
        // The placeholder block covers the header while data loads; setGradeData hides it once it
        // receives a non-null model.
        binding.viewPlaceholders.setVisibility(VISIBLE);
    }

    public void hidePlaceholders(){
        binding.viewPlaceholders.setVisibility(GONE);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setApplicationData(List<ApplicationListMO> data) {
        // A null or empty list hides the row, and both this path and the normal path end in
        // updateHeaderHeight because showing or hiding the row changes rootLayout's height.
        if (data == null || data.size() == 0) {
            applicationListLayout.setVisibility(GONE);
            updateHeaderHeight();
            return;
        }
        applicationListLayout.setVisibility(VISIBLE);
        // The row is rebuilt from scratch on each call, so removing the old items keeps repeated
        // calls from stacking duplicates.
        applicationListLayout.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            final ApplicationListMO appData = data.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_grade_application_item, null);
            LinearLayout root = item.findViewById(R.id.root);
            // The cast requires the item layout's outer container to be a FrameLayout; any other
            // container type throws ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
            // Only the first item gets a 16dp left margin, which insets the start of the row from
            // the edge.
            if (i == 0) {
                params.leftMargin = DensityUtils.dpToPx(getContext(), 16.0F);
            }
            ImageView icon = item.findViewById(R.id.image);
            TextView nameView = item.findViewById(R.id.text);
            // The icon is requested resized to 14dp in pixels, for example 42px on a 3x-density
            // screen.
            ImageBindingUtils.loadImage(icon, ImageBindingUtils.getResizedUrl(appData.getIcon(), DensityUtils.dpToPx(getContext(), 14.0F)));
            nameView.setText(appData.getApplicationName());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own appData, so tapping item i opens the jump URL
                    // of data[i].
                    RouteUtils.openUrl(MediaUtils.getActivity(getContext()), appData.getJumpUrl());
                }
            });
            applicationListLayout.addView(item);
        }
        updateHeaderHeight();
    }

    public void setGradeData(Activity activity, GradeMO model, GradeInfo firstInfo, GradeInfo secondInfo) {
        // Delegates to the five-argument version with isRefresh set to false.
        setGradeData(activity, model, firstInfo, secondInfo, false);
    }

    public void setGradeData(Activity activity, GradeMO model, GradeInfo firstInfo, GradeInfo secondInfo, boolean isRefresh) {
        // A null model leaves every view as it was, including the placeholders.
        if (model != null) {

            binding.tvPraiseLabel.setVisibility(View.VISIBLE);
            binding.tvMemberLabel.setVisibility(View.VISIBLE);

            hidePlaceholders();
            infoContainer.setVisibility(VISIBLE);
            // avatar

            AvatarStandbyMO avatarStandbyMO = new AvatarStandbyMO(model.avatar, model.id + "", UserTypeEnum.GRADE.name, true, true);
            AvatarLoader.getInstance().loadAvatar(avatarStandbyMO, gradeInfoLayout);
            // The default-avatar prompt appears only for an admin outside the isMalt4C build whose
            // avatar still equals the fixed default image URL; any other avatar hides it.
            if (!AppSdk.isMalt4C() && model.isAdmin() && "https://p-img-def.oss-cn-beijing.aliyuncs.com/Class_3x.png".equals(model.avatar)) {
                defaultAvatarView.setVisibility(View.VISIBLE);
                avatarSettingView.setVisibility(View.VISIBLE);
            } else {
                defaultAvatarView.setVisibility(View.GONE);
                avatarSettingView.setVisibility(View.GONE);
            }

            // name
            MyBindingAdapter.setBindingText(nameView, model.name);

            // school
            MyBindingAdapter.setBindingText(infoView2, model.school);

            // The switch disappears only when both infos are null; with one present, the empty
            // slot becomes INVISIBLE rather than GONE so the other avatar keeps its position.
            // firstInfo fills avatarView2 and secondInfo fills avatarView1.
            if (firstInfo == null && secondInfo == null) {
                switchContainer.setVisibility(GONE);
            } else {
                if (firstInfo != null) {
                    com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(avatarView2, firstInfo.avatar);
                    avatarView2.setVisibility(View.VISIBLE);
                } else {
                    avatarView2.setVisibility(View.INVISIBLE);
                }
                if (secondInfo != null) {
                    com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(avatarView1, secondInfo.avatar);
                    avatarView1.setVisibility(View.VISIBLE);
                } else {
                    avatarView1.setVisibility(View.INVISIBLE);
                }
                switchContainer.setVisibility(VISIBLE);
            }

            // invite
            boolean hasInviteInfo = model.isFamilyMember();
            // The invite entry is shown only to family members of the class.
            if (hasInviteInfo) {
                inviteContainer.setVisibility(VISIBLE);
            } else {
                inviteContainer.setVisibility(GONE);
            }

            // 编辑
            if (AppSdk.isMalt4C()) {
                editorIcon.setVisibility(View.GONE);
            } else {
                // Outside isMalt4C the editor icon shows only for admins or school admins.
                if (model.isAdmin() || model.isSchoolAdmin()) {
                    editorIcon.setVisibility(VISIBLE);
                } else {
                    editorIcon.setVisibility(View.GONE);
                }
            }

            // members is joined with an empty string so the number is written as text.
            MyBindingAdapter.setBindingText(memberCountView, model.members + "");

            // 班级成员
            if (AppSdk.isMalt4C()) {
                // In the isMalt4C build the member entry shows only when the model is valid and
                // not finished; outside it, this code leaves the entry's visibility as the layout
                // set it.
                if (model.valid) {
                    if (model.finish) {
                        memberContainer.setVisibility(GONE);
                    } else {
                        memberContainer.setVisibility(VISIBLE);
                    }
                } else {
                    memberContainer.setVisibility(GONE);
                }
            }

            // 群聊
            if (AppSdk.isMalt4C()) {
                // In isMalt4C the entry needs both joinGroup and a non-empty chat id. In the other
                // branch it shows when (joinGroup and a chat id) or canCreateGroup, so it is
                // hidden only when there is no joined chat and canCreateGroup is false.
                if (model.joinGroup && !TextUtils.isEmpty(model.groupChatId)) {
                    groupChatContainer.setVisibility(VISIBLE);
                } else {
                    groupChatContainer.setVisibility(GONE);
                }
            } else {
                if (model.joinGroup) {
                    if (TextUtils.isEmpty(model.groupChatId)) {
                        if (model.canCreateGroup) {
                            groupChatContainer.setVisibility(VISIBLE);
                        } else {
                            // 不展示
                            groupChatContainer.setVisibility(GONE);
                        }
                    } else {
                        // 加群聊
                        groupChatContainer.setVisibility(VISIBLE);
                    }
                } else {
                    if (model.canCreateGroup) {
                        groupChatContainer.setVisibility(VISIBLE);
                    } else {
                        // 不展示
                        groupChatContainer.setVisibility(GONE);
                    }
                }
            }

            if (model.schoolPage) {
                arrowView.setVisibility(VISIBLE);
            } else {
                arrowView.setVisibility(GONE);
            }

            // Background sizing and the banner come last, after every visibility change above, so
            // the posted height measurement sees the final layout.
            setBaImage(model);
            setBanner(model);
            onDataBound();
        }
    }

    /**
     * Empty hook; an override runs after setGradeData has updated every view for a non-null model.
     */
    public void onDataBound() {

    }

    public void setBaImage(GradeMO model) {
        // Posted so it runs after the pending layout pass, when getHeight reflects the current
        // content. If the height is still 0, 260dp is used instead, for example 780px at 3x.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = backgroundLayout.getLayoutParams();
                int height = rootLayout.getHeight();
                if (height == 0) height = ScreenUtils.dip2px(getContext(), 260);
                params.height = height;
                backgroundLayout.setLayoutParams(params);
            }
        });

        if(model != null){
            // GlideUtils picks between the published and draft background using the admin flag and
            // modifyStatus; a null model clears the image with an empty URL.
            String url = GlideUtils.selectByStatus(model.isAdmin(), model.bgImage, model.bgImageDraft, model.modifyStatus);
            backgroundLayout.setHeaderImage(url, 0);
        }else{
            backgroundLayout.setHeaderImage("", 0);
        }
    }

    public void updateHeaderHeight() {
        // Uses the same posted measurement as setBaImage without touching the image;
        // setApplicationData calls it after the row changes.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = backgroundLayout.getLayoutParams();
                int height = rootLayout.getHeight();
                if (height == 0) height = ScreenUtils.dip2px(getContext(), 260);
                params.height = height;
                backgroundLayout.setLayoutParams(params);
            }
        });
    }

    public void setFeedCounts(FeedRelatedCountMo model) {
        if (model != null) {
            // The praise count goes through CountFormatter, while the album and feed counts are
            // written raw inside their labels.
            MyBindingAdapter.setBindingText(infoView1, com.solnorio.android.utils.CountFormatter.formatCount(model.praiseCount));

            AppSdk.isMalt4C();

            MyBindingAdapter.setBindingText(albumCountView, "云相册(" + model.albumCount + ")");
            MyBindingAdapter.setBindingText(feedCountView, "动态(" + model.feedCount + ")");
        } else {
            // A null model writes zeros so that counts from a previously shown class do not
            // remain.
            infoView1.setText("0");
            albumCountView.setText("云相册(0)");
            feedCountView.setText("动态(0)");
        }
    }

    public void setBanner(GradeMO model) {
        HomeBannerMO info = null;
        if (model != null) {
            info = model.banner;
        }
        // All three conditions must hold. showBanner starts false, so the banner stays hidden
        // unless a caller sets it first.
        if (showBanner && info != null && info.isDisplayable()) {
            final HomeBannerMO finalBanner = info;
            adContentView.setText(info.content);
            // The text color changes only when the value starts with '#'; otherwise the previous
            // color remains, including one left from an earlier banner.
            if (!TextUtils.isEmpty(info.contentColor) && info.contentColor.startsWith("#")) {
                adContentView.setTextColor(Color.parseColor(info.contentColor));
            }
            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(adLogoView, info.icon);
            // The listener is replaced on each call and captures finalBanner, so a tap opens the
            // current banner's link.
            adContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtils.openUrl(adContainer.getContext(), finalBanner.jumpurl);
                }
            });
            adContainer.setVisibility(VISIBLE);
        } else {
            adContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The external listener runs first for every click. The three publish tabs then act as a
        // single choice: the clicked one gets the pressed background and the other two are cleared
        // with resource 0.
        if(clickListener != null) {
            clickListener.onClick(v);
        }
        if (v.getId() == R.id.tv_teacher_publish) {
            allPublishView.setBackgroundResource(0);
            teacherPublishView.setBackgroundResource(R.drawable.bg_feed_filter_press);
            familyPublishView.setBackgroundResource(0);
        } else if (v.getId() == R.id.tv_family_publish) {
            allPublishView.setBackgroundResource(0);
            teacherPublishView.setBackgroundResource(0);
            familyPublishView.setBackgroundResource(R.drawable.bg_feed_filter_press);
        } else if (v.getId() == R.id.tv_all_publish) {
            allPublishView.setBackgroundResource(R.drawable.bg_feed_filter_press);
            teacherPublishView.setBackgroundResource(0);
            familyPublishView.setBackgroundResource(0);
        }
    }

}
