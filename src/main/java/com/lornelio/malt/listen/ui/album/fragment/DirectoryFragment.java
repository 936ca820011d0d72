/*
 * Shows one album's tracks as a paged list and drives playback and download of them. Pages come
 * from the content API in three ways: a refresh fetches the page before the first loaded one and
 * puts it at the top, a load-more fetches the page after the last one and puts it at the bottom,
 * and a resume fetch returns the page that holds the last played track. mStartIndex and mEndIndex
 * hold the loaded page range. mTrackList holds player Track objects in the same order as the
 * adapter rows, so one index (scrollIndex) serves both scrolling and playTracks. The play button's
 * visible text doubles as its state, and player callbacks and download events keep the label,
 * highlight and rows current.
 */
package com.lornelio.malt.listen.ui.album.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.BrowseModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.constants.SortEnum;
import com.lornelio.malt.listen.event.PageState;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.ui.adapter.AlbumAdapter;
import com.lornelio.malt.listen.ui.album.AlbumDetailAct;
import com.lornelio.malt.listen.ui.album.popup.SelectPagePopup;
import com.lornelio.malt.listen.ui.base.BaseListenListFragment;
import com.lornelio.malt.listen.ui.download.BatchDownloadAct;
import com.lornelio.malt.listen.ui.download.ListenDownService;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ClickThrottle;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Header controls go through onClick(View). Row taps arrive through onClick(View,
 * BaseListenViewModel), which the adapter calls after setOnClickPresenter(this).
 */
public class DirectoryFragment extends BaseListenListFragment implements View.OnClickListener {

    // 刷新（向前加载）
    private static final int LOAD_DATA_REFRESH = 1;
    // 加载更多（向后加载）
    private static final int LOAD_DATA_MORE = 2;

    private ImageView mIvAll;
    private TextView mTvAll;
    private LinearLayout mLlAll;
    private ImageView mIvOrder;
    private ImageView mIvDownLoad;
    /**
     * First server page currently shown, 1-based. A refresh requests the page before it, and the
     * value 1 means the list is replaced instead of extended.
     */
    private int mStartIndex = 1;
    /**
     * Last server page currently shown; load-more requests the page after it.
     */
    private int mEndIndex = 1;
    private long albumId;
    private String albumSource;//专辑来源
    /**
     * Set only when the host is AlbumDetailAct, so it stays null under any other host and is
     * checked before use.
     */
    private AlbumDetailAct mDetailAct;
    private ListenAlbumModel mAlbumModel;
    private boolean mSelect;
    private TextView mTvTrackTitle;
    private TextView mTvPlay;
    /**
     * Album track count, used for the header text and to flip order numbers as voiceSet - orderNum
     * - 1.
     */
    private long voiceSet;

    /**
     * Becomes true once a track queue has been handed to the player from here. After that, the
     * resume paths call play() instead of rebuilding the queue.
     */
    private boolean clickPlay;
    private boolean isAutoPlay;
    /**
     * Row index, valid in both the adapter and mTrackList, to scroll to and start playback from;
     * -1 means the recent track has not been located among the loaded rows.
     */
    private int scrollIndex;
    private int curIndex;
    /**
     * Page number of the last browse response, passed to the player screen when a row is opened.
     */
    private int mCurPage;
    private boolean desc;//true 降序，false 升序
    /**
     * Mirrors the adapter rows one to one; every path that adds or clears rows does the same to
     * this list, in the same order.
     */
    private List<Track> mTrackList = new ArrayList<>();
    private long recentTrackId = -1;//上次播放的连续声音ID
    /**
     * While true, reLoadData fetches the page around recentTrackId instead of browsing. It is
     * cleared once that track turns up in a response.
     */
    private boolean requestRecent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_browse, container, false);
        initView(view);
        return view;
    }

    private void initView(View v) {
        mIvAll = v.findViewById(R.id.iv_all);
        mTvAll = v.findViewById(R.id.tv_all);
        mLlAll = v.findViewById(R.id.ll_all);
        mIvOrder = v.findViewById(R.id.iv_order);
        mIvDownLoad = v.findViewById(R.id.iv_download);
        mTvTrackTitle = v.findViewById(R.id.tv_track_title);
        mTvPlay = v.findViewById(R.id.tv_play);

        mAlbumModel = (ListenAlbumModel) getArgumentByKey("model");
        //补齐历史相关数据
        mAlbumModel = ListenDataManager.getInstance().fillHistoryInfo(mAlbumModel);

        albumId = mAlbumModel.getAlbumId();
        voiceSet = mAlbumModel.getIncludeTrackCount();
        mTvAll.setText("共" + voiceSet + "集");

        mLlAll.setOnClickListener(this);
        mIvOrder.setOnClickListener(this);
        mTvPlay.setOnClickListener(this);
        mIvDownLoad.setOnClickListener(this);

        if (getArguments() != null) {
            albumSource = getArguments().getString("source");
            isAutoPlay = getArguments().getBoolean("isAutoPlay");
        }

        // For desc false, this gives the same icon that the iv_order handler computes from both
        // flags, so the icon and the flip rule agree from the start.
        mIvOrder.setImageResource(mAlbumModel.isTracksNaturalOrdered() ? R.drawable.icon_listen_order : R.drawable.ic_listen_desc);
        // A recent track means the page around it is fetched first (requestRecent) and the button
        // offers to resume.
        if (!TextUtils.isEmpty(mAlbumModel.getRecentTrack())) {
            recentTrackId = mAlbumModel.getRecentTrackId();
            requestRecent = true;
            mTvPlay.setText("继续播放");
            mTvTrackTitle.setText("上次听到：" + mAlbumModel.getRecentTrack());

            // The last-listened line is hidden when that exact track is already playing.
            if (ListenPlayerManager.getInstance().isPlaying() && ListenPlayerManager.getInstance().getCurrentTrackId() == recentTrackId) {
                mTvTrackTitle.setVisibility(View.GONE);
            } else {
                mTvTrackTitle.setVisibility(View.VISIBLE);
            }

            mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_goon_play, 0, 0, 0);
        } else {
            requestRecent = false;
            mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_goon_play, 0, 0, 0);
            mTvTrackTitle.setVisibility(View.GONE);
            mTvPlay.setText("全部播放");
        }
        // Registered here and removed in onDestroy; each download event rebinds the whole list.
        XmDownloadManager.getInstance().addDownloadStatueListener(mIXmDownloadTrackCallBack);
    }

    @Override
    public void initRvData() {

        mAdapter = new AlbumAdapter(getContext());
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity()));
        mAdapter.setOnClickPresenter(this);

        // initPlayListen reads albumId and mTvPlay, which initView has already set.
        initPlayListen();
    }

    @Override
    public void onInitEmptyView(View emptyView) {
        mEmptyView = emptyView.findViewById(R.id.listen_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.empty_find_content);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {
        // With a recent track, load the page around it; otherwise browse from the first page.
        if (requestRecent) {
            // Progress of the recent track as a percentage of the duration, e.g. a current time of
            // 30 against a duration of 120 gives 25.
            float progress = ListenDataManager.getInstance().getTrackCurTime(mAlbumModel.getRecentTrackId()) * 100 / mAlbumModel.getDuration();
            // The list is cleared and playback started only for a track part way through (strictly
            // between 0 and 100) that was opened from the play-history source ("播放历史"). Otherwise
            // the page is loaded and marked, and it plays only if isAutoPlay is set.
            if (progress > 0 && progress < 100 && TextUtils.equals(albumSource, "播放历史")) {
                getLastPlayTracks(true);
            } else {
                getLastPlayTracks(false);
            }
        } else {
            getAlbumBrowse(false, LOAD_DATA_REFRESH);
        }
    }

    @Override
    public void loadMoreData(int pageIndex) {
        // 片尾-加载下一级页面
        getAlbumBrowse(false, LOAD_DATA_MORE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof AlbumDetailAct) {
            mDetailAct = (AlbumDetailAct) context;
        }
    }

    /**
     * Fetches one browse page of maxPlaylistSize tracks in the current sort. For a refresh with
     * mStartIndex 3, page 2 goes on top; with mStartIndex 1, page 1 replaces the list. For
     * load-more with mEndIndex 2, page 3 is appended. isFromSelect (page picker, sort toggle)
     * forces replacement.
     */
    private void getAlbumBrowse(boolean isFromSelect, final int loadDataType) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("albumId", albumId);

        map.put("sort", desc ? SortEnum.DESC.sort : SortEnum.ASC.sort);
        if (loadDataType == LOAD_DATA_REFRESH) {
            map.put("page", (mStartIndex > 1) ? (mStartIndex - 1) : 1);
        } else {
            map.put("page", mEndIndex + 1);
        }
        map.put("count", ListenPlayerManager.getInstance().maxPlaylistSize);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).browseAlbums(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {
                    @Override
                    public void onSuccess(CommonResult<BrowseModel> result) {
                        int trackSize = 0;
                        // Anything short of a successful result with a track list leaves the rows
                        // untouched and reports 0.
                        if (result != null && result.success && result.model != null && result.model.getTracks() != null) {
                            trackSize = result.model.getTracks().size();
                            mCurPage = result.model.getCurrentPage();

                            if (loadDataType == LOAD_DATA_REFRESH) {
                                // Rows put on top push the saved position down by the number
                                // added. The value is reset to -1 below when the list is replaced
                                // instead.
                                scrollIndex += trackSize;
                                if (isFromSelect) {
                                    mEndIndex = result.model.getCurrentPage();
                                }

                                // Replace rather than prepend on the first page or on a picker or
                                // sort request. Old rows leave both lists, the page range
                                // collapses to the returned page, and scrollIndex becomes -1
                                // because any saved position is gone.
                                if (mStartIndex == 1 || isFromSelect) {
                                    int size = mAdapter.getList().size();
                                    mAdapter.getList().clear();
                                    mTrackList.clear();
                                    mAdapter.notifyItemRangeRemoved(0, size);
                                    mEndIndex = result.model.getCurrentPage();
                                    scrollIndex = -1;
                                }
                                // The returned page becomes the first loaded page, whether it was
                                // prepended or replaced the list.
                                mStartIndex = result.model.getCurrentPage();
                                List<BaseListenViewModel> list = new ArrayList<>();
                                for (ListenTracksModel tracks : result.model.getTracks()) {
                                    // Order numbers are flipped when isTracksNaturalOrdered()
                                    // equals desc. For example, with voiceSet 100 an orderNum of 0
                                    // becomes 99 and 99 becomes 0.
                                    if (mAlbumModel.isTracksNaturalOrdered() && desc || !mAlbumModel.isTracksNaturalOrdered() && !desc) {
                                        tracks.setOrderNum((int) (voiceSet - tracks.getOrderNum() - 1));
                                    }
                                    list.add(new DirectoryViewModel(tracks));
                                }
                                // Prepended in the same order that appendToTopList adds the rows,
                                // keeping indexes aligned.
                                mTrackList.addAll(0, ListenPlayerManager.getInstance().toTracksFromDirectory(list));
                                mAdapter.appendToTopList(list);
                            } else {
                                // Load-more moves only the end of the range; the start page is
                                // unchanged.
                                mEndIndex = result.model.getCurrentPage();

                                for (ListenTracksModel model : result.model.getTracks()) {
                                    if (mAlbumModel.isTracksNaturalOrdered() && desc || !mAlbumModel.isTracksNaturalOrdered() && !desc) {
                                        model.setOrderNum((int) (voiceSet - model.getOrderNum() - 1));
                                    }
                                    mAdapter.add(new DirectoryViewModel(model), false);
                                }
                                // Appended in the same order as the rows added in the loop above.
                                mTrackList.addAll(ListenPlayerManager.getInstance().toTracks(result.model.getTracks()));

                                mAdapter.notifyDataSetChanged();
                            }

                            // When isAutoPlay is set, playAll runs after each successful load,
                            // starting from row 0.
                            if (isAutoPlay) {
                                playAll();
                            }
                        }

                        // The base list gets the row count on success and 0 when the result is
                        // unusable or the request fails.
                        onDataUpdateComplete(trackSize);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(@Nullable Throwable throwable) {
                        onDataUpdateComplete(0);
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Asks the server for the page containing recentTrackId in the current sort, then scrolls to
     * that track and may play it. With isRecentPlay, both lists are cleared first so the response
     * becomes the whole list; otherwise its rows go above any already loaded.
     */
    private void getLastPlayTracks(boolean isRecentPlay) {
        ArrayMap<String, Object> map = new ArrayMap<>();

        map.put("albumId", mAlbumModel.getAlbumId());
        map.put("sort", desc ? SortEnum.DESC.sort : SortEnum.ASC.sort);
        map.put("trackId", recentTrackId);
        map.put("count", ListenPlayerManager.getInstance().maxPlaylistSize);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).getLastPlayTracks(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {
                    @Override
                    public void onSuccess(CommonResult<BrowseModel> result) {
                        int trackSize = 0;
                        if (result != null && result.success && result.model != null && result.model.getTracks() != null) {
                            // Defaults to the top row if the recent track is not in the response,
                            // and the loaded range collapses to the returned page.
                            scrollIndex = 0;
                            mStartIndex = result.model.getCurrentPage();
                            mEndIndex = result.model.getCurrentPage();
                            trackSize = result.model.getTracks().size();

                            if (isRecentPlay) {
                                mAdapter.getList().clear();
                                mTrackList.clear();
                            }

                            List<BaseListenViewModel> list = new ArrayList<>();
                            for (ListenTracksModel model : result.model.getTracks()) {
                                if (mAlbumModel.isTracksNaturalOrdered() && desc || !mAlbumModel.isTracksNaturalOrdered() && !desc) {
                                    model.setOrderNum((int) (voiceSet - model.getOrderNum() - 1));
                                }
                                list.add(new DirectoryViewModel(model));
                                if (model.getTrackId() == recentTrackId) {
                                    // scrollIndex is the position inside this response, which
                                    // matches the adapter because these rows are put at the top.
                                    scrollIndex = result.model.getTracks().indexOf(model);//寻找上次播放课程Index
                                    // Once the track is located, later reloads browse normally
                                    // through getAlbumBrowse.
                                    requestRecent = false;
                                }
                            }
                            mTrackList.addAll(0, ListenPlayerManager.getInstance().toTracks(result.model.getTracks()));
                            mAdapter.appendToTopList(list);
                            mAdapter.notifyDataSetChanged();

                            // Brings the recent track's row to the top of the visible list.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                layoutManager.scrollToPositionWithOffset(scrollIndex, 0);
                            }

                            if (isRecentPlay || isAutoPlay) {//自动播放课程
                                // The first play builds the queue from mTrackList starting at the
                                // recent track and posts a PageState with the loaded page range
                                // and sort. Later passes only resume playback.
                                if (!clickPlay) {
                                    ListenPlayerManager.getInstance().playTracks(mTrackList, scrollIndex, PlayerStateEnum.PLAYER_DETAIL.key, mAlbumModel);
                                    EventBus.getDefault().post(new PageState(mStartIndex, mEndIndex, desc ? SortEnum.DESC.sort : SortEnum.ASC.sort));
                                    mTvTrackTitle.setVisibility(View.GONE);
                                } else {
                                    ListenPlayerManager.getInstance().play();
                                }
                                clickPlay = true;
                            }

                        }
                        onDataUpdateComplete(trackSize);
                        onRefreshComplete();

                        // Highlights the recent row whenever the player is already on it, even if
                        // nothing was started here.
                        if (ListenPlayerManager.getInstance().getCurrentTrackId() == recentTrackId) {
                            ((AlbumAdapter)mAdapter).setCurTrack(recentTrackId);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Throwable throwable) {
                        onDataUpdateComplete(0);
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is ignored for every header control.
        if (ClickThrottle.isRapidClick()){
            return;
        }
        if (v.getId() == R.id.ll_all) {
            // The arrow stays rotated while the page picker is open and is reset by the dismiss
            // listener.
            mIvAll.setRotation(180);
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {

                // This is -1 when no row is fully visible, and then no picker is shown.
                int pos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                if (pos >= 0) {
                    BaseListenViewModel baseViewModel = mAdapter.getList().get(pos);
                    // The popup receives the track count, the same flip flag used for order
                    // numbers, and the top visible row.
                    SelectPagePopup pagePopup = new SelectPagePopup(getActivity(), voiceSet, mAlbumModel.isTracksNaturalOrdered() && desc || !mAlbumModel.isTracksNaturalOrdered() && !desc, baseViewModel);
                    pagePopup.setSelectListener((currentPage) -> {
                        // Adding one cancels the minus one in the refresh page choice. For
                        // example, picking 4 gives mStartIndex 5 and a request for page 4; picking
                        // 0 or 1 both request page 1.
                        mStartIndex = currentPage + 1;
                        getAlbumBrowse(true, LOAD_DATA_REFRESH);
                        pagePopup.dismissWithAnimation();
                    });
                    pagePopup.getPopupWindow().setOnDismissListener(() -> {
                        mIvAll.setRotation(0);
                    });
                    pagePopup.showAtDivider();
                }
            }

        } else if (v.getId() == R.id.iv_order) {//排序
            // A sort change restarts from page 1 and, through isFromSelect, replaces the list.
            mStartIndex = 1;
            mEndIndex = 1;

            desc = !desc;
            // The icon depends on both flags. A naturally ordered album shows the descending icon
            // when desc is true, and a non-natural one shows it when desc is false.
            if (mAlbumModel.isTracksNaturalOrdered() && desc || !mAlbumModel.isTracksNaturalOrdered() && !desc) {//升序，降序变化
                mIvOrder.setImageResource(R.drawable.ic_listen_desc);
            } else {
                mIvOrder.setImageResource(R.drawable.icon_listen_order);
            }
            getAlbumBrowse(true, LOAD_DATA_REFRESH);
        } else if (v.getId() == R.id.tv_play) {//暂停、全部播放、继续播放
            // Switches on the visible label, so these strings must match every setText call on
            // mTvPlay exactly.
            switch (mTvPlay.getText().toString()) {
                case "继续播放":
                    if (mDetailAct != null) {
                        mDetailAct.scrollTop();
                    }

                    mTvPlay.setText("暂停播放");
                    mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_pause_play, 0, 0, 0);

                    // hasCurTrack refreshes recentTrackId and scrollIndex from the player. A false
                    // result (nothing loaded, or another album playing) forces a fetch.
                    if (!hasCurTrack()) {
                        scrollIndex = -1;
                    }
                    // The value is also -1 when the recent track is not among the loaded rows.
                    // getLastPlayTracks(true) then reloads around that track and plays it.
                    if (scrollIndex == -1) {
                        getLastPlayTracks(true);
                        return;
                    }

                    // The first press builds the queue from the loaded rows at scrollIndex; later
                    // presses only scroll and resume.
                    if (!clickPlay) {
                        mAdapter.notifyDataSetChanged();
                        ListenPlayerManager.getInstance().playTracks(mTrackList, scrollIndex, PlayerStateEnum.PLAYER_DETAIL.key, mAlbumModel);
                        EventBus.getDefault().post(new PageState(mStartIndex, mEndIndex, desc ? SortEnum.DESC.sort : SortEnum.ASC.sort));
                        mTvTrackTitle.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(scrollIndex, 0);
                        }
                    } else {
                        scrollToIndex();
                        ListenPlayerManager.getInstance().play();
                    }
                    clickPlay = true;
                    break;
                case "全部播放":
                    playAll();
                    break;
                case "暂停播放":
                    // Pausing only swaps the label and icon and pauses the player. The queue,
                    // clickPlay and scrollIndex stay for the next resume.
                    mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_goon_play, 0, 0, 0);
                    ListenPlayerManager.getInstance().pause();
                    mTvPlay.setText("继续播放");
                    break;
            }
        } else if (v.getId() == R.id.iv_download) {//批量下载
            BatchDownloadAct.startActivity(getContext(),mAlbumModel.getAlbumId());
        }
    }

    /**
     * Queues the loaded tracks from row 0, highlights that row and posts the page range. It sets
     * clickPlay so that later resumes only call play().
     */
    private void playAll() {
        mTvPlay.setText("暂停播放");

        if (mTrackList.size() == 0) {
            return;
        }

        ((AlbumAdapter) mAdapter).setCurTrack(mTrackList.get(0).getDataId());
        mAdapter.notifyDataSetChanged();
        mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_pause_play, 0, 0, 0);

        ListenPlayerManager.getInstance().playTracks(mTrackList, 0, PlayerStateEnum.PLAYER_DETAIL.key, mAlbumModel);
        EventBus.getDefault().post(new PageState(mStartIndex, mEndIndex, desc ? SortEnum.DESC.sort : SortEnum.ASC.sort));
        clickPlay = true;
    }

    private void scrollToIndex() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(scrollIndex, 0);
        }
    }

    /**
     * Syncs recentTrackId and scrollIndex with the player. Returns false when the player has no
     * sound, or when the current track's album is absent or different. For a track of this album,
     * recentTrackId becomes its id and scrollIndex its row in mTrackList, staying -1 if that row
     * is not loaded. For a sound of another kind, the search uses the existing recentTrackId, and
     * scrollIndex keeps its previous value when nothing matches. Both of those cases return true.
     */
    private boolean hasCurTrack() {
        PlayableModel playableModel = XmPlayerManager.getInstance(getContext()).getCurrSound();
        if (playableModel == null) {
            return false;
        } else if (playableModel.getKind().equals("track")) {
            Track iting = (Track) playableModel;
            if (ListenPlayerManager.getInstance().getAlbum() != null && mAlbumModel.getAlbumId() == ListenPlayerManager.getInstance().getAlbum().getAlbumId()) {
                scrollIndex = -1;
                recentTrackId = iting.getDataId();
            } else {
                return false;
            }
        }

        for (int i = 0; i < mTrackList.size(); i++) {
            if (recentTrackId == mTrackList.get(i).getDataId()) {
                scrollIndex = i;
                break;
            }
        }
        return true;
    }

    /**
     * Shows the pause state if this album is already playing, then registers a callback under the
     * class-name key, which onDestroy must reuse to unregister. Only the start and pause events
     * act.
     */
    private void initPlayListen() {
        if (ListenPlayerManager.getInstance().isPlaying() && ListenPlayerManager.getInstance().getAlbum().getAlbumId() == albumId) {
            mTvPlay.setText("暂停播放");
            mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_pause_play, 0, 0, 0);
        }

        ListenPlayerManager.getInstance().registerCallback(DirectoryFragment.class.getName() + "", new ListenPlayerManager.PlaybackCallback() {
            @Override
            public void onSoundSwitch(@Nullable PlayableModel playableModel, PlayableModel playableModel1) {

            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingStop() {

            }

            @Override
            public void onBufferProgress(int i) {

            }

            @Override
            public void onPlayProgress(int i, int i2) {

            }

            @Override
            public void onSoundPlayComplete() {

            }

            @Override
            public void onSoundPrepared() {

            }

            @Override
            public void onPlayStart() {
                // On each start, hasCurTrack moves recentTrackId to the playing track of this
                // album, then the list scrolls to that track and highlights it.
                mTvTrackTitle.setVisibility(View.GONE);
                mTvPlay.setText("暂停播放");
                mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_pause_play, 0, 0, 0);
                hasCurTrack();
                scrollToIndex();
                ((AlbumAdapter) mAdapter).setCurTrack(recentTrackId);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayPause() {
                // The highlight stays on recentTrackId while paused.
                mTvPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_listen_goon_play, 0, 0, 0);
                mTvPlay.setText("继续播放");
                ((AlbumAdapter) mAdapter).setCurTrack(recentTrackId);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayStop() {

            }

            @Override
            public boolean onError(XmPlayerException e) {
                return false;
            }

            @Override
            public void onUpdateNotification(Class<?> aClass) {

            }
        });
    }

    @Override
    public void onClick(View v, BaseListenViewModel baseViewModel) {
        // Row taps are throttled like the header controls.
        if (ClickThrottle.isRapidClick()){
            return;
        }
        //跳转到播放页面
        if (v.getId() == R.id.csl_root) {
            if (baseViewModel instanceof DirectoryViewModel) {
                // Opens the player screen with the album, the tapped track and the page of the
                // last browse response.
                YAPlayerActivity.startActivity(getActivity(), mAlbumModel, ((DirectoryViewModel) baseViewModel).getTracks(), mCurPage, "专辑");
            }
        } else if (v.getId() == R.id.ll_it_listen_download  || v.getId() == R.id.iv_it_listen_download) {//下载
            Logger2.log("DirectoryFragment", "专辑详情-download");
            if (baseViewModel instanceof DirectoryViewModel) {
                XmDownloadManager.getInstance().downloadSingleTrack(
                        ((DirectoryViewModel) baseViewModel).getTracks().getTrackId(),
                        true,
                        new IDoSomethingProgress<AddDownloadException>() {
                            @Override
                            public void begin() {
                                Logger2.log("DirectoryFragment", "专辑详情-begin");
                            }

                            @Override
                            public void success() {
                                Logger2.log("DirectoryFragment", "专辑详情-success");
                                // Increments the stored "need_down_size" counter by one, then
                                // starts ListenDownService.
                                int mNeedDownSize = SharedPreferencesUtil.getInstance(getContext()).getInt("need_down_size", 0);
                                SharedPreferencesUtil.getInstance(getContext()).saveInt("need_down_size", mNeedDownSize + 1);
                                Intent intent = new Intent(getActivity(), ListenDownService.class);
                                ListenDownService.start(getActivity(), intent);

                                // When the icon was tapped, the search starts from its parent, so
                                // both controls are found whichever one was tapped. Both are then
                                // disabled to block repeat requests.
                                View row = v.getId() == R.id.iv_it_listen_download ? (View) v.getParent() : v;
                                row.findViewById(R.id.ll_it_listen_download).setEnabled(false);
                                row.findViewById(R.id.iv_it_listen_download).setEnabled(false);
                            }

                            @Override
                            public void fail(AddDownloadException e) {
                                Logger2.log("DirectoryFragment", "专辑详情-fail");
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the player callback (same key as in initPlayListen) and the download listener
        // added in initView.
        super.onDestroy();
        ListenPlayerManager.getInstance().unregisterCallback(DirectoryFragment.class.getName() + "");
        XmDownloadManager.getInstance().removeDownloadStatueListener(mIXmDownloadTrackCallBack);
    }

    // 下载状态变化时刷新列表
    private IXmDownloadTrackCallBack mIXmDownloadTrackCallBack = new IXmDownloadTrackCallBack() {
        // Each of the seven events, including every progress tick, rebinds all rows rather than a
        // single row.
        @Override
        public void onWaiting(Track iting) {
            notifAdapter();
        }

        @Override
        public void onStarted(Track iting) {
            notifAdapter();
        }

        @Override
        public void onSuccess(Track iting) {
            notifAdapter();
        }

        @Override
        public void onError(Track iting, Throwable throwable) {
            notifAdapter();
        }

        @Override
        public void onCancelled(Track iting, Callback.CancelledException e) {
            notifAdapter();
        }

        @Override
        public void onProgress(Track iting, long l, long l1) {
            notifAdapter();
        }

        @Override
        public void onRemoved() {
            notifAdapter();
        }
    };

    /**
     * mAdapter stays null until initRvData runs, while the download listener is already registered
     * in initView.
     */
    private void notifAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
