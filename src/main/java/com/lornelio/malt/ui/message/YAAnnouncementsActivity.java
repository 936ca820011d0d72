/*
 * Shows a paged list of notices fetched from FeedApi with bizType NOTICE, ordered by publish.
 * Refresh, resume and the first load all fetch from the start, while load-more passes the id of
 * the last loaded row as a cursor. Each answer is appended to announcementsListMOList, and the
 * adapter is then notified. An empty page disables load-more and adds a footer. Tapping a row
 * records a click event and opens that notice's article in a web page.
 */
package com.lornelio.malt.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AnnouncementsListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.message.adapter.AnnouncementsAdapter;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 公告
 */
public class YAAnnouncementsActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener, SpmProvider {
    /**
     * Returned as the page name for statistics.
     */
    private static final String TAG = "YAAnnouncementsActivity";

    public RecyclerView mRecyclerView;
    private AnnouncementsAdapter adapter;
    public RefreshLayout mRefreshLayout;
    private Context mContext;
    /**
     * The code changes this list in place, then notifies the adapter it was handed to at
     * construction.
     */
    private List<AnnouncementsListMO> announcementsListMOList = new ArrayList<>();
    /**
     * Sent as the page limit. Only an empty page ends loading, not a short one: if 7 rows come
     * back, load-more stays on, and the next request returning 0 rows shows the footer.
     */
    private final int ITEM_SIZE = 10;
    private View blankView;
    private View mFootView;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before any findViewById. initView must run before initData, which
        // uses the recycler and refresh layout it finds.
        setContentView(R.layout.act_announcements);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        // Registers the recycler for exposure tracking and scans the window's views under this
        // page's key.
        TrackDataManager.getInstance().addLayoutId(R.id.swipe_target);
        TrackDataManager.findExposureView(getWindow().getDecorView(), ActivityAndFragmentStatistics.getActivityPageKey(this));
        mContext = this;
        initView();
        // The loading view stays up until onRefreshComplete hides it.
        showLoading();
        initData();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);

    }

    private void initData() {
        // Inflated once and reused as the end-of-list footer.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new AnnouncementsAdapter(mContext, R.layout.item_announcements, announcementsListMOList);
        adapter.setOnItemClick(new AnnouncementsAdapter.OnAnnouncementClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap outside the current list range redraws the list instead of opening
                // anything.
                if (position >= 0 && position < announcementsListMOList.size()) {
                    AnnouncementsListMO item = announcementsListMOList.get(position);
                    int pos = position;
                    String id = "" + item.getId();
                    String type = item.getBizType();
                    // The click event carries the row position, the id as text, the biz type and
                    // the item key "c1noticeitem"; exposures under the same key are cleared on
                    // refresh.
                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(pos, id, type, "c1noticeitem"));
                    Intent intent = new Intent(YAAnnouncementsActivity.this, MaltWebToolbarAct.class);
                    // With rootDir R and a row id of 42, the page opened is R +
                    // "article?feedId=42".
                    intent.putExtra("url_key", StoragePaths.rootDir + "article?feedId=" + announcementsListMOList.get(position).getId());
                    startActivity(intent);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUnreadClick(int position) {

            }
        });
        // Shown as the empty view only when a refresh returns no rows.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The first load takes the same path as pull-to-refresh.
        onRefresh(mRefreshLayout);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_announcements);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        obtainAnnouncements(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        obtainAnnouncements(true);
    }

    public void obtainAnnouncements(boolean isRefreshing) {
        // On refresh, feedId is an empty string. On load-more, it is the last row's id, so with
        // ids [9, 8, 7] loaded it is 7. If the list is empty, feedId is left out.
        Map<String, Object> params = new ArrayMap<>();
        params.put("bizType", "NOTICE");
        if (!isRefreshing) {
            if (announcementsListMOList != null && !announcementsListMOList.isEmpty()) {
                params.put("feedId", announcementsListMOList.get(announcementsListMOList.size() - 1).getId());
            }
        } else {
            params.put("feedId", "");
        }
        params.put("limit", ITEM_SIZE);// 每页查询条数
        params.put("order", "publish");
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryBizTypeFeedList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AnnouncementsListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AnnouncementsListMO>> response) {
                        // Stops the spinners first, whatever the answer holds.
                        onRefreshComplete();
                        // The list is cleared only when the refresh answer arrives, so old rows
                        // stay on screen until then. Only a successful refresh answer clears
                        // them; an error code leaves the rows shown.
                        if (isRefreshing && response != null && response.isSuccessCode()) {
                            adapter.removeAllFooterView();
                            announcementsListMOList.clear();
                            adapter.notifyDataSetChanged();
                            // Turns load-more back on after an earlier empty page turned it off.
                            mRefreshLayout.setEnableLoadMore(true);
                            // Clears recorded exposures for the item key so reloaded rows can be
                            // counted again.
                            TrackDataManager.clearExposure("c1noticeitem");
                        }
                        if (response != null && response.isSuccessCode()) {
                            if (isRefreshing) {
                                if (response.model == null || response.model.size() == 0) {
                                    adapter.setEmptyView(blankView);
                                }
                            }
                            if (response.model != null && response.model.size() > 0) {
                                announcementsListMOList.addAll(response.model);
                            }
                            // An empty page, whether from a refresh or a load-more, marks the end:
                            // load-more is turned off and the single footer is put back.
                            if (response.model == null || response.model.size() == 0) {
                                // 数据加载完毕
                                mRefreshLayout.setEnableLoadMore(false);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failure code shows the server's message, or a fixed retry prompt
                            // when there is none.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors from the call itself show the throwable's message and still stop
                        // the spinners.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Ends both the refresh and load-more states, each after a 100 ms delay, since either action
     * may have started the request.
     */
    public void onRefreshComplete() {
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the rows after the last loaded id.
        obtainAnnouncements(false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getSpm() {
        return "b2noticemsgs";
    }

}
