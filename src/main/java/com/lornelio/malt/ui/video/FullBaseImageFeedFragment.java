/*
 * Shows a feed item's images full screen in a ViewPager of image detail fragments, moves to the
 * next image every two seconds, and plays the feed's background music. With two or more images the
 * pages wrap around: a copy of the last image sits before the first and a copy of the first sits
 * after the last, and the pager jumps off those copies without animation once scrolling stops.
 * onCreateView runs the subclass hooks onInitContentView, onInitBiz and onInit, then initBaseData,
 * then initViewPage. The start, pause and stop overrides, together with drags, long presses and
 * rotation, stop and restart one shared auto-advance timer on handler.
 */
package com.lornelio.malt.ui.video;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.view.YAImageDetailFrament;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.trackdata.TrackDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图集列表
 */
public abstract class FullBaseImageFeedFragment extends BaseFullFeedFragment {
    protected ViewPager imgViewPager;
    protected TextView tvMusicName;
    public Handler handler = new Handler();
    /**
     * True while playPhootRunnable is scheduled on handler. startPhootPlay sets it so a second
     * call cannot start a second chain, and cleanPhootPlay clears it.
     */
    protected boolean isClean = false;
    /**
     * Set by startImageOnResume; the next onResume calls startMediaPlay once and then clears it.
     */
    private boolean playOnResume;

    public void startImageOnResume(boolean play) {
        playOnResume = play;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The subclass layout must contain img_viewpager. initViewPage runs last, after the
        // subclass hooks and initBaseData.
        v = onInitContentView(inflater, container);

        mContext = getContext();

        imgViewPager = v.findViewById(R.id.img_viewpager);
        onInitBiz();
        onInit();
        initBaseData(v);
        initViewPage();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playOnResume) {
            startMediaPlay();
            playOnResume = false;
        }
    }

    protected abstract View onInitContentView(LayoutInflater inflater, ViewGroup container);

    public abstract boolean onInitBiz();

    public abstract void onInit();

    /**
     * Builds the pages from mFeedInfo.mediaList, which becomes an empty list if null. Images A, B,
     * C give pages [C, A, B, C, A]: five pages, where page 0 and page 4 are wrap copies. One image
     * gives [A]. No images give no pages.
     */
    private void initViewPage() {
        mFragments = new ArrayList<>();
        if (mFeedInfo.mediaList == null) {
            mFeedInfo.mediaList = new ArrayList<>();
        }

        if (mFeedInfo.mediaList.size() > 1) {
            //添加上一页
            YAImageDetailFrament img = YAImageDetailFrament.newInstance(mFeedInfo.mediaList.get(mFeedInfo.mediaList.size() - 1), mFeedInfo);
            img.setOnDoubleClick(mDoubleClick);
            mFragments.add(img);
        }
        for (MaltMediaMO url : mFeedInfo.mediaList) {
            YAImageDetailFrament imgFrament = YAImageDetailFrament.newInstance(url, mFeedInfo);
            imgFrament.setOnDoubleClick(mDoubleClick);
            mFragments.add(imgFrament);
        }
        //添加下一页
        if (mFeedInfo.mediaList.size() > 1) {
            YAImageDetailFrament img = YAImageDetailFrament.newInstance(mFeedInfo.mediaList.get(0), mFeedInfo);
            img.setOnDoubleClick(mDoubleClick);
            mFragments.add(img);
        }
        imgViewPager.setAdapter(new ImgFragmentAdapters(getChildFragmentManager()));
        // Keeps pages within three of the current one attached, so the wrap copies next to the
        // real end images stay loaded.
        imgViewPager.setOffscreenPageLimit(3);

        // Moves to the real page for mPosition. With [C, A, B, C, A] and mPosition 0, page 1 is
        // shown and mPosition becomes 1, so from here on mPosition holds a pager index, not an
        // image index. If mPosition is not below the image count, the pager stays on page 0.
        if (mFeedInfo.mediaList.size() > 1) {
            if (mPosition < mFeedInfo.mediaList.size()) {//小于所有图片
                imgViewPager.setCurrentItem(mPosition + 1, false);
                mPosition++;
                imgHint(mPosition);
            }
        } else if (mFeedInfo.mediaList.size() == 1) {
            imgViewPager.setCurrentItem(0);
        }

        imgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger2.debug("state", "onPageScrolled-" + position);
                // The last page is the copy of the first image, so the subclass is told it is page
                // 1.
                if (position == mFragments.size() - 1) {
                    imgViewPagerScrolled(1, positionOffset, positionOffsetPixels);
                } else {
                    imgViewPagerScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Logger2.info("BaseEnjoyListFragment", "onPageSelected() position=>" + position);
                mPosition = position;
                imgHint(mPosition);

                // Reaching the last page reports the feed as seen to the end. The position > 0
                // test leaves out a single image (page 0 of one page); startMediaPlay reports that
                // case after a delay instead.
                if (position > 0 && position + 1 == mFragments.size()) {
                    AppSdk.reportFeedDetailExposureFinish(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
                }

                // The last page also resets zoom and restarts image timing: the finish report
                // first, then a new start report.
                if (position == mFragments.size() - 1) {
                    setZoomImage();
                    reportImageFinish();
                    reportImageStart();
                }
                Map<String, Object> mapParams = new HashMap<>();
                // Pages 0 and 1 send no itemIndex; later pages send position - 1. For example,
                // page 3 of [C, A, B, C, A] (the real C) sends 2.
                if (position > 1) {
                    mapParams.put("itemIndex", position - 1);
                }
                TrackDataManager.getInstance().trackExposure(mFeedInfo.getMainItemTrack(mapParams));
                AppSdk.reportFeedDetailMediaExposure(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger2.debug("state", "onPageScrollStateChanged");
                switch (state) {
                    // When scrolling settles, auto-advance restarts and the current page is reset.
                    // A wrap copy is swapped for its real page without animation: with five pages,
                    // page 0 goes to page 3 and page 4 goes to page 1.
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (mFeedInfo.mediaList.size() > 1) {
                            startPhootPlay();
                            setDown();
                            Logger2.info("onPageScrollStateChanged", "SCROLL_STATE_IDLE" + state);
                            if (mPosition == 0) {//最后一张图
                                imgViewPager.setCurrentItem(mFragments.size() - 2, false);
                            } else if (mPosition == (mFragments.size() - 1)) {//第一张图
                                imgViewPager.setCurrentItem(1, false);
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        Logger2.info("onPageScrollStateChanged", "SCROLL_STATE_DRAGGING" + state);
                        // Stops auto-advance while the user drags, so the timer cannot change the
                        // page mid-gesture.
                        cleanPhootPlay();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        Logger2.info("onPageScrollStateChanged", "SCROLL_STATE_SETTLING" + state);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 查看原图
     */
    public void loadOrigin() {
        if (mFragments.size() == 0) {
            return;
        }
        // The pager index maps straight into mFragments, because the adapter serves that list in
        // order.
        mFragments.get(imgViewPager.getCurrentItem()).loadOriginImage();
    }

    /**
     * 关闭原图显示
     */
    public void cancelLoadOrigin() {
        if (mFragments.size() == 0) {
            return;
        }
        mFragments.get(imgViewPager.getCurrentItem()).cancelLoadOriginImage();
    }

    @Override
    public void startMediaPlay() {
        netWorkWifi();
        // Pauses any music still playing before the image timer and the gift animation restart.
        VideoMusicPlayer.getInstance().pause();
        startPhootPlay();
        stopGiftAnim();
        startGiftAnim();

        Map<String, Object> mapParams = new HashMap<>();
        // The first exposure of a started item always counts as itemIndex 0.
        mapParams.put("itemIndex", 0);

        TrackDataManager.getInstance().trackExposure(mFeedInfo.getMainItemTrack(mapParams));
        reportImageStart();

        // Music starts from the beginning only when the feed has a non-empty music URL and
        // hasMusic() is true. The music name scrolls as a marquee only while music plays.
        if (mFeedInfo != null && !TextUtils.isEmpty(mFeedInfo.getMusicUrl()) && mFeedInfo.hasMusic()) {
            if (tvMusicName != null) {
                tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
        } else {
            if (tvMusicName != null) {
                tvMusicName.setEllipsize(null);
            }
        }

        // A single image never auto-advances, because playPhootRunnable needs more than three
        // pages. So its finish report is sent after two seconds instead, and only if the fragment
        // is still added.
        if (mFragments != null && mFragments.size() == 1) {
            imgViewPager.postDelayed(() -> {
                if (isAdded()) {
                    reportImageFinish();
                }
                setZoomImage();
            }, 2 * 1000);
        }

        // The follow button is hidden when the dooluu author is already followed and shown
        // otherwise.
        if (mFeedInfo != null && mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null && mFlAttention != null) {
            if (mFeedInfo.dooluu.isFollowed()) {
                mFlAttention.setVisibility(View.GONE);
            } else {
                mFlAttention.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void pauseMediaPlay() {
        VideoMusicPlayer.getInstance().pause();
        if (tvMusicName != null) {
            tvMusicName.setEllipsize(null);
        }
        cleanPhootPlay();
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        // Also stops loading the original image of the current page.
        cancelLoadOrigin();
    }

    @Override
    public void stopMediaPlay() {
        // Unlike pauseMediaPlay, this also stops the gift animation.
        VideoMusicPlayer.getInstance().pause();
        cleanPhootPlay();
        stopGiftAnim();
    }

    @Override
    public void setRotating() {
        // Rotates the wrap copy that mirrors the current page, so the copy matches when the pager
        // jumps to it. The last real page (size - 2) is mirrored by page 0, and page 1 is mirrored
        // by the last page.
        if (mPosition == (mFragments.size() - 2)) {
            mFragments.get(0).setRotating();
        } else if (mPosition == 1) {
            mFragments.get(mFragments.size() - 1).setRotating();
        }
        mFragments.get(mPosition).setRotating();

        cleanPhootPlay();
        // Restarts the timer so the rotated image gets a full two seconds.
        startPhootPlay();
    }

    /**
     * Runs every two seconds. It moves to the next page only when the current image has loaded and
     * is not zoomed.
     */
    public Runnable playPhootRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                boolean isLoadSuccess = false;
                if (mFragments != null && mPosition < mFragments.size()) {
                    isLoadSuccess = mFragments.get(mPosition).getIsLoadSuccess();
                }//判断当前图片加载是否成功，如若加载不成功 false,不切换图片， true继续执行
                // More than three pages means at least two images, since two images already give
                // four pages.
                if (imgViewPager != null && mFragments != null && mFragments.size() > 3
                        && !mFragments.get(mPosition).getZoom() && isLoadSuccess) {
                    if (mPosition == mFragments.size() - 1) {
                        imgViewPager.setCurrentItem(0);
                    } else {
                        // Page 0 is treated as page 1, so the next page shown is page 2.
                        if (mPosition == 0) {//第一张图
                            mPosition = 1;
                        }
                        imgViewPager.setCurrentItem(mPosition + 1);
                    }

                    // Adds two seconds of viewing time for each automatic page change.
                    playImageDuration = playImageDuration + 2 * 1000;
                    Logger2.debug("FullBaseImageFeedFragment", "playImageDuration=" + playImageDuration);
                }

                // Reposts itself even when it did not change the page, so the chain keeps running
                // until cleanPhootPlay removes it.
                if (handler != null && playPhootRunnable != null) {
                    handler.postDelayed(playPhootRunnable, 2 * 1000);
                }
            } catch (Exception e) {

            }
        }
    };

    public void startPhootPlay() {
        if (handler == null) {
            handler = new Handler();
        }
        // Skips posting while a chain is already scheduled; without this check, repeated calls
        // would advance the pages several times per interval.
        if (!isClean) {
            if (playPhootRunnable != null) {//开始播放
                handler.postDelayed(playPhootRunnable, 2 * 1000);
                isClean = true;
            }
        }
    }

    public void cleanPhootPlay() {//清空时停止播放
        if (handler == null) {
            handler = new Handler();
        }
        if (playPhootRunnable != null) {
            handler.removeCallbacks(playPhootRunnable);
            isClean = false;
        }
    }

    /**
     * Resets the down state of the current page. A position past the image count can only be the
     * last wrap copy, so the real first image (page 1) is reset instead.
     */
    public void setDown() {
        if (mFragments != null && mFragments.size() > mPosition) {
            if (mPosition > mFeedInfo.mediaList.size()) {
                mFragments.get(1).setDown(false);
            } else {
                mFragments.get(mPosition).setDown(false);
            }
        }
    }

    /**
     * 设置图片自适应
     */
    public abstract void setZoomImage();

    /**
     * 初始View
     */
    public abstract void initImage();

    /**
     * viewpager 滑動
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    public abstract void imgViewPagerScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Receives a pager index, which includes the leading wrap copy when there are two or more
     * images.
     */
    public abstract void imgHint(int position);

    /**
     * Gesture callbacks shared by every page, including the wrap copies.
     */
    YAImageDetailFrament.DoubleClickListener mDoubleClick = new YAImageDetailFrament.DoubleClickListener() {
        @Override
        public void onDoubleTap() {
            onDoubleLike();
        }

        @Override
        public void onSingleTap() {
            if (handler == null) {
                handler = new Handler();
            }
            // Waits 400 ms before toggling pure mode.
            handler.postDelayed(() -> {
                togglePureMode();
            }, 400);
        }

        private void togglePureMode() {
            if (!mFeedInfo.isAdBiz()) {
                // pureMode gets the value from before the flip, and then isPureMode flips. Ad
                // feeds never toggle.
                pureMode(isPureMode);
                if (null != onHideTitle) {
                    onHideTitle.onTitleReset();
                }
                isPureMode = !isPureMode;
            }
        }

        @Override
        public void onLongPress() {
            // A long press pauses auto-advance. onCleanPhoto resumes it.
            cleanPhootPlay();
        }

        @Override
        public void onCleanPhoto() {
            startPhootPlay();
        }
    };

    /**
     * 纯净模式
     */
    public abstract void pureMode(boolean isPure);

    /**
     * Serves mFragments as pages. getCount reads the list size each time.
     */
    class ImgFragmentAdapters extends FragmentPagerAdapter {
        public ImgFragmentAdapters(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * The pages in pager order, wrap copies included. It is built in initViewPage and is null
     * before then.
     */
    private List<YAImageDetailFrament> mFragments;
}
