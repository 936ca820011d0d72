/*
 * Scrollable list of photo albums with single selection and paged loading, in which
 * pull-to-refresh is disabled and only load-more is active. mAlbums is handed to the adapter when
 * the adapter is built and is later changed in place, each change followed by
 * notifyDataSetChanged. Load-more requests go out through OnPhotoSelectListener, and the caller
 * answers with setAlbumData(data, false) and finishLoadMore. A tap marks one album as chosen and
 * reports it.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.album.UserAlbumData;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.lornelio.malt.ui.adapter.SelectorPhotoAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类使用说明：选择照片列表
 */

public class SelectorPhotoView extends RelativeLayout implements OnLoadMoreListener {
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private SelectorPhotoAdapter mAdapter;

    private OnPhotoSelectListener mListener;

    private Context mContext;

    /**
     * Backing list shared with the adapter: cleared on refresh and appended to on later pages.
     */
    private List<UserAlbumMO> mAlbums = new ArrayList<>();

    /**
     * The listener must be non-null, because both a tap and a load-more call it without a check.
     */
    public SelectorPhotoView(Context context, OnPhotoSelectListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        initView();
    }

    private void initView() {

        View view = inflate(getContext(), R.layout.view_selector_photo, this);
        mRecyclerView = view.findViewById(R.id.swipe_target);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mAdapter = new SelectorPhotoAdapter(mContext, R.layout.item_selector_photo, mAlbums);
        mAdapter.setOnItemClick(new SelectorPhotoAdapter.OnItemClickListener() {

            // Walks the list with a counter so the album at index becomes the only chosen one and
            // every other album is cleared; index must be a valid position, since
            // mAlbums.get(index) follows.
            @Override
            public void onAlbumClick(int index) {
                int i = 0;
                for (UserAlbumMO model : mAlbums) {
                    if (i == index) {
                        model.setChoose(true);
                    } else {
                        model.setChoose(false);
                    }
                    i++;
                }
                mAdapter.notifyDataSetChanged();
                mListener.onAlbumSelected(mAlbums.get(index));
            }
        });
        mRecyclerView.setLayoutManager( new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

    }

    /**
     * Tells both the adapter and the refresh layout that the current load-more round is over.
     */
    public void finishLoadMore() {
        mAdapter.loadMoreComplete();
        mRefreshLayout.finishLoadMore();
    }

    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnPhotoSelectListener {
        void onAlbumSelected(UserAlbumMO album);
        /**
         * This view's onLoadMore passes false.
         */
        void onLoadMoreRequested(boolean fromNotify);
    }

    /**
     * Replaces or extends the album list, and data must be non-null. On refresh it re-enables
     * load-more and places an all-photos entry (covered by the latest image) and an all-videos
     * entry (covered by the latest video's cover) ahead of the albums, each only when present. For
     * example, a latest image, no video and three albums give four rows.
     */
    public void setAlbumData(UserAlbumData data, boolean isRefresh) {
        if (isRefresh) {
            mAlbums.clear();
            mRefreshLayout.setEnableLoadMore(true);

            if (data.latestImage != null) {
                mAlbums.add(new UserAlbumMO("所有照片", new ImageMO(data.latestImage.resolveUrl())));
            }
            if (data.latestVideo != null) {
                mAlbums.add(new UserAlbumMO("所有视频", new ImageMO(data.latestVideo.cover)));
            }
            if (data.albumList != null && data.albumList.size() > 0) {
                mAlbums.addAll(data.albumList);
            }

        } else {
            // A later page ends paging when it is empty or shorter than QueryLimits.LIST_LIMIT:
            // the adapter shows its end state and load-more stays off until the next refresh.
            if (data.albumList != null && data.albumList.size() > 0) {
                mAlbums.addAll(data.albumList);

                if (data.albumList.size() < QueryLimits.LIST_LIMIT) {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreEnd(true);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd(true);
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
        // Runs on every path, including those already notified above.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mListener.onLoadMoreRequested(false);
    }
}
