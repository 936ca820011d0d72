/*
 * Lists the albums of one category, fetched page by page from the listen content API and shown
 * through the list adapter inherited from the base fragment. The category name and index come from
 * fragment arguments. The first visible call and the retry, refresh and load-more hooks all route
 * into getAlbums, and the sort layout does too. getAlbums builds the request from the current sort
 * flag and page index. On success it replaces or appends rows; on failure it rolls the page back,
 * and both paths report the item count and end the loading and refresh states.
 */
package com.lornelio.malt.listen.ui.categories.fragment;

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
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.List;

public class CategoriesFragment extends BaseListenListFragment implements StatisticsInitializer {
    // 排序
    private int mSortFlag = 1;
    private SortLayout mSortLayout;
    public static final String POSITION = "position";
    /**
     * Set once the first visible load has run, so it stays true for the fragment's lifetime.
     */
    private boolean mLoadData;
    private String categoryName;
    public static final String CATEGORIESNAME = "categoryName";


    private int mPosition;

    // 仅在碎片第一次可见时加载数据
    @Override
    public void onVisibleFragment() {
        // Only the first call reaches the superclass, so returning to this tab later does not
        // reload the list.
        if (!mLoadData) {
            super.onVisibleFragment();
            mLoadData = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_album, container, false);
        initLoadingView((LinearLayout) view.findViewById(R.id.ll_loading));
        albumSource = "分类列表";
        mSortLayout = view.findViewById(R.id.cl_sort);
        // The ascending flag is not used. Only sortFlag is sent, as calcDimension, and any sort
        // change restarts from page 1.
        mSortLayout.setSortClick((sortFlag, ascending) -> {
            this.mSortFlag = sortFlag;
            this.mPageIndex = 1;
            getAlbums();
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are read before super.onViewCreated, so mPosition and categoryName are
            // already set for anything the superclass starts.
            this.mPosition = bundle.getInt(POSITION, 0);
            // Without a name argument the category stays an empty string, and that empty value is
            // still sent in requests.
            categoryName = bundle.getString(CATEGORIESNAME, "");
        }
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onInitEmptyView(View decorView) {
        mEmptyView = decorView.findViewById(R.id.listen_empty);
        TextView tv = decorView.findViewById(R.id.tv_empty);
        tv.setText(R.string.empty_find_content);
    }


    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {
        this.mPageIndex = 1;
        getAlbums();
    }

    @Override
    public void loadMoreData(int nextPageIndex) {
        // nextPageIndex is ignored. The page is advanced from mPageIndex itself, for example from
        // 2 to 3.
        this.mPageIndex++;
        getAlbums();
    }

    /**
     * Sends the category, the sort dimension, paid albums excluded, the page index and the page
     * size taken from mPageCount.
     */
    private void getAlbums() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("categoryName", categoryName);
        params.put("calcDimension", mSortFlag);
        params.put("containsPaid", false);
        params.put("page", mPageIndex);
        params.put("count", mPageCount);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .listAlbums(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        // count stays 0 when the result is null, unsuccessful or has no model, so
                        // the base class is told the page was empty.
                        int count = 0;
                        if (result != null && result.success && result.model != null) {
                            int curSize = result.model.size();
                            // A first-page result replaces the whole list. Existing rows are
                            // removed and reported as removed before the new page is added.
                            if (mPageIndex == 1) {
                                int itemCount = mAdapter.getList().size();
                                mAdapter.getList().clear();
                                mAdapter.notifyItemRangeRemoved(0, itemCount);
                            }
                            // count is the raw page size and includes null entries, which are
                            // skipped below. For example, 20 returned with 2 nulls adds 18 rows
                            // but reports 20.
                            count = result.model.size();
                            for (int i = 0; i < curSize; i++) {
                                ListenAlbumModel albumModelCurrent = result.model.get(i);
                                if (albumModelCurrent != null) {
                                    // Each album is merged with local listening history before
                                    // being marked to hide its recent-play info and given the
                                    // NORMAL page type.
                                    ListenAlbumModel listenAlbumModel = ListenDataManager.getInstance().fillHistoryInfo(albumModelCurrent);
                                    listenAlbumModel.setDisShowRecently(true);
                                    listenAlbumModel.setActPageType(ActPageTypeEnum.NORMAL.code);
                                    // Rows are added with false, and the list is refreshed once
                                    // after the loop.
                                    mAdapter.add(new AlbumViewModel(listenAlbumModel), false);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        onDataUpdateComplete(count);
                        onRefreshComplete();
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Undoes the increment made in loadMoreData so the next load-more requests
                        // the same page again. For example, if page 3 fails, mPageIndex goes back
                        // to 2, and the next load-more asks for 3. Page 1 stays 1.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        onDataUpdateComplete(0);
                        onRefreshComplete();
                        disLoading();
                    }
                }));
    }


    @Override
    public TrackingParams initStatistics() {
        // Statistics use the category name as the business id, so they depend on the argument read
        // in onViewCreated.
        return new BizStatisticsBuilder(this).setBizType("CATEGORY").setBizId(categoryName).setSpm("b2duotingcat");
    }
}
