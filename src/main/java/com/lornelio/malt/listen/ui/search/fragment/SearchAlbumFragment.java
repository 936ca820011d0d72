/*
 * Shows album search results for one keyword and pages through them. The keyword comes from the
 * "KEYWORD" argument or from notifyData. A sort change, a reload and a new keyword each reset the
 * page to 1 before calling searchAlbums, while loadMoreData moves the page forward. searchAlbums
 * sends the keyword, sort flag, paid flag, page and page size to the search endpoint. Its callback
 * fills the inherited adapter and reports the item count to the base class.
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
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.constants.ActPageTypeEnum;
import com.lornelio.malt.listen.ui.base.BaseListenListFragment;
import com.lornelio.malt.listen.ui.search.views.SortLayout;
import com.lornelio.malt.listen.ui.vm.AlbumViewModel;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.List;

public class SearchAlbumFragment extends BaseListenListFragment {

    /**
     * Sent as "q". It is set from the arguments in onCreateView and replaced by notifyData.
     */
    private String keyword = "";
    private int mSortFlag = 1;
    private SortLayout mSortLayout;
    /**
     * Sent as "contains_paid". It starts true and is then set from the second value the sort
     * callback passes.
     */
    private boolean mUmLitmit = true;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_listen_album, container, false);

        LinearLayout ll_loading = contentView.findViewById(R.id.ll_loading);
        initLoadingView(ll_loading);
        albumSource  = "搜索列表";
        mSortLayout = contentView.findViewById(R.id.cl_sort);
        // Any sort change restarts at page 1, so the response takes the page-1 branch and clears
        // the old rows instead of appending to them.
        mSortLayout.setSortClick((sortFlag, mUmLitmit1) -> {
            SearchAlbumFragment.this.mSortFlag = sortFlag;
            SearchAlbumFragment.this.mUmLitmit = mUmLitmit1;
            mPageIndex = 1;
            searchAlbums();
        });
        if (getArguments() != null) {
            this.keyword = getArguments().getString("KEYWORD");
        }

        return contentView;
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.listen_empty);
        ((TextView)view.findViewById(R.id.tv_empty)).setText(R.string.empty_find_album);
    }

    @Override
    public void reLoadData() {
        mPageIndex = 1;
        searchAlbums();
    }

    private void searchAlbums() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("q", keyword);
        params.put("calc_dimension", mSortFlag);
        params.put("contains_paid", mUmLitmit);
        params.put("page", mPageIndex);
        params.put("count", mPageCount);

        // ioToMain runs the request off the main thread and delivers the result on it, where the
        // adapter can be changed. The subscription is handed to the base class's onLifecycle.
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .searchAlbums(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        int size = 0;
                        if (result != null && result.success && result.model != null) {
                            // Only a first-page response replaces the rows, and only a usable one,
                            // so a failed first-page request leaves the previous results on
                            // screen.
                            if (mPageIndex == 1) {
                                int lastSize = mAdapter.getList().size();
                                mAdapter.getList().clear();
                                mAdapter.notifyItemRangeRemoved(0, lastSize);
                            }
                            // size counts every returned entry, nulls included: 10 entries with
                            // one null add 9 rows but report 10 to onDataUpdateComplete.
                            size = result.model.size();
                            for (ListenAlbumModel model : result.model) {
                                if (model != null) {
                                    // Each album is merged with locally kept history data and
                                    // marked with the normal page type before it is wrapped for
                                    // the adapter.
                                    model = ListenDataManager.getInstance().fillHistoryInfo(model);
                                    model.setActPageType(ActPageTypeEnum.NORMAL.code);
                                    mAdapter.add(new AlbumViewModel(model), false);
                                }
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
                        // Rolls back a failed load-more so the same page is asked for again:
                        // failing on page 3 leaves the index at 2, and the next loadMoreData
                        // requests 3. Page 1 is never lowered.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        disLoading();
                        onDataUpdateComplete(0);
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(int countItem) {
        mPageIndex++;
        searchAlbums();
    }

    public void notifyData(String keyword) {
        this.keyword = keyword;
        mPageIndex = 1;
        searchAlbums();
    }
}
