/*
 * Base list fragment for album lists: it inflates a RecyclerView inside a SmartRefresh layout and
 * wires an AlbumAdapter to it. Pull-to-refresh and load-more are routed to the inherited onRefresh
 * and onLoadMore. Subclasses report results through onDataUpdateComplete, which shows the empty
 * view or toggles load-more by page size, and on its first call schedules a snapshot of the
 * visible items. That snapshot, setUpData, runs again whenever scrolling stops and keeps mLastList
 * equal to the rows on screen. Row taps open either the album detail route or the player at the
 * album's recent track.
 */
package com.lornelio.malt.listen.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.adapter.AlbumAdapter;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.ui.vm.AlbumViewModel;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.FlagViewModel;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ClickThrottle;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListenListFragment extends BaseEnjoyListFragment<BaseListenViewModel> implements OnClickPresenter<BaseListenViewModel> {

    protected int mPageCount = 20;
    protected int mPageIndex = 1;
    /**
     * Forwarded to the album detail route on a row tap; never assigned here, so it stays null
     * unless a subclass sets it.
     */
    protected String albumSource;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listen_voice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    BaseListenListFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The next page number comes from the inherited mCurPageNum, so page 3 is
                    // requested when mCurPageNum is 2.
                    BaseListenListFragment.this.onLoadMore(mCurPageNum + 1, 10);
                }
            });
        }

        // initRvData must run first because it creates mAdapter, which setOnClickPresenter below
        // dereferences.
        initRvData();

        onInitEmptyView(view);
        mAdapter.setOnClickPresenter(this);

        if (getOnSrollListener() != null) {
            mRecyclerView.addOnScrollListener(getOnSrollListener());
        }
    }

    /**
     * Overridable, but setUpData casts the layout manager to LinearLayoutManager and reads
     * mAdapter's list, so a replacement must keep both.
     */
    public void initRvData() {
        mAdapter = new AlbumAdapter(getContext());
        LinearLayoutManager layoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().createLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity()));
    }

    @Override
    public void onVisibleFragment() {
        // Runs each time the fragment becomes visible, so the loading state is shown and
        // reLoadData is called again on every return.
        showLoading();
        reLoadData();
    }

    @Override
    public void onInvisibleFragment() {
        dismissLoading();
    }

    /**
     * Rows that were on screen at the previous setUpData call, compared against the new visible
     * set.
     */
    private List<BaseListenViewModel> mLastList = new ArrayList<>();

    /**
     * Set once the first delayed snapshot is posted, so later updates do not post it again.
     */
    private boolean isUpData;


    @Override
    public void onClick(View v, BaseListenViewModel presenter) {
        // Rapid repeat taps are dropped before any navigation, so a double tap does not open two
        // screens.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (v.getId() == R.id.csl_root) {
            if (presenter instanceof AlbumViewModel) {
                final AlbumViewModel albumViewModel = (AlbumViewModel) presenter;
                ListenRouter.openAlbumDetail(albumViewModel.getAlbum().getAlbumId(), albumViewModel.getAlbum().isPaid(), albumSource);
            }
        } else if (v.getId() == R.id.cl_recent) {
            if (presenter instanceof AlbumViewModel) {
                ListenAlbumModel albumModel = ((AlbumViewModel) presenter).getAlbum();
                // Only the track id is filled in, from the album's recent track id; the player
                // gets position 0 and a fixed source label.
                ListenTracksModel tracksModel = new ListenTracksModel();
                tracksModel.setTrackId(albumModel.getRecentTrackId());
                YAPlayerActivity.startActivity(getActivity(), albumModel, tracksModel, 0, "专辑");
            }
        }
    }

    public void onDataUpdateComplete(int count) {
        if (mAdapter == null) return;
        // An empty adapter shows the empty view and disables load-more whatever the count.
        if (mAdapter.getList().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            // A page shorter than 20 is treated as the last one: count 12 appends a FlagViewModel
            // row and turns load-more off, while count 20 leaves load-more on. The flag row is
            // only added when the refresh layout exists.
            if (count < 20) {
                if (mRefreshLayout != null) {
                    mAdapter.add(new FlagViewModel(), true);
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mEmptyView.setVisibility(View.GONE);
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                mEmptyView.setVisibility(View.GONE);
            }
        }
        if (!isUpData) {
            // The first completed update reads visible positions 500 ms later, after the new rows
            // have had time to lay out. The Handler uses the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUpData();
                }
            }, 500);
            isUpData = true;
        }
    }

    /**
     * A subclass may return null to skip scroll tracking; this is called twice in onViewCreated,
     * so an override should answer the same way both times.
     */
    protected RecyclerView.OnScrollListener getOnSrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setUpData();
                }
            }
        };
    }

    /**
     * Collects the items between the first and last visible positions, works out which were not in
     * mLastList, then replaces mLastList with the current set.
     */
    private void setUpData() {
        List<BaseListenViewModel> tmpList = new ArrayList<>();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // The last visible position can point past the list. With 8 items, first 3 and last 9,
        // last is clamped to 7, so rows 3..7 are read.
        if (lastVisibleItemPosition > mAdapter.getList().size() - 1) {
            lastVisibleItemPosition = mAdapter.getList().size() - 1;
        }
        // The first >= 0 guard makes the loop do nothing when no row is visible and the layout
        // manager reports -1.
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition && firstVisibleItemPosition >= 0; i++) {
            tmpList.add(mAdapter.getList().get(i));
        }

        List<BaseListenViewModel> collision = new ArrayList<BaseListenViewModel>();
        collision.addAll(tmpList);
        collision.removeAll(mLastList);

        mLastList.clear();
        mLastList.addAll(tmpList);
    }
}
