/*
 * Shows a bottom-sheet dialog listing an album's tracks, where the user can play a track, download
 * it, flip the sort order and cycle the playback mode. Rows come from one of two paths: for the
 * play page and the download page the list is built locally from a Track list, otherwise pages of
 * 20 are fetched from the server. Fetched lists grow upward by pull-to-refresh and downward by
 * load-more, with mStartIndex and mEndIndex holding the first and last page loaded. sortType is
 * shared by the fetch calls, the click handler and the order-number inversion. A download status
 * listener is registered while binding views and removed in onDestroy, and it redraws the rows as
 * download state changes.
 */
package com.lornelio.malt.listen.ui.player.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.BrowseModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.constants.SortEnum;
import com.lornelio.malt.listen.event.PageState;
import com.lornelio.malt.listen.event.TrackListHolder;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.ui.adapter.AlbumAdapter;
import com.lornelio.malt.listen.ui.download.ListenDownService;
import com.lornelio.malt.listen.ui.gratified.dialog.BaseDialogFragment;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.lornelio.malt.listen.utils.TrackUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the track list dialog. The full constructor supplies the activity used for requests; the
 * empty one leaves mContext null, so the first server load and the height adjustment are skipped.
 */
public class DialogTracksUtil extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Receives the current mode when the mode row is tapped; when null, the tap does nothing, not
     * even the local mode change.
     */
    private OnTracksListener onTracksListener;

    /**
     * Source tracks for the locally built list; replaced from the download manager when the dialog
     * is opened from the download page.
     */
    private List<Track> mTrackList = new ArrayList<>();

    /**
     * Episode count of the album, used to invert order numbers when the display order runs against
     * the album's natural order.
     */
    private long voiceSet;
    /**
     * Track highlighted and scrolled to after each load, and sent in the first server request.
     */
    private long trackId;
    private long albumId;
    /**
     * Current display order; starts ascending, is toggled by the sort icon, and is read by each
     * load and by the row click handler.
     */
    private String sortType = SortEnum.ASC.sort;
    private String pageFrom;
    private String mType;
    /**
     * Whether ascending order matches the album's natural order; together with sortType it decides
     * when order numbers are inverted and which sort icon is shown.
     */
    private boolean tracksNaturalOrdered;


    //显示播放状态使用，0列表循环，1随机播放，2单曲呼吸
    private int state = 0;

    private ImageView mIvAlbum;
    private TextView mTvlbum;
    private RecyclerView mRv;
    private TextView mTvCancel;
    private LinearLayout llListCirculation;
    private ImageView ivSorting;

    private AlbumAdapter mAdapter;

    /**
     * Lowest and highest page numbers loaded so far; refresh asks for the page before mStartIndex
     * and load-more for the page after mEndIndex.
     */
    private int mStartIndex;
    private int mEndIndex;

    private SmartRefreshLayout mRefreshLayout;

    public DialogTracksUtil() {

    }


    private BaseEnjoyListActivity mContext;

    /**
     * Stores the values only; views are bound later in doInitView, so nothing here touches the
     * layout.
     */
    public DialogTracksUtil(@NonNull BaseEnjoyListActivity mContext, long voiceSet, long trackId, long albumId, OnTracksListener onTracksListener, int state,
                            boolean tracksNaturalOrdered, String pageFrom, String mType, List<Track> mTrackList) {
        this.mContext = mContext;
        this.state=state;
        this.voiceSet = voiceSet;
        this.trackId = trackId;
        this.albumId = albumId;
        this.onTracksListener = onTracksListener;
        this.tracksNaturalOrdered = tracksNaturalOrdered;
        this.pageFrom = pageFrom;
        this.mType = mType;
        this.mTrackList = mTrackList;
    }

    private View mContentView;

    /**
     * Binds views and listeners; must run before initData, because initData uses the recycler view
     * and switchState uses the mode views.
     */
    private void initView(View mContentView) {
        mIvAlbum = mContentView.findViewById(R.id.iv_album);
        ivSorting = mContentView.findViewById(R.id.iv_sorting);
        llListCirculation = mContentView.findViewById(R.id.ll_list_circulation);
        mTvlbum = mContentView.findViewById(R.id.tv_album);
        mRv = mContentView.findViewById(R.id.rv);
        mTvCancel = mContentView.findViewById(R.id.tv_cancel);
        mRefreshLayout = mContentView.findViewById(R.id.refreshLayout);
        // Load-more fires as the list nears its end, and pull-to-refresh loads earlier pages
        // through refresh.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mTvCancel.setOnClickListener(this);
        llListCirculation.setOnClickListener(this);
        ivSorting.setOnClickListener(this);
        // sortType is still ascending here, so the natural-order image shows only when ascending
        // is the natural order.
        ivSorting.setImageResource(tracksNaturalOrdered ? R.drawable.icon_listen_order : R.drawable.ic_listen_desc);
        // Registered here and removed in onDestroy, so download events redraw the rows for the
        // life of the dialog.
        XmDownloadManager.getInstance().addDownloadStatueListener(mIXmDownloadTrackCallBack);
    }

    private void initData() {
        // Draws the current mode without advancing it.
        switchState(false);
        mAdapter = new AlbumAdapter(mContext);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(mContext));
        mAdapter.setOnClickPresenter(new OnClickPresenter<com.dahuo.sunflower.uniqueadapter.library.AdapterItem>() {
            @Override
            public void onClick(View view, com.dahuo.sunflower.uniqueadapter.library.AdapterItem model) {
                if (view.getId() == R.id.csl_root) {
                    //列表点击
                    if (model instanceof DirectoryViewModel) {
                        int position = mAdapter.getList().indexOf(model);
                        if (TextUtils.equals("download", pageFrom)) {
                            // In descending order the rows are reversed, so the row index is
                            // mapped back to the index in mTrackList; with 10 tracks, tapping row
                            // 0 plays index 9.
                            if (TextUtils.equals(SortEnum.DESC.sort, sortType)) {
                                position = mTrackList.size() - 1 - position;
                            }
                            ListenPlayerManager.getInstance().playTracks(mTrackList, position, PlayerStateEnum.PLAYER_DETAIL.key, null);
                        } else {
                            // Other lists play tracks built from the adapter rows, so the row
                            // index already matches.
                            ListenPlayerManager.getInstance().playTracks(ListenPlayerManager.getInstance().toTracksFromDirectory(mAdapter.getList()), position, PlayerStateEnum.PLAYER_DETAIL.key, null);
                        }
                        // Publishes the loaded page range and order so listeners can rebuild the
                        // same window.
                        EventBus.getDefault().post(new PageState(mStartIndex, mEndIndex, sortType));
                        // Marks the tapped track as current and redraws all rows so the old
                        // highlight clears.
                        mAdapter.setClickSelect(true);
                        mAdapter.setCurTrack(((DirectoryViewModel) model).getTracks().getTrackId());
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (view.getId() == R.id.ll_it_listen_download || view.getId() == R.id.iv_it_listen_download) {
                    Logger2.log("DialogTracksUtil", "download");
                    if (model instanceof DirectoryViewModel) {
                        // Queues a single track download; each callback redraws the list so the
                        // row's download state updates.
                        XmDownloadManager.getInstance().downloadSingleTrack(((DirectoryViewModel) model).getTracks().getTrackId(), true, new IDoSomethingProgress<AddDownloadException>() {
                            @Override
                            public void begin() {
                                Logger2.log("DialogTracksUtil", "begin");
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void success() {
                                Logger2.log("DialogTracksUtil", "success");
                                mAdapter.notifyDataSetChanged();
                                int downloadPos = mAdapter.getList().indexOf(model);
                                if (downloadPos >= 0) {
                                    mAdapter.notifyItemChanged(downloadPos);
                                }
                                EventBus.getDefault().post(new TrackListHolder());
                                // Adds one to the stored count of pending downloads before
                                // starting the download service.
                                int needDownSize=SharedPreferencesUtil.getInstance(getContext()).getInt("need_down_size", 0);
                                SharedPreferencesUtil.getInstance(getContext()).saveInt("need_down_size", needDownSize+1);
                                Intent intent = new Intent(getActivity(), ListenDownService.class);
                                ListenDownService.start(getActivity(), intent);
                            }

                            @Override
                            public void fail(AddDownloadException e) {
                                Logger2.log("DialogTracksUtil", "fail");
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
        // Chooses the data source: the play and download pages build the list locally, anything
        // else fetches from the server.
        if (TextUtils.equals(mType, "PLAY_LISTEN")) {
            //播放页点击集数列表
            getLastPlayTracks(true);
        } else if ("download".equals(pageFrom)) {
            //下载页点击集数列表
            mTrackList = XmDownloadManager.getInstance().getDownloadTrackInAlbum(albumId, true);
            getLastPlayTracks(true);
        } else {
            getLastPlayTracks();
        }

    }

    /**
     * Scans the list comparing data ids with the currently playing sound; returns -1 for a null or
     * empty list or when nothing matches.
     */
    private int getIndex(List<Track> mTrackList) {
        if (mTrackList == null || mTrackList.size() == 0) return -1;
        int index = 0;
        for (Track track : mTrackList) {
            if (ListenPlayerManager.getInstance().getCurrentSound().getDataId() == track.getDataId()) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Loads one server page for the album with trackId in the request; the page number returned
     * seeds both ends of the page window, the rows replace the list, and the view scrolls so the
     * current track sits at the top.
     */
    private void getLastPlayTracks() {
        if (mContext == null) return;
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("albumId", albumId);
        param.put("sort", sortType);
        param.put("trackId", trackId);
        param.put("count", 20);
        mContext.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).getLastPlayTracks(param).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {
            @Override
            public void onSuccess(CommonResult<BrowseModel> model) {
                int index = 0;
                if (null != model && model.success && null != model.model) {
                    if (null != model.model.getTracks()) {
                        // Only one page is loaded, so start and end are equal.
                        mStartIndex = model.model.getCurrentPage();
                        mEndIndex = model.model.getCurrentPage();
                        index = model.model.getTracks().size();
                        //清空集合
                        mAdapter.getList().clear();
                        mAdapter.hideFooterView();
                        int currentIndex = 0;
                        for (ListenTracksModel tracksModel : model.model.getTracks()) {
                            //显示顺序与专辑自然顺序相反时倒转集数编号
                            if ((tracksNaturalOrdered && TextUtils.equals(SortEnum.DESC.sort, sortType)) ||
                                    (!tracksNaturalOrdered && TextUtils.equals(SortEnum.ASC.sort, sortType))) {
                                // With voiceSet 50, order 0 becomes 49 and order 49 becomes 0.
                                tracksModel.setOrderNum(((int) (voiceSet - tracksModel.getOrderNum()) - 1));
                            }
                            // Adds without notifying; a single notifyDataSetChanged follows the
                            // loop.
                            mAdapter.add(new DirectoryViewModel(tracksModel),false);

                            if (tracksModel.getTrackId() == trackId) {
                                currentIndex = model.model.getTracks().indexOf(tracksModel);
                            }
                        }
                        mAdapter.setCurTrack(trackId);
                        mAdapter.notifyDataSetChanged();
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(currentIndex, 0);
                        }
                    }
                }
                // Passes the number of tracks received, so an empty page turns load-more off.
                onDataUpdateComplete(index);
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable ex) {
                // A failed request turns load-more off.
                onDataUpdateComplete(0);
                onRefreshComplete();
            }
        }));
    }

    /**
     * Builds rows from mTrackList without a request; order numbers are the list indexes, and
     * descending order walks the list backwards.
     */
    private void getLastPlayTracks(boolean dir) {
        // The page window is fixed at 1, so refresh returns at once.
        mStartIndex = 1;
        mEndIndex = 1;
        //清空集合
        mAdapter.getList().clear();
        mAdapter.hideFooterView();
        List<ListenTracksModel> tracksModelList = TrackUtils.convertTracks(mTrackList);
        int currentIndex = 0;
        if (TextUtils.equals(SortEnum.DESC.sort, sortType)) {
            for (int i = tracksModelList.size() - 1; i >= 0; i--) {
                ListenTracksModel model = tracksModelList.get(i);
                // The order number is the index in mTrackList even when walking backwards, so a
                // track keeps its number in both orders.
                model.setOrderNum(i);
                mAdapter.add(new DirectoryViewModel(model),false);
                if (model.getTrackId() == trackId) {
                    //倒序时列表位置与原集合下标相反
                    currentIndex = tracksModelList.size() - 1 - i;
                }
            }
        } else {
            for (int i = 0; i < tracksModelList.size(); i++) {
                ListenTracksModel model = tracksModelList.get(i);
                model.setOrderNum(i);
                mAdapter.add(new DirectoryViewModel(model),false);
                if (model.getTrackId() == trackId) {
                    currentIndex = tracksModelList.indexOf(model);
                }
            }
        }
        mAdapter.setCurTrack(trackId);
        mAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(currentIndex, 0);
        }

        // Size 0 turns load-more off, since the local list has no further pages.
        onDataUpdateComplete(0);
        onRefreshComplete();


    }


    private void refresh() {
        getAlbumBrowse(1);
    }

    private void loadMore() {
        getAlbumBrowse(2);
    }

    /**
     * Fetches one neighbouring page: refresh (1) prepends the page before mStartIndex, any other
     * value appends the page after mEndIndex.
     */
    private void getAlbumBrowse(int refresh) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("albumId", albumId);
        param.put("sort", sortType);
        if (refresh == 1) {
            // Page 1 is already the first, so the refresh spinner is stopped with no request.
            if (mStartIndex == 1) {
                onRefreshComplete();
                return;
            }
            // With pages 3 to 5 loaded, refresh asks for page 2 and load-more for page 6.
            param.put("page", mStartIndex > 1 ? mStartIndex - 1 : 1);
        } else {
            param.put("page", mEndIndex + 1);
        }
        param.put("count", 20);
        mContext.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).browseAlbums(param).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {
            @Override
            public void onSuccess(CommonResult<BrowseModel> model) {
                int index = 0;
                if (null != model && model.success && null != model.model) {
                    if (null != model.model.getTracks()) {
                        index = model.model.getTracks().size();
                        if (refresh == 1) {
                            // The window widens to the page number the server reports.
                            mStartIndex = model.model.getCurrentPage();
                            List<DirectoryViewModel> list = new ArrayList<>();
                            for (ListenTracksModel tracksModel : model.model.getTracks()) {
                                //显示顺序与专辑自然顺序相反时倒转集数编号
                                if ((tracksNaturalOrdered && TextUtils.equals(SortEnum.DESC.sort, sortType)) ||
                                        (!tracksNaturalOrdered && TextUtils.equals(SortEnum.ASC.sort, sortType))) {
                                    tracksModel.setOrderNum(((int) (voiceSet - tracksModel.getOrderNum()) - 1));
                                }
                                list.add(new DirectoryViewModel(tracksModel));
                            }
                            // Puts the new rows above the existing ones.
                            mAdapter.appendToTopList(list);
                        } else {
                            mEndIndex = model.model.getCurrentPage();
                            for (ListenTracksModel tracksModel : model.model.getTracks()) {
                                //显示顺序与专辑自然顺序相反时倒转集数编号
                                if ((tracksNaturalOrdered && TextUtils.equals(SortEnum.DESC.sort, sortType)) ||
                                        (!tracksNaturalOrdered && TextUtils.equals(SortEnum.ASC.sort, sortType))) {
                                    tracksModel.setOrderNum(((int) (voiceSet - tracksModel.getOrderNum()) - 1));
                                }
                                mAdapter.add(new DirectoryViewModel(tracksModel),false);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // An empty page turns load-more off.
                onDataUpdateComplete(index);
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable ex) {
                // Failure only stops the spinners; load-more keeps its previous state.
                onRefreshComplete();
            }
        }));
    }


    /**
     * Turns load-more on only when the list has rows and the last response was not empty.
     */
    public void onDataUpdateComplete(int responseSize) {
        if (mAdapter == null) return;
        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(false);
        } else {
            if (responseSize == 0) {
                if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(false);
            } else {
                if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    public void onRefreshComplete() {
        if (mRefreshLayout != null) {
            // Stops both spinners after 100 ms, so whichever gesture started the load ends.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }


    @Override
    public void onClick(View v) {
        // Drops taps that come too quickly after the last one.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.ll_list_circulation) {
            if (null != onTracksListener) {
                // Reports the mode before advancing it locally, so the listener receives the old
                // value.
                onTracksListener.onStateChanged(state);
                switchState(true);
            }
        } else if (v.getId() == R.id.iv_sorting) {
            // Toggles between the two orders; any other value stays as is.
            if (TextUtils.equals(SortEnum.ASC.sort, sortType)) {
                sortType = SortEnum.DESC.sort;
            } else if (TextUtils.equals(SortEnum.DESC.sort, sortType)) {
                sortType = SortEnum.ASC.sort;
            }

            // Shows the reverse icon when the order runs against the natural order, the same test
            // used to invert order numbers.
            if ((tracksNaturalOrdered && TextUtils.equals(SortEnum.DESC.sort, sortType)) ||
                    (!tracksNaturalOrdered && TextUtils.equals(SortEnum.ASC.sort, sortType))) {
                ivSorting.setImageResource(R.drawable.ic_listen_desc);
            } else {
                ivSorting.setImageResource(R.drawable.icon_listen_order);
            }
            // Reloads with the new order, choosing the source the same way as initData; the server
            // path replaces the list and resets the page window.
            if (TextUtils.equals(mType, "PLAY_LISTEN")) {
                //播放页点击集数列表
                getLastPlayTracks(true);
            } else if ("download".equals(pageFrom)) {
                //下载页点击集数列表
                mTrackList = XmDownloadManager.getInstance().getDownloadTrackInAlbum(albumId, true);
                getLastPlayTracks(true);
            } else {
                getLastPlayTracks();
            }
        }

    }

    /**
     * Advances the mode when inc is true, then updates the icon and label; from 2, an increment
     * gives 3, which wraps to 0 and shows the list loop image.
     */
    private void switchState(boolean inc) {
        //切换播放状态
        if (inc) {
            state++;
        }

        if (state > 2) {
            if (inc) {
                state = 0;
            }
            mIvAlbum.setImageResource(R.mipmap.icon_player_state_cycle_gray);
            mTvlbum.setText(R.string.string_list_circulation);
        } else if (state == 1) {
            mIvAlbum.setImageResource(R.mipmap.icon_player_state_random_gray);
            mTvlbum.setText(R.string.string_random_broadcast);
        } else if (state == 2) {
            mIvAlbum.setImageResource(R.mipmap.icon_player_state_single_gray);
            mTvlbum.setText(R.string.string_circulation);
        }
    }


    @Override
    protected void dispatchSafeClickListener(View v) {

    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_play_detail_listen;
    }

    @Override
    public void doInitView() {
        // Makes the dialog a full-width sheet anchored to the bottom.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (null != mContext) {
            // Height is 365/667 of the screen; a 1334 pixel screen gives 730.
            attributes.height = ScreenUtils2.getScreenHeight(mContext) * 365 / 667;
        }
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(attributes);
        initView(view);
    }

    @Override
    public void doInitData() {
        initData();
    }

    /**
     * Redraws all rows on any download event, including each progress update.
     */
    private IXmDownloadTrackCallBack mIXmDownloadTrackCallBack = new IXmDownloadTrackCallBack() {
        @Override
        public void onWaiting(Track track) {
            notifAdapter();
        }

        @Override
        public void onStarted(Track track) {
            notifAdapter();
        }

        @Override
        public void onSuccess(Track track) {
            notifAdapter();
        }

        @Override
        public void onError(Track track, Throwable throwable) {
            notifAdapter();
        }

        @Override
        public void onCancelled(Track track, Callback.CancelledException e) {
            notifAdapter();
        }

        @Override
        public void onProgress(Track track, long l, long l1) {
            notifAdapter();
        }

        @Override
        public void onRemoved() {
            notifAdapter();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView.
        XmDownloadManager.getInstance().removeDownloadStatueListener(mIXmDownloadTrackCallBack);
    }

    /**
     * Guarded because download events can arrive before initData creates the adapter.
     */
    private void notifAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback to the dialog's owner with the playback mode shown when the mode row was tapped.
     */
    public interface OnTracksListener {
        void onStateChanged(int state);
    }

}
