/*
 * Shows an advertisement feed inside the full-screen image pager, with a brand header, a
 * description, a detail link and one or two jump buttons. onInitBiz reads the feed, index and type
 * from the arguments. onInit then calls initView, which binds the views, fills them from mFeedInfo
 * and registers click handlers. onClick routes taps on the jump buttons to jumpSingle, jumpDouble1
 * or jumpDouble2. Each of these opens its URL either with an ACTION_VIEW intent when
 * renderAdInBrowser is set, or as an in-app web page through RouteUtils. startMediaPlay fades the
 * jump area in and stopMediaPlay hides it.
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

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.ad.AdLocationBinder;
import com.lornelio.malt.widgets.DelayedInterpolator;

public class FullAdImageFeedFragment extends FullBaseImageFeedFragment {

    private TextView tvTitle, tvAdvertisingName, tvAdvertisingContent,tvLockDetail,tvJump1,tvJump2;
    private ImageView imgBack, ivAdvertisingLogo;
    private LinearLayout llAdvertisingTitle, llAdvertisingBottom,llSingleJump,llDoubleJump,llJump1,lljump2;
    /**
     * Stays null until initView finds it, which is why startMediaPlay and stopMediaPlay check it
     * before use.
     */
    private FrameLayout flAdJumpRoot;

    public FullAdImageFeedFragment() {
    }

    public static FullAdImageFeedFragment newInstance(FeedInfo feedInfo, int imagePosition) {
        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);
        args.putInt("mImageIndex", imagePosition);
        FullAdImageFeedFragment fragment = new FullAdImageFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.frg_full_ad_image_feed, parent, false);
    }

    @Override
    public boolean onInitBiz() {
        final Bundle args = getArguments();
        if (args != null) {
            mFeedInfo = (FeedInfo) args.getSerializable("feedInfo");
            mPosition = args.getInt("mImageIndex");
            // newInstance never stores "type", so getInt returns its default of 0 for fragments
            // created there.
            type = args.getInt("type");
        }
        return true;
    }

    @Override
    public void onInit() {
        initView();
    }

    @Override
    public void startMediaPlay() {
        // The base behaviour runs first, then the jump buttons are revealed.
        super.startMediaPlay();
        if (flAdJumpRoot == null) {
            return;
        }

        // Clearing any running animation first stops repeated startMediaPlay calls from stacking
        // fades. The loaded alpha animation is timed through DelayedInterpolator.
        flAdJumpRoot.clearAnimation();
        AlphaAnimation animation = (AlphaAnimation) AnimationUtils.loadAnimation(mContext, R.anim.feed_ad_jump_alpha);
        animation.setInterpolator(new DelayedInterpolator());
        flAdJumpRoot.startAnimation(animation);
        flAdJumpRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopMediaPlay() {
        super.stopMediaPlay();
        if (flAdJumpRoot != null) {
            flAdJumpRoot.clearAnimation();
            // INVISIBLE, unlike GONE, keeps the area's layout space, so the surrounding views do
            // not move when playback stops.
            flAdJumpRoot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The body is empty and the override does not call super, so no image loading runs from this
     * hook.
     */
    @Override
    public void initImage() {

    }

    private void initView() {
        // Every lookup below reads from v, so nothing is bound if the content view is absent.
        if (v == null) {
            return;
        }

        flAdJumpRoot = v.findViewById(R.id.ll_ad_jump_root);
        llSingleJump = (LinearLayout) v.findViewById(R.id.ll_single_jump);
        llDoubleJump = (LinearLayout) v.findViewById(R.id.ll_double_jump);
        llJump1 = (LinearLayout) v.findViewById(R.id.ll_jump_1);
        tvJump1 = (TextView) v.findViewById(R.id.tv_jump_1);
        lljump2 = (LinearLayout) v.findViewById(R.id.ll_jump_2);
        tvJump2 = (TextView) v.findViewById(R.id.tv_jump_2);
        // All three jump containers report to this fragment's onClick, which tells them apart by
        // view id.
        llSingleJump.setOnClickListener(this);
        llJump1.setOnClickListener(this);
        lljump2.setOnClickListener(this);

        llAdvertisingTitle = v.findViewById(R.id.ll_advertising_title);
        // This id comes from the picture library's R class rather than the app's.
        tvTitle = v.findViewById(com.luck.picture.lib.R.id.tv_title);
        imgBack = v.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        llAdvertisingBottom = (LinearLayout) v.findViewById(R.id.ll_advertising_bottom);
        ivAdvertisingLogo = (ImageView) v.findViewById(R.id.iv_advertising_logo);
        tvAdvertisingName = (TextView) v.findViewById(R.id.tv_advertising_name);
        tvAdvertisingContent = (TextView) v.findViewById(R.id.tv_advertising_content);
        tvLockDetail = (TextView) v.findViewById(R.id.tv_lock_detail);

        llAdvertisingTitle.setVisibility(View.VISIBLE);
        // mFeedInfo and its brand are dereferenced without checks, so onInitBiz must already have
        // loaded a feed that has a brand.
        Glide.with(this).load(mFeedInfo.brand.logo).into(ivAdvertisingLogo);
        tvAdvertisingName.setText(mFeedInfo.brand.name);

        // No reference to the binder is kept; it is given only the ad location view and the feed.
        new AdLocationBinder(v.findViewById(R.id.cl_ad_location), mFeedInfo);

        // The single-button case is checked first, so it wins if both checks would pass. If
        // neither passes, both button groups are hidden.
        if(mFeedInfo.hasSingleJumpUrl()){
            llSingleJump.setVisibility(View.VISIBLE);
            llDoubleJump.setVisibility(View.GONE);
        }else if(mFeedInfo.hasMultipleJumpUrls()){
            llSingleJump.setVisibility(View.GONE);
            llDoubleJump.setVisibility(View.VISIBLE);
            tvJump1.setText(mFeedInfo.getJumpButtonTitle1());
            tvJump2.setText(mFeedInfo.getJumpButtonTitle2());
        }else{
            llSingleJump.setVisibility(View.GONE);
            llDoubleJump.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mFeedInfo.description)) {
            // The icon's resource id is written as the img src, and the ImageGetter below parses
            // it back into an int. This appends the tag icon after the description text.
            String textHtml = mFeedInfo.description + " <img src='" + R.mipmap.icon_add_tag + "'>";
            tvAdvertisingContent.setText(Html.fromHtml(textHtml, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id;
                    try {
                        // Only numeric sources resolve, and they are treated as resource ids. A
                        // non-numeric src returns null, and no drawable is loaded for it.
                        id = Integer.valueOf(source);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    Drawable d = getResources().getDrawable(id);
                    // The drawable is given its intrinsic size as bounds; without bounds it would
                    // draw with zero size.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));
        }

        // The detail link is shown only when jumpUrl is non-empty. Its click listener below is
        // attached either way.
        if(TextUtils.isEmpty(mFeedInfo.jumpUrl)){
            tvLockDetail.setVisibility(View.GONE);
        }else{
            tvLockDetail.setVisibility(View.VISIBLE);
        }
        tvLockDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedInfo != null) {
                    // The browser branch reports no event; only the in-app branch reports
                    // AD_DETAIL_CLICK.
                    if (mFeedInfo.renderAdInBrowser) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(mFeedInfo.jumpUrl));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    } else {
                        AppSdk.reportAdEvent("AD_DETAIL_CLICK", mFeedInfo.feedId);
                        RouteUtils.openWebPage(getActivity(), mFeedInfo.jumpUrl);
                    }

                }
            }
        });

        llAdvertisingBottom.setVisibility(View.VISIBLE);

        // The counter is written only when there is more than one media item. mPosition is shown
        // as it is, so position 1 with 3 items reads "1/3".
        if (mFeedInfo.mediaList != null && mFeedInfo.mediaList.size() > 1) {
            tvTitle.setText(mPosition + "/" + mFeedInfo.mediaList.size());
        }

        imgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // Page 0 and indices past the list size are skipped, so pages 1 to size are
                // counted as media items. For example, index 2 with 3 items shows "2/3".
                if (index == 0 || index > mFeedInfo.mediaList.size()) {
                    return;
                }
                tvTitle.setText((index) + "/" + mFeedInfo.mediaList.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below only adds the jump buttons.
        super.onClick(v);

        // Each button id shares a branch with its ll_complete_* counterpart, so both lead to the
        // same jump.
        switch (v.getId()){
            case R.id.ll_single_jump:
            case R.id.ll_complete_single_jump:
                jumpSingle();
                break;
            case R.id.ll_jump_1:
            case R.id.ll_complete_jump_1:
                jumpDouble1();
                break;
            case R.id.ll_jump_2:
            case R.id.ll_complete_jump_2:
                jumpDouble2();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the two-button jumps, this one does not check for an empty jumpUrl. It reports
     * AD_DETAIL_CLICK only on the in-app path.
     */
    private void jumpSingle(){
        if (mFeedInfo != null) {
            if (mFeedInfo.renderAdInBrowser) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(mFeedInfo.jumpUrl));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                AppSdk.reportAdEvent("AD_DETAIL_CLICK", mFeedInfo.feedId);
                RouteUtils.openWebPage(getActivity(), mFeedInfo.jumpUrl);
            }
        }
    }

    private void jumpDouble1(){
        // An empty first URL does nothing. Both paths report AD_CLICK with the first jump's id
        // before opening the link.
        if(!TextUtils.isEmpty(mFeedInfo.getJumpUrl1())){
            if (mFeedInfo.renderAdInBrowser) {
                AppSdk.reportAdEvent("AD_CLICK", mFeedInfo.getJumpId1());
                Intent intent = new Intent();
                intent.setData(Uri.parse(mFeedInfo.getJumpUrl1()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                AppSdk.reportAdEvent("AD_CLICK", mFeedInfo.getJumpId1());
                RouteUtils.openWebPage(getActivity(), mFeedInfo.getJumpUrl1());
            }
        }
    }

    private void jumpDouble2(){
        // This mirrors jumpDouble1 for the second button, using the second URL and id.
        if(!TextUtils.isEmpty(mFeedInfo.getJumpUrl2())){
            if (mFeedInfo.renderAdInBrowser) {
                AppSdk.reportAdEvent("AD_CLICK", mFeedInfo.getJumpId2());
                Intent intent = new Intent();
                intent.setData(Uri.parse(mFeedInfo.getJumpUrl2()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                AppSdk.reportAdEvent("AD_CLICK", mFeedInfo.getJumpId2());
                RouteUtils.openWebPage(getActivity(), mFeedInfo.getJumpUrl2());
            }
        }
    }

    /**
     * This and the overrides that follow have empty bodies, so these base-class hooks do nothing
     * on an ad page.
     */
    @Override
    public void imgHint(int value) {
    }

    @Override
    protected void onDoubleLike() {

    }

    @Override
    public void imgViewPagerScrolled(int index, float arg1, int arg2) {

    }

    @Override
    public void openPureMode() {

    }

    @Override
    public void pureMode(boolean isPure) {

    }

    @Override
    public void setZoomImage() {
    }
}
