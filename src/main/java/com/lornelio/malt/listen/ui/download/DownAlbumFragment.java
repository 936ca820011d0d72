/*
 * Shows the albums held by the offline download manager as a list, with a tap opening a detail
 * screen and a per-row delete. Each load copies the manager's albums into ListenDownAlbumMo rows,
 * shows them at once, then asks the open-platform batch endpoint for the same ids and fills in
 * track count, recommend reason and announcer nickname when that answer arrives. Pull-to-refresh,
 * a successful delete and EventBus events all reload through initListData. The hosting context
 * must implement AlbumDelUpdateListener, which is told after refreshes, deletes and PlayListHolder
 * events.
 */
package com.lornelio.malt.listen.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.download.ListenDownAlbumMo;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.event.AlbumListHolder;
import com.lornelio.malt.listen.event.PlayListHolder;
import com.lornelio.malt.listen.ui.download.adapter.DownAlbumAdapter;
import com.lornelio.malt.listen.utils.CommonDialog;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.RepeatGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.exception.BaseRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownAlbumFragment extends BaseEnjoyListFragment implements
        DownAlbumAdapter.DownAlbumListener, OnRefreshListener {

    private static final String TAG = "DownAlbumFragment";
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private XmDownloadManager downloadManager;
    /**
     * Rows shown by the adapter. A non-empty load replaces this with a new list and passes that
     * same list to setNewData, so click positions and the batch-info callback index the rows on
     * screen.
     */
    private List<ListenDownAlbumMo> listenDownAlbumMoList;
    private DownAlbumAdapter mAdapter;
    private List<com.ximalaya.ting.android.sdkdownloader.model.XmDownloadAlbum> xmDownloadAlbumList;
    private View viewEmpty;
    /**
     * The hosting context, cast in onActivityCreated; it is notified whenever the downloaded set
     * may have changed.
     */
    private AlbumDelUpdateListener iDownAlbumUpdateListener;
    private Album album;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_listen_download_album, null);
        initLoadingView(view.findViewById(R.id.ll_loading));
        mSmartRefreshLayout = view.findViewById(R.id.srl_down_album);
        mRecyclerView = view.findViewById(R.id.rv_down_album);
        // Registration here is paired with the unregister in onDestroy; the subscribers below
        // reload the list from then until the fragment is destroyed.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        downloadManager = XmDownloadManager.getInstance();
        xmDownloadAlbumList = new ArrayList<com.ximalaya.ting.android.sdkdownloader.model.XmDownloadAlbum>();
        listenDownAlbumMoList = new ArrayList<ListenDownAlbumMo>();
        // Throws ClassCastException if the host does not implement AlbumDelUpdateListener.
        iDownAlbumUpdateListener = (AlbumDelUpdateListener) getContext();
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; loadMoreData has nothing to page.
        mSmartRefreshLayout.setEnableLoadMore(false);
        initRecycleView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecycleView() {
        // The adapter starts on the still-empty list from onActivityCreated, so this must run
        // after that list is created.
        mAdapter = new DownAlbumAdapter(getActivity(), R.layout.item_listen_down_album, listenDownAlbumMoList, this);
        LinearLayoutManager planLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(planLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        viewEmpty = LayoutInflater.from(getActivity()).inflate(R.layout.include_listen_empty_view, null);
        TextView tv_descrip = viewEmpty.findViewById(R.id.tv_empty);
        tv_descrip.setText("你还没有下载任何专辑");

        // Shown by the adapter whenever it holds no rows, including after setNewData(null).
        mAdapter.setEmptyView(viewEmpty);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that comes too soon after the previous one, so a double tap does not
                // open the detail screen twice.
                if (RepeatGuard.isRepeatedClick()) {
                    return;
                }

                // The whole row model travels to AlbumDownDetailAct as a Serializable under the
                // key "album_model".
                ListenDownAlbumMo downAlbumMo = listenDownAlbumMoList.get(position);
                Intent intent = new Intent(getActivity(), AlbumDownDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("album_model", downAlbumMo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the rows from the download manager, does nothing to the list while the adapter is
     * not yet built, and in every case hides the loading view at the end.
     */
    private void initListData() {
        if (mAdapter != null){
            xmDownloadAlbumList = downloadManager.getDownloadAlbums(true);
            if (xmDownloadAlbumList != null && xmDownloadAlbumList.size() >= 1){
                // A fresh list per load, so an in-flight batch callback from an older load writes
                // into rows that are no longer displayed instead of the new ones.
                listenDownAlbumMoList = new ArrayList<ListenDownAlbumMo>();
                StringBuilder albumIdsStr = new StringBuilder();
                for (com.ximalaya.ting.android.sdkdownloader.model.XmDownloadAlbum downAlbum : xmDownloadAlbumList){
                    // Builds the id string with a trailing comma, for example ids 12 and 34 give
                    // "12,34,", which getAlbumInfo trims.
                    albumIdsStr.append(downAlbum.getAlbumId()).append(",");
                    ListenDownAlbumMo albumMo = new ListenDownAlbumMo();
                    albumMo.setAlbumId(downAlbum.getAlbumId());
                    albumMo.setAlbumTitle(downAlbum.getAlbumTitle());
                    albumMo.setTrackCount(downAlbum.getTrackCount());
                    albumMo.setDownloadTrackSize(downAlbum.getDownloadTrackSize());
                    albumMo.setCoverUrlSmall(downAlbum.getCoverUrlSmall());
                    albumMo.setCoverUrlMiddle(downAlbum.getCoverUrlMiddle());
                    albumMo.setCoverUrlLarge(downAlbum.getCoverUrlLarge());
                    listenDownAlbumMoList.add(albumMo);
                }
                mAdapter.setNewData(listenDownAlbumMoList);
                // Replaces any footer set by an earlier load, so repeated refreshes keep a single
                // footer.
                mAdapter.setFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity()));
                // Runs asynchronously; rows appear first with download data only and gain the
                // extra fields when the response returns.
                getAlbumInfo(albumIdsStr);
            }else {
                // No downloads: clearing the adapter makes the empty view appear.
                mAdapter.setNewData(null);
            }
            // Ends the pull-to-refresh animation on both the empty and non-empty paths.
            mSmartRefreshLayout.finishRefresh(true);
            mAdapter.notifyDataSetChanged();
        }
        disLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger2.d(TAG, "onRefresh(refreshLayout)");
        initListData();
        // Tells the host after reloading, so any count it shows follows the same refresh.
        iDownAlbumUpdateListener.albumDelUpdate();
    }

    @Override
    public void reLoadData() {
        showLoading();
        Logger2.d(TAG, "reLoadData()");
        initListData();
    }

    @Override
    public void loadMoreData(int page) {
        Logger2.d(TAG, "loadMoreData()");
    }

    @Override
    public void onRetryLoad() {
        Logger2.d(TAG, "onRetryLoad()");
    }

    @Override
    public void clickDelete(long albumId) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showDialog("确定删除下载内容吗？", "");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                // Button 0 confirms the delete; any other button just closes the dialog.
                if (position == 0){
                    Logger2.log(TAG, "clickDelete()--->delete");
                    // The dialog stays open while the manager deletes; it is dismissed in success
                    // or fail.
                    downloadManager.clearDownloadedAlbum(albumId, new IDoSomethingProgress() {
                        @Override
                        public void begin() {
                            showLoading();
                        }

                        @Override
                        public void success() {
                            commonDialog.dismissDialog();
                            disLoading();
                            ToastUtils.showDeduped(getActivity(), "删除成功");
                            // Reloads from the manager so the removed album disappears, then
                            // notifies the host.
                            initListData();
                            iDownAlbumUpdateListener.albumDelUpdate();
                        }

                        @Override
                        public void fail(BaseRuntimeException e) {
                            disLoading();
                            commonDialog.dismissDialog();
                            ToastUtils.showDeduped(getActivity(), "删除失败，请稍后再试");
                        }
                    });
                }else {
                    commonDialog.dismissDialog();
                }
            }
        });
    }

    @Override
    public void clickFindSimler(long albumId) {
        ListenRouter.openSimilarAlbums(albumId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListHolder  playListHolder) {
        initListData();
        iDownAlbumUpdateListener.albumDelUpdate();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(PlayListHolder  playListHolder) {
        initListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshSucEvent(AlbumListHolder albumListHolder) {
        initListData();
    }

    /**
     * 获取专辑信息，补充包含节目数量、推荐理由和主播昵称
     * @param albumIdsStr 以逗号分隔的专辑id
     */
    private void getAlbumInfo(StringBuilder albumIdsStr) {
        String ids = albumIdsStr.toString();
        // Drops the trailing comma, turning "12,34," into "12,34"; the caller passes a string only
        // when at least one album was appended.
        String idsStr = ids.substring(0, ids.length() - 1);
        // Guards against sending the request with no ids.
        if (TextUtils.isEmpty(idsStr)){
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("ids", idsStr);
        // The batch response carries Album objects keyed by id; a failed request leaves the rows
        // without the extra fields.
        CommonRequest.getBatch(map, new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                applyBatchAlbums((BatchAlbumList) o);
            }

            @Override
            public void onError(int code, String message) {

            }

            public void applyBatchAlbums(BatchAlbumList batchAlbumList) {
                // The row list is read here, at callback time, so the results are applied to
                // whichever list is current.
                if (listenDownAlbumMoList == null || batchAlbumList == null || batchAlbumList.getAlbums() == null) {
                    return;
                }
                int listenDownAlbumCount = listenDownAlbumMoList.size();
                // Results are matched to local rows by album id. Local rows missing from the
                // response get no extra info.
                for (int i = 0;i < listenDownAlbumCount;i++){
                    ListenDownAlbumMo albumMo = listenDownAlbumMoList.get(i);
                    for (Album albumObj : batchAlbumList.getAlbums()) {
                        // Takes the first Album whose id equals the row's album id and stops
                        // scanning for that row.
                        if (albumObj != null && albumObj.getId() == albumMo.getAlbumId()) {
                            albumMo.setIncludeTrackCount(albumObj.getIncludeTrackCount());
                            albumMo.setRecommendReason(albumObj.getRecommendReason());
                            albumMo.setAnnounceNickName(albumObj.getAnnouncer().getNickname());
                            break;
                        }
                    }
                }
                // One redraw after all matched rows are updated.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Implemented by the hosting context; called after a pull refresh, a successful delete and
     * each PlayListHolder event received by onEvent.
     */
    public interface AlbumDelUpdateListener{
        void albumDelUpdate();
    }
}
