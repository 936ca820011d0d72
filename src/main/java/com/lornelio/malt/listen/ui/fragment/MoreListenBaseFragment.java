/*
 * Base fragment for the listen home lists. It builds a RecyclerView backed by MoreListenAdapter
 * inside a pull-to-refresh layout, and it leaves data loading to subclasses: initData,
 * initObserver and the three page loaders that onLoadMore picks by mPageIndex. A channel player
 * card in the list is driven by page swipes, play and next clicks, track-complete callbacks and
 * EventBus events. Each of these fetches a channel's tracks from ListenContentApi and passes them
 * through updateTrack to the ListenPlayerManager singleton. Player and ad callbacks update the
 * adapter's play icon, spinner and progress views, mostly only while the player state is the
 * listen key. The fragment also ticks a sleep-timer countdown read from preferences, extends the
 * detail play list one page at a time at either end, and records which album cards are at least
 * 60% visible after a scroll.
 */
package com.lornelio.malt.listen.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.PlayerApplication;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListenHomeFirstMo;
import com.lornelio.malt.api.model.listen.BrowseModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.common.CommonLifeVM;
import com.lornelio.malt.listen.event.PageState;
import com.lornelio.malt.listen.event.SortHolder;
import com.lornelio.malt.listen.event.StateHolder;
import com.lornelio.malt.listen.event.ToggleHolder;
import com.lornelio.malt.listen.event.TracksHolder;
import com.lornelio.malt.listen.databinding.ListenBindingAdapters;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.player.manager.SPListenDataMO;
import com.lornelio.malt.listen.player.manager.TrackMO;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.adapter.MoreListenAdapter;
import com.lornelio.malt.listen.ui.download.ListenDownloadAct;
import com.lornelio.malt.listen.ui.gratified.GratifiedListenAct;
import com.lornelio.malt.listen.ui.player.view.SleepTimerDialog;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.BoutiqueListenViewModel;
import com.lornelio.malt.listen.ui.vm.IntellectListenViewModel;
import com.lornelio.malt.listen.ui.vm.OftenListenViewModel;
import com.lornelio.malt.listen.ui.vm.RecommendListenViewModel;
import com.lornelio.malt.listen.ui.vm.StoryListenViewModel;
import com.lornelio.malt.listen.utils.ActivityStack;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.opensdk.util.NetworkType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives player callbacks through ListenPlayerManager and ad callbacks through XmPlayerManager.
 * Subclasses must provide the layout id and the data loaders, and that layout must contain
 * ll_loading, refreshLayout and recycler_view.
 */
public abstract class MoreListenBaseFragment extends BaseEnjoyListFragment<BaseListenViewModel>
        implements View.OnClickListener, OnClickPresenter<BaseListenViewModel>, ListenPlayerManager.PlaybackCallback, IXmAdsStatusListener {
    public CommonLifeVM mCommonLifeVM;
    public MoreListenAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * onLoadMore calls getFirstPageData for 0, getSecondPageData for 1 and getLastPageData for 2.
     * Any other value makes load-more do nothing.
     */
    protected int mPageIndex;  //页面数据序号 0 1 2
    /**
     * 底部活动的请求页码
     */
    protected int mBottomPageIndex = 1;

    /**
     * Home payload set by subclasses. Its randomListen list maps the adapter's current card index
     * to a channel name, and every channel lookup here checks that index against the list size
     * first.
     */
    protected ListenHomeFirstMo mListenHomeFirstMo;

    public long mBizId;

    protected BabyMO mBaby;

    public static int mCurrentAge = -1;

    /**
     * True from onCreateView until the first updateTrack pass that finds the player already
     * playing. A skip button or a checked ToggleHolder also clears it. While it is true, the first
     * batch of tracks does not interrupt sound that is already playing.
     */
    private boolean mIsinit;
    /**
     * Created on the thread that builds the fragment. Only scheduleTime runs on it, so
     * removeCallbacksAndMessages(null) simply stops the countdown chain.
     */
    private Handler mHandler = new Handler();


    /**
     * Card index last set from a SortHolder event. It starts at -2 so that no real index matches
     * it, which lets onChannelChanged act on the first swipe.
     */
    private int mCurrentSyncIndex = -2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Marks a fresh view so that the first track batch leaves current playback alone.
        mIsinit = true;
        // onResume also registers, and EventBus throws if the same subscriber is registered twice,
        // so both places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(inflateLayout(),container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view and the refresh layout are looked up before initList, which shows the
        // loading view and starts initData.
        LinearLayout ll_loading = view.findViewById(R.id.ll_loading);
        initLoadingView(ll_loading);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Created before initList so it already exists when initData and initObserver run, and
        // when onClick later subscribes through it.
        mCommonLifeVM = new ViewModelProvider(this).get(CommonLifeVM.class);
        initList(view);
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        mRefreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is routed by which page of data this fragment holds, not by a page
                // number.
                if (mPageIndex == 0) {
                    getFirstPageData();
                } else if (mPageIndex == 1) {
                    getSecondPageData();
                } else if (mPageIndex == 2) {
                    getLastPageData();
                }
            }
        });
        // Exposure reporting depends on mLayoutManager, which initList assigns, so the listener is
        // added after initList.
        addRecyclerViewScrollListener();
        // Removed again in onDestroy using the same activity lookup.
        XmPlayerManager.getInstance(getActivity()).addAdsStatusListener(this);
    }

    /**
     * Reports exposure right away, before the smooth scroll ends. The scroll listener reports
     * again once scrolling goes idle.
     */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
            onAlbumExposure();
        }
    }

    public ListenHomeFirstMo getListenHomeFirstMo() {
        return mListenHomeFirstMo;
    }

    /**
     * Pull-to-refresh undoes what onDataUpdateComplete did: it re-enables load-more and hides the
     * no-more footer before reloading.
     */
    private void refreshData() {
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.hideFooterView();
      // The adapter is put back into its initial state only when there is no home data yet or
      // nothing is playing. This keeps a playing card as it is during a refresh.
      if(mListenHomeFirstMo == null || (!ListenPlayerManager.getInstance().isPlaying())){
          mAdapter.setIsInit(true);
      }
        initData();
    }

    /**
     * Sticky, so the last posted SortHolder is delivered again whenever this fragment registers.
     * That happens in onCreateView and onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SortHolder event) {
        List<ListenTracksModel> list = ListenPlayerManager.getInstance().getListenTracks();
        if (mAdapter != null && list != null && list.size() > 0) {
            // Moves the card pager to the player's current page only when the pager exists, the
            // page is within the card count, and the page differs from the card now shown.
            int poistion =  ListenPlayerManager.getInstance().getCurrentPage();
            if(mAdapter.mViewPage != null && poistion < mAdapter.getGratifiedSize()  && ListenPlayerManager.getInstance().getCurrentPage()!= mAdapter.getCurrentGratifiedIndex() ) {
                // setCurrentItem fires onChannelChanged. This flag makes that callback return once
                // without fetching or restarting playback.
                isFormEvent = true;
                mAdapter.mViewPage.setCurrentItem(poistion);
                mCurrentSyncIndex = poistion;
            }
            // The list is known to be non-empty here, so list.get(0) supplies the title. The album
            // title is added only when the player holds an album.
            mAdapter.getCurrentGratifieFragment().setListenTracksModels(list);
            ListenAlbumModel listenAlbumModel = ListenPlayerManager.getInstance().getAlbum();
            if (listenAlbumModel != null) {
                mAdapter.getCurrentGratifieFragment().setTextAbout(list.get(0).getTrackTitle(), listenAlbumModel.getAlbumTitle());
            } else {
                mAdapter.getCurrentGratifieFragment().setTextAbout(list.get(0).getTrackTitle());
            }

        }
    }

    /**
     * Registers for player callbacks under the fragment's toString key, builds the adapter and its
     * card callback, shows the loading view, runs initData and initObserver, and then starts the
     * countdown tick.
     */
    public void initList(View view) {
        // onDestroy unregisters with the same this + "" key. Both strings come from the same
        // instance, so they match.
        ListenPlayerManager.getInstance().registerCallback(this + "", this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().createLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MoreListenAdapter(getActivity(), this);
        mAdapter.setGetTrackCallBack(new MoreListenAdapter.TrackCallBack() {
            @Override
            public void onChannelChanged(String tag) {
                // Swallows exactly one callback after a SortHolder-driven page change, then clears
                // the flag.
                if (isFormEvent) {
                    isFormEvent = false;
                    return;
                }
                // Skips the page that the last SortHolder already synced to. For example, after
                // syncing to page 2, a swipe that lands on page 2 again does nothing.
                if(mAdapter != null  && mCurrentSyncIndex != mAdapter.getCurrentGratifiedIndex()) {
                    // A card that already holds tracks is reused without a network call. A card
                    // with none falls through to getTrackData with autoplay off.
                    if (mAdapter != null && mAdapter.getCurrentGratifie() != null && mAdapter.getCurrentGratifie().size() > 0) {
                        List<ListenTracksModel> listenTracksModels = mAdapter.getCurrentGratifie();
                        if (listenTracksModels.size() > 0) {
                            // The album is taken from the first track of the card's list.
                            mCurrentAlbum = listenTracksModels.get(0).getSubordinatedAlbum();
                            // When nothing is playing, a swipe only records page info. It does not
                            // start sound.
                            if (ListenPlayerManager.getInstance().isPlaying() && mCurrentAlbum != null) {
                                // Compares album object identity, not album id. The same instance
                                // resumes through play(); any other object restarts at track 0 in
                                // the listen state, tagged with the current channel name.
                                if (mCurrentAlbum == ListenPlayerManager.getInstance().getAlbum()) {
                                    ListenPlayerManager.getInstance().play();
                                } else {
                                    ListenPlayerManager.getInstance().playListenTracks(listenTracksModels, 0,
                                            PlayerStateEnum.PLAYER_LISTEN.key, mCurrentAlbum, getCurrentCategory());
                                }
                            }
                            // Keeps the player's page index, age and channel list in line with the
                            // card now shown, so later callbacks and SortHolder events can find
                            // it.
                            if (mListenHomeFirstMo != null) {
                                ListenPlayerManager.getInstance().setPageInfo(mAdapter.getCurrentGratifiedIndex(), getBabyAge(), listenTracksModels, mListenHomeFirstMo.randomListen);
                            }
                        }
                    } else {
                        // The tag passed by the adapter is used as the channel name. With autoplay
                        // off, updateTrack starts the new tracks only if something is already
                        // playing.
                        getTrackData(tag, false);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        // initData and initObserver are called only after the adapter and its click presenter are
        // attached, so subclass code can fill the adapter directly.
        showLoading();
        initData();
        initObserver();
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity()));
        // Clears any earlier tick before posting the first one, so only one countdown chain runs.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> scheduleTime(),0);
    }

    /**
     * Drives the sleep-timer label from two stored preference values. Type 0 means no timer.
     * Otherwise the stored time is an end time in epoch milliseconds, and the label is refreshed
     * once a second until that time passes.
     */
    private void scheduleTime() {
        int type = SpHelper.getInt("play_schedule_type ",0);
        long time = SpHelper.getLong("play_schedule_time ",0);
        // With no timer set, the label is blanked and the handler is cleared. The stored type is
        // written back to 0 only when the label view exists.
        if(type == 0){
            if(mAdapter.mTvTime != null) {
                mAdapter.mTvTime.setText("");
                SpHelper.put("play_schedule_type ",0);
            }
            mHandler.removeCallbacksAndMessages(null);
        }else if(System.currentTimeMillis() < time){
            mHandler.postDelayed(() -> scheduleTime(),1000);
            if(mAdapter.mTvTime != null) {
                // Remaining time is shown in whole seconds. For example, an end time 125,400 ms
                // away gives 125400 / 1000 = 125, which is passed to formatSeconds.
                mAdapter.mTvTime.setText(com.lornelio.malt.biz.utils.DateUtils2.formatSeconds((time - System.currentTimeMillis()) / 1000 ));
            }
        }else{
            // The timer has expired, so the tick stops and the label is blanked. The stored type
            // is reset when the label exists.
            mHandler.removeCallbacksAndMessages(null);
            if(mAdapter.mTvTime != null) {
                mAdapter.mTvTime.setText("");
                SpHelper.put("play_schedule_type ",0);
            }

        }
    }

    /**
     * Returns the channel name of the card shown now. It returns "" when the adapter or home data
     * is missing or the index is past the channel list.
     */
    public String getCurrentCategory() {
        if (mAdapter != null && mListenHomeFirstMo != null && mListenHomeFirstMo.randomListen != null && mAdapter.getCurrentGratifiedIndex() < mListenHomeFirstMo.randomListen.size()) {
            return mListenHomeFirstMo.randomListen.get(mAdapter.getCurrentGratifiedIndex()).channelName;
        }
        return "";
    }

    /**
     * Loads the first data set. It is called from initList on creation and from every
     * pull-to-refresh.
     */
    public abstract void initData();

    /**
     * Called once from initList, right after the first initData call.
     */
    public abstract void initObserver();

    /**
     * Layout resource inflated by onCreateView. It must contain the views that onViewCreated and
     * initList look up.
     */
    public abstract int inflateLayout();

    /**
     * Each of the three page loaders runs only from onLoadMore, chosen by mPageIndex.
     */
    public abstract void getFirstPageData();

    public abstract void getSecondPageData();

    public abstract void getLastPageData();

    /**
     * Subclasses call this when no more data remains. It turns off load-more and shows the no-more
     * footer until the next refresh.
     */
    public void onDataUpdateComplete() {
        if (mAdapter == null) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
            mAdapter.showNoMoreDataView();
        }
    }

    @Override
    public void loadMoreData(int pageIndex) {

    }

    /**
     * Routes clicks inside list items by view id. item is the adapter view model the clicked view
     * belongs to, and some branches act only for certain view model types.
     */
    @Override
    public void onClick(View v, BaseListenViewModel item) {
        int id = v.getId();
        if (id == R.id.ll_search) {
            ListenRouter.openSearch(mAdapter.getHotWord());
        } else if (id == R.id.tv_past_recommend) {
            ListenRouter.openPastRecommend(getBabyAge());
        } else if (id == R.id.fl_tab_subscribe) {
            ListenRouter.openSubscribeList();
        } else if (id == R.id.fl_tab_history) {
            ListenRouter.openPlayHistory();
        } else if (id == R.id.fl_tab_download) {
            RouteUtils.startActivity(getContext(), ListenDownloadAct.class);
        } else if (id == R.id.ll_root_1) {
            // The first album of a boutique block or an intellect block opens album detail with a
            // different source label for each. A missing album or any other item type does
            // nothing.
            if (item instanceof BoutiqueListenViewModel) {
                BoutiqueListenViewModel vm = (BoutiqueListenViewModel) item;
                if (vm.block.getFirstAlbum() != null) {
                    ListenRouter.openAlbumDetail(vm.block.getFirstAlbum().getAlbumId(), vm.block.getFirstAlbum().isPaid(), "运营推荐位");
                }
            } else if (item instanceof IntellectListenViewModel) {
                IntellectListenViewModel vm = (IntellectListenViewModel) item;
                if (vm.block.getFirstAlbum() != null) {
                    ListenRouter.openAlbumDetail(vm.block.getFirstAlbum().getAlbumId(), vm.block.getFirstAlbum().isPaid(), "智能推荐");
                }
            }
        } else if (id == R.id.ll_root_2) {
            if (item instanceof BoutiqueListenViewModel) {
                BoutiqueListenViewModel vm = (BoutiqueListenViewModel) item;
                if (vm.block.getSecondAlbum() != null) {
                    ListenRouter.openAlbumDetail(vm.block.getSecondAlbum().getAlbumId(), vm.block.getSecondAlbum().isPaid(), "运营推荐位");
                }
            } else if (item instanceof IntellectListenViewModel) {
                IntellectListenViewModel vm = (IntellectListenViewModel) item;
                if (vm.block.getSecondAlbum() != null) {
                    ListenRouter.openAlbumDetail(vm.block.getSecondAlbum().getAlbumId(), vm.block.getSecondAlbum().isPaid(), "智能推荐");
                }
            }
        } else if (id == R.id.ll_recommend_subscribe) {
            if (item instanceof RecommendListenViewModel) {
                RecommendListenViewModel vm = (RecommendListenViewModel) item;
                if (vm.dailyRecommend != null) {
                    ListenRouter.openAlbumDetail(vm.dailyRecommend.albumId, vm.dailyRecommend.isPaid, "今日推荐");
                }
            }
        } else if (id == R.id.tv_recommend_subscribe) {
            if (item instanceof RecommendListenViewModel) {
                RecommendListenViewModel vm = (RecommendListenViewModel) item;
                if (vm.dailyRecommend != null) {
                    // The current subscribe flag and the album id go to the lifecycle view model,
                    // and the returned request is tied to this fragment through onLifecycle.
                    onLifecycle(mCommonLifeVM.filterSubscribe(vm.dailyRecommend.subscribe, vm.dailyRecommend.albumId));
                }
            }
        } else if (id == R.id.iv_gratified_play) {
            // Play and pause share one button. It pauses only while playing in the listen state;
            // playing in any other state falls to the else branch and switches to the card's
            // tracks.
            if (ListenPlayerManager.getInstance().isPlaying() && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
                ListenPlayerManager.getInstance().pause();
            } else {
                //恢复播放时 continue播放  如果列表为空 那么重新请求
                List<ListenTracksModel> listenTracksModels = mAdapter.getCurrentGratifie();
                // An empty or null track list for the card triggers a fetch with autoplay on, so
                // the fetched batch starts playing.
                if (listenTracksModels != null && listenTracksModels.size() != 0) {
                    mCurrentAlbum = listenTracksModels.get(0).getSubordinatedAlbum();
                    if (mCurrentAlbum != null) {
                        if (mAdapter != null && mAdapter.mPbPlay != null) {
                            mAdapter.mPbPlay.setVisibility(View.VISIBLE);
                        }
                        // Same identity check as the swipe path. The spinner is shown first and is
                        // hidden later by onPlayStart, onBufferingStop or onPlayProgress.
                        if (mCurrentAlbum == ListenPlayerManager.getInstance().getAlbum()) {
                            ListenPlayerManager.getInstance().play();
                        } else {
                            ListenPlayerManager.getInstance().playListenTracks(listenTracksModels, 0,
                                    PlayerStateEnum.PLAYER_LISTEN.key, mCurrentAlbum, getCurrentCategory());
                            if (mListenHomeFirstMo != null) {
                                ListenPlayerManager.getInstance().setPageInfo(mAdapter.getCurrentGratifiedIndex(), getBabyAge(), listenTracksModels, mListenHomeFirstMo.randomListen);
                            }
                        }
                    }
                } else {
                    getNextTrackDate(true);
                }
            }
        } else if (id == R.id.iv_gratified_next) {

            // Skip fetches a fresh batch for the current channel. Clearing mIsinit makes sure
            // updateTrack starts it even when the player is already playing.
            if (mListenHomeFirstMo != null && mListenHomeFirstMo.randomListen != null && mAdapter.getCurrentGratifiedIndex() < mListenHomeFirstMo.randomListen.size()) {
                mIsinit = false;
                getTrackData(mListenHomeFirstMo.randomListen.get(mAdapter.getCurrentGratifiedIndex()).channelName, true);
            }


        } else if (id == R.id.tv_story_change) {
            // Converts the data-list index to an adapter position by adding the header count. For
            // example, data index 3 with 1 header gives position 4.
            int position = mAdapter.getList().indexOf(item) + mAdapter.getHeaderSize();
            getHomeStory(mRecyclerView, position, item);
        } else if (id == R.id.iv_timing)
        {
            SleepTimerDialog sleepTimerDialog = new SleepTimerDialog(getActivity());
            sleepTimerDialog.show();
            // The listener is set after show(). When a time is picked, the countdown restarts, and
            // scheduleTime reads the stored type and end time again.
            sleepTimerDialog.setTimeSelectedListener(new SleepTimerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int time, long delayTime) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(()->   scheduleTime(),0);
                }
            });
        }
    }

    /**
     * Set when a SortHolder moves the pager, and consumed by the next onChannelChanged.
     */
    private boolean isFormEvent;
    /**
     * Set by setCutIndex and cleared when a relative-list fetch returns no tracks.
     */
    private boolean isLoad;
    /**
     * First page number of the detail play list window. getRelativeList asks for the page before
     * it and updates this value from the response.
     */
    private int mStartIndex;
    /**
     * Sort value sent with relative-list requests, taken from the PageState label.
     */
    private String mType;
    /**
     * Last page number of the detail play list window. getRelativeList asks for this value plus
     * one.
     */
    private int mEndIndex;
    /**
     * Album of the first track in the list most recently chosen for the card.
     */
    private ListenAlbumModel mCurrentAlbum;

    /**
     * Handles a fetched batch for the current card. It records page info, and then starts the
     * batch only when the player is already playing or isAuto is true, subject to the detail-state
     * and first-load checks below.
     */
    public void updateTrack(List<ListenTracksModel> listenTracksModels, boolean isAuto) {
        // Page info is recorded even when playback is not changed, so the player knows the card's
        // tracks.
        if (mListenHomeFirstMo != null) {
            ListenPlayerManager.getInstance().setPageInfo(mAdapter.getCurrentGratifiedIndex(), getBabyAge(), listenTracksModels, mListenHomeFirstMo.randomListen);
        }
        // With autoplay off and nothing playing, the batch is only stored.
        if (ListenPlayerManager.getInstance().isPlaying() || isAuto) {
            if (listenTracksModels != null && listenTracksModels.size() != 0) {
                // A playing detail-state session is left alone, so a card fetch never interrupts
                // the detail player.
                if (ListenPlayerManager.getInstance().isPlaying() && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key)) {

                }else{
                    // On the first batch after the view is created, sound that is already playing
                    // keeps going and the flag is cleared. Later batches replace it.
                    if(ListenPlayerManager.getInstance().isPlaying() && mIsinit){	  mIsinit = false;
                    }else
                    {
                        // Starts the batch at track 0 in the listen state. The spinner is shown
                        // only for autoplay requests, because those come from user actions or
                        // track completion.
                        mCurrentAlbum = listenTracksModels.get(0).getSubordinatedAlbum();
                        if (mCurrentAlbum != null) {
                            if (mAdapter != null && mAdapter.mPbPlay != null && isAuto) {
                                mAdapter.mPbPlay.setVisibility(View.VISIBLE);
                            }
                            ListenPlayerManager.getInstance().playListenTracks(listenTracksModels, 0,
                                    PlayerStateEnum.PLAYER_LISTEN.key, mCurrentAlbum, getCurrentCategory());
                            if (mListenHomeFirstMo != null) {
                                ListenPlayerManager.getInstance().setPageInfo(mAdapter.getCurrentGratifiedIndex(), getBabyAge(), listenTracksModels, mListenHomeFirstMo.randomListen);
                            }
                        }
                    }
                }
            } else {
                // A null or empty batch shows a deduplicated toast and pauses, but only when
                // playing or autoplay was asked for.
                ToastUtils.showDeduped(getActivity(),"该分类暂无相关声音");
                ListenPlayerManager.getInstance().pause();
            }
        }

    }

    /**
     * Used when a fetch succeeds with an empty list. It pauses whatever is playing and shows the
     * same toast as updateTrack.
     */
    public void noMoreListen() {
        ListenPlayerManager.getInstance().pause();
        ToastUtils.showDeduped(getActivity(),"该分类暂无相关声音");
    }

    @Override
    public void reLoadData() {
        dismissLoading();
    }

    /**
     * Fetches tracks for the card now shown. It does nothing when home data, the channel list, or
     * a valid index is missing.
     */
    private void getNextTrackDate(boolean isAuto) {
        if (mListenHomeFirstMo != null && mListenHomeFirstMo.randomListen != null && mAdapter.getCurrentGratifiedIndex() < mListenHomeFirstMo.randomListen.size()) {
            getTrackData(mListenHomeFirstMo.randomListen.get(mAdapter.getCurrentGratifiedIndex()).channelName, isAuto);
        }

    }

    /**
     * Fetches a channel's tracks and applies them. The two branches differ only in the endpoint:
     * one is queried by channel and child age, the other by channel alone.
     */
    private void getTrackData(String channelName, boolean isAuto) {
        // AppUtils.isMalt4C selects the age-aware endpoint. Otherwise listTeacherTracksByChannel
        // is used.
        if(AppUtils.isMalt4C()) {
            // ioToMain runs the call off the main thread and delivers the result on it, so the
            // callbacks can touch views. The subscription is passed to onLifecycle.
            onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).listTracksByChannelAndAge(channelName,getBabyAge()).compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<ListenTracksModel>> result) {
                            // A non-success code shows the server message when there is one. A
                            // null model with a success code does nothing.
                            if (result.isSuccessCode()) {
                                // updateTrack runs before the card text is updated, so playback
                                // decisions come first. The first track supplies the title and
                                // album name, and the album name defaults to "".
                                if (null != result.model && result.model.size() > 0) {
                                    ListenTracksModel currentModel = result.model.get(0);
                                    updateTrack(result.model, isAuto);
                                    if (mAdapter.getCurrentGratifieFragment() != null) {
                                        String albumName = "";
                                        if (currentModel.getSubordinatedAlbum() != null && !TextUtils.isEmpty(currentModel.getSubordinatedAlbum().getAlbumTitle())) {
                                            albumName = currentModel.getSubordinatedAlbum().getAlbumTitle();
                                        }
                                        // When the top activity is GratifiedListenAct, the tracks
                                        // are posted as a TracksHolder event for it. Otherwise the
                                        // card fragment in this list is updated directly.
                                        FragmentActivity activity = ActivityStack.getInstance().getTopActivity();
                                        if (activity != null && activity.getClass().equals(GratifiedListenAct.class))
                                        {
                                            EventBus.getDefault().post(new TracksHolder(result.model));
                                        }else
                                        {
                                            mAdapter.getCurrentGratifieFragment().setTextAbout(currentModel.getTrackTitle(), albumName);
                                            mAdapter.getCurrentGratifieFragment().setListenTracksModels(result.model);
                                        }

                                    }
                                } else if (null != result.model && result.model.size() == 0) {
                                    // An empty list from a successful call pauses playback and
                                    // shows a toast.
                                    noMoreListen();
                                }

                            } else {
                                if (!TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(PlayerApplication.getAppContext(), result.msgInfo);
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Network and parse failures show the exception's message as a
                            // deduplicated toast on the application context.
                            ToastUtils.showDeduped(PlayerApplication.getAppContext(), e.getLocalizedMessage());
                        }
                    })
            );
        }else {
            // Same handling as the age-aware branch above, applied to the channel-only endpoint.
            onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).listTeacherTracksByChannel(channelName).compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<ListenTracksModel>> result) {
                            if (result.isSuccessCode()) {
                                if (null != result.model && result.model.size() > 0) {
                                    ListenTracksModel currentModel = result.model.get(0);
                                    updateTrack(result.model, isAuto);
                                    if (mAdapter.getCurrentGratifieFragment() != null) {
                                        String albumName = "";
                                        if (currentModel.getSubordinatedAlbum() != null && !TextUtils.isEmpty(currentModel.getSubordinatedAlbum().getAlbumTitle())) {
                                            albumName = currentModel.getSubordinatedAlbum().getAlbumTitle();
                                        }
                                        FragmentActivity activity = ActivityStack.getInstance().getTopActivity();
                                        if (activity != null && activity.getClass().equals(GratifiedListenAct.class))
                                        {
                                            EventBus.getDefault().post(new TracksHolder(result.model));
                                        }else
                                        {
                                            mAdapter.getCurrentGratifieFragment().setTextAbout(currentModel.getTrackTitle(), albumName);
                                            mAdapter.getCurrentGratifieFragment().setListenTracksModels(result.model);
                                        }

                                    }
                                } else if (null != result.model && result.model.size() == 0) {
                                    noMoreListen();
                                }

                            } else {
                                if (!TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(PlayerApplication.getAppContext(), result.msgInfo);
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showDeduped(PlayerApplication.getAppContext(), e.getLocalizedMessage());
                        }
                    })
            );
        }
    }

    /**
     * Reloads the story albums for the child's age and redraws one story card. position is the
     * adapter position the click handler worked out, including headers.
     */
    private void getHomeStory(RecyclerView recyclerView, int position, BaseListenViewModel item) {
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).listStoryAlbums(getBabyAge()).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        // The refresh indicator is finished on both success and error, before the
                        // result is looked at.
                        onRefreshComplete();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            // Only a StoryListenViewModel gets the new album list. The adapter
                            // still redraws position for any item.
                            if (item != null && item instanceof StoryListenViewModel) {
                                ((StoryListenViewModel) item).albums = result.model;
                            }
                            mAdapter.updateStory(recyclerView, position, item);
                        } else if (result != null) {
                            if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }

                })
        );
    }

    /**
     * Age from the child's birthday in yyyy-MM-dd form. It is -1 when there is no child or the
     * date does not parse, and that -1 is sent as-is to the age-based endpoints.
     */
    protected int getBabyAge() {
        if (mBaby != null) {
            Date date = DateUtils2.parse(mBaby.birthday, "yyyy-MM-dd");
            if (date != null) {
                return com.lornelio.malt.listen.utils.DateUtils2.getAge(date);
            }

        }
        return -1;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Undoes each registration made during creation: EventBus, the adapter, the countdown handler,
     * the player callback under the same string key, and the ad listener. It then asks the player
     * to report progress.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) {
            mAdapter.onDestory();
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        ListenPlayerManager.getInstance().unregisterCallback(this + "");
        XmPlayerManager.getInstance(getActivity()).removeAdsStatusListener(this);
        ListenPlayerManager.getInstance().reportProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again if the subscriber is not registered, and restarts the countdown so the
        // label catches up after the fragment was away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> scheduleTime(),0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * On each play start, saves a snapshot of the session for later resume, then switches the card
     * to its playing look.
     */
    @Override
    public void onPlayStart() {
        // Type 1 stores the listen-card context: page size as age, tracks, channel list, page
        // index and album. Type 2 stores the offline flag and album for any other state.
        SPListenDataMO spListenDataMO = new SPListenDataMO();
        Track track = (Track) ListenPlayerManager.getInstance().getCurrentSound();
        TrackMO trackMO = null;
        if (track != null) {
            trackMO = new TrackMO();
            trackMO.coverUrlLarge = track.getCoverUrlLarge();
            // Copies cover, announcer nickname, id and title from the current Track. The cast and
            // getAnnouncer are used as returned, with no checks.
            trackMO.nickname = track.getAnnouncer().getNickname();
            trackMO.trackId = track.getDataId();
            trackMO.trackTitle = track.getTrackTitle();
        }
        if(TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            spListenDataMO.type = 1;
            spListenDataMO.age = ListenPlayerManager.getInstance().getPageSize();
            spListenDataMO.mTrackList = ListenPlayerManager.getInstance().getListenTracks();
            spListenDataMO.randomMoList = ListenPlayerManager.getInstance().getRandomList();
            spListenDataMO.index = ListenPlayerManager.getInstance().getCurrentPage();
            spListenDataMO.listenAlbumModel = ListenPlayerManager.getInstance().getAlbum();
            spListenDataMO.track = trackMO;
            spListenDataMO.saveLatest(spListenDataMO);
        }else
        {
            spListenDataMO.isOffline = ListenPlayerManager.getInstance().flag;
            spListenDataMO.type = 2;
            spListenDataMO.track = trackMO;
            spListenDataMO.listenAlbumModel = ListenPlayerManager.getInstance().getAlbum();
            spListenDataMO.saveLatest(spListenDataMO);
        }

        // View changes are posted to the RecyclerView's queue, so they run on the UI thread after
        // any view work already queued.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {

                // The play icon and spinner change only for the listen state. In that state the
                // progress background is shown in place of the spinner.
                if (mAdapter.mIvPlay != null && (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key))) {
                    ListenBindingAdapters.setGratifiedHomePlay(mAdapter.mIvPlay, true);
                }
                if (mAdapter != null && mAdapter.mPbPlay != null && (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key))) {
                    mAdapter.mPbPlay.setVisibility(View.GONE);
                    if (mAdapter.mIvProgressBg != null) {
                        mAdapter.mIvProgressBg.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    @Override
    public void onPlayPause() {
        // When paused in the listen state, the card shows the paused icon and keeps its progress
        // background visible.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.mIvPlay != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
                    ListenBindingAdapters.setGratifiedHomePlay(mAdapter.mIvPlay, false);
                    if (mAdapter.mIvProgressBg != null) {
                        mAdapter.mIvProgressBg.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    @Override
    public void onPlayStop() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {

                if (mAdapter.mIvPlay != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
                    ListenBindingAdapters.setGratifiedHomePlay(mAdapter.mIvPlay, false);
                }

            }
        });
    }

    /**
     * When a listen-card track finishes, a fresh batch for the same channel is fetched with
     * autoplay on. Completion in other states does nothing here.
     */
    @Override
    public void onSoundPlayComplete() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
                    getNextTrackDate(true);
                }
            }
        });
    }

    @Override
    public void onSoundPrepared() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.mIvPlay != null && (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key))) {
                    ListenBindingAdapters.setGratifiedHomePlay(mAdapter.mIvPlay, true);
                }
            }
        });
    }

    /**
     * Stores the detail play list's page window and sort from a PageState event. count is kept as
     * the last page number loaded, and the next later-page request adds one to it.
     */
    public void setCutIndex(int start, int count, String type) {
        isLoad = true;
        mStartIndex = start;
        mType = type;
        mEndIndex = count;


    }

    /**
     * 获取相似推荐
     *
     * @param flag
     */
    private void getRelativeList(int flag, long albumId, long trackId) {
        // Request parameters: album, sort, current track, a page size of 20, and a page chosen by
        // direction.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("albumId", albumId);
        map.put("sort", mType);
        map.put("trackId", trackId);
        map.put("count", 20);
        // flag 1 asks for the page before the window and flag 2 for the page after. For example, a
        // window of pages 3 to 4 requests page 2 or page 5.
        if (flag == 1) {
            // A window that already starts at page 1 has nothing earlier, so no request is made.
            if (mStartIndex == 1) {
                return;
            }else
            {
                map.put("page", mStartIndex > 1 ? mStartIndex - 1 : 1);
            }

        } else {
            map.put("page", mEndIndex + 1);
        }
        map.put("count", 20);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).browseAlbums(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {

                    @Override
                    public void onSuccess(CommonResult<BrowseModel> result) {
                        int size = 0;
                        // Only a response with tracks moves the window edge, and it does so to the
                        // page the server reports. The flag is stored on the model so
                        // updatePlayList knows which end to extend.
                        if (null != result && result.success && result.model != null && result.model.getTracks() != null) {
                            size = result.model.getTracks().size();
                            if (flag == 1) {
                                mStartIndex = result.model.getCurrentPage();
                            } else {
                                mEndIndex = result.model.getCurrentPage();
                            }
                            result.model.setFlag(flag);
                            updatePlayList(result.model);
                        }
                        // An empty or failed result marks loading as done. Errors are ignored.
                        if (size == 0) {
                            isLoad = false;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                })
        );

    }

    /**
     * Extends the player's current track list in place: flag 1 prepends the new tracks and flag 2
     * appends them. Nothing is added when the list is null or empty.
     */
    private void updatePlayList(BrowseModel browseModel) {
        if (browseModel != null && browseModel.getTracks().size() > 0) {
            List<Track> list = ListenPlayerManager.getInstance().getTracks();
            if (browseModel.getFlag() == 1 && list != null && list.size() > 0) {
                list.addAll(0, ListenPlayerManager.getInstance().toTracks(browseModel.getTracks()));
            } else if (browseModel.getFlag() == 2 && list != null && list.size() > 0) {
                list.addAll(ListenPlayerManager.getInstance().toTracks(browseModel.getTracks()));
            }
            // Posts StateHolder(true) and restarts the list at the index indexOfTrack gives, in
            // the current player state.
            if (list != null && list.size() > 0) {
                EventBus.getDefault().post(new StateHolder(true));
                ListenPlayerManager.getInstance().playTracks(list, ListenPlayerManager.getInstance().indexOfTrack(list), ListenPlayerManager.getInstance().getPlayerState(), null);
            }
        }

    }

    /**
     * On each track switch, extends the detail list when playback reaches an end of it, then
     * updates the card's title and play icon for the new sound.
     */
    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
        PlayableModel track = XmPlayerManager.getInstance(getActivity()).getCurrSound();
        // The extension runs only in the detail state, outside random mode, and with continuous
        // play on. The two checks are separate, so a list with one track can fetch in both
        // directions.
        if (track != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key)) {
            //正在播放相似推荐 滑动完成后继续获取
            if (!ListenPlayerManager.getInstance().randomMode && ListenPlayerManager.getInstance().getContinuous()) {
                if (!ListenPlayerManager.getInstance().hasPrevious()) {
                    getRelativeList(1, ListenPlayerManager.getInstance().getAlbum().getAlbumId(), track.getDataId());
                }
                if (!ListenPlayerManager.getInstance().hasNext()) {
                    getRelativeList(2, ListenPlayerManager.getInstance().getAlbum().getAlbumId(), track.getDataId());
                }
            }

        }
        // Only a Track updates the card. In the listen state it shows the title (with the album
        // title when there is one) and the playing icon; in any other state it shows the paused
        // icon.
        if (track != null && track instanceof Track) {
            Track t = (Track) track;
            if (mAdapter != null && mAdapter.getCurrentGratifieFragment() != null) {
                if (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
                    ListenAlbumModel listenAlbumModel = ListenPlayerManager.getInstance().getAlbum();
                    if (listenAlbumModel != null) {
                        mAdapter.getCurrentGratifieFragment().setTextAbout(t.getTrackTitle(), listenAlbumModel.getAlbumTitle());
                    } else {
                        mAdapter.getCurrentGratifieFragment().setTextAbout(t.getTrackTitle());
                    }
                    ListenBindingAdapters.setGratifiedHomePlay(mAdapter.mIvPlay, true);
                } else {
                    ListenBindingAdapters.setGratifiedHomePlay(mAdapter.mIvPlay, false);
                }
            }
        }

    }

    /**
     * While buffering in the listen state, the spinner replaces the progress background.
     */
    @Override
    public void onBufferingStart() {
        if (mAdapter != null && mAdapter.mPbPlay != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            mAdapter.mPbPlay.setVisibility(View.VISIBLE);
            if (mAdapter.mIvProgressBg != null) {
                mAdapter.mIvProgressBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBufferingStop() {
        if (mAdapter != null && mAdapter.mPbPlay != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            mAdapter.mPbPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferProgress(int progress) {

    }

    /**
     * The first progress tick hides a spinner still showing, for example one shown by a play click
     * before playback began.
     */
    @Override
    public void onPlayProgress(int currPos, int duration) {
        if (mAdapter != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            if (mAdapter.mPbPlay != null) {
                if (mAdapter.mPbPlay.getVisibility() == View.VISIBLE) {
                    mAdapter.mPbPlay.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Every player error pauses playback. The toast text depends on whether the network is down
     * while in the listen state, or not.
     */
    @Override
    public boolean onError(XmPlayerException exception) {
        ListenPlayerManager.getInstance().pause();
        if (!NetworkType.isConnectTONetWork(getActivity()) && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            ToastUtils.showDeduped(getActivity(),"没有网络导致停止播放");
        }else
        {
            ToastUtils.showDeduped(getActivity(),"播放出错");
        }
        return false;
    }

    /**
     * PageState carries the detail list window and sort, stored through setCutIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageState event) {
        setCutIndex(event.index, event.count, event.label);
    }

    /**
     * A checked toggle clears the first-load guard and fetches with autoplay. An unchecked one
     * fetches without autoplay, so the new tracks start only if something is already playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleHolder event) {
        if(event.checked){
            mIsinit = false;
        }
        getNextTrackDate(event.checked);
    }

    /**
     * 添加滚动监听
     */
    protected void addRecyclerViewScrollListener() {
        //增加滑动停止的监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Exposure is counted only when scrolling has stopped and the refresh layout is
                // idle, so positions taken during a pull are skipped.
                if (mRefreshLayout.getState() == RefreshState.None && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onAlbumExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    //记录通过接口获取的专辑id  以及是否已经展示过（上报过）
    private Set<String> mAlbumExposureIds = new HashSet<>();

    /**
     * 列表专辑曝光上报
     */
    protected void onAlbumExposure() {
        // Finds album cards that are at least 60% visible and keeps their ids in
        // mAlbumExposureIds. At the end, any id not seen in this pass is dropped, so an album that
        // scrolls away and back is counted as new again.
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        List<String> allAlbumIds = new ArrayList<>();

        // When the layout has no visible position (-1), for example before the first layout, only
        // the first adapter item is checked.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            if (mAdapter.getItemCount() > 0) {
                BaseListenViewModel vmOne = mAdapter.getItem(0);
                if (vmOne instanceof RecommendListenViewModel) {
                    RecommendListenViewModel vm = (RecommendListenViewModel) vmOne;
                    if (vm.dailyRecommend != null && !mAlbumExposureIds.contains(vm.dailyRecommend.albumId + ""))
                    {
                        mAlbumExposureIds.add(vm.dailyRecommend.albumId + "");
                    }
                }
            }
        } else {
            // Visits each visible adapter position. Positions with no view or no model are
            // skipped.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                BaseListenViewModel vm = mAdapter.getItem(i);
                View view = mLayoutManager.findViewByPosition(i);
                if (view == null || vm == null) {
                    continue;
                }
                //今日推荐
                if (vm instanceof RecommendListenViewModel) {
                    ViewGroup llOften = view.findViewById(R.id.ll_recommend_subscribe);
                    if (llOften != null) {
                        // The visible threshold is 60% of the view's height in integer math. For
                        // example, a height of 199 gives 199 * 6 / 10 = 119 px.
                        int visiableThreshHold = llOften.getHeight() * 6 / 10;
                        Rect rect = new Rect();
                        llOften.getLocalVisibleRect(rect); //此view可见的矩形
                        // getLocalVisibleRect gives the part of the view that is on screen. For
                        // example, top 50 and bottom 200 on a 200 px view gives 150 ≥ 120, so it
                        // counts.
                        boolean isVisibleRect = rect.top >= 0 || rect.bottom > 0;
                        if (isVisibleRect && rect.bottom - rect.top >= visiableThreshHold) {
                            RecommendListenViewModel vmOne = (RecommendListenViewModel) vm;
                            if (vmOne.dailyRecommend != null) {
                                //记录接口获取的albumId
                                allAlbumIds.add(vmOne.dailyRecommend.albumId + "");
                                if (!mAlbumExposureIds.contains(vmOne.dailyRecommend.albumId + "")) {
                                    mAlbumExposureIds.add(vmOne.dailyRecommend.albumId + "");
                                }
                            }
                        }
                    }
                }
                //我经常听
                else if (vm instanceof OftenListenViewModel) {
                    ViewGroup llOften = view.findViewById(R.id.ll_often);
                    if (llOften != null) {
                        int visiableThreshHold = llOften.getHeight() * 6 / 10;
                        Rect rect = new Rect();
                        llOften.getLocalVisibleRect(rect); //此view可见的矩形
                        boolean isVisibleRect = rect.top >= 0 || rect.bottom > 0;
                        if (isVisibleRect && rect.bottom - rect.top >= visiableThreshHold) {
                            // Uses the adapter's list of shown often-listened ids when it has any.
                            // Otherwise it takes up to the first three history albums.
                            List<Long> exposureOftenAlbumIds = mAdapter.getExposureOftenAlbumIds();
                            OftenListenViewModel vmOne = (OftenListenViewModel) vm;
                            if (exposureOftenAlbumIds == null || exposureOftenAlbumIds.size() == 0) {
                                exposureOftenAlbumIds = new ArrayList<>();
                                if (vmOne.histories != null && vmOne.histories.size() > 0) {
                                    for (int j = 0; j < vmOne.histories.size(); j++) {
                                        exposureOftenAlbumIds.add(vmOne.histories.get(j).getAlbumId());
                                        // Stops after index 2, so five histories give three ids.
                                        if(j == 2){
                                            break;
                                        }
                                    }
                                }
                            }
                            for (int j = 0; j < exposureOftenAlbumIds.size(); j++) {
                                Long albumId = exposureOftenAlbumIds.get(j);
                                //记录接口获取的albumId
                                allAlbumIds.add(albumId + "");
                                if (!mAlbumExposureIds.contains(albumId + "")) {
                                    mAlbumExposureIds.add(albumId + "");
                                }
                            }
                        }
                    }
                }
                //故事精选
                else if (vm instanceof StoryListenViewModel) {
                    ViewGroup llStroy = view.findViewById(R.id.gv_story);
                    if (llStroy != null) {
                        int visiableThreshHold = llStroy.getHeight() * 6 / 10;
                        Rect rect = new Rect();
                        llStroy.getLocalVisibleRect(rect); //此view可见的矩形
                        boolean isVisibleRect = rect.top >= 0 || rect.bottom > 0;
                        if (isVisibleRect && rect.bottom - rect.top >= visiableThreshHold) {
                            StoryListenViewModel vmOne = (StoryListenViewModel) vm;
                            if (vmOne.albums != null && vmOne.albums.size() > 0) {
                                for (int j = 0; j < vmOne.albums.size(); j++) {
                                    if (vmOne.albums.get(j) != null) {
                                        //记录接口获取的albumId
                                        long albumId = vmOne.albums.get(j).getAlbumId();
                                        allAlbumIds.add(albumId + "");

                                        if (!mAlbumExposureIds.contains(albumId + "")) {
                                            mAlbumExposureIds.add(albumId + "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //推广位
                else if (vm instanceof BoutiqueListenViewModel) {
                    ViewGroup llBotique = view.findViewById(R.id.ll_botique_root);
                    if (llBotique != null) {
                        int visiableThreshHold = llBotique.getHeight() * 6 / 10;
                        Rect rect = new Rect();
                        llBotique.getLocalVisibleRect(rect); //此view可见的矩形
                        boolean isVisibleRect = rect.top >= 0 || rect.bottom > 0;
                        if (isVisibleRect && rect.bottom - rect.top >= visiableThreshHold) {
                            BoutiqueListenViewModel vmOne = (BoutiqueListenViewModel) vm;
                            // A boutique block adds its first and second album when they exist.
                            // The intellect block below follows the same rule.
                            if (vmOne.block != null && vmOne.block.getFirstAlbum() != null) {
                                //记录接口获取的albumId
                                long albumId = vmOne.block.getFirstAlbum().getAlbumId();
                                allAlbumIds.add(albumId + "");

                                if (!mAlbumExposureIds.contains(albumId + "")) {
                                    mAlbumExposureIds.add(albumId + "");
                                }
                            }
                            if (vmOne.block != null && vmOne.block.getSecondAlbum() != null) {
                                //记录接口获取的albumId
                                long albumId = vmOne.block.getSecondAlbum().getAlbumId();
                                allAlbumIds.add(albumId + "");

                                if (!mAlbumExposureIds.contains(albumId + "")) {
                                    mAlbumExposureIds.add(albumId + "");
                                }
                            }
                        }
                    }
                }
                //智能推荐
                else if (vm instanceof IntellectListenViewModel) {
                    ViewGroup llIntellect = view.findViewById(R.id.ll_intellect_root);
                    if (llIntellect != null) {
                        int visiableThreshHold = llIntellect.getHeight() * 6 / 10;
                        Rect rect = new Rect();
                        llIntellect.getLocalVisibleRect(rect); //此view可见的矩形
                        boolean isVisibleRect = rect.top >= 0 || rect.bottom > 0;
                        if (isVisibleRect && rect.bottom - rect.top >= visiableThreshHold) {
                            IntellectListenViewModel vmOne = (IntellectListenViewModel) vm;
                            if (vmOne.block != null && vmOne.block.getFirstAlbum() != null) {
                                //记录接口获取的albumId
                                long albumId = vmOne.block.getFirstAlbum().getAlbumId();
                                allAlbumIds.add(albumId + "");

                                if (!mAlbumExposureIds.contains(albumId + "")) {
                                    mAlbumExposureIds.add(albumId + "");
                                }
                            }
                            if (vmOne.block != null && vmOne.block.getSecondAlbum() != null) {
                                //记录接口获取的albumId
                                long albumId = vmOne.block.getSecondAlbum().getAlbumId();
                                allAlbumIds.add(albumId + "");

                                if (!mAlbumExposureIds.contains(albumId + "")) {
                                    mAlbumExposureIds.add(albumId + "");
                                }
                            }
                        }
                    }
                }
            }
        }



        // Uses the iterator's remove, because removing through the set while looping over it would
        // throw a ConcurrentModificationException.
        for (Iterator<String> iterator = mAlbumExposureIds.iterator(); iterator.hasNext();) {
            String albumId = iterator.next();
            if (!allAlbumIds.contains(albumId)) {
                iterator.remove();
            }
        }
    }

    /**
     * While an ad buffers in the listen state, the progress background is hidden.
     */
    @Override
    public void onAdsStartBuffering() {
        if (mAdapter != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            if (mAdapter.mIvProgressBg != null) {
                mAdapter.mIvProgressBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdsStopBuffering() {

    }

    @Override
    public void onStartGetAdsInfo() {

    }

    /**
     * When an ad starts in the listen state, the card looks like it is playing: the spinner is
     * hidden, the progress background is shown, and the play icon is set.
     */
    @Override
    public void onStartPlayAds(Advertis advertis, int position) {
        if (mAdapter != null && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            if (mAdapter.mPbPlay != null) {
                mAdapter.mPbPlay.setVisibility(View.GONE);
            }
            if (mAdapter.mIvProgressBg != null) {
                mAdapter.mIvProgressBg.setVisibility(View.VISIBLE);
            }
            if (mAdapter.mIvPlay != null) {
                ListenBindingAdapters.setGratifiedHomePlay(mAdapter.mIvPlay, true);
            }
        }
    }

    @Override
    public void onGetAdsInfo(AdvertisList advertisList) {

    }

    @Override
    public void onCompletePlayAds() {

    }

    @Override
    public void onError(int i, int i1) {

    }


    @Override
    public void onUpdateNotification(Class<?> aClass) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onVisibleFragment() {

    }

}
