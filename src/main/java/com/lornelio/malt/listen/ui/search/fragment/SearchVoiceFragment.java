/*
 * Shows track search results for a keyword, pages through them, and lets a row either open the
 * player or start a download. The paging flow matches the album page. Sort changes, reloads and
 * new keywords reset to page 1 and call searchVoice, loadMoreData advances the page, and the
 * response fills the adapter built in initRvData. Two listeners keep rows current while downloads
 * run: a download status callback and an EventBus subscription. Both are registered in
 * onCreateView and removed in onDestroy, and each event they deliver redraws the whole list.
 */
package com.lornelio.malt.listen.ui.search.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.event.TrackListHolder;
import com.lornelio.malt.listen.ui.adapter.AlbumAdapter;
import com.lornelio.malt.listen.ui.base.BaseListenListFragment;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.ui.search.views.SortLayout;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.VoiceViewModel;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchVoiceFragment extends BaseListenListFragment {

    private String keyword = "";
    /**
     * Sent as "calc_dimension" and starts at 1. Track search sends no paid flag, so the second
     * value of the sort callback is ignored.
     */
    private int mSortFlag = 1;
    private SortLayout mSortLayout;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_listen_album, container, false);

        LinearLayout ll_loading = contentView.findViewById(R.id.ll_loading);
        initLoadingView(ll_loading);
        mSortLayout = contentView.findViewById(R.id.cl_sort);
        // Hides the sort layout's expand icon, since only the sort flag applies to track search.
        mSortLayout.getIvExpand().setVisibility(View.GONE);
        mSortLayout.setSortClick((sortFlag, bIsPaid) -> {
            SearchVoiceFragment.this.mSortFlag = sortFlag;
            mPageIndex = 1;
            searchVoice();
        });
        // Lets onEvent receive TrackListHolder posts. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // onDestroy hands this same field instance to removeDownloadStatueListener, so the field must not be
        // reassigned.
        XmDownloadManager.getInstance().addDownloadStatueListener(mIXmDownloadTrackCallBack);
        return contentView;
    }

    @Override
    public void initRvData() {
        // The keyword is read here, while the list is set up. Without arguments it keeps its empty
        // default.
        if (getArguments() != null) {
            this.keyword = getArguments().getString("KEYWORD");
        }

        // This page builds its own adapter, layout manager and load-more footer. The response
        // callback, click handling and every refresh work on this mAdapter.
        mAdapter = new AlbumAdapter(getContext());
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity()));
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.listen_empty);
        ((TextView)view.findViewById(R.id.tv_empty)).setText(R.string.empty_find_voice);
    }

    @Override
    public void reLoadData() {
        mPageIndex = 1;
        searchVoice();
    }

    @Override
    public void loadMoreData(int countItem) {
        mPageIndex++;
        searchVoice();
    }

    private void searchVoice() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("q", keyword);
        params.put("calc_dimension", mSortFlag);
        params.put("page", mPageIndex);
        params.put("count", mPageCount);

        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .searchTracks(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenTracksModel>> result) {
                        int size = 0;
                        if (result != null && result.success && result.model != null) {
                            // Every entry is wrapped in the loop below, so size equals the number
                            // of rows added for this page.
                            size = result.model.size();
                            // Existing rows are cleared only for page 1 and only after a usable
                            // response; a failed first-page request keeps the old rows.
                            if (mPageIndex == 1) {
                                int lastSize = mAdapter.getList().size();
                                mAdapter.getList().clear();
                                mAdapter.notifyItemRangeRemoved(0, lastSize);
                            }
                            for (ListenTracksModel model : result.model) {
                                mAdapter.add(new VoiceViewModel(model), false);
                            }

                            mAdapter.notifyDataSetChanged();
                        }

                        // These run for usable and unusable responses alike; an unusable one
                        // reports 0 items.
                        disLoading();
                        onDataUpdateComplete(size);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Undoes loadMoreData's increment, so the failed page is requested again
                        // next time. A failure on page 1 leaves the index at 1.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        disLoading();
                        onDataUpdateComplete(0);
                        onRefreshComplete();
                    }
                }));
    }

    public void notifyData(String keyword) {
        this.keyword = keyword;
        mPageIndex = 1;
        searchVoice();
    }

    @Override
    public void onClick(View view, BaseListenViewModel model) {
        // Tapping the row root opens the player with the track's album and the track itself,
        // passing 0 and a source label. Models that are not VoiceViewModel are ignored.
        if (view.getId() == R.id.cl_track_root) {
            if(model instanceof VoiceViewModel) {
                VoiceViewModel voiceViewModel = (VoiceViewModel) model;
                YAPlayerActivity.startActivity(getActivity(), voiceViewModel.getTracks().getSubordinatedAlbum(), voiceViewModel.getTracks(), 0,"专辑");
            }
        } else if(view.getId() == R.id.ll_it_listen_voice_download || view.getId() == R.id.iv_it_listen_voice_download){
            Logger2.log("SearchVoiceFragment","搜索-声音列表-download");
            if(model instanceof VoiceViewModel){
                VoiceViewModel voiceViewModel = (VoiceViewModel) model;
                // Starts a download of this one track by its id. All three progress callbacks
                // redraw the list so the row's state shows at once. success also redraws the
                // tapped row at its current position, and indexOf returns -1 when that row is no
                // longer in the list, which the check skips.
                XmDownloadManager.getInstance().downloadSingleTrack(voiceViewModel.getTracks().getTrackId(), true, new IDoSomethingProgress<AddDownloadException>() {
                    @Override
                    public void begin() {
                        Logger2.log("SearchVoiceFragment","搜索-声音列表-begin");
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void success() {
                        Logger2.log("SearchVoiceFragment","搜索-声音列表-success");
                        mAdapter.notifyDataSetChanged();
                        int downloadPos = mAdapter.getList().indexOf(model);
                        if (downloadPos >= 0) {
                            mAdapter.notifyItemChanged(downloadPos);
                        }
                    }

                    @Override
                    public void fail(AddDownloadException e) {
                        Logger2.log("SearchVoiceFragment","搜索-声音列表-fail");
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        // The base handler runs after this method's own handling, for every view id, including the
        // two handled above.
        super.onClick(view, model);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations from onCreateView, passing the same callback instance that was
        // added.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        XmDownloadManager.getInstance().removeDownloadStatueListener(mIXmDownloadTrackCallBack);
    }

    /**
     * Skips the refresh while no adapter exists.
     */
    private void notifAdapter(){
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    // Refreshes the list on every download state change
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
        public void onError(Track track, Throwable e) {
            notifAdapter();
        }

        @Override
        public void onCancelled(Track track, Callback.CancelledException cex) {
            notifAdapter();
        }

        @Override
        public void onProgress(Track track, long current, long total) {
            // Progress also redraws the whole list, so a full redraw happens for each progress
            // report during a download.
            notifAdapter();
        }

        @Override
        public void onRemoved() {
            notifAdapter();
        }
    };

    /**
     * EventBus delivers this on the main thread whatever thread posted it, so the adapter can be
     * refreshed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrackListHolder holder) {
        mAdapter.notifyDataSetChanged();
    }
}
