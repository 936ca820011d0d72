/*
 * Shows the staggered feed for one teacher tag, taken from the "tag" argument, on top of
 * BaseWaterFallsFragment. queryFeeds posts a 20-item request paged by the last feed id. On success
 * it clears or appends the adapter and mirrors the items into FeedInfoCache under one key,
 * replacing on the first page and appending after that. It then moves the cursor, updates
 * load-more state and shows the empty view when nothing is listed. initData returns true, so
 * loading starts as soon as the view is created.
 */
package com.lornelio.malt.ui.teachercircle;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class HotTagListFragment extends BaseWaterFallsFragment {

    private String label;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fra_base_water_falls, container, false);
        // Setting the organization type here, before onViewCreated builds the tracker, makes
        // exposure reports fire for this list.
        organizationType = OrganizationTypeTypeEnum.TEACHER_TAG.code;
        return root;
    }

    @Override
    public void setFormType() {

        // Without arguments, label stays null and the adapter's form type is left unset; the query
        // then sends a null label.
        if (getArguments() != null) {
            label = getArguments().getString("tag");
            ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_TAG_LIST, label);
        }
    }

    @Override
    public void queryFeeds() {
        Map<String, Object> params = new ArrayMap<>();
        // type 9 and limit 20 are sent as given; feedId is the paging cursor, empty for the first
        // page.
        params.put("type", 9);
        params.put("limit", 20);
        params.put("feedId", mLastFeedId);
        params.put("label", label);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeedList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        if (result.success && result.model != null) {
                            // Clears only on a first-page load, so load-more responses append to
                            // what is already listed.
                            if (isClearData) {
                                mAdapter.clear();
                            }
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            List<FeedInfo> feedInfoList = result.model.getFeedList();
                            final int dataSize = feedInfoList.size();
                            mWaterFallsPresenter.addFeedItems(feedInfoList);
                            // On a first page the cache is replaced and exposure is recorded 100
                            // ms later, after the new items are laid out; later pages are only
                            // appended to the cache.
                            if (isClearData) {
                                FeedInfoCache.replaceFeeds("FEED_TEACHER_TAG_LIST", feedInfoList);
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mExposureHelper != null){
                                            mExposureHelper.recordExposure();
                                        }
                                    }
                                }, 100);
                            } else {
                                FeedInfoCache.appendFeeds("FEED_TEACHER_TAG_LIST", feedInfoList);
                            }
                            // Only an empty page counts as the last. For example, 20 items set the
                            // cursor to the 20th item's feedId and keep load-more on, and even a
                            // 7-item page keeps it on.
                            if (dataSize == 0) {
                                onDataUpdateComplete(true);
                            } else {
                                mLastFeedId = feedInfoList.get(dataSize - 1).feedId;
                                onDataUpdateComplete(false);
                            }
                            // Cleared only after a successful response, so a failed first-page
                            // request leaves the next attempt replacing the list.
                            isClearData = false;
                        }
                        // Runs even when result.success is false, so a failed first load with no
                        // items shows the empty view.
                        if (mAdapter.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        disLoading();
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable tr) {
                        // A failed load-more keeps the current items; only a failed first-page
                        // load empties the list and shows the empty view.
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
        // mExposureHelper is created in initRvData, which initData returning true makes run in
        // onViewCreated before the fragment pauses or resumes.
        mExposureHelper.reportAllExposure();
    }

    @Override
    public void onResume() {
        super.onResume();
        mExposureHelper.refreshExposureTime();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public String getFragmentTag() {
        return "TeacherCircleFragment";
    }

    @Override
    public boolean initData() {
        return true;
    }

}
