/*
 * Shows a feed's media list as a paged, optionally looping banner, steps through it on a timer,
 * and reports exposure, play-start, play-finish and play-time statistics while doing so. Callers
 * set options and the view model, then call setPages or update and then start. start builds the
 * pager through setData, and setData schedules the task Runnable on the handler. Each tick
 * advances the pager only when the current item's local resource is ready. onPageSelected maps
 * pages back to item indexes, updates the counters and flags manual swipes, and the task reads
 * that flag on its next tick. Button clicks toggle global mute, or toggle the view model's enabled
 * flag through FeedController.
 */
package com.ms.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.ms.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a base banner Layout,with a viewpager
 * Indicator ui not included
 */

public class Banner extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "Banner";
    /**
     * Pages reported by the adapter in loop mode; setData starts near the middle so the user can
     * swipe either way for a long time.
     */
    private static final int NUM = 5000;//循环个数
    private static final int USER_SCROLL = 2;//用户滑动
    private int mIndicatorMargin = 10;
    private int bannerStyle = 1;//Banner样式
    private int delayTime = 2000;//轮播间隔时间
    private int scrollTime = 800;//滚动速度
    private boolean isAutoPlay = false;
    private boolean isScroll = true;
    private boolean isLoop = true;
    /**
     * Number of data items, kept equal to the size of mDatas by setPages and update;
     * toRealPosition and the task divide by it.
     */
    private int count = 0;
    private int currentItem;//当前页面
    private WeakHandler handler = new WeakHandler();
    private OnBannerClickListener listener;
    private BannerPagerAdapter adapter;
    private BannerViewPager viewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private HolderCreator<BannerViewHolder> creator;
    /**
     * Sum of delayTime over the ticks that advanced or were skipped by a manual swipe;
     * stopAutoPlay reports it for multi-item feeds and then clears it.
     */
    private long playImageDuration = 0;//当前image播放时间
    /**
     * Wall-clock time when auto-play last started, used only for single-item feeds and cleared
     * once reported.
     */
    private long mStartTime;//开始播放时间
    private FeedInfoViewModel mViewModel;
    private View mMuteView;
    private ImageView mIvVoice ;
    private TextView numIndicator;
    private TextView numIndicator2;
    private View mPlayView;
    private View mImageIndexView;
    private ImageView mIvPlay;
    private ViewGroup mediaControl;
    /**
     * 循环播放
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Runs once per tick. It needs count above one to page; with a single item it only
            // reports finish and is not rescheduled.
            if (count > 1) {
                int itemIndex = 0;

                // In loop mode, turns the pager page into a media index with the same offset of one. Page 0 is
                // taken as index 0. Example with count 3: page 2500 gives 0 and page 2502 gives 2.
                if (!isLoop) {
                    itemIndex = viewPager.getCurrentItem();
                } else if (viewPager.getCurrentItem() == 0) {
                    itemIndex = 0;
                } else {
                    if (viewPager.getCurrentItem() % count == 0) {
                        itemIndex = count - 1;
                    } else {
                        itemIndex = viewPager.getCurrentItem() % count - 1;
                    }
                }

                // When the media list is missing or shorter than the index, localReady stays false
                // and the tick waits without advancing.
                boolean localReady = false;
                if (getFeedInfo().feedInfo.mediaList != null && itemIndex < getFeedInfo().feedInfo.mediaList.size()) {
                    localReady = getFeedInfo().feedInfo.mediaList.get(itemIndex).localResourceReady;
                }
                // Page wanted on this tick, one past the shown page; it is compared with the
                // adapter's page count below.
                currentItem = viewPager.getCurrentItem() + 1;
                if (isLoop) {

                    //如果有手动滑动，等下次再处理
                    if (mIsManual) {
                        // A manual swipe already moved the page, so this tick only counts the
                        // interval and waits one more delay before advancing.
                        mIsManual = false;
                        playImageDuration += delayTime;
                        handler.postDelayed(task, delayTime);
                        return;
                    }

                    // Reaching the last of the NUM pages resets to page 0 without animation, so
                    // the loop never runs off the end; it only happens once the resource is ready.
                    if (currentItem == adapter.getCount() - 1) {
                        if (localReady) {
                            currentItem = 0;
                            viewPager.setCurrentItem(currentItem, false);
                            if (getFeedInfo() != null) {
                                reportImageFinish(getFeedInfo().feedInfo);
                                reportImageStart(getFeedInfo().feedInfo);
                            }
                        }
                        // Posted with no delay so the next tick moves on at once from the reset
                        // page instead of staying on it for a full interval.
                        handler.post(task);
                        return;
                    } else {
                        if (localReady) {
                            playImageDuration += delayTime;
                            viewPager.setCurrentItem(currentItem);
                            // A page with remainder 1 is item 0 in loop mode, so this marks a
                            // finished round. Example with count 3: moving to page 2503 closes one
                            // pass and opens the next.
                            if (currentItem % count == 1) {
                                if (getFeedInfo() != null) {
                                    reportImageFinish(getFeedInfo().feedInfo);
                                    reportImageStart(getFeedInfo().feedInfo);
                                }
                            }
                        }
                        // Rescheduled whether or not the page moved, so a resource that is not
                        // ready is checked again after delayTime.
                        handler.postDelayed(task, delayTime);
                    }
                } else {
                    // Without looping, moving past the last item ends auto-play, and stopAutoPlay
                    // reports the play time.
                    if (currentItem >= adapter.getCount()) {
                        stopAutoPlay();
                    } else if (localReady) {
                        viewPager.setCurrentItem(currentItem);
                        playImageDuration += delayTime;
                        handler.postDelayed(task, delayTime);
                    } else {
                        handler.postDelayed(task, delayTime);
                    }
                }

            } else if (count == 1) {
                if (getFeedInfo() != null) {
                    reportImageFinish(getFeedInfo().feedInfo);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }


    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private int mPageLeftMargin;
    private int mPageRightMargin;

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read first because the page margins and scrollTime they set are used by
        // the layout params and the scroller below.
        handleTypedArray(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.multi_images_banner, this, true);
        viewPager = view.findViewById(R.id.bannerViewPager);
        mediaControl = view.findViewById(R.id.media_control);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = mPageLeftMargin;
        layoutParams.rightMargin = mPageRightMargin;
        viewPager.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mediaParams.bottomMargin = mIndicatorMargin;

        numIndicator = view.findViewById(R.id.numIndicator);
        numIndicator2 = view.findViewById(R.id.numIndicator2);

        mMuteView = view.findViewById(R.id.ll_video_voice);
        mIvVoice = view.findViewById(R.id.iv_video_voice);
        mPlayView = view.findViewById(R.id.rl_play_container);

        mImageIndexView = view.findViewById(R.id.rl_image_index);
        mIvPlay = view.findViewById(R.id.iv_bgm_play);

        mMuteView.setOnClickListener(this);
        mPlayView.setOnClickListener(this);

        // The voice icon starts from the global mute state held by FeedController.
        MyBindingAdapter.setVideoVoiceIcon(mIvVoice, FeedController.getInstance().getMuteState().get() ? true : false);
        initViewPagerScroll();
    }


    /**
     * 获取自定义属性
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        mIndicatorMargin = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_margin, mIndicatorMargin);
        delayTime = typedArray.getInt(R.styleable.Banner_delay_time, delayTime);
        scrollTime = typedArray.getInt(R.styleable.Banner_scroll_time, scrollTime);
        isAutoPlay = typedArray.getBoolean(R.styleable.Banner_is_auto_play, false);
        isLoop = typedArray.getBoolean(R.styleable.Banner_is_loop, true);
        mPageLeftMargin = typedArray.getDimensionPixelSize(R.styleable.Banner_banner_page_left_margin, 0);
        mPageRightMargin = typedArray.getDimensionPixelSize(R.styleable.Banner_banner_page_right_margin, 0);

        // The TypedArray is recycled once every attribute has been copied into fields.
        typedArray.recycle();

    }

    /**
     * 修改ViewPager的滑动速度
     */
    private void initViewPagerScroll() {
        try {
            // Swaps the pager's private scroller for a BannerScroller using scrollTime. Any
            // reflection failure is swallowed, and the pager then keeps its default scroll speed.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            BannerScroller mScroller = new BannerScroller(viewPager.getContext());
            mScroller.setDuration(scrollTime);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * 设置是否自动轮播
     */
    public Banner setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * 设置无限轮播
     */
    public Banner setLoop(boolean isLoop) {
        this.isLoop = isLoop;
        return this;
    }


    /**
     * 设置轮播间隔时间
     *
     * @param time
     */
    public Banner setDelayTime(int time) {
        delayTime = time;
        return this;
    }


    /**
     * 设置类型
     */

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The transformer class is created through its no-argument constructor. If that fails,
            // the exception is ignored and the pager keeps its current transformer.
            viewPager.setPageTransformer(true, transformer.newInstance());

        } catch (Exception e) {

        }
        return this;
    }


    /**
     * 设置ViewPager预加载数
     */
    public Banner setOffscreenPageLimit(int limit) {
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    /**
     * 设置ViewPager滚动动画
     */
    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /**
     * 内置指示器
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }


    /**
     * 设置指示器的方向
     */
    public Banner setIndicatorGravity(int type) {
        // The type argument is not used; only chaining is supported.
        return this;
    }


    /**
     * 设置是否允许手动滑动Viewpager
     */

    public Banner setViewPagerIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
        return this;
    }


    /**
     * 设置Banner资源
     * 自定义
     */
    public Banner setPages(List<?> list, HolderCreator<BannerViewHolder> creator) {
        // The list is kept by reference, not copied, so a later update clears and refills this
        // same list. A null list fails on size().
        this.mDatas = list;
        this.creator = creator;
        count = list.size();
        return this;
    }

    public FeedInfoViewModel getFeedInfo() {
        return mViewModel;
    }

    public Banner setViewModel(FeedInfoViewModel viewModel) {
        mViewModel = viewModel;
        // Tracking data for the mute and play buttons comes from the feed and is stored as view
        // tags, which trackClickView reads on click.
        if (viewModel.feedInfo != null) {
            mMuteView.setTag(TrackDataManager.TAG_STAT_KEY, viewModel.feedInfo.getMuteButtonTrack());
            mPlayView.setTag(TrackDataManager.TAG_STAT_KEY, viewModel.feedInfo.getPlayButtonTrack());
        }
        return this;
    }

    /**
     * 更新Banner
     */

    public void update(List<?> list, List<String> titls) {
        // Titles are ignored; only the data list is applied.
        update(list);
    }

    public void update(List<?> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // An empty list clears the data and refreshes the adapter but does not call start, so
        // scheduling is left as it was.
        if (list.size() == 0) {
            mDatas.clear();
            count = 0;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // The copy is taken before clearing because the argument may be mDatas itself, as it
            // is after setPages; clearing first would lose the data.
            List<?> copy = new ArrayList<>(list);
            mDatas.clear();
            mDatas.addAll(copy);
            count = mDatas.size();
            start();
        }
    }


    /**
     * 更新样式
     */

    public void updateBannerStyle(int style) {
        // Hides the first counter, then rebuilds the pager with the new style.
        numIndicator.setVisibility(GONE);
        this.bannerStyle = style;
        start();
    }

    /**
     * banner 数据列表
     */

    private List mDatas = new ArrayList<>();

    /**
     * 设置完属性后调用，比如设置了轮播和自定义动画
     */
    public Banner start() {
        // setViewModel must have been called before this, because setStyleUI and startAutoPlay
        // read mViewModel.enabled.
        if (count > 0) {//不然会异常
            setStyleUI();
            setImageList();
            setData();
        }

        return this;
    }

    /**
     * 设置通用样式
     */
    private void setStyleUI() {
        // The media control row only makes sense with more than one item to page through.
        int visibility = count > 1 ? VISIBLE : GONE;
        mediaControl.setVisibility(visibility);
        onUpdateMuteView();
        MyBindingAdapter.setVideoVoiceIcon(mIvVoice, FeedController.getInstance().getMuteState().get() ? true : false);
        MyBindingAdapter.setMediaPlayIcon(mIvPlay, mViewModel.enabled.get());
    }

    private void onUpdateMuteView() {
        boolean hasBgm = TextUtils.isEmpty(getBgMusic()) ? false : true;
        // The mute button appears only while auto-play is on and a background music URL exists.
        boolean showBgm = isAutoPlay && hasBgm;
        int visibility = showBgm ? VISIBLE : GONE;
        mMuteView.setVisibility(visibility);
    }

    /**
     * 设置banner布局
     */
    private void setImageList() {
        // Only style 2 shows counters. They start at 1 because setData opens on the first item.
        switch (bannerStyle) {
            case 2:
                numIndicator.setText("1/" + count);
                numIndicator2.setText("1/" + count);
                break;
        }
    }


    /**
     * 设置Viewpager
     */
    private void setData() {
        if (isLoop) {
            // Picks a page near NUM/2 whose real position is 0. Example with count 3: 2500 - 2500
            // % 3 + 1 = 2500, and toRealPosition(2500) = 2502 % 3 = 0. With count 4 it gives 2501,
            // which also maps to 0.
            currentItem = NUM / 2 - (NUM / 2) % count + 1;
        } else {
            currentItem = 0;
        }


        // The adapter and the page listener are created once, so repeated start calls do not
        // register duplicate callbacks.
        if (adapter == null) {
            adapter = new BannerPagerAdapter();

            viewPager.addOnPageChangeListener(this);
        }
        // Setting the adapter again makes the pager rebuild its pages from the current mDatas.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);

        // Swiping is allowed only when enabled and when there is more than one item.
        if (isScroll && count > 1) {
            viewPager.setScrollable(true);
        } else {
            viewPager.setScrollable(false);
        }

        startAutoPlay();
    }


    /**
     * 开始轮播
     */
    public void startAutoPlay() {
        MyBindingAdapter.setVideoVoiceIcon(mIvVoice, FeedController.getInstance().getMuteState().get() ? true : false);
        if (mViewModel.enabled.get()) {
            mIvPlay.setImageResource(R.drawable.ic_media_pause);
        } else {
            mIvPlay.setImageResource(R.drawable.ic_media_play);
        }
        // Pending ticks are removed first, so repeated calls never run two timer chains at once.
        handler.removeCallbacks(task);
        // The first tick is scheduled only when the view model is enabled and auto-play is set.
        // Each tick then reschedules itself.
        if (mViewModel.enabled.get() && isAutoPlay) {
            mStartTime = System.currentTimeMillis();
            handler.postDelayed(task, delayTime);

        }
        onUpdateUI();
    }

    /**
     * 停止轮播
     */
    public void stopAutoPlay() {
        // Pending ticks are removed only when auto-play is set. The play time below is reported
        // either way.
        if (isAutoPlay) {
            handler.removeCallbacks(task);
        }

        if (getFeedInfo() != null) {

            // For a single-item feed, the time reported is the wall-clock time since
            // startAutoPlay. For other feeds it is the sum of tick intervals. Example: three 2000
            // ms advances report 6000.
            if (getFeedInfo().feedInfo.mediaList != null && getFeedInfo().feedInfo.mediaList.size() == 1) {
                if (mStartTime > 0) {
                    reportImagePlayTime(getFeedInfo().feedInfo, System.currentTimeMillis() - mStartTime);
                    mStartTime = 0;
                }
            } else {
                reportImagePlayTime(getFeedInfo().feedInfo, playImageDuration);
            }

            playImageDuration = 0;
        }
        onUpdateUI();
    }

    private void onUpdateUI() {
        // Auto-play mode shows the play button and possibly mute. Otherwise only the image index
        // view is shown.
        if (isAutoPlay) {
            onUpdateMuteView();
            mPlayView.setVisibility(VISIBLE);
            mImageIndexView.setVisibility(GONE);
        } else {
            mMuteView.setVisibility(GONE);
            mPlayView.setVisibility(GONE);
            mImageIndexView.setVisibility(VISIBLE);
        }
    }

    public long getPlayImageDuration() {
        return playImageDuration;
    }

    public void setPlayImageDuration(long playImageDuration) {
        this.playImageDuration = playImageDuration;
    }

    /**
     * 获取真实的位置
     *
     * @param position
     */

    private int toRealPosition(int position) {
        int realPosition;

        // Loop mode is offset by one so that page 1 is item 0. Example with count 3: page 0 gives
        // 2, page 2500 gives 0, page 2502 gives 2. Requires count above zero.
        if (isLoop) {
            realPosition = (position - 1 + count) % count;
        } else {
            realPosition = (position + count) % count;
        }

        // Keeps the result in 0 to count - 1 if the sum is ever negative.
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    public String getBgMusic() {
        if (mViewModel == null || mViewModel.feedInfo == null) {
            return "";
        }

        // Music applies to video feeds and to image feeds with more than one media item. Any other
        // case returns an empty string, which hides the mute button.
        if (mViewModel.feedInfo.isVideoType()
                || (mViewModel.feedInfo.isImageType() && mViewModel.feedInfo.mediaList != null && mViewModel.feedInfo.mediaList.size() > 1)) {
            return mViewModel.feedInfo.getMusicUrl();
        }

        return "";
    }

    @Override
    public void onClick(View v) {
        // Feeds not in normal status block both buttons and show a toast. The toast text depends
        // on whether the feed is a video.
        if (!mViewModel.feedInfo.isNormalStatus()) {
            if (mViewModel.feedInfo.isVideoType()) {
                ToastUtils.showDedupedResId(getContext(), R.string.uploading_not_watch_video_tip);
            } else {
                ToastUtils.showDedupedResId(getContext(), R.string.uploading_not_watch_tip);
            }

            return;
        }

        TrackDataManager.getInstance().trackClickView(v);

        switch (v.getId()) {
            case R.id.ll_video_voice: {
                FeedController.getInstance().toggleMute();
                MyBindingAdapter.setVideoVoiceIcon(mIvVoice, FeedController.getInstance().getMuteState().get() ? true : false);
                break;
            }
            case R.id.rl_play_container: {

                // Flips enabled. Turning it on pauses any video and starts this banner through
                // FeedController. Turning it off pauses the banner, marks it inactive and pauses
                // the music player.
                mViewModel.enabled.set(!mViewModel.enabled.get());
                if (mViewModel.enabled.get()) {
                    mIvPlay.setImageResource(R.drawable.ic_media_pause);
                    FeedController.getInstance().pauseVideo();
                    FeedController.attachBanner(this).startImageBanner(false);
                } else {
                    mIvPlay.setImageResource(R.drawable.ic_media_play);
                    FeedController.attachBanner(this).pauseImageBanner();
                    FeedController.attachBanner(this).setBannerActive(false);
                    VideoMusicPlayer.getInstance().pause();
                }
            }
        }
    }

    private List<Integer> validator = new ArrayList<>();

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != mOnPageChangeListener) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }

        // Scroll states are recorded only in loop mode, so mIsManual is never set when looping is
        // off.
        if (isLoop) {
            //state的状态有三个，0表示空闲，1正在拖动，2惯性滑动中
            //记录一次滑动过程中的状态，空闲时清空
            validator.add(state);
            if (state == 0) {
                validator.clear();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (null != mOnPageChangeListener) {
            mOnPageChangeListener.onPageScrolled(toRealPosition(position),
                    positionOffset, positionOffsetPixels);
        }
    }

    boolean mIsManual = false;

    @Override
    public void onPageSelected(int position) {

        // check user scroll
        if (validator.size() == 2) {
            mIsManual = true;
            Logger2.debug("it's user scroll viewPager");
        }

        // Keeps currentItem in step with the pager, so a swipe is not undone by the next tick.
        currentItem = position;
        if (null != mOnPageChangeListener) {
            mOnPageChangeListener.onPageSelected(toRealPosition(position));
        }

        switch (bannerStyle) {
            case 2:
                mViewModel.mediaIndex = toRealPosition(position);
                numIndicator.setText(mViewModel.mediaIndex + 1 + "/" + count);
                numIndicator2.setText(mViewModel.mediaIndex + 1 + "/" + count);
                break;
        }

        // Uses the same page-to-index mapping as the task, so page 0 counts as index 0 here, while
        // toRealPosition gives count - 1.
        int index = 0;
        if (viewPager.getCurrentItem() == 0) {
            index = 0;
        } else {
            index = (viewPager.getCurrentItem() % count == 0) ? count - 1 : viewPager.getCurrentItem() % count - 1;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("itemIndex", index);
        // Every page selection reports an exposure, including the selections caused by auto-play
        // and by the reset to page 0.
        TrackDataManager.getInstance().trackExposure(mViewModel.feedInfo.getMainItemTrack(map));
        AppSdk.reportFeedInfoExposure(mViewModel.feedInfo);
    }


    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A single item gives one page even in loop mode, so nothing can scroll or loop.
            if (mDatas.size() == 1) {
                return mDatas.size();
            }

            if (mDatas.size() < 1) {
                return 0;
            }

            // With two or more items, looping shows NUM pages that cycle through the data.
            return isLoop ? NUM : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (creator == null) {
                throw new RuntimeException("[Banner] --> The layout is not specified,请指定 holder");
            }
            // Every page gets a new holder and view. Nothing is reused, and destroyItem only
            // removes the view.
            BannerViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            container.addView(view);
            if (mDatas != null && mDatas.size() > 0) {
                // Binding and click callbacks both use the real data position, not the pager page.
                holder.onBind(container.getContext(), toRealPosition(position), mDatas.get(toRealPosition(position)));
            }
            if (listener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click listener is attached only if one was set before the page was
                        // created.
                        listener.onBannerClick(toRealPosition(position));
                    }
                });
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Set the listener that will receive notifications every time the page changes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public void releaseBanner() {
        //release sound
        FeedController.getInstance().getBanner();
        // Drops every pending tick and message without reporting play time, unlike stopAutoPlay.
        handler.removeCallbacksAndMessages(null);
    }

    public int getImageIndex() {
        // mediaIndex is updated only in onPageSelected under style 2, so other styles return
        // whatever the view model already held.
        return mViewModel != null ? mViewModel.mediaIndex : 0;
    }

    /**
     * 图集图片上报start事件
     *
     * @param feedInfo
     */
    public void reportImageStart(FeedInfo feedInfo) {
        // A null feed is ignored, so the event is only sent with a feed id.
        if (feedInfo != null) {
            AppSdk.reportStatistic(feedInfo.feedId, "NEW_FEED_LIST_IMAGE_PLAY_START", "");
        }

    }

    /**
     * 图集图片上报finish事件
     *
     * @param feedInfo
     */
    public void reportImageFinish(FeedInfo feedInfo) {
        if (feedInfo != null) {
            AppSdk.reportStatistic(feedInfo.feedId, "NEW_FEED_LIST_IMAGE_PLAY_FINISH", "");
        }

    }

    /**
     * 图集图片轮播播放时长
     *
     * @param feedInfo
     * @param duration
     */
    public void reportImagePlayTime(FeedInfo feedInfo, long duration) {

        // Zero or negative durations are not reported, such as after stopAutoPlay has already
        // cleared the counter.
        if (feedInfo != null && duration > 0)
            AppSdk.reportFeedDuration(feedInfo.feedId, "NEW_FEED_LIST_IMAGE_PLAY_TIME", duration, "");
    }
}
