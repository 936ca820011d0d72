/*
 * Shows the listening history as a paged, refreshable list. updateData takes pages of count rows
 * from the local ListenDataManager cache, wraps them in PlayHistoryViewModel rows and appends them
 * to HistoryAdapter. Refresh restarts at page 1 and load-more advances pageIndex. Deleting one
 * album or clearing everything first calls the server, and only on success mirrors the change in
 * the local cache and the adapter list. After each change, onDataUpdateComplete decides whether
 * the empty view shows and whether load-more stays on. setUpData records which rows are on screen
 * whenever scrolling stops.
 */
package com.lornelio.malt.listen.ui.history;

import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.decoration.HistoryDecoration;
import com.lornelio.malt.listen.ui.history.adapter.HistoryAdapter;
import com.lornelio.malt.listen.ui.vm.PlayHistoryViewModel;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/listen/play/history")
public class PlayHistoryAct extends BaseEnjoyListActivity<PlayHistoryViewModel> implements OnClickPresenter<PlayHistoryViewModel>,
        OnLoadMoreListener, OnRefreshListener {

    private LinearLayoutManager mLayoutManager;
    private List<ListenHistroryInfo> mList = new ArrayList<>();
    private TextView mTvClear;
    /**
     * One-based page number read by updateData: the value 1 means the adapter list is replaced
     * instead of appended to.
     */
    private int pageIndex = 1;
    /**
     * Page size. A page shorter than this tells onDataUpdateComplete that no more pages exist.
     */
    private int count = 20;
    /**
     * Becomes true once onDataUpdateComplete has scheduled the first delayed setUpData, so that
     * delay runs only once per activity.
     */
    private boolean upData;

    /**
     * Set in onClick.
     */
    private int deleteIndex;
    /**
     * Rows that were visible at the previous setUpData call, used to work out which rows have just
     * come into view.
     */
    private List<PlayHistoryViewModel> mLastList = new ArrayList<>();


    @Override
    public String getPageName() {
        return getString(R.string.listen_play_history);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.listen_play_history);
    }


    @Override
    public void reLoadData() {
        // Resetting to 1 makes updateData clear the adapter before it adds the first page again.
        pageIndex = 1;
        mList = ListenDataManager.getInstance().getHistoryPage(pageIndex, count);
        updateData();
    }

    @Override
    public void loadMoreData(int page) {
        // Pages are counted here: after a refresh, the first load-more reads page 2 and the next
        // one reads page 3.
        pageIndex++;
        mList = ListenDataManager.getInstance().getHistoryPage(pageIndex, count);
        updateData();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_listen_play_history);
        LinearLayout llLoading = findViewById(R.id.ll_loading);
        initLoadingView(llLoading);
        showLoading();

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(PlayHistoryAct.this);
        mRefreshLayout.setOnLoadMoreListener(PlayHistoryAct.this);

        mRecyclerView = findViewById(R.id.rv);

        mTvClear = findViewById(R.id.tv_clear);
        mTvClear.setOnClickListener(v -> {
            showClearDialog();
        });

        mAdapter = new HistoryAdapter(this);

        // The cast needs the factory to return a LinearLayoutManager, because setUpData uses its
        // visible-position lookups.
        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().createLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addItemDecoration(new HistoryDecoration(this, mAdapter.getList()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(this));
        mAdapter.setOnClickPresenter(this);

        if (getOnSrollListener() != null) {
            mRecyclerView.addOnScrollListener(getOnSrollListener());
        }
    }

    private void updateData() {
        disLoading();
        if (pageIndex == 1) {
            //如果是第一页那么就把原有的数据都清空了
            mAdapter.getList().clear();
        }
        int listSize = mList.size();
        for (int i = 0; i < listSize; i++) {
            // Each add passes false, and one notifyDataSetChanged follows the loop, so the list is
            // redrawn once per page.
            mAdapter.add(new PlayHistoryViewModel(mList.get(i)), false);
        }
        mAdapter.notifyDataSetChanged();
        // Runs before the refresh and load-more spinners are stopped, so load-more is already
        // switched on or off for the page just read.
        onDataUpdateComplete(listSize);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

    }

    @Override
    public void onInitEmptyView() {
        mEmptyView = findViewById(R.id.listen_empty);
        TextView emptyText = findViewById(R.id.tv_empty);
        emptyText.setText(R.string.empty_play_history);
    }

    @Override
    public void onClick(View view, PlayHistoryViewModel playHistoryViewModel) {
        if (view.getId() == R.id.cl_root) {
            ListenRouter.openAlbumDetail(playHistoryViewModel.getHistory().getAlbumId(), false, "播放历史");
        } else if (view.getId() == R.id.tv_similar) {
            ListenRouter.openSimilarAlbums(playHistoryViewModel.getHistory().getAlbumId());
        } else if (view.getId() == R.id.iv_delete) {
            if (mAdapter.getList().size() == 0) {
                return;
            }
            // Remembers the row's position.
            deleteIndex = mAdapter.getList().indexOf(playHistoryViewModel);
            // Only the tapped album is sent. Its row stays on screen until the server confirms the
            // delete in deleteHistory.
            deleteHistory(playHistoryViewModel.getHistory().getAlbumId(), false);
        }
    }

    private void showClearDialog() {
        CenterDialog dialog = new CenterDialog(this)
                .setTitleColor(getResources().getColor(R.color.color_030303))
                .setRightButtonColor(getResources().getColor(R.color.color_ffbd29));
        dialog.showTwoButtonNoContent("确认清空所有播放历史吗？", "取消", getString(R.string.listen_clear));
        // Code 1 deletes the whole history. Any other code only dismisses the dialog.
        dialog.setCallback(code -> {
            switch (code) {
                case 1:
                    deleteHistory(1, true);
                    break;
            }
            dialog.dismiss();
        });
    }

    public void deleteHistory(long albumId, boolean all) {
        // The server is told through the all flag whether to delete one album or the whole
        // history. showClearDialog passes 1 as the album id when clearing all.
        Map<String, Object> maps = new ArrayMap<>();
        maps.put("albumId", albumId);
        maps.put("all", all);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .deleteListenHistory(RequestParams.toRequestBody(maps))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult o) {
                        // The local cache and the rows change only here, after the server has
                        // accepted the delete. onFailure leaves both untouched.
                        if (!all) {
                            //删除一个
                            ListenDataManager.getInstance().removeHistoryAsync(albumId);
                            //在UI上也删除一下
                            for (int i = 0; i < mAdapter.getList().size(); i++) {
                                // Only the first row with this album id is removed, and then the
                                // loop stops.
                                if (mAdapter.getList().get(i).getHistory().getAlbumId() == albumId) {
                                    mAdapter.getList().remove(i);
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // Passes the size of the last loaded page, so a delete leaves
                            // loading more as it was.
                            onDataUpdateComplete(mList.size());
                        } else {
                            // With no rows left, onDataUpdateComplete(0) shows the empty view and
                            // turns load-more off. The cache is cleared after the UI.
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                            onDataUpdateComplete(0);
                            ListenDataManager.getInstance().clearAllAsync();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reLoadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreData(1);
    }

    /**
     * resultSize is the number of rows the last read returned. Example with count 20: an empty
     * adapter shows the empty view and disables load-more. A last page of 20 rows keeps load-more
     * on. A last page of 7 rows turns it off and shows the no-more-data footer.
     */
    public void onDataUpdateComplete(int resultSize) {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getList().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (resultSize < count) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mAdapter.showNoMoreDataView();
                }
                mEmptyView.setVisibility(View.GONE);
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                mEmptyView.setVisibility(View.GONE);
            }
        }
        // The first call schedules one setUpData 500 ms later, giving the RecyclerView time to lay
        // out the new rows. Before layout, the visible-position lookups return -1 and nothing
        // would be recorded.
        if (!upData) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUpData();
                }
            }, 500);
            upData = true;
        }
    }

    protected RecyclerView.OnScrollListener getOnSrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visible rows are recorded only once scrolling has stopped, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setUpData();
                }
            }

        };
    }

    private void setUpData() {
        List<PlayHistoryViewModel> list = new ArrayList<>();
        // Despite the variable names, these are the first and last partly visible positions, not
        // completely visible ones.
        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // A last position past the data list is cut back: with 20 rows, 20 becomes 19, so get
        // stays in range. With no rows it becomes -1 and the loop does not run.
        if (lastCompletelyVisibleItemPosition > mAdapter.getList().size() - 1) {
            lastCompletelyVisibleItemPosition = mAdapter.getList().size() - 1;
        }
        for (int position = firstCompletelyVisibleItemPosition; position <= lastCompletelyVisibleItemPosition; position++) {
            // A value of -1 from the layout manager means nothing is visible, and the check breaks
            // out before get is called with it.
            if (firstCompletelyVisibleItemPosition < 0) {
                //没有可见项时不处理
                break;
            }
            list.add(mAdapter.getList().get(position));
        }

        List<PlayHistoryViewModel> newList = new ArrayList<>();
        newList.addAll(list);
        // Leaves the rows that are visible now but were not at the previous call, that is, the
        // rows that have just scrolled into view.
        newList.removeAll(mLastList);

        mLastList.clear();
        mLastList.addAll(list);
    }
}
