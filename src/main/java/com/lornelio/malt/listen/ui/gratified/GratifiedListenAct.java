/*
 * Runs a channel-based listening screen: a tab strip over a ViewPager of inner fragments, one per
 * channel, with a gradient background per channel and a bottom bar for play/pause, 15-second seek,
 * next batch, subscribe, a track dialog and a sleep-timer countdown. The channel list, page index,
 * page size and track list come from intent extras, from ListenPlayerManager, or from
 * RandomListenLoader when neither has them; initData then wires clicks, tabs and the player
 * callback. Inner fragments hand their track list back through updateTrack and setBottomData, and
 * the activity pushes page info to ListenPlayerManager and starts playback. The fields index,
 * list, lastIndex and clickNext are shared by the click handler, the player callback and the
 * fragment hand-off, so they must stay consistent.
 */
package com.lornelio.malt.listen.ui.gratified;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.event.SortHolder;
import com.lornelio.malt.listen.common.CommonLifeVM;
import com.lornelio.malt.listen.databinding.ActGratifiedListenBinding;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.ui.gratified.adapter.GratifiedInnerPagerAdapter;
import com.lornelio.malt.listen.ui.gratified.dialog.GratifiedTracksDialog;
import com.lornelio.malt.listen.ui.player.view.ScheduleTimeDialog;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;
import com.lornelio.malt.listen.utils.ActivityStackManager;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.NotchUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed screen that also acts as the click listener for the bottom bar, supplies a statistics
 * identifier and listens to the player's ad status.
 */
@Route(path = "/listen/gratified")
public class GratifiedListenAct extends BaseEnjoyListActivity implements View.OnClickListener, StatisticsInitializer, IXmAdsStatusListener {

    private ActGratifiedListenBinding mBinding;
    private GratifiedInnerPagerAdapter gratifiedPagerAdapter;
    private Context context;
    private View mVRoot;
    private ListenAlbumModel mCurrentAlbum;
    private GratifiedTracksDialog dialog;
    /**
     * One gradient per channel, in the same order as mRandomMoList, so onPageSelected can index it
     * by page position.
     */
    private List<GradientDrawable> mGradientDrawableList = new ArrayList<>();
    public CommonLifeVM mCommonLifeVM;
    /**
     * Main-thread handler for the once-per-second sleep-timer countdown; every reset calls
     * removeCallbacksAndMessages(null), which drops all pending posts, not just the countdown.
     */
    private Handler mHandler = new Handler();
    /**
     * Page size from the intent "AGE" extra or ListenPlayerManager.getPageSize(); set to -1 while
     * a reload is in progress and passed to the adapter and to setPageInfo.
     */
    private int age;
    /**
     * 用户停留的页面
     */
    private int index;
    /**
     * Tracks of the current page; replaced by updateTrack and by a pick in the track dialog, and
     * read when starting playback.
     */
    List<ListenTracksModel> list = new ArrayList<>();

    List<ListenRandomMo> mRandomMoList;

    /**
     * 上次播放的页
     */
    private int lastIndex = -1;

    /**
     * When true, the next list delivered by updateTrack starts playing even if the player is idle;
     * it starts true so the first page auto-plays, and it is set again by the next button and at
     * the end of the last track.
     */
    private boolean clickNext = true;

    /**
     * Set by updateTrack; used to ask the visible page for a fresh batch on next, on error and at
     * the end of the list.
     */
    public GratifiedListenInnerFragment gratifiedListenInnerFragment;// 随心听内部

    private String source = "";

    /**
     * Builds the screen from data already held, or first loads channels when none are available.
     */
    @Override
    public void reLoadData() {
        if (mRandomMoList == null || mRandomMoList.size() == 0) {
            // -1 marks the page size as unknown until the loader reports back.
            age = -1;
            RandomListenLoader randomListenLoader = new RandomListenLoader(this, new RandomListenLoader.OnRandomLoadedListener() {
                @Override
                public void onLoaded() {
                    disLoading();
                    // Once the loader finishes, the page, channels, tracks and page size are all
                    // taken from ListenPlayerManager before the screen is built.
                    index = ListenPlayerManager.getInstance().getCurrentPage();
                    mRandomMoList = ListenPlayerManager.getInstance().getRandomList();
                    list = ListenPlayerManager.getInstance().getListenTracks();
                    age = ListenPlayerManager.getInstance().getPageSize();
                    initData();
                }
            });
            // The loader gets argument 0 when LibAppUtil.isMalt4C() is true and 1 otherwise.
            if (LibAppUtil.isMalt4C()) {
                randomListenLoader.loadRandom(0);
            } else {
                randomListenLoader.loadRandom(1);
            }

        } else {
            disLoading();
            initData();
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Asks the stack manager to finish GratifiedListenAct instances before this one is added,
        // so the call cannot target the new instance.
        if (ActivityStackManager.getInstance().currentActivity() != null) {
            ActivityStackManager.getInstance().finishActivity(GratifiedListenAct.class);
        }

        ActivityStackManager.getInstance().addActivity(this);
        // Needed for onMessageEvent; balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_gratified_listen);

        initLoadingView(findViewById(R.id.ll_loading));

        // Loading animation on pb; the linear interpolator keeps it running at a constant rate
        // instead of easing in and out.
        Animation anim = AnimationUtils.loadAnimation(this, com.lornelio.malt.listen.R.anim.listen_loading);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        mBinding.pb.startAnimation(anim);

        mVRoot = mBinding.vRoot;
        if (NotchUtil.hasNotch(this)) {
            //适配刘海屏
            NotchUtil.adaptView(findViewById(android.R.id.content));
        }

        ScreenUtils2.adjustTopPadding(this, mBinding.flTop);

        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();

        // Extras supply the page index (default 0), the channel list, the page size and a source
        // string; the track list always comes from ListenPlayerManager, even when extras are
        // present.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            index = bundle.getInt("INDEX", 0);
            mRandomMoList = (List<ListenRandomMo>) bundle.getSerializable("GRATIFIEDLIST");
            list = ListenPlayerManager.getInstance().getListenTracks();
            age = bundle.getInt("AGE");
            source = bundle.getString("source");
        }
        // Without a channel list in the intent, the last session kept by ListenPlayerManager is
        // restored instead.
        if (mRandomMoList == null) {
            index = ListenPlayerManager.getInstance().getCurrentPage();
            mRandomMoList = ListenPlayerManager.getInstance().getRandomList();
            list = ListenPlayerManager.getInstance().getListenTracks();
            age = ListenPlayerManager.getInstance().getPageSize();
        }
    }

    /**
     * The ViewModel must exist before initObserver, which observes mCommonLifeVM.mSuccess().
     */
    private void initData() {
        mCommonLifeVM = new ViewModelProvider(this).get(CommonLifeVM.class);
        initObserver();
        initTab();
        initGuide();

        initPlayListen();
    }

    /**
     * Syncs the play button with the player, then subscribes to playback and ad events.
     */
    private void initPlayListen() {

        if (ListenPlayerManager.getInstance().isPlaying()) {

            if (list != null && list.size() > 0) {

                boolean isExsit = false;
                // Stays -1 when the current sound is not a Track, so no entry matches unless a
                // track id is itself -1.
                long currentId = -1;
                PlayableModel model = XmPlayerManager.getInstance(this).getCurrSound();
                if (model != null && model instanceof Track) {
                    Track track = (Track) model;
                    currentId = track.getDataId();
                }
                // Linear search for the playing track in this page's list; for example, if track
                // 42 is playing and list contains 42, the page counts as already loaded.
                for (int i = 0; i < list.size(); i++) {
                    if (currentId == list.get(i).getTrackId()) {
                        //当前用户进来的歌曲一样
                        isExsit = true;
                        break;
                    }
                }

                if (isExsit) {
                    // Marking this page as loaded makes a later play tap resume the current sound
                    // instead of replaying the list.
                    lastIndex = index;
                    mBinding.ivPlay.setImageResource(R.drawable.icon_pause_big);
                } else {
                    mBinding.ivPlay.setImageResource(R.drawable.icon_play_big);
                }
            }
        }


        // Registered under this activity's string form; onDestroy unregisters with the same key,
        // so the two strings must stay identical.
        ListenPlayerManager.getInstance().registerCallback(this + "", new ListenPlayerManager.PlaybackCallback() {
            @Override
            public void onPlayStart() {
                mBinding.ivPlay.setImageResource(R.drawable.icon_pause_big);
                // pb is visible only while buffering; at every other time pbBig is shown instead,
                // and each event below flips the two alphas as a pair.
                mBinding.pb.setAlpha(0f);
                mBinding.pbBig.setAlpha(1f);
            }

            @Override
            public void onPlayPause() {
                mBinding.ivPlay.setImageResource(R.drawable.icon_play_big);
            }

            @Override
            public void onSoundPrepared() {
            }

            @Override
            public void onBufferingStart() {
                mBinding.pb.setAlpha(1f);
                mBinding.pbBig.setAlpha(0f);
            }

            @Override
            public void onBufferingStop() {
                mBinding.pb.setAlpha(0f);
                mBinding.pbBig.setAlpha(1f);
            }

            @Override
            public void onBufferProgress(int progress) {

            }

            @Override
            public void onPlayProgress(int currPos, int duration) {

            }

            @Override
            public boolean onError(XmPlayerException exception) {
                // On a player error, pauses, shows the play icon and asks the current page for a
                // new batch; returns false.
                mBinding.ivPlay.setImageResource(R.drawable.icon_play_big);
                ListenPlayerManager.getInstance().pause();
                if (gratifiedListenInnerFragment != null) {
                    gratifiedListenInnerFragment.refreshData();
                }
                return false;
            }

            @Override
            public void onSoundPlayComplete() {
                // Only reacts when the finished track is the last in list; the size check guards
                // an empty list. With 5 tracks, finishing list.get(4) sets clickNext so the
                // refreshed batch auto-plays through updateTrack.
                if (list.size() - 1 >= 0 &&
                        ListenPlayerManager.getInstance().getCurrentTrackId() == list.get(list.size() - 1).getTrackId()) {
                    clickNext = true;
                    if (gratifiedListenInnerFragment != null) {
                        gratifiedListenInnerFragment.refreshData();
                    }
                }
            }

            @Override
            public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
                // Reads the current sound from XmPlayerManager rather than the curModel argument,
                // and updates cover and title only when it is a Track.
                PlayableModel modle = XmPlayerManager.getInstance(GratifiedListenAct.this).getCurrSound();
                if (modle != null) {
                    if (modle instanceof Track) {
                        Track track = (Track) modle;
                        setCover(track.getCoverUrlSmall());
                        mBinding.tvTracksName.setText(track.getTrackTitle());
                    }
                }
            }

            @Override
            public void onPlayStop() {

            }

            @Override
            public void onUpdateNotification(Class<?> activity) {

            }
        });

        // Ad buffering and start events drive the same indicators as playback; removed in
        // onDestroy.
        XmPlayerManager.getInstance(this).addAdsStatusListener(this);

    }

    private void initObserver() {
        // Every bottom-bar control routes to onClick, which tells them apart by view id.
        mBinding.llSub.setOnClickListener(this);
        mBinding.llAnthology.setOnClickListener(this);
        mBinding.ivTiming.setOnClickListener(this);
        mBinding.ivNext.setOnClickListener(this);
        mBinding.ivPlay.setOnClickListener(this);
        mBinding.ivRewind.setOnClickListener(this);
        mBinding.ivForward.setOnClickListener(this);
        mBinding.llAlbumName.setOnClickListener(this);
        mBinding.tvTracksName.setOnClickListener(this);


        // Receives the Boolean result of the subscribe toggle started in onClick.
        mCommonLifeVM.mSuccess().observe(this, new Observer() {

            @Override
            public void onChanged(Object o) {
                handleSubResult((Boolean) o);
            }

            public void handleSubResult(Boolean result) {
                if (mCurrentAlbum == null) return;
                // getSubscribe() still holds the state from before the request, so it picks which
                // failure toast to show.
                if (!result) {
                    //失败
                    if (mCurrentAlbum.getSubscribe() == 0) {
                        ToastUtils.showDeduped(context, getString(R.string.sub_fail));
                    } else {
                        ToastUtils.showDeduped(context, getString(R.string.cancel_sub_fail));
                    }
                } else {
                    // On success, the state flips 0→1 or 1→0, and the matching toast is shown.
                    if (mCurrentAlbum.getSubscribe() == 0) {
                        mCurrentAlbum.setSubscribe(1);
                        ToastUtils.showDeduped(context, getString(R.string.sub_success));
                    } else {
                        mCurrentAlbum.setSubscribe(0);
                        ToastUtils.showDeduped(context, getString(R.string.cancel_sub));
                    }
                    // 更新首页的订阅状态
                    if (dialog != null) {
                        dialog.setSubStatus();
                    }
                    setSubStatus();
                    // Broadcasts the new state to other screens; this activity is registered too,
                    // so onMessageEvent re-applies the same value here.
                    EventBus.getDefault().post(new AlbumPosition(mCurrentAlbum.getAlbumId(), mCurrentAlbum.getSubscribe()));
                }

            }
        });

    }

    /**
     * Builds the channel tabs and pager and selects the starting page; does nothing when there are
     * no channels.
     */
    private void initTab() {

        if (mRandomMoList == null || mRandomMoList.size() == 0) {
            return;
        }

        setRootBg();

        MagicIndicator magicIndicator = mBinding.tabs;
        CommonNavigator commonNavigator = new CommonNavigator(this);

        int size = mRandomMoList.size();
        // Rough width of all tabs: 30dp plus 15dp per channel, plus 32dp. With 4 channels at 3x
        // density this is 4·90 + 96 + 4·45 = 636px; on a 1080px screen adjust mode spreads the
        // tabs evenly, otherwise they scroll.
        double width = UIUtil.dip2px(this, 30) * size + UIUtil.dip2px(this, 32) + size * ScreenUtils2.dpToPx(this, 15);
        int screenWidth = ScreenUtils2.getScreenWidth(this);
        if (width < screenWidth) {
            commonNavigator.setAdjustMode(true);
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mRandomMoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ListenRandomMo listenRandomMo = mRandomMoList.get(index);
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context);
                simplePagerTitleView.setPadding(ScreenUtils2.dp2px(context, 8), ScreenUtils2.dp2px(context, 2), ScreenUtils2.dp2px(context, 8), ScreenUtils2.dp2px(context, 2));
                simplePagerTitleView.setNormalColor(Color.parseColor("#b3ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffffff"));
                simplePagerTitleView.setNormalTextType(Typeface.NORMAL);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                simplePagerTitleView.setText(listenRandomMo.channelName);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(Color.parseColor("#40000000"));
                wrapPagerIndicator.setHorizontalPadding(ScreenUtils2.dp2px(context, 6));
                wrapPagerIndicator.setVerticalPadding(ScreenUtils2.dp2px(context, 2));
                wrapPagerIndicator.setRoundRadius(ScreenUtils2.dp2px(context, 12));

                return wrapPagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mBinding.vp);

        // The adapter receives the page size, starting page and track list as they are at this
        // moment.
        gratifiedPagerAdapter = new GratifiedInnerPagerAdapter(getSupportFragmentManager(), age, index, list);
        mBinding.vp.setAdapter(gratifiedPagerAdapter);
        // A limit equal to the channel count keeps every inner fragment alive, so switching tabs
        // does not recreate pages.
        mBinding.vp.setOffscreenPageLimit(mRandomMoList.size());
        gratifiedPagerAdapter.setData(mRandomMoList);

        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset <= 0) {
                    return;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page field in step with the pager; playList, setPageInfo and the
                // lastIndex check all read it.
                index = position;
                mVRoot.setBackground(mGradientDrawableList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Shows the starting page, then restarts the countdown immediately, dropping any pending
        // handler posts first.
        mBinding.vp.setCurrentItem(index);

        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> scheduleTime(), 0);
    }

    /**
     * Sets the starting page's background, then builds one gradient per channel for later page
     * switches.
     */
    private void setRootBg() {
        ListenRandomMo listenRandomMo = mRandomMoList.get(index);
        // A parse failure for the starting page is only logged, and the root background is left as
        // it was.
        try {
            int colors[] = {Color.parseColor(listenRandomMo.fromColor), Color.parseColor(listenRandomMo.toColor)};//分别为开始颜色，结束颜色
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);//创建drawable
            mVRoot.setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ListenRandomMo listenMoodMo : mRandomMoList) {
            int colors[] = {Color.parseColor(listenMoodMo.fromColor), Color.parseColor(listenMoodMo.toColor)};//分别为开始颜色，结束颜色
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);//创建drawable
            mGradientDrawableList.add(gradientDrawable);
        }
    }

    /**
     * Called from outside with the track to show; its subordinated album becomes mCurrentAlbum and
     * must be non-null, because setSubStatus reads it.
     */
    public void setBottomData(ListenTracksModel listenTracksModel) {
        mCurrentAlbum = listenTracksModel.getSubordinatedAlbum();
        mBinding.tvTracksName.setText(listenTracksModel.getTrackTitle());
        mBinding.tvAlbumName.setText(listenTracksModel.getSubordinatedAlbum().getAlbumTitle());
        setSubStatus();
    }

    private void setSubStatus() {
        // 0 means not subscribed: shows the subscribe label with its icon; any other value shows
        // the subscribed label and hides the icon.
        if (mCurrentAlbum.getSubscribe() == 0) {
            mBinding.tvSub.setText(R.string.listen_subscribe);
            mBinding.ivSub.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvSub.setText(R.string.listen_has_sub);
            mBinding.ivSub.setVisibility(View.GONE);
        }
    }

    /**
     * Hand-off from an inner fragment: its track list becomes list and is pushed to
     * ListenPlayerManager with the current page, page size and channels, then a sticky SortHolder
     * is posted.
     */
    public void updateTrack(GratifiedListenInnerFragment gratifiedListenInnerFragment, boolean play) {
        this.gratifiedListenInnerFragment = gratifiedListenInnerFragment;
        list = gratifiedListenInnerFragment.getListenTracksModels();
        ListenPlayerManager.getInstance().setPageInfo(index, age, list, mRandomMoList);

        EventBus.getDefault().postSticky(new SortHolder());

        if (list.size() > 0) {
            setCover(list.get(0).getCoverUrlSmall());
        }
        // Plays from the first track when the player is already playing or clickNext is set,
        // unless play is true. For example, after a next tap, updateTrack(frag, false) clears
        // clickNext and calls playList(list, 0); with play true the flag is still cleared but
        // nothing starts.
        if (ListenPlayerManager.getInstance().isPlaying() || clickNext) {
            clickNext = false;
            if (!play) {
                playList(list, 0);
            }
        }
    }

    private void setCover(String coverUrl) {
        // An empty URL falls back to the current album's small cover; with no album, the empty
        // value is passed to GlideUtils as is.
        if (TextUtils.isEmpty(coverUrl)) {
            if (mCurrentAlbum != null) {
                coverUrl = mCurrentAlbum.getCoverUrlSmall();
            }
        }
        GlideUtils.loadCircleImage(this, coverUrl, mBinding.ivCover);
    }

    private void playList(List<ListenTracksModel> listenTracksModels, int index) {
        // The index parameter is the start position in the tracks, while this.index is the page,
        // whose channel name is passed along.
        ListenPlayerManager.getInstance().playListenTracks(listenTracksModels, index, PlayerStateEnum.PLAYER_LISTEN.key, mCurrentAlbum, mRandomMoList.get(this.index).channelName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, replaces the exit transition with anim_no and
        // from_bottom_out.
        finish();
        overridePendingTransition(R.anim.anim_no, R.anim.from_bottom_out);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_rewind) {
            // Rewind and forward act only while playing, each with a short toast.
            if (ListenPlayerManager.getInstance().isPlaying()) {
                ListenPlayerManager.getInstance().rewind15s();
                ToastUtils.showOnMainThread(this, "已快退15秒", 1200);
            }
        } else if (view.getId() == R.id.iv_forward) {
            if (ListenPlayerManager.getInstance().isPlaying()) {
                ToastUtils.showOnMainThread(this, "已快进15秒", 1200);
                ListenPlayerManager.getInstance().forward15s();
            }
        } else if (view.getId() == R.id.ll_sub) {
            if (mCurrentAlbum == null) return;
            // Starts the subscribe toggle for the current album with its present state; the result
            // arrives through the mSuccess observer.
            onLifecycle(mCommonLifeVM.filterSubscribe(mCurrentAlbum.getSubscribe(), mCurrentAlbum.getAlbumId()));
        } else if (view.getId() == R.id.ll_anthology || view.getId() == R.id.tv_tracks_name) {
            showPop();
        } else if (view.getId() == R.id.iv_timing) {
            ScheduleTimeDialog scheduleDialog = new ScheduleTimeDialog(this);
            scheduleDialog.showDialog();
            scheduleDialog.setOnTimeSelectedListener(new ScheduleTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int type, long time) {
                    // After a time is picked, the countdown restarts at once from the stored
                    // schedule.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(() -> GratifiedListenAct.this.scheduleTime(), 0);
                }
            });
        } else if (view.getId() == R.id.iv_next) {
            // Requests a new batch for the current page; clickNext makes updateTrack start it even
            // if playback was paused.
            clickNext = true;
            if (gratifiedListenInnerFragment != null) {
                gratifiedListenInnerFragment.refreshData();
            }
        } else if (view.getId() == R.id.iv_play) {
            //点击 播放暂停
            if (ListenPlayerManager.getInstance().isPlaying()) {
                // Pausing shows pbBig and the play icon right away instead of waiting for the
                // player callback.
                mBinding.pb.setAlpha(0f);
                mBinding.pbBig.setAlpha(1f);
                //正在播放
                mBinding.ivPlay.setImageResource(R.drawable.icon_play_big);
                ListenPlayerManager.getInstance().pause();
            } else {
                //已经暂停
                mBinding.pb.setAlpha(1f);
                mBinding.pbBig.setAlpha(0f);
                // Same page as the loaded list: resumes the player in listen mode with the current
                // album. For example, on page 2 with lastIndex 0, the else branch plays page 2
                // from its first track, and lastIndex becomes 2.
                if (lastIndex == index) {
                    ListenPlayerManager.getInstance().setPlayerState(PlayerStateEnum.PLAYER_LISTEN.key);
                    ListenPlayerManager.getInstance().setAlbum(mCurrentAlbum);
                    ListenPlayerManager.getInstance().play();
                    mBinding.ivPlay.setImageResource(R.drawable.icon_pause_big);
                } else {
                    /**
                     * 过滤 未购买/vip的声音，然后重新设置索引
                     */
                    if (ListenPlayerManager.getInstance().toTracks(list).size() == 0)
                        return;
                    playList(list, 0);

                    // Registers the page in ListenPlayerManager only after playback has been
                    // started from it.
                    ListenPlayerManager.getInstance().setPageInfo(index, age, list, mRandomMoList);
                }
                lastIndex = index;
            }
        } else if (view.getId() == R.id.ll_album_name) {
            if (mCurrentAlbum == null) return;
            // Opens the album detail with its paid flag and a fixed source label.
            ListenRouter.openAlbumDetail(mCurrentAlbum.getAlbumId(), mCurrentAlbum.isPaid(), "随心听");
        }
    }

    private void showPop() {
        // The dialog opens only when the current sound's kind is "track"; otherwise trackId stays
        // -1 and nothing is shown.
        long trackId = -1;
        PlayableModel mPlayableModel = XmPlayerManager.getInstance(this).getCurrSound();
        if (mPlayableModel != null) {
            if (mPlayableModel.getKind().equals("track")) {
                trackId = ((Track) mPlayableModel).getDataId();
            }
        }
        if (trackId == -1) return;
        // The dialog gets the current track and the player's album, not mCurrentAlbum.
        dialog = GratifiedTracksDialog.newInstance(trackId, ListenPlayerManager.getInstance().getAlbum());
        dialog.show(getSupportFragmentManager(), "gratified");
        dialog.setClick((p, t, gratifiedTracksModle) -> {
            // A negative position is ignored; otherwise the chosen entry is shown, converted to
            // tracks and played from the start.
            if (p < 0) return;
            setBottomData(gratifiedTracksModle);
            // toListenTrack reads list, so the second call sees the list assigned here: a
            // DirectoryViewModel yields a one-track list both times, and any other entry leaves
            // list empty and plays an empty list.
            list = toListenTrack(t.get(p));
            playList(toListenTrack(t.get(p)), 0);
            ListenPlayerManager.getInstance().setPageInfo(index, age, list, mRandomMoList);
            EventBus.getDefault().postSticky(new SortHolder());
            mBinding.ivPlay.setImageResource(R.drawable.icon_pause_big);
        });
    }

    /**
     * Shows the time left on the sleep timer and reposts itself every second until the end time
     * passes.
     */
    private void scheduleTime() {
        // Keys, including their trailing space, must match whatever stores the schedule byte for
        // byte; type 0 means no timer is set.
        int type = SpHelper.getInt("play_schedule_type ", 0);
        long time = SpHelper.getLong("play_schedule_time ", 0);
        if (type == 0) {
            mBinding.tvTiming.setText("");
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        // The next tick is posted before the text is set. For example, an end time 90,500 ms ahead
        // gives 90 seconds, which is formatted by DateUtils2.formatSeconds.
        if (System.currentTimeMillis() < time) {
            mHandler.postDelayed(() -> GratifiedListenAct.this.scheduleTime(), 1000);
            long time2 = (time - System.currentTimeMillis()) / 1000;

            mBinding.tvTiming.setText(DateUtils2.formatSeconds(time2));
        } else {
            // Once the end time has passed, pending posts are dropped and the label cleared.
            mHandler.removeCallbacksAndMessages(null);
            mBinding.tvTiming.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumPosition albumPosition) {
        if (mCurrentAlbum == null) return;
        if (mCurrentAlbum.getAlbumId() == albumPosition.albumId) {
            mCurrentAlbum.setSubscribe(albumPosition.position);
            if (dialog != null) {
                dialog.setSubStatus();
            }
            setSubStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onInit and initPlayListen, and drops pending countdown
        // posts so none runs after the activity is gone.
        super.onDestroy();
        XmPlayerManager.getInstance(this).removeAdsStatusListener(this);
        ActivityStackManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        ListenPlayerManager.getInstance().unregisterCallback(this + "");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStartGetAdsInfo() {

    }

    @Override
    public void onGetAdsInfo(AdvertisList advertisList) {

    }

    @Override
    public void onAdsStartBuffering() {
        // Ad buffering uses the same indicator pair as track buffering.
        mBinding.pb.setAlpha(1f);
        mBinding.pbBig.setAlpha(0f);
    }

    @Override
    public void onAdsStopBuffering() {
        mBinding.pb.setAlpha(0f);
        mBinding.pbBig.setAlpha(1f);
    }

    @Override
    public void onStartPlayAds(Advertis advertis, int i) {
        mBinding.pb.setAlpha(0f);
        mBinding.pbBig.setAlpha(1f);
        // An ad counts as playback, so the pause icon is shown.
        mBinding.ivPlay.setImageResource(R.drawable.icon_pause_big);
    }

    @Override
    public void onCompletePlayAds() {

    }

    @Override
    public void onError(int i, int i1) {

    }

    /**
     * 把目录项转换为声音列表
     *
     * @param bizModel
     */
    public List<ListenTracksModel> toListenTrack(BaseListenViewModel bizModel) {
        // Returns an empty list whenever the activity's own list is null or empty, whatever
        // bizModel is; otherwise only a DirectoryViewModel yields an entry, its single track.
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        List<ListenTracksModel> listenTracksModels = new ArrayList<>();
        if (bizModel instanceof DirectoryViewModel) {
            DirectoryViewModel directoryViewModel = (DirectoryViewModel) bizModel;
            listenTracksModels.add(directoryViewModel.getTracks());
        }
        return listenTracksModels;
    }

    private void initGuide() {

    }

    @Override
    public TrackingParams initStatistics() {
        // Tags this screen's statistics with a fixed spm identifier.
        return new BizStatisticsBuilder(this)
                .setSpm("b2suixinting");
    }
}
