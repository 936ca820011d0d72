/*
 * Lets the user pick tracks of one album, page by page, and queue them for download through the
 * Ximalaya SDK download manager. Pages of PAGE_SIZE tracks come from CommonRequest.getTracks.
 * initTrackListData loads page 1 and replaces the list. getTrackListData(boolean) grows the list
 * upward on pull-down or downward on load-more. getTrackListData(int) jumps to a page picked in
 * SelectPagePopup. Each track is wrapped in a TrackNewBean tagged with its page, and setOrder
 * stamps its album position. The adapter reports selection changes to updateChecked, and the
 * download button hands the chosen ids to batchDownTracksList.
 */
package com.lornelio.malt.listen.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.download.TrackNewBean;
import com.lornelio.malt.listen.databinding.ActListenDownloadBatchBinding;
import com.lornelio.malt.listen.event.AlbumListHolder;
import com.lornelio.malt.listen.ui.download.adapter.BetchDownAdapter;
import com.lornelio.malt.listen.utils.FileSizeUtils;
import com.lornelio.malt.listen.utils.TrackUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.RepeatGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatchDownloadAct extends BaseEnjoyActivity implements View.OnClickListener, BetchDownAdapter.UpdateCheckedListener, OnLoadMoreListener, OnRefreshListener {
    public static final String ALBUM_ID = "album_id";
    private static final String TAG = "BatchDownloadAct";

    private ActListenDownloadBatchBinding mBinding;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private BetchDownAdapter mAdapter;

    /**
     * Static so the static isTrackHadDown can read it; every onInit overwrites it with the latest
     * instance's album id, or -1 when the extra is absent.
     */
    private static long mAlbumId;
    private Intent mIntent;
    public static final int PAGE_SIZE = 50;
    private TrackList mTrackListBean;
    private long pageNo = 1;
    private long mCurrentPageNo = 1;
    /**
     * Total track count reported by the server; used to clamp the upper end of every "选集" range
     * label.
     */
    private long mVoiceNum = 0;
    /**
     * mStartNum and mEndNum hold the 1-based track range shown on the "选集" label.
     */
    private long mEndNum;
    private long mStartNum = 1;
    /**
     * True while the current selection counts as "select all"; decides whether the download button
     * sends tempTrackList or the adapter's selected tracks.
     */
    private boolean isChoicAll = false;
    /**
     * 1-based page number of the page the user is looking at; SelectPagePopup receives it as a
     * zero-based index (selectIndex - 1).
     */
    private int selectIndex = 0;
    private List<TrackNewBean> mTracksList = new ArrayList<>();
    /**
     * Rebuilt from every item in the adapter whose download state is NOADD.
     */
    private List<TrackNewBean> tempTrackList = new ArrayList<>(); //本页可下载的声音
    private List<TrackNewBean> mCheckTrackList = new ArrayList<>();
    /**
     * Static and assigned in onInit, so isTrackHadDown works only after an instance has been
     * initialised.
     */
    private static XmDownloadManager xmDownloadManager;
    private View viewEmpty;
    private boolean isChoiceClick = false;
    /**
     * Next page to fetch on pull-down; 0 means a pull-down reloads from page 1 instead.
     */
    private int upTrackPage = 0;
    /**
     * Next page to fetch on load-more; starts at 1 and becomes 2 after the first load.
     */
    private int curTrackPage = 1;

    /**
     * Kept in the same order as the adapter: cloned on a fresh load, prepended at index 0 on
     * pull-down, appended at its current size on load-more.
     */
    private CommonTrackList mCommonTrackList = CommonTrackList.newInstance();
    /**
     * Sent as the sort parameter on every track request, so page numbers and setOrder positions
     * follow ascending time order.
     */
    private String mSort = "time_asc";

    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * Drops the call when RepeatGuard sees a repeated click; onInit reads the id back with
     * getLongExtra under the same key.
     */
    public static void startActivity(Context context, Long albumId) {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        Intent intent = new Intent(context, BatchDownloadAct.class);
        intent.putExtra(ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The binding must exist before any view below is read, and initRecycleView must run
        // before initTrackListData because the load callback writes into mAdapter.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_listen_download_batch);
        initLoadingView(findViewById(R.id.ll_loading));
        mSmartRefreshLayout = mBinding.srlBatchDownload;
        mRecyclerView = mBinding.rvBatchDownload;
        mIntent = getIntent();
        // Falls back to -1 when the caller sent no album id; that value is then sent as album_id.
        mAlbumId = mIntent.getLongExtra("album_id", -1);
        xmDownloadManager = XmDownloadManager.getInstance();
        mBinding.tvBar.setText("批量下载");
        // Shows zero tracks and 0.0M until something is selected.
        setBetchDownInfo(0,"0.0M");//设置批量下载页面显示数据
        initRecycleView();
        viewOnClickListener();
        initTrackListData();

        // Paired with the unregister in onDestroy; EventBus needs the @Subscribe method
        // onMessageEvent to accept this registration.
        EventBus.getDefault().register(this);
    }

    private void viewOnClickListener() {
        // The load-more listener is attached separately in initRecycleView.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mBinding.tvCollectChoic.setOnClickListener(this);
        mBinding.llBatchDownChoicAll.setOnClickListener(this);
        mBinding.tvBatchDownNow.setOnClickListener(this);
        mBinding.ivChoicAll.setOnClickListener(this);
        mBinding.tvChoicAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickThrottle.isRapidClick()) return;
        int id = v.getId();
        if (id == R.id.tv_collect_choic) {
            //选集
            choicCollect();
        } else if (id == R.id.ll_batch_down_choic_all || id == R.id.iv_choic_all || id == R.id.tv_choic_all) {
            //全选本页&取消全选本页
            if (isChoicAll) {//全选时
                //取消全选
                mBinding.tvChoicAll.setText("全选本页");
                mBinding.ivChoicAll.setBackground(getResources().getDrawable(R.drawable.ic_check_box_normal));
                Logger2.log(TAG, "未全选");
                mBinding.tvBatchDownNow.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                mBinding.tvBatchDownNow.setEnabled(false);
                // Clears the adapter's selection list in place and redraws; updateChecked is not
                // called here, so the summary is reset by hand on the next line.
                mAdapter.getSelectedTracks().clear();
                mAdapter.notifyDataSetChanged();
                setBetchDownInfo(0,"0.0M");
            } else {
                // Select-all path: scans every adapter item, not only the visible page. Tracks the
                // download manager reports as NOADD become selectable and their sizes are summed.
                // For example, with 50 items of which 10 are already queued, 40 are selected.
                long downloadSize = 0;
                tempTrackList = new ArrayList<>();
                List<TrackNewBean> tracks  = new ArrayList<>();
                Logger2.log("tempTrackList", "selectTrackList=" + mAdapter.getSelectedTracks().size() + "; mAdapter.size=" + mAdapter.getData().size());
                for (TrackNewBean data : mAdapter.getData()) {
                    DownloadState state = xmDownloadManager.getSingleTrackDownloadStatus(data.getTrack().getDataId());
                    if(state.equals(DownloadState.NOADD)){
                        downloadSize+=data.getTrack().getDownloadSize();
                        tempTrackList.add(data);
                    }else {
                        tracks.add(data);
                    }
                }
                // With nothing downloadable, this returns before isChoicAll is toggled, so the
                // button stays in its unselected state.
                if(tempTrackList.size()==0){
                    ToastUtils.showDeduped(this,"当前没有可批量下载的的声音");
                    return;
                }
                mBinding.tvChoicAll.setText("已全选");
                mBinding.ivChoicAll.setBackground(getResources().getDrawable(R.drawable.ic_check_circle));
                Logger2.log(TAG, "全选");
                mBinding.tvBatchDownNow.setBackgroundColor(getResources().getColor(R.color.color_ffbd29));
                mBinding.tvBatchDownNow.setEnabled(true);
                mAdapter.notifyDataSetChanged();
                mAdapter.getSelectedTracks().clear();
                // The selection becomes exactly the downloadable set, so updateChecked's count
                // comparison will later match.
                mAdapter.getSelectedTracks().addAll(tempTrackList);
                mAdapter.notifyDataSetChanged();
                setBetchDownInfo(tempTrackList.size(),FileSizeUtils.formatSize(downloadSize));
            }

            // Runs for both branches; the early return above skips it.
            isChoicAll = !isChoicAll;
        } else if (id == R.id.tv_batch_down_now) {
            List<Long> downList=new ArrayList<>();
            // In select-all mode the ids follow adapter order; otherwise the adapter's own
            // selection list is used.
            if(isChoicAll){
                for (TrackNewBean bean : tempTrackList) {
                    downList.add(bean.getTrack().getDataId());
                }
            }else {
                List<TrackNewBean> checkText = mAdapter.getSelectedTracks();
                if (checkText == null || checkText.size() == 0) {
                    return;
                }
                // Sorts the adapter's selection list in place by descending orderPositionInAlbum,
                // the value set by setOrder. Positions 3, 7 and 5 are sent as 7, 5, 3.
                Collections.sort(checkText, (o1, o2) -> Integer.compare(o2.getTrack().getOrderPositionInAlbum(), o1.getTrack().getOrderPositionInAlbum()));
                for (TrackNewBean bean : checkText) {
                    downList.add(bean.getTrack().getDataId());
                }
            }
            Logger2.log(TAG,"size:"+downList.size());
            batchDownTracksList(downList);
        }
    }


    private void initRecycleView() {
        // The adapter starts on the empty mTracksList; later loads hand it new lists through
        // setNewData or addData.
        mAdapter = new BetchDownAdapter(this, R.layout.item_listen_down_batch, mTracksList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Shown by the adapter whenever its data list is empty.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.include_listen_empty_view, null);
        ((TextView) viewEmpty.findViewById(R.id.tv_empty)).setText("暂时没有找到内容");
        mAdapter.setEmptyView(viewEmpty);

        // When scrolling changes state, the range label and selectIndex follow the page of the
        // first visible item.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips empty data, where get(pos) below would fail.
                if(mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                    return;
                }
                int pos = layoutManager.findFirstVisibleItemPosition();
                // Also skips positions past the data, such as the empty view or a load-more
                // footer.
                if(pos >= mAdapter.getData().size()) {
                    return;
                }

                Logger2.log("addOnScrollListener", "newState=" + newState + ";linearLayoutManager.findFirstVisibleItemPosition()=" + pos + ";mVoiceNum=" + mVoiceNum);
                int currPosAtNum = mAdapter.getData().get(pos).getPageAtNum();
                // For page 3 with PAGE_SIZE 50, start is 101 and end is 150; if the album has 120
                // tracks, end is clamped to 120.
                long start = (currPosAtNum - 1) * PAGE_SIZE + 1;
                long end = currPosAtNum * PAGE_SIZE;
                if(end >= mVoiceNum) {
                    end = mVoiceNum;
                }

                Logger2.log("addOnScrollListener", "currPage=" + currPosAtNum + ";start=" + start + ";end=" + end);
                mBinding.tvCollectChoic.setText(String.format("选集(%d-%d)", start, end));
                selectIndex = currPosAtNum;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger2.log("RefreshLayout", "RefreshLayout---onRefresh");
        // A pull-down loads the page above, or reloads page 1 once upTrackPage reaches 0.
        getTrackListData(true);
    }
    /**
     * 初始化专辑声音列表数据
     * */
    public void initTrackListData() {
        // Requests page curTrackPage, which is 1 at start and is reset to 1 before a pull-down
        // reload.
        Map<String, String> map = new HashMap<>();
        map.put("album_id", String.valueOf(mAlbumId));
        map.put("sort", mSort);
        map.put("page", String.valueOf(curTrackPage));
        map.put("count", String.valueOf(PAGE_SIZE));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                mTrackListBean = trackList;
                int pageCount = mTrackListBean.getTotalPage();
                mVoiceNum = mTrackListBean.getTotalCount();
                mBinding.tvCollect.setText(String.format("共%d集", mVoiceNum));
                Logger2.log(TAG, "pageCount:" + mTrackListBean.getTotalPage());
                // Upper end of the first range: the album size when it is under one page, else
                // PAGE_SIZE.
                mEndNum = mVoiceNum < PAGE_SIZE ? mVoiceNum : PAGE_SIZE;
                mBinding.tvCollectChoic.setText(String.format("选集(%d-%d)", mStartNum, mEndNum));
                selectIndex = 1;
                // A fresh list, so the adapter's previous items are replaced rather than extended.
                mTracksList = new ArrayList<>();

                mCommonTrackList.cloneCommonTrackList(trackList);

                for (Track track : trackList.getTracks()) {
                    TrackNewBean trackNew = new TrackNewBean();
                    trackNew.setTrack(track);
                    // Each bean remembers the page the server says it came from; the scroll
                    // listener and error handling read it back.
                    trackNew.setPageAtNum(trackList.getCurrentPage());
                    mTracksList.add(trackNew);
                }

                // selectIndex is 1 here, so the tracks get positions 1 to n.
                setOrder(selectIndex, mTracksList);

                // 此处是一页有50条数据
                mAdapter.setNewData(mTracksList);
                curTrackPage++; // 初始时已请求过第1页
                mSmartRefreshLayout.finishRefresh(true);
                // Computed from the selection as it stands before it is cleared a few lines below.
                boolean flag = TrackUtils.isSubCollection(mTracksList, mAdapter.getSelectedTracks());
                //设置全选按钮
                Logger2.log("tempTrackList", "init-flag=" + flag + "<-----");
                refreshBtnAllState(flag);
                setBetchDownInfo(0,"0.0M");
                mAdapter.getSelectedTracks().clear();
                // Load-more stays on only when the album has more than one page.
                if (pageCount > 1) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Ends the refresh spinner as failed; curTrackPage is untouched, so a retry asks
                // for the same page.
                mSmartRefreshLayout.finishRefresh(false);
                ToastUtils.showDeduped(BatchDownloadAct.this, "加载失败，请稍后再试");
            }
        });
    }

    // 加载上一页或下一页
    private void getTrackListData(boolean pullDown) {
        int page = 0;
        // Pull-down fetches upTrackPage; load-more fetches curTrackPage.
        if(pullDown) {
            // 已到第一页时重新加载
            if (upTrackPage == 0) {
                // Resets the range start and the load-more counter so initTrackListData starts
                // over at page 1.
                mStartNum = 1;
                curTrackPage = 1;
                initTrackListData();
                return;
            }
            page = upTrackPage;
        } else {
            page = curTrackPage;
        }

        Map<String, String> map = new HashMap<>();
        map.put("album_id", String.valueOf(mAlbumId));
        map.put("sort", mSort);
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(PAGE_SIZE));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                mTracksList = new ArrayList<>();
                if(pullDown) {
                    // Prepending at index 0 keeps the mirror in the same order as the adapter,
                    // which inserts above.
                    mCommonTrackList.updateCommonTrackList(0, trackList);
                    for (Track track : trackList.getTracks()) {
                        TrackNewBean trackNew = new TrackNewBean();
                        trackNew.setTrack(track);
                        trackNew.setPageAtNum(trackList.getCurrentPage());
                        mTracksList.add(trackNew);
                    }

                    // upTrackPage still equals the page just fetched because it is only
                    // decremented afterwards; for page 3 the positions are 101 to 150.
                    setOrder(upTrackPage, mTracksList); // 设置排定

                    mAdapter.addData(0, mTracksList);

                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.setEnableAutoLoadMore(true);
                    // Moves to the next page above; at 0 the next pull-down reloads from page 1.
                    upTrackPage--;

                } else {
                    mSmartRefreshLayout.finishLoadMore(true);
                    // Once curTrackPage passes the total page count, load-more is switched off.
                    // For example, with 3 pages a request for page 4 ends paging here.
                    if(curTrackPage > trackList.getTotalPage()) {
                        mAdapter.loadMoreComplete();
                        mAdapter.loadMoreEnd(true);
                        mSmartRefreshLayout.setEnableAutoLoadMore(false);
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        return;
                    }

                    mSmartRefreshLayout.setEnableLoadMore(true);
                    // Appends at the mirror's current size so it stays in adapter order.
                    mCommonTrackList.updateCommonTrackList(mCommonTrackList.getTracks().size(), trackList);

                    for (Track track : trackList.getTracks()) {
                        TrackNewBean trackNew = new TrackNewBean();
                        trackNew.setTrack(track);
                        trackNew.setPageAtNum(trackList.getCurrentPage());
                        mTracksList.add(trackNew);
                    }
                    // Uses curTrackPage before it is incremented, so it matches the page just
                    // fetched.
                    setOrder(curTrackPage, mTracksList); // 设置排定
                    mAdapter.addData(mTracksList);
                    mAdapter.notifyDataSetChanged();
                    // Advances only after a successful append, so a failed load repeats the same
                    // page.
                    curTrackPage++;
                    mAdapter.loadMoreComplete();
                }

                Logger2.log("tempTrackList", "上下-mTracksList=" + mTracksList.size());
                //是否是全选
                boolean flag = TrackUtils.isSubCollection(mTracksList, mAdapter.getSelectedTracks());
                Logger2.log("tempTrackList", "上下-flag=" + flag + "<-----");
                refreshBtnAllState(flag);
            }

            @Override
            public void onError(int i, String s) {
                // Ends whichever gesture started the request; the page counters are left
                // unchanged.
                if (pullDown) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    mSmartRefreshLayout.finishLoadMore(false);
                }
                ToastUtils.showDeduped(BatchDownloadAct.this, "加载失败，请稍后再试");
            }
        });
    }

    /**
     * Jump to a page chosen in SelectPagePopup; the page replaces the whole list and both paging
     * counters are rebuilt around it.
     */
    public void getTrackListData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", String.valueOf(mAlbumId));
        map.put("page", String.valueOf(page));
        map.put("sort", mSort);
        map.put("count", String.valueOf(PAGE_SIZE));
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {

                mTracksList = new ArrayList<>();
                for (Track track : trackList.getTracks()) {
                    TrackNewBean trackNew = new TrackNewBean();
                    trackNew.setTrack(track);
                    trackNew.setPageAtNum(trackList.getCurrentPage());
                    mTracksList.add(trackNew);
                }

                // For page 4, setOrder gives positions 151 to 200; upTrackPage becomes 3 and
                // curTrackPage becomes 5, so paging continues in both directions.
                upTrackPage = page;
                curTrackPage = page;
                setOrder(page, mTracksList);
                upTrackPage--;
                curTrackPage++;
                mSmartRefreshLayout.setEnableLoadMore(true);
                mSmartRefreshLayout.setEnableAutoLoadMore(true);

                // Cloning replaces the mirror, matching setNewData replacing the adapter's list.
                mCommonTrackList.cloneCommonTrackList(trackList);

                mAdapter.setNewData(mTracksList);
                Logger2.log("tempTrackList", mTracksList.size() + ";mAdapter.getSelectedTracks()=" + mAdapter.getSelectedTracks().size() + "<-----");
                boolean flag = TrackUtils.isSubCollection(mTracksList, mAdapter.getSelectedTracks());
                Logger2.log("tempTrackList", "选集-flag=" + flag + "<-----");
                refreshBtnAllState(flag);
                setBetchDownInfo(0,"0.0M");
                // The selection is cleared after the flag is computed, together with the summary
                // reset above.
                mAdapter.getSelectedTracks().clear();
            }

            // choicCollect has already rewritten the range label, so on failure the label is
            // restored from the page of the first visible item.
            @Override
            public void onError(int i, String s) {
                ToastUtils.showDeduped(BatchDownloadAct.this, "加载失败，请稍后再试");
                int pos = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (pos >= 0 && pos < mAdapter.getData().size()) {
                    selectIndex = mAdapter.getData().get(pos).getPageAtNum();
                    mStartNum = (selectIndex - 1) * PAGE_SIZE + 1;
                    // Clamped like the other range labels; for page 3 of 120 tracks this gives
                    // 101-120.
                    mEndNum = Math.min((long) selectIndex * PAGE_SIZE, mVoiceNum);
                    mBinding.tvCollectChoic.setText(String.format("选集(%d-%d)", mStartNum, mEndNum));
                }
            }
        });
    }

    /**
     * Gives each track its 1-based album position from its page and list index: position = (page -
     * 1) * PAGE_SIZE + 1 + i. On page 2, i = 0 gives 51 and i = 49 gives 100. It writes into the
     * Track objects, and the download sort in onClick reads the result.
     */
    private void setOrder(int pageAtNum, List<TrackNewBean> trackNews) {
        for(int i = 0; i < trackNews.size(); i++) {
            int index = (pageAtNum - 1) * PAGE_SIZE + 1 + i;
            Logger2.log("indexindex", upTrackPage + ";向上---setUpOrder-----index:" + index);
            trackNews.get(i).getTrack().setOrderPositionInAlbum(index);
        }
    }

    private void choicCollect() {
        // The arrow stays rotated while the popup is open and is reset by the dismiss listener
        // below.
        mBinding.ivCollectChoic.setRotation(180);
        // The popup gets the total track count and the current page as a zero-based index; its
        // listener returns a 1-based page number.
        SelectPagePopup popup = new SelectPagePopup(this, mVoiceNum,selectIndex-1);
        popup.setPageSelectListener(index -> {
            Logger2.log(TAG, "index:" + index);
            isChoiceClick = true;
            selectIndex = index;
            // Choosing page 3 of a 120-track album sets the label to 101-120 before the request is
            // sent.
            mStartNum = (selectIndex - 1) * PAGE_SIZE + 1;
            mEndNum = selectIndex * PAGE_SIZE;
            mEndNum = mEndNum > mVoiceNum ? mVoiceNum : mEndNum;
            mBinding.tvCollectChoic.setText(String.format("选集(%d-%d)", mStartNum, mEndNum));

            // Loads the chosen page, then closes the popup whatever the outcome of the request.
            getTrackListData(index);
            popup.dismissWithAnimation();
        });

        popup.getPopupWindow().setOnDismissListener(() -> mBinding.ivCollectChoic.setRotation(0));

        popup.show();
    }
    /**
     * 设置批量下载页面显示数据
     * */
    private void setBetchDownInfo(int trackNum, String fileSize) {
        // Normalises the free-storage text: uppercase, trimmed, "GB" or the Chinese gigabyte word
        // becomes "G", and spaces are removed, so "12.5 GB" shows as "12.5G".
        String storage = FileSizeUtils.getAvailableStorage(this).toUpperCase().trim().replace("GB", "G").replace(" ", "").replace("吉字节","G");
        // Fills the three placeholders of the betch_down_info string with the track count, total
        // size and free storage, in that order.
        mBinding.tvBetchDownInfo.setText(String.format(getResources().getString(R.string.betch_down_info), trackNum, fileSize, storage));
    }

    @Override
    public void updateChecked(List<TrackNewBean> trackNews) {
        // Keeps the adapter's list by reference, not as a copy.
        mCheckTrackList = trackNews;

        long downloadSize = 0;
        for (TrackNewBean data : mCheckTrackList) {
            downloadSize += data.getTrack().getDownloadSize();
        }
        setBetchDownInfo(mCheckTrackList.size(),FileSizeUtils.formatSize(downloadSize));

        // The download button is enabled and highlighted only when at least one track is selected.
        if (mCheckTrackList != null && mCheckTrackList.size() > 0) {
            mBinding.tvBatchDownNow.setBackgroundColor(getResources().getColor(R.color.color_ffbd29));
            mBinding.tvBatchDownNow.setClickable(true);
            mBinding.tvBatchDownNow.setEnabled(true);
        } else {
            mBinding.tvBatchDownNow.setBackgroundColor(getResources().getColor(R.color.color_ccc));
            mBinding.tvBatchDownNow.setClickable(false);
            mBinding.tvBatchDownNow.setEnabled(false);
        }

        // In select-all mode the list built by the select-all tap is kept.
        if (!isChoicAll) {//非全选要筛选
            tempTrackList = new ArrayList<>();
            for (TrackNewBean data : mAdapter.getData()) {
                DownloadState state = xmDownloadManager.getSingleTrackDownloadStatus(data.getTrack().getDataId());
                if(state.equals(DownloadState.NOADD)){
                    tempTrackList.add(data);
                }
            }
        }

        //设置全选按钮
        boolean flag = (mCheckTrackList == null || tempTrackList == null || mCheckTrackList.size() <= 0 || tempTrackList.size() <= 0 || mCheckTrackList.size() != tempTrackList.size()) ? false : true;
        refreshBtnAllState(flag);
    }

    // 设置全选/未全选按钮
    private void refreshBtnAllState(boolean flag) {
        if (flag) {
            isChoicAll = true;
            mBinding.ivChoicAll.setBackground(getResources().getDrawable(R.drawable.ic_check_circle));
            mBinding.tvChoicAll.setText("已全选");
        } else {
            isChoicAll = false;
            mBinding.ivChoicAll.setBackground(getResources().getDrawable(R.drawable.ic_check_box_normal));
            if(mAdapter.getSelectedTracks().size() != 0) {
                mBinding.tvChoicAll.setText("全选本页");
            }
        }
    }


    /**
     * Checks the static album's downloaded tracks one by one for a matching data id; it reads the
     * static fields set by the latest onInit.
     */
    public static boolean isTrackHadDown(long dataId) {
        List<Track> tracks = xmDownloadManager.getDownloadTrackInAlbum(mAlbumId, true);
        for (Track track : tracks) {
            if (dataId == track.getDataId()) {
                return true;
            }
        }
        return false;
    }

    private void batchDownTracksList(List<Long> downIds) {
        xmDownloadManager.downloadTracks(downIds, true, new IDoSomethingProgress<AddDownloadException>() {
            @Override
            public void begin() {
                // A loading view covers the screen until the manager reports success or failure.
                showLoading();
            }

            @Override
            public void success() {
                disLoading();
                dismissProgressDialog();
                // Disables the download button and the select-all row and resets the select-all
                // icon and flag.
                mBinding.tvBatchDownNow.setEnabled(false);
                mBinding.llBatchDownChoicAll.setEnabled(false);
                mBinding.tvBatchDownNow.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                mBinding.ivChoicAll.setBackground(getResources().getDrawable(R.drawable.ic_check_box_normal));
                isChoicAll = false;
                // The ids are added to the adapter's download list, the list is redrawn, and both
                // adapter lists are then cleared.
                mAdapter.getDownIdLists().addAll(downIds);
                mAdapter.notifyDataSetChanged();
                ToastUtils.showDeduped(BatchDownloadAct.this, "已加入下载队列");
                mAdapter.getSelectedTracks().clear();
                mAdapter.getDownIdLists().clear();
                // Tells other EventBus subscribers that album downloads changed.
                EventBus.getDefault().post(new AlbumListHolder());

                // Read-modify-write of a stored pending counter: 5 stored plus 3 queued ids saves
                // 8.
                int num=SharedPreferencesUtil.getInstance(BatchDownloadAct.this).getInt("need_down_size", 0);
                SharedPreferencesUtil.getInstance(BatchDownloadAct.this).saveInt("need_down_size", num+downIds.size());
                // The service is started after the counter is saved.
                Intent intent = new Intent(getApplication(), ListenDownService.class);
                ListenDownService.start(getApplication(), intent);
                //清理当前屏幕显示信息
                setBetchDownInfo(0,"0.0M");
                mBinding.tvChoicAll.setText("全选本页");
            }

            @Override
            public void fail(AddDownloadException e) {
                // Only the loading view is removed; the selection stays so the user can retry.
                disLoading();
                ToastUtils.showDeduped(BatchDownloadAct.this, "下载失败，请稍后再试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onInit.
        super.onDestroy();

        //取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more fetches curTrackPage and appends it below.
        getTrackListData(false);
    }

    /**
     * Takes Object as its event type, so with EventBus's default event inheritance it is called
     * for every posted event, including the AlbumListHolder this activity posts; the body does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }
}
