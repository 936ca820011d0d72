/*
 * Shows one feed item as a full-screen video ad, with the brand logo, name and description and
 * zero, one or two jump buttons, both in an overlay shown during playback and in a panel shown
 * once playback completes. newInstance stores the item and position in the arguments, onInitBiz
 * reads them back, and onInit binds the views, so initView depends on mFeedInfo having been set
 * first. The play, stop and complete callbacks switch between the overlay, the bottom bar and the
 * completion panel. Clicks go through onClick to the jump methods, which open a URL either with an
 * external ACTION_VIEW intent or in an in-app web page, reporting a statistic on some paths.
 */
package com.lornelio.malt.ui.video;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.ad.AdLocationBinder;
import com.lornelio.malt.widgets.DelayedInterpolator;

/**
 * Most of the base class's image, like and pure-mode hooks are overridden as no-ops at the end, so
 * this page only plays the video and shows the ad.
 */
public class FullAdVideoFeedFragment extends FullBaseVideoFeedFragment {

    /**
     * Holds the jump buttons shown during playback; startMediaPlay fades it in and stopMediaPlay
     * hides it.
     */
    private FrameLayout flAdJumpRoot;
    /**
     * Completion panel: made visible by onPlayComplete and hidden again by startMediaPlay or by
     * the replay button.
     */
    private LinearLayout llCompleteAdRoot;
    private ImageView ivCompleteAdLogo;
    private TextView tvCompleteAdTitle;
    private TextView tvCompleteAdContent;
    /**
     * The single and double button groups exist in both the completion panel and the playing
     * overlay; initView keeps at most one of each pair visible.
     */
    private LinearLayout llCompleteSingleJump;
    private TextView tvCompleteLockDetail;
    private LinearLayout llCompleteDoubleJump;
    private LinearLayout llCompleteJump1;
    private LinearLayout llCompleteJump2;
    private TextView tvCompleteReplay;
    private LinearLayout llSingleJump;
    private LinearLayout llDoubleJump;
    private LinearLayout llJump1;
    private LinearLayout lljump2;
    private TextView tvJump1;
    private TextView tvJump2;
    private TextView tvCompleteJump1;
    private TextView tvCompleteJump2;
    private LinearLayout llAdvertisingTitle;
    private TextView tvTitle;
    private ImageView imgBack;

    /**
     * Bottom bar with brand details, visible during playback and made invisible while the
     * completion panel is up.
     */
    private LinearLayout llAdvertisingBottom;
    private ImageView ivAdvertisingLogo;
    private TextView tvAdvertisingName;
    private TextView tvAdvertisingContent;
    private TextView tvLockDetail;

    /**
     * The keys "feedInfo" and "mImageIndex" must match the ones onInitBiz reads back.
     */
    public static FullAdVideoFeedFragment newInstance(FeedInfo feedInfo, int position) {
        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);
        args.putInt("mImageIndex", position);

        FullAdVideoFeedFragment fragment = new FullAdVideoFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frg_full_ad_video_feed, container, false);
    }

    @Override
    public boolean onInitBiz() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            mPosition = bundle.getInt("mImageIndex");

            // newInstance never puts "type", so for fragments it creates Bundle.getInt returns the
            // default 0.
            type = bundle.getInt("type");
        }
        return true;
    }

    @Override
    public void onInit() {
        initView();
    }

    private void initView() {
        // Without an inflated root there is nothing to bind, so every field stays null; the null
        // checks in startMediaPlay and stopMediaPlay cover this case.
        if (v == null) {
            return;
        }
        flAdJumpRoot = v.findViewById(R.id.ll_ad_jump_root);
        llCompleteAdRoot = v.findViewById(R.id.ll_complete_ad_root);
        ivCompleteAdLogo = v.findViewById(R.id.iv_complete_ad_logo);
        tvCompleteAdTitle = v.findViewById(R.id.tv_complete_ad_title);
        tvCompleteAdContent = v.findViewById(R.id.tv_complete_ad_content);
        llCompleteSingleJump = v.findViewById(R.id.ll_complete_single_jump);
        tvCompleteLockDetail = v.findViewById(R.id.tv_complete_lock_detail);
        llCompleteDoubleJump = v.findViewById(R.id.ll_complete_double_jump);
        llCompleteJump1 = v.findViewById(R.id.ll_complete_jump_1);
        tvCompleteJump1 = v.findViewById(R.id.tv_complete_jump_1);
        llCompleteJump2 = v.findViewById(R.id.ll_complete_jump_2);
        tvCompleteJump2 = v.findViewById(R.id.tv_complete_jump_2);
        tvCompleteReplay = v.findViewById(R.id.tv_complete_replay);
        // Registering the fragment itself routes these clicks through onClick below, which
        // compares view ids.
        llCompleteSingleJump.setOnClickListener(this);
        llCompleteJump1.setOnClickListener(this);
        llCompleteJump2.setOnClickListener(this);
        tvCompleteReplay.setOnClickListener(this);

        llSingleJump = v.findViewById(R.id.ll_single_jump);
        llDoubleJump = v.findViewById(R.id.ll_double_jump);
        llJump1 = v.findViewById(R.id.ll_jump_1);
        tvJump1 = v.findViewById(R.id.tv_jump_1);
        lljump2 = v.findViewById(R.id.ll_jump_2);
        tvJump2 = v.findViewById(R.id.tv_jump_2);
        llSingleJump.setOnClickListener(this);
        llJump1.setOnClickListener(this);
        lljump2.setOnClickListener(this);

        llAdvertisingTitle = v.findViewById(R.id.ll_advertising_title);
        tvTitle = v.findViewById(com.luck.picture.lib.R.id.tv_title);
        imgBack = v.findViewById(R.id.img_back);
        // 返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        llAdvertisingBottom = v.findViewById(R.id.ll_advertising_bottom);
        ivAdvertisingLogo = v.findViewById(R.id.iv_advertising_logo);
        tvAdvertisingName = v.findViewById(R.id.tv_advertising_name);
        tvAdvertisingContent = v.findViewById(R.id.tv_advertising_content);
        tvLockDetail = v.findViewById(R.id.tv_lock_detail);

        llAdvertisingTitle.setVisibility(View.VISIBLE);
        // Non-ad items skip all binding below, leaving the texts from the layout and the button
        // groups in their layout visibility.
        if (mFeedInfo.isAdBiz()) {
            // 广告标识整体
            new AdLocationBinder(v.findViewById(R.id.cl_ad_location), mFeedInfo);
            if (mFeedInfo.brand != null) {
                Glide.with(this).load(mFeedInfo.brand.logo).into(ivAdvertisingLogo);
                Glide.with(this).load(mFeedInfo.brand.logo).into(ivCompleteAdLogo);

                tvAdvertisingName.setText(mFeedInfo.brand.name);
                tvCompleteAdTitle.setText(mFeedInfo.brand.name);
                tvCompleteAdContent.setText(mFeedInfo.description);
            }

            // 跳转
            if (mFeedInfo.hasSingleJumpUrl()) {
                llCompleteSingleJump.setVisibility(View.VISIBLE);
                llCompleteDoubleJump.setVisibility(View.GONE);

                llSingleJump.setVisibility(View.VISIBLE);
                llDoubleJump.setVisibility(View.GONE);
                // For one button, only the completion panel's label gets the title; the overlay's
                // single button keeps its layout text.
                tvCompleteLockDetail.setText(mFeedInfo.getJumpButtonTitle1());
            } else if (mFeedInfo.hasMultipleJumpUrls()) {
                llCompleteSingleJump.setVisibility(View.GONE);
                llCompleteDoubleJump.setVisibility(View.VISIBLE);

                llSingleJump.setVisibility(View.GONE);
                llDoubleJump.setVisibility(View.VISIBLE);
                tvJump1.setText(mFeedInfo.getJumpButtonTitle1());
                tvCompleteJump1.setText(mFeedInfo.getJumpButtonTitle1());
                tvJump2.setText(mFeedInfo.getJumpButtonTitle2());
                tvCompleteJump2.setText(mFeedInfo.getJumpButtonTitle2());
            } else {
                // With no jump URL, both button groups are hidden in both places.
                llCompleteSingleJump.setVisibility(View.GONE);
                llCompleteDoubleJump.setVisibility(View.GONE);

                llSingleJump.setVisibility(View.GONE);
                llDoubleJump.setVisibility(View.GONE);
            }

            try {
                if (!TextUtils.isEmpty(mFeedInfo.description)) {
                    // The resource id of the tag icon is put into the img src as text, so "Sale"
                    // becomes "Sale <img src='...'>" and the ImageGetter below turns that src back
                    // into a drawable shown after the description.
                    String str = String.format(mFeedInfo.description + " <img src='%1$s'>",
                            R.mipmap.icon_add_tag);
                    tvAdvertisingContent.setText(Html.fromHtml(str,  new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // Parses the src written above back to an int; each img tag in the
                            // string passes through here.
                            int resId = Integer.valueOf(source);
                            Drawable drawable = getResources().getDrawable(resId);
                            // Html needs bounds set, or the drawable is drawn with zero size; the
                            // intrinsic size keeps the icon at its natural dimensions.
                            drawable.setBounds(0, 0,
                                    drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null));
                }
            } catch (Exception e) {
                tvAdvertisingContent.setText(mFeedInfo.description);
            }

            // This label depends only on jumpUrl, apart from the single or multiple decision
            // above.
            if (TextUtils.isEmpty(mFeedInfo.jumpUrl)) {
                tvLockDetail.setVisibility(View.GONE);
            } else {
                tvLockDetail.setVisibility(View.VISIBLE);
            }

            // This replaces the fragment listener set earlier, so taps on the overlay's single
            // button call jumpSingle directly without passing through onClick or super.onClick.
            llSingleJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpSingle();
                }
            });
        }
        // The bottom bar is made visible for non-ad items too.
        llAdvertisingBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void startMediaPlay() {
        // Calls the base first so playback starts before the overlays change.
        super.startMediaPlay();
        if (llCompleteAdRoot != null) {
            llCompleteAdRoot.setVisibility(View.GONE);
        }
        if (llAdvertisingBottom != null) {
            llAdvertisingBottom.setVisibility(View.VISIBLE);
        }
        if (flAdJumpRoot != null) {
            // Fades in only when the overlay is not already visible, so repeated play calls on a
            // visible overlay do not restart the animation.
            if (flAdJumpRoot.getVisibility() != View.VISIBLE) {
                flAdJumpRoot.clearAnimation();
                AlphaAnimation alphaAnim = (AlphaAnimation) AnimationUtils.loadAnimation(mContext, R.anim.feed_ad_jump_alpha);
                alphaAnim.setInterpolator(new DelayedInterpolator());
                flAdJumpRoot.startAnimation(alphaAnim);
            }
            // Set visible whether or not the animation ran, so the overlay ends up shown either
            // way.
            flAdJumpRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopMediaPlay() {
        super.stopMediaPlay();
        if (flAdJumpRoot != null) {
            flAdJumpRoot.clearAnimation();
            // INVISIBLE rather than GONE keeps the layout space; it also keeps the visibility
            // check in startMediaPlay true, so the fade plays again on the next start.
            flAdJumpRoot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onPlayComplete() {
        // No null checks here, so this depends on initView having bound both views.
        llCompleteAdRoot.setVisibility(View.VISIBLE);
        llAdvertisingBottom.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public void onClick(View view) {
        // The base handler runs for every click before the ad-specific ids are matched; ids not
        // listed fall through with no extra action.
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.ll_complete_single_jump || id == R.id.ll_single_jump) {
            jumpSingle();
        } else if (id == R.id.ll_jump_1 || id == R.id.ll_complete_jump_1) {
            jumpDouble1();
        } else if (id == R.id.ll_jump_2 || id == R.id.ll_complete_jump_2) {
            jumpDouble2();
        } else if (id == R.id.tv_complete_replay) {
            // Puts back the playing layout before calling replay, mirroring what startMediaPlay
            // shows.
            llCompleteAdRoot.setVisibility(View.GONE);
            llAdvertisingBottom.setVisibility(View.VISIBLE);
            replay();
        }
    }

    private void jumpSingle() {
        if (mFeedInfo != null) {
            // With renderAdInBrowser the URL goes to an external ACTION_VIEW handler and no
            // statistic is sent; otherwise an AD_DETAIL_CLICK is reported for the feed and the
            // page opens in the app.
            if (mFeedInfo.renderAdInBrowser) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(mFeedInfo.jumpUrl));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                AppSdk.reportStatistic(mFeedInfo.feedId, "AD_DETAIL_CLICK", "");
                RouteUtils.openWebPage(getActivity(), mFeedInfo.jumpUrl);
            }
        }
    }

    private void jumpDouble1() {
        // Nothing happens for an empty first URL; both branches report AD_CLICK with the first
        // jump's id before opening it.
        if (!TextUtils.isEmpty(mFeedInfo.getJumpUrl1())) {
            if (mFeedInfo.renderAdInBrowser) {
                AppSdk.reportStatistic(mFeedInfo.getJumpId1(), "AD_CLICK", "");
                Intent intent = new Intent();
                intent.setData(Uri.parse(mFeedInfo.getJumpUrl1()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                AppSdk.reportStatistic(mFeedInfo.getJumpId1(), "AD_CLICK", "");
                RouteUtils.openWebPage(getActivity(), mFeedInfo.getJumpUrl1());
            }
        }
    }

    private void jumpDouble2() {
        // Same flow as jumpDouble1, using the second URL and id.
        if (!TextUtils.isEmpty(mFeedInfo.getJumpUrl2())) {
            if (mFeedInfo.renderAdInBrowser) {
                AppSdk.reportStatistic(mFeedInfo.getJumpId2(), "AD_CLICK", "");
                Intent intent = new Intent();
                intent.setData(Uri.parse(mFeedInfo.getJumpUrl2()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                AppSdk.reportStatistic(mFeedInfo.getJumpId2(), "AD_CLICK", "");
                RouteUtils.openWebPage(getActivity(), mFeedInfo.getJumpUrl2());
            }
        }
    }

    /**
     * These overrides leave the base behaviour for double-tap likes, images, zoom and pure mode
     * unused on this page.
     */
    @Override
    protected void onDoubleLike() {}

    @Override
    public void initImage() {}

    @Override
    public void openPureMode() {}

    @Override
    public void setZoomImage() {}

    @Override
    public void pureMode(boolean isPureMode) {}
}
