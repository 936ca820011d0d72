/*
 * Shows the feed results of a global search as a waterfall list, using the keyword passed in the
 * "KEYWORD" argument. Each request sends type FEED, a zero-based page number, a page size, the
 * keyword and, when they are known, the local city code and the device location. reLoadData starts
 * again at page 0 and sets isClearData. loadMoreData moves on to the next page. In onSuccess,
 * isClearData decides whether the adapter and the "FEED_C_GLOBAL_SEARCH" entry in FeedInfoCache
 * are replaced or appended to. onError rolls a failed load-more back to the previous page.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.teachercircle.BaseWaterFallsFragment;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.LibAppUtil;
import com.ixderia.search.R;

import java.util.List;
import java.util.Map;

/**
 * 搜索-动态
 */
public class GlobalSearchDynamicFragment extends BaseWaterFallsFragment {

    /**
     * Search text read from the arguments in onCreateView; it stays null when the fragment has no
     * arguments, and it is sent as-is in every request.
     */
    private String keyword;
    /**
     * Page size sent as "count" with every request.
     */
    private int pageCount = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the shared waterfall layout and only swaps the empty-state text for a
        // search-specific message.
        View view = inflater.inflate(R.layout.fra_base_water_falls, container, false);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("没有找到相关内容");
        if (getArguments() != null) {
            keyword = getArguments().getString("KEYWORD");
        }
        return view;
    }

    @Override
    public boolean initData() {
        return false;
    }

    @Override
    public void setFormType() {
        ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_C_GLOBAL_SEARCH, keyword);
    }

    @Override
    public void reLoadData() {
        // Setting isClearData before the request makes onSuccess clear the adapter and replace the
        // cache, and makes onError show the empty view.
        isClearData = true;
        // Pages are zero-based, so a reload always asks for page 0.
        mPageNo = 0;
        queryFeeds();
    }

    @Override
    public void loadMoreData(int page) {
        // The page is advanced before the request, so the request asks for the next page; if it
        // fails, onError steps it back so a later load-more asks for the same page again.
        mPageNo++;
        queryFeeds();
    }

    @Override
    public void queryFeeds() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", "FEED");
        params.put("page", mPageNo);
        params.put("count", pageCount);
        params.put("keyword", keyword);
        // The city code is only added when a local channel city is set; otherwise the key is left
        // out entirely.
        String cityCode = LibAppUtil.INSTANCE.getLocalChannelCityCode();
        if (cityCode != null) {
            params.put("cityCode", cityCode);
        }
        MaltLocationMo maltLocationMo = CommonUtils.getCurrentLocation();
        // A coordinate of zero or below counts as no location, so both latitude and longitude are
        // then left out of the request.
        if (maltLocationMo.latitude > 0 && maltLocationMo.longitude > 0) {
            params.put("latitude", maltLocationMo.latitude);
            params.put("longitude", maltLocationMo.longitude);
        }
        onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class)
                .globalSearch(RequestBodies.mapBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GlobalSearchResultMo>>() {
                    @Override
                    public void onSuccess(CommonResult<GlobalSearchResultMo> commonResult) {
                        // Only a successful result with a model and a non-null feed list changes
                        // the list; any other response falls through to the empty check below.
                        if (commonResult.success && commonResult.model != null && commonResult.model.getFeedList() != null) {
                            if (isClearData) {
                                mAdapter.clear();
                            }
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            List<FeedInfo> feedInfos = commonResult.model.getFeedList();
                            int length = feedInfos.size();
                            // The feeds reach the adapter through the presenter, not through
                            // mAdapter directly.
                            mWaterFallsPresenter.addFeedItems(feedInfos);
                            if (isClearData) {
                                FeedInfoCache.replaceFeeds("FEED_C_GLOBAL_SEARCH", feedInfos); // 首次添加
                            } else {
                                FeedInfoCache.appendFeeds("FEED_C_GLOBAL_SEARCH", feedInfos); // 加载更多
                            }
                            // Passes true only when this page came back with no feeds; for
                            // example, page 3 returning 0 items gives true, and 20 items give
                            // false.
                            if (length == 0) {
                                onDataUpdateComplete(true);
                            } else {
                                onDataUpdateComplete(false);
                            }
                            // Cleared after the first successful page, so later pages are appended
                            // rather than replacing the list.
                            isClearData = false;
                            ((WaterFallsAdapter) mAdapter).setPage(mPageNo + 1);
                        }
                        // Runs for every response, including unsuccessful ones, so an empty
                        // adapter always shows the empty view.
                        if (mAdapter.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        disLoading();
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed reload empties the list and shows the empty view; a failed
                        // load-more keeps the list and undoes the page step, for example 3 back to
                        // 2.
                        if (isClearData) {
                            mAdapter.clear();
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            onDataUpdateComplete(true);
                        } else {
                            mPageNo--;
                        }
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }
}
