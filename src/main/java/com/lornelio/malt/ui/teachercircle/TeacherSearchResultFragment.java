/*
 * Shows the teacher-circle search results as a paged waterfall feed for one keyword, taken from
 * the "KEYWORD" argument or passed to notifyData. notifyData resets the paging cursor and sets
 * isClearData, then queryFeeds requests 20 feeds after mLastFeedId. The success callback then
 * either replaces or extends the adapter list and the "FEED_TEACHER_SEARCH" feed cache, and moves
 * the cursor to the last returned feedId. Exposure tracking is reported on pause, restarted on
 * resume and flushed on demand through upExposure.
 */
package com.lornelio.malt.ui.teachercircle;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果信息流
 */
public class TeacherSearchResultFragment extends BaseWaterFallsFragment {

    private String keyword;

    @Override
    public boolean initData() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The keyword has to be read here, before setFormType and queryFeeds use it, because
        // initData does not load anything itself.
        View view = inflater.inflate(R.layout.fra_base_water_falls, container, false);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("没有找到相关内容");
        if (getArguments() != null) {
            keyword = getArguments().getString("KEYWORD");
        }
        // Marks this feed with the teacher-search organization type, which is separate from the
        // plain teacher-circle feed.
        organizationType = OrganizationTypeTypeEnum.TEACHER_SEARCH.code;
        return view;
    }

    @Override
    public void setFormType() {
        ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_TEACHER_SEARCH, keyword);
    }


    /**
     * Starts a fresh search: clearing mLastFeedId makes the request start from the first page, and
     * isClearData makes the next successful response replace the list and the cache instead of
     * appending to them.
     */
    public void notifyData(String keyword) {
        initRvData();
        mLastFeedId = "";
        this.keyword = keyword;
        isClearData = true;
        showLoading();
        queryFeeds();
    }

    @Override
    public void queryFeeds() {
        // Paged request. Type 9 and a limit of 20 are fixed, and feedId is the cursor. For
        // example, if a page ends with feedId "X", the next call sends feedId "X" to get the items
        // after it.
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("type", 9);
        paramsMap.put("limit", 20);
        paramsMap.put("feedId", mLastFeedId);
        paramsMap.put("keyword", keyword);
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .queryFeeds(RequestBodies.mapBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {

                        // A response that is unsuccessful or has no model changes neither the list
                        // nor the cursor, and isClearData stays as it was, but the empty check
                        // below still runs.
                        if (result.success && result.model != null) {
                            if (isClearData) {
                                mAdapter.clear();
                            }
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            List<FeedInfo> feedInfoList = result.model.getFeedList();
                            int retSize = feedInfoList.size();
                            // The presenter adds the new items after the adapter has been cleared,
                            // so a refresh shows only this page.
                            mWaterFallsPresenter.addFeedItems(feedInfoList);
                            //刷新时替换feed缓存，加载更多时追加
                            if (isClearData) {
                                FeedInfoCache.replaceFeeds("FEED_TEACHER_SEARCH", feedInfoList);

                                // On a refresh, exposure is checked again 100 ms later so that
                                // items laid out after the data change are also recorded.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != mExposureHelper) {
                                            //延时后重新检查一次曝光
                                            mExposureHelper.recordExposure();
                                        }
                                    }
                                }, 100);

                            } else {
                                FeedInfoCache.appendFeeds("FEED_TEACHER_SEARCH", feedInfoList);
                            }

                            //没取到数据
                            if (retSize == 0) {
                                onDataUpdateComplete(true);
                            } else {
                                mLastFeedId = feedInfoList.get(retSize - 1).feedId;
                                onDataUpdateComplete(false);
                            }
                            // Only a successful response with a model ends the refresh state, so
                            // later calls append.
                            isClearData = false;
                        }
                        // Covers both an empty first page and a failed first response that leaves
                        // the adapter empty: the empty-text view replaces the list.
                        if (mAdapter.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        disLoading();
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failure during a refresh clears the old results and shows the empty
                        // view. isClearData stays true, so the next success also replaces the
                        // list. A failure while loading more keeps the list that is already shown.
                        if (isClearData) {
                            mAdapter.clear();
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            onDataUpdateComplete(true);
                        }
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports all tracked exposures when the fragment leaves the foreground.
        mExposureHelper.reportAllExposure();
    }

    @Override
    public void onResume() {
        super.onResume();
        mExposureHelper.refreshExposureTime();
    }

    /**
     * Reports exposures and then empties the exposed map, so the items that were reported are no
     * longer held in it.
     */
    public void upExposure() {
        mExposureHelper.reportAllExposure();
        mExposureHelper.getExposedMap().clear();
    }

    /**
     * Empties only the adapter's list. The feed cache, mLastFeedId and isClearData are left as
     * they are.
     */
    public void clear() {
        if (mAdapter != null) {
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
