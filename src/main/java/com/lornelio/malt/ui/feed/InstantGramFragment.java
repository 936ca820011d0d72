/*
 * Shows one feed image and turns taps on it into navigation. Arguments written by
 * InstantGramAdapter are read in onViewCreated, and the image is loaded with Glide. A
 * GestureDetector fed by onTouch splits taps into double taps and confirmed single taps. Double
 * taps go to an optional DoubleClickListener. Single taps go to an optional click listener or, if
 * none is set, to this fragment's own onClick, which chooses among an editor event, upload-status
 * toasts, ad links and the full-screen feed page.
 */
package com.lornelio.malt.ui.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.UserEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.listener.DoubleClickListener;
import com.solnorio.android.support.library.BaseWeFragment;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class InstantGramFragment extends BaseWeFragment implements View.OnClickListener,
        View.OnTouchListener {

    private static final String TAG = "InstantGramFragment";

    private ImageView mIvFeedImage;

    private FeedInfo mFeedInfo;


    private String mFeedTab;

    private long mFeedOwnerId;

    private int mFeedType;

    private int mFeedPosition;

    private int mPosition;

    private MaltMediaMO mImage;

    private GestureDetector mGestureDetector;

    private View.OnClickListener mClickListener;

    private DoubleClickListener mDoubleClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_instant_publish_gram, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle saveInstance) {
        super.onViewCreated(view, saveInstance);
        // Arguments are read here rather than in onCreate; the primitive casts unbox values that
        // the adapter always writes.
        mFeedInfo = (FeedInfo) getArgumentByKey("feed_key");
        mFeedTab = (String) getArgumentByKey("feed_tab_key");
        mFeedOwnerId = (long) getArgumentByKey("feed_owner_id_key");
        mFeedType = (int) getArgumentByKey("feed_type_key");
        mFeedPosition = (int) getArgumentByKey("feed_position_key");
        mPosition = (int) getArgumentByKey("img_position_key");
        mImage = (MaltMediaMO) getArgumentByKey("feed_image_key");
        mIvFeedImage = view.findViewById(R.id.iv_feed_image);

        updateImage(mImage);
        // The image consumes every touch through onTouch, so taps reach only the gesture detector
        // callbacks below.
        mIvFeedImage.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick(mIvFeedImage, e);
                }
                DoubleUtils.isFastDoubleClick();

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(mIvFeedImage);
                } else {
                    InstantGramFragment.this.onClick(mIvFeedImage);
                }


                return true;
            }
        });
    }

    @Override
    public void onRetryLoad() {

    }

    public void updateImage(MaltMediaMO image) {

        // Requests a square the width of the screen, scaled by 0.8 (on a 1080-pixel-wide screen,
        // about 864 by 864), centre-cropped, with the disk cache turned off and a default
        // placeholder shown while loading.
        RequestOptions options = new RequestOptions()
                .sizeMultiplier(0.8f)
                .override(DensityUtils.screenWidth, DensityUtils.screenWidth)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .placeholder(R.drawable.img_placeholder_default);

        // Sources are tried in order: the surface path, then the remote URL, then the local path.
        // If all three are empty, no request is made and the view keeps what it already shows.
        if(image.surface!= null && !TextUtils.isEmpty(image.surface.getPath())) {
            String imagePath = image.surface.getPath();
            if (imagePath.startsWith("http")) {
                Glide.with(mIvFeedImage.getContext())
                        .asBitmap()
                        .load(imagePath)
                        .apply(options)
                        .into(mIvFeedImage);
            } else {
                Glide.with(mIvFeedImage.getContext())
                        .asBitmap()
                        .load(imagePath)
                        .apply(options)
                        .into(mIvFeedImage);
            }

        } else if (!TextUtils.isEmpty(image.getUrl())) {

            // Images 4096 or more pixels tall load the URL unchanged; shorter ones append an image
            // resize parameter set to the screen width.
            if(image.height >= 4096) {
                Glide.with(mIvFeedImage.getContext())
                        .asBitmap()
                        .load(image.getUrl())
                        .apply(options)
                        .into(mIvFeedImage);
            } else {
                Glide.with(mIvFeedImage.getContext())
                        .asBitmap()
                        .load(image.getUrl() + "?x-oss-process=image/resize,s_" + DensityUtils.screenWidth)
                        .apply(options)
                        .into(mIvFeedImage);
            }

        } else if (!TextUtils.isEmpty(image.path)) {

            Logger2.log(TAG, "" + image.path);

            Glide.with(mIvFeedImage.getContext())
                    .asBitmap()
                    .load(image.path)
                    .apply(options)
                    .into(mIvFeedImage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * These factories only set the arguments. The fragment needs every key that InstantGramAdapter
     * writes, and the no-argument form sets none.
     */
    public static InstantGramFragment newInstance(Bundle bundle) {
        InstantGramFragment fragment = new InstantGramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static InstantGramFragment newInstance() {
        return new InstantGramFragment();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within DoubleUtils' fast-click window are ignored.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // In editor mode a tap only posts a UserEvent carrying the feed position on the default
        // EventBus, then stops.
        if (mFeedInfo.isFeedEditor) {
            UserEvent event = new UserEvent(6666, mFeedPosition);
            EventBus.getDefault().post(event);
            return;
        }

        // 非正常Feed需要进行拦截
        if (!mFeedInfo.isNormalStatus()) {


            // Feeds not in normal status open nothing; the toast text depends on whether the feed
            // is a video.
            if (mFeedInfo.isVideoType()) {
                ToastUtils.showDedupedResId(getActivity(), R.string.uploading_not_watch_video_tip);
            } else {
                ToastUtils.showDedupedResId(getActivity(), R.string.uploading_not_watch_tip);
            }

            return;
        }

        // Nothing happens for a feed without an id.
        if (!TextUtils.isEmpty(mFeedInfo.feedId)) {
            if (mFeedInfo.isAdBiz()) {

                if (mFeedInfo != null) {
                    // Ads flagged for the browser open jumpUrl through a generic VIEW intent;
                    // other ads report an AD_CLICK statistic first and then open jumpUrl through
                    // the app router.
                    if (mFeedInfo.renderAdInBrowser) {
                        //对于没有native广告的，通过系统自带的地方跳
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(mFeedInfo.jumpUrl));
                        intent.setAction("android.intent.action.VIEW");
                        v.getContext().startActivity(intent);
                    } else {
                        AppSdk.reportStatistic(mFeedInfo.feedId, "AD_CLICK", "");

                        RouteUtils.openUrl(getActivity(), mFeedInfo.jumpUrl);
                    }
                }

            } else if (mFeedInfo.isFullFeed) {

                // Full feeds open the full-screen page by feed position and tab; other feeds open
                // it by feed id and owner id, with the owner id passed as a string.
                ARouter.getInstance()
                        .build("/lib/feed/full/index")
                        .withInt("feed_type_key", mFeedType)
                        .withString("feed_tab_key", mFeedTab)
                        .withInt("feed_position_key", mFeedPosition)
                        .withString("FEED_TYPE_KEY", "FEED_TOTAL_DYNAMIC")
                        .withInt("img_position_key", mPosition)
                        .navigation();

            } else {

                ARouter.getInstance()
                        .build("/lib/feed/full/index")
                        .withString("feed_tab_key", mFeedTab)
                        .withString("feed_owner_id_key", "" + mFeedOwnerId)
                        .withInt("feed_type_key", mFeedType)
                        .withString("feed_id_key", mFeedInfo.feedId)
                        .withString("FEED_TYPE_KEY", "FEED_TOTAL_FULLSCREEN")
                        .withInt("img_position_key", mPosition)
                        .navigation();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes every event, so the detector sees the whole gesture.
        return true;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Takes precedence over onClick for single taps; it is read at tap time, so it can be set
     * after the view is created.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public DoubleClickListener getDoubleClickListener() {
        return mDoubleClickListener;
    }

    public void setDoubleClickListener(
            DoubleClickListener doubleClickListener) {
        this.mDoubleClickListener = doubleClickListener;
    }

}
