/*
 * Shows the download manager's finished and unfinished tracks in one list and handles deleting,
 * pausing and resuming those downloads. initRvListData is the one rebuild path: it reads both
 * track sets from XmDownloadManager, wraps them in TrackMusicBean rows with unfinished rows first,
 * and passes the combined list to DownMusicAdapter. Pull-to-refresh, a completed download, album
 * deletion, successful single or bulk deletion and PlayListHolder events all end in that method.
 * The download listener and the EventBus subscription are set up while the view is built and
 * removed in onDestroy. The start/pause-all label is not stored locally; it is derived from
 * whether the shared manager reports a running task.
 */
package com.lornelio.malt.listen.ui.download;

import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.download.TrackMusicBean;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.event.PlayListHolder;
import com.lornelio.malt.listen.ui.download.adapter.DownMusicAdapter;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.utils.CommonDialog;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.lornelio.malt.listen.utils.TrackUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.exception.BaseRuntimeException;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, album-deletion, row-action and pull-to-refresh listener, so each
 * interface callback below is wired by passing this.
 */
public class DownMusicFragment extends BaseEnjoyListFragment implements View.OnClickListener, DownAlbumFragment
        .AlbumDelUpdateListener, DownMusicAdapter.DownMusicListener, OnRefreshListener {
    private static final String TAG = "DownMusicFragment";
    private SmartRefreshLayout mSmartRefreshLayout;
    private LinearLayout llTopThree;
    private LinearLayout llMusicDownBtn;

    private RecyclerView mRecycleView;
    private LinearLayout llDeleteHad;
    private LinearLayout llStartDown;
    private LinearLayout llCleanAll;
    private TextView mTvDownAll;
    private ImageView mImageDownAll;
    private DownMusicAdapter mAdapter;

    private XmDownloadManager xmDownloadManager;

    /**
     * Backing list of the adapter in display order. Item clicks index into it, so it must be the
     * same list last passed to setNewData; initRvListData replaces both together.
     */
    private List<TrackMusicBean> mTrackMusicList = new ArrayList<>();
    /**
     * Finished and unfinished rows are built separately in initRvListData and then joined into
     * mTrackMusicList. The delete-finished button scans only the finished list.
     */
    private List<TrackMusicBean> mTrackMusicListEd = new ArrayList<>();
    private List<TrackMusicBean> mTrackMusicListIng = new ArrayList<>();
    /**
     * Raw tracks from the manager: getDownloadTracks(true) gives finished tracks and
     * getDownloadTracks(false) unfinished ones. An empty unfinished list is what makes the
     * start-all and clear-all buttons show a toast and do nothing.
     */
    private List<Track> mTrackListEd = new ArrayList<>();
    private List<Track> mTrackListIng = new ArrayList<>();

    /**
     * Data ids of the two track sets, collected only to query their download states in bulk.
     */
    private List<Long> listIdEd;
    private List<Long> listIdIng;
    /**
     * Registered with the shared download manager in onViewCreated and removed in onDestroy.
     * Waiting, start, progress, cancel and removal events only redraw rows.
     */
    private IXmDownloadTrackCallBack mIXmDownloadTrackCallBack = new IXmDownloadTrackCallBack() {
        @Override
        public void onWaiting(Track track) {
            Logger2.debug(TAG, "onWaiting--->");
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onStarted(Track track) {
            Logger2.debug(TAG, "onStarted--->");
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSuccess(Track track) {
            // A completed track has to move from the unfinished to the finished section and get a
            // new sort id, so a plain redraw is not enough.
            initRvListData();
        }

        @Override
        public void onError(Track track, Throwable e) {
            Logger2.debug(TAG, "onError--->");
            e.printStackTrace();
        }

        @Override
        public void onCancelled(Track track, Callback.CancelledException cancel) {
            Logger2.debug(TAG, "onCancelled--->");
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onProgress(Track track, long total, long current) {
            // Fires repeatedly during a download, and each call redraws the whole list rather than
            // one row.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoved() {
            Logger2.debug(TAG, "onRemoved--->");
            mAdapter.notifyDataSetChanged();
        }

    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_listen_download_music, null);
        initLoadingView((LinearLayout) root.findViewById(R.id.ll_loading));
        // Registered here and unregistered in onDestroy. While registered, any PlayListHolder
        // posted on the bus rebuilds the list, including the ones this fragment posts itself.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void reLoadData() {
        // The loading view shown here is hidden again at the end of initRvListData.
        showLoading();
        initRvListData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mSmartRefreshLayout = view.findViewById(R.id.srl_down_music);
        mRecyclerView = view.findViewById(R.id.rv_down_music);
        llTopThree = view.findViewById(R.id.ll_music_top_three);
        llMusicDownBtn = view.findViewById(R.id.ll_music_down_btn);
        llDeleteHad = view.findViewById(R.id.ll_music_delete_had);
        llStartDown = view.findViewById(R.id.ll_music_start_down);
        llCleanAll = view.findViewById(R.id.ll_music_clean_down);
        mTvDownAll = view.findViewById(R.id.tv_download_pause_all);
        mImageDownAll = view.findViewById(R.id.iv_download_pause_all);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Load-more is off because the whole download list is read in one go. autoRefresh starts
        // the first load through onRefresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.autoRefresh();

        llDeleteHad.setOnClickListener(this);
        llStartDown.setOnClickListener(this);
        llCleanAll.setOnClickListener(this);
        mTvDownAll.setOnClickListener(this);

        // The manager is a process-wide singleton, so pause, resume and clear calls here act on
        // every download, not just the rows on screen.
        xmDownloadManager = XmDownloadManager.getInstance();
        xmDownloadManager.addDownloadStatueListener(mIXmDownloadTrackCallBack);
        // The adapter has to exist before initRvListData runs, because that method calls
        // setNewData and setFooterView on mAdapter.
        initRecycleView();

        // Brings the start/pause-all control in line with the manager. If nothing is running,
        // every task is paused and the control offers to start all. Otherwise all tasks are
        // resumed and the control offers to pause all.
        if (!xmDownloadManager.haveDownloadingTask()) {
            xmDownloadManager.pauseAllDownloads();
            mTvDownAll.setText("全部开始下载");
            mImageDownAll.setBackgroundResource(R.drawable.ic_down_down_all);
        } else {
            xmDownloadManager.resumeAllDownloads();
            mTvDownAll.setText("全部下载暂停");
            mImageDownAll.setBackgroundResource(R.drawable.ic_down_pause);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh just rebuilds both lists from the manager.
        initRvListData();
    }

    @Override
    public void onClick(View v) {
        // After confirmation, deletes every finished download whose stored play position has
        // reached its duration.
        if (v.getId() == R.id.ll_music_delete_had) {
            final List<Long> ids = new ArrayList<>();
            // the percentage is reset for each track, so a track with no duration counts as unplayed
            for (TrackMusicBean bean : mTrackMusicListEd) {
                int percent = 0;
                if (bean.getTrack().getDuration() != 0) {
                    // This is integer arithmetic. A play time of 179 against a duration of 180
                    // gives 17900 / 180 = 99, so the track is kept. A play time of 180 of 180
                    // gives 100, so the track is selected.
                    percent = ListenDataManager.getInstance().getTrackCurTime(bean.getTrack().getDataId()) * 100 / bean
                            .getTrack().getDuration();
                }
                if (percent >= 100) {
                    ids.add(bean.getTrack().getDataId());
                }
            }
            // If no track has been heard to the end, a toast is shown and no dialog opens.
            if (ids.size() == 0) {
                ToastUtils.showDeduped(getActivity(), "当前暂时没有已听完的声音");
                return;
            }

            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.showDialog("确认删除所有已听完的" + ids.size() + "个声音吗?", "");
            // Button index 0 is the confirm choice. Any other index just closes the dialog.
            dialog.setOnButtonClickListener(which -> {
                if (which == 0) {
                    Logger2.info(TAG, "ll_music_delete_had");
                    xmDownloadManager.clearDownloadedTracks(ids, new IDoSomethingProgress() {
                        @Override
                        public void begin() {
                            showLoading();
                        }

                        @Override
                        public void success() {
                            // On success the loading view is hidden, the list rebuilt and
                            // PlayListHolder posted so other subscribers refresh. This fragment
                            // receives that event too and rebuilds once more.
                            disLoading();
                            ToastUtils.showDeduped(getActivity(), "删除成功");
                            ids.clear();
                            initRvListData();
                            EventBus.getDefault().post(new PlayListHolder());
                            dialog.dismissDialog();
                        }

                        @Override
                        public void fail(BaseRuntimeException e) {
                            disLoading();
                            ToastUtils.showDeduped(getActivity(), "删除失败");
                            dialog.dismissDialog();
                        }

                    });
                } else {
                    dialog.dismissDialog();
                }
            });
        } else if (v.getId() == R.id.ll_music_start_down || v.getId() == R.id.tv_download_pause_all) {
            // The bottom start button and the top pause-all text toggle the same state. With no
            // unfinished tracks there is nothing to start or pause.
            if (mTrackListIng == null || mTrackListIng.size() == 0) {
                ToastUtils.showDeduped(getActivity(), "暂无任务可下载");
                return;
            }

            // The branch is chosen from the manager's state, not from the label, so each tap also
            // sets the label to match.
            if (xmDownloadManager.haveDownloadingTask()) {
                xmDownloadManager.pauseAllDownloads();
                mTvDownAll.setText("全部开始下载");
                mImageDownAll.setBackgroundResource(R.drawable.ic_down_down_all);
            } else {
                xmDownloadManager.resumeAllDownloads();
                mTvDownAll.setText("全部下载暂停");
                mImageDownAll.setBackgroundResource(R.drawable.ic_down_pause);

                // Before ListenDownService is started, the number of unfinished tracks is saved
                // under need_down_size; for example, 4 queued tracks store 4.
                int keedSize = xmDownloadManager.getDownloadTrackCount(false);
                SharedPreferencesUtil.getInstance(getActivity()).saveInt("need_down_size", keedSize);
                Intent intent = new Intent(getActivity(), ListenDownService.class);
                ListenDownService.start(getActivity(), intent);
            }
        } else if (v.getId() == R.id.ll_music_clean_down) {
            // Guarded the same way as start-all: without unfinished tracks there is nothing to
            // clear.
            if (mTrackListIng == null || mTrackListIng.size() == 0) {
                ToastUtils.showDeduped(getActivity(), "暂无下载任务可清空");
                return;
            }
            String msg1 = "确认清空所有下载任务吗?";
            String title1 = "";
            String title2 = "清空";
            String title1_ = "取消";
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.showDialogWithButton(msg1, title1, title2, title1_);
            dialog.setOnButtonClickListener(which -> {
                if (which == 0) {
                    Logger2.info(TAG, "clickDelete()--->delete");
                    xmDownloadManager.clearAllDownloadingTracks(new IDoSomethingProgress() {
                        @Override
                        public void begin() {

                        }

                        @Override
                        public void success() {

                            // After clearing, the button area is hidden at once, the stored
                            // pending count is reset to 0 and the service notification is
                            // cancelled.
                            llMusicDownBtn.setVisibility(View.INVISIBLE);
                            initRvListData();
                            dialog.dismissDialog();
                            SharedPreferencesUtil.getInstance(getActivity())
                                    .saveInt("need_down_size", 0);

                            ListenDownService.cancelNotification();
                        }

                        @Override
                        public void fail(BaseRuntimeException e) {
                            ToastUtils.showDeduped(getActivity(), "清空所有下载任务失败，请稍后再试");
                        }

                    });
                } else {
                    dialog.dismissDialog();
                }
            });
        }
    }

    private void initRecycleView() {
        // The adapter gets mTrackMusicList and this as its DownMusicListener, whose callbacks here
        // are clickDelete and clickItemDownload.
        mAdapter = new DownMusicAdapter(getActivity(), R.layout.item_listen_down_music, mTrackMusicList, this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // BaseQuickAdapter shows this view when setNewData receives null or an empty list.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_listen_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时没有找到内容");
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only finished rows open the player. Taps on unfinished rows do nothing.
                TrackMusicBean bean = mTrackMusicList.get(position);
                if (bean.isDownEd()) {
                    Track track = bean.getTrack();
                    SubordinatedAlbum album = (mTrackMusicList.get(position)).getTrack().getAlbum();

                    // The player takes an album model, so one is built from the track's
                    // subordinated album. The intro field is filled from getRecSrc.
                    ListenAlbumModel albumModel = new ListenAlbumModel();
                    albumModel.setAlbumId(album.getAlbumId());
                    albumModel.setAlbumTitle(album.getAlbumTitle());
                    albumModel.setCoverUrlLarge(album.getCoverUrlLarge());
                    albumModel.setCoverUrlMiddle(album.getCoverUrlMiddle());
                    albumModel.setIntro(album.getRecSrc());

                    // The SDK Track is converted to the app's track model before being handed to
                    // the player, with download as the source tag.
                    ListenTracksModel tracksModel = TrackUtils.convertTrack(track);
                    YAPlayerActivity.startActivity(getActivity(), albumModel, tracksModel, "", "download");
                }
            }
        });
    }

    @Override
    public void loadMoreData(int page) {

    }

    private void initRvListData() {
        // Fresh lists are created on every call so rows from a previous rebuild never mix in.
        mTrackMusicList = new ArrayList<>();
        mTrackMusicListEd = new ArrayList<>();
        mTrackMusicListIng = new ArrayList<>();
        mTrackListEd = xmDownloadManager.getDownloadTracks(true);
        mTrackListIng = xmDownloadManager.getDownloadTracks(false);

        // The strip above the list is shown when either set has tracks. Otherwise the adapter gets
        // null and shows its empty view.
        if (mTrackListEd != null && mTrackListEd.size() != 0 || (mTrackListIng != null && mTrackListIng.size() !=
                0)) {
            llTopThree.setVisibility(View.VISIBLE);
            listIdEd = new ArrayList<>();
            listIdIng = new ArrayList<>();
            for (Track track : mTrackListEd) {
                listIdEd.add(track.getDataId());
            }

            for (Track track : mTrackListIng) {
                listIdIng.add(track.getDataId());
            }

            // Download states are fetched with one call per set, keyed by data id.
            Map<Long, DownloadState> mapEd = xmDownloadManager.getTracksDownloadStatus(listIdEd);
            Map<Long, DownloadState> mapIng = xmDownloadManager.getTracksDownloadStatus(listIdIng);
            // Unfinished rows take sort ids from 0, and finished rows continue after them. With 2
            // unfinished and 3 finished tracks the ids are 0, 1 and then 2, 3, 4.
            for (int i = 0; i < mTrackListIng.size(); i++) {
                TrackMusicBean musicBean = new TrackMusicBean();
                musicBean.setSortId("" + i);
                musicBean.setTrack(mTrackListIng.get(i));
                musicBean.setDownEd(false);
                for (Long track : mapIng.keySet()) {
                    musicBean.setDownloadState(mapIng.get(track));
                }
                mTrackMusicListIng.add(musicBean);
            }

            // indexEd is the number of unfinished rows, which is the first sort id given to a
            // finished row.
            int indexEd = 0;
            if (mTrackListIng != null && mTrackListIng.size() != 0)
                indexEd = mTrackListIng.size();

            for (int i = 0; i < mTrackListEd.size(); i++) {
                TrackMusicBean musicBean = new TrackMusicBean();
                musicBean.setSortId("" + (indexEd + i));
                musicBean.setTrack(mTrackListEd.get(i));
                musicBean.setDownEd(true);
                for (Long track : mapEd.keySet()) {
                    musicBean.setDownloadState(mapEd.get(track));
                }
                mTrackMusicListEd.add(musicBean);
            }

            // tracks still downloading come first, finished ones after them
            mTrackMusicList.addAll(0, mTrackMusicListIng);
            mTrackMusicList.addAll(mTrackMusicListEd);
            // setNewData swaps in the new list, so the adapter and mTrackMusicList refer to the
            // same object that item clicks index into.
            mAdapter.setNewData(mTrackMusicList);
            // The footer is added only when an Application is available to build it.
            if (getActivity().getApplication() != null)
                mAdapter.setFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity().getApplication()));
        } else {
            mAdapter.setNewData(null);
            llTopThree.setVisibility(View.GONE);
        }

        // The start/clear button area appears only while unfinished tracks remain. INVISIBLE keeps
        // its space in the layout.
        if (mTrackListIng != null && mTrackListIng.size() > 0) {
            llMusicDownBtn.setVisibility(View.VISIBLE);
        } else {
            llMusicDownBtn.setVisibility(View.INVISIBLE);
        }
        // Ends both the pull-to-refresh animation and the loading view, whichever one started this
        // rebuild.
        mSmartRefreshLayout.finishRefresh();
        disLoading();
    }

    @Override
    public void albumDelUpdate() {
        Logger2.debug(TAG, "album---delete");
        initRvListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListHolder event) {
        initRvListData();
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
    public void clickDelete(Track track) {
        final List<Long> list = new ArrayList<>();
        list.add(track.getDataId());

        Logger2.debug(TAG, track.getTrackTitle() + ";status:" + xmDownloadManager.getSingleTrackDownloadStatus(track.getDataId()));

        if (xmDownloadManager.getSingleTrackDownloadStatus(track.getDataId()) == DownloadState.FINISHED) {
            xmDownloadManager.clearDownloadedTracks(list, new IDoSomethingProgress() {
                @Override
                public void begin() {
                }

                @Override
                public void success() {
                    ToastUtils.showDeduped(getActivity(), "删除成功");
                    initRvListData();
                    // Posting PlayListHolder also reaches this fragment's own onEvent, so the list
                    // is rebuilt a second time.
                    EventBus.getDefault().post(new PlayListHolder());
                }

                @Override
                public void fail(BaseRuntimeException e) {
                    ToastUtils.showDeduped(getActivity(), "删除失败，请稍后再试");
                }

            });
        } else {
            xmDownloadManager.cancelDownloadTracks(list, new IDoSomethingProgress() {
                @Override
                public void begin() {
                }

                @Override
                public void success() {
                    initRvListData();
                }

                @Override
                public void fail(BaseRuntimeException e) {
                }
            });
        }
    }

    @Override
    public void clickItemDownload(Track track) {
        DownloadState state = xmDownloadManager.getSingleTrackDownloadStatus(track.getDataId());
        if (state != DownloadState.STARTED) {
            xmDownloadManager.resumeDownloadSingleTrack(track.getDataId());
            int keedSize = xmDownloadManager.getDownloadTrackCount(false);
            SharedPreferencesUtil.getInstance(getActivity()).saveInt("need_down_size", keedSize);
            Intent intent = new Intent(getActivity(), ListenDownService.class);
            getActivity().startService(intent);
        } else {
            xmDownloadManager.pauseDownloadSingleTrack(track.getDataId());
        }
        // Redraws the rows so the new state shows at once without rebuilding the lists.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made while the view was built. The listener is removed from
        // the same singleton it was added to.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        XmDownloadManager.getInstance().removeDownloadStatueListener(mIXmDownloadTrackCallBack);
    }

    private void updateDownloadStatus(Track track) {
        int index = mAdapter.getData().indexOf(track);
        ToastUtils.showDeduped(getActivity(), "index:" + index);
        if (index != -1) {
            LinearLayout llIndexContainer = (LinearLayout) mAdapter.getViewByPosition(index, R.id
                    .ll_album_detial_it_index);
            ImageView iconBtn = (ImageView) mAdapter.getViewByPosition(index, R.id.civ_album_detial_it_pic);
            TextView tvStatus = (TextView) mAdapter.getViewByPosition(index, R.id.tv_album_detial_state);
            if (llIndexContainer != null && iconBtn != null && tvStatus != null) {
                llIndexContainer.setVisibility(View.VISIBLE);
                DownloadState state = xmDownloadManager.getSingleTrackDownloadStatus(track.getDataId());
                if (state == DownloadState.WAITING) {
                    if (xmDownloadManager.haveDownloadingTask()) {
                        iconBtn.setImageResource(R.drawable.ic_down_download);
                        tvStatus.setText("下载中");
                    } else {
                        iconBtn.setImageResource(R.drawable.ic_down_wait);
                        tvStatus.setText("等待下载");
                    }
                } else if (state == DownloadState.STARTED) {
                    iconBtn.setImageResource(R.drawable.ic_down_download);
                    tvStatus.setText("下载中");
                } else if (state == DownloadState.STOPPED) {
                    iconBtn.setImageResource(R.drawable.ic_down_stop);
                    tvStatus.setText("已暂停");
                }
            } else {
                mAdapter.notifyItemChanged(index);
            }
        }
    }
}
