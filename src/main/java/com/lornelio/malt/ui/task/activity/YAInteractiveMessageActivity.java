/*
 * Shows a paged list of interactive messages, fetched ten at a time from
 * MaltApi.queryInteractiveMessages, and routes each tapped item either to a link or to the
 * full-screen feed page. onInit wires the views, then loadData builds the adapter over mList and
 * issues the first refresh. Pull-to-refresh, pull-up load-more and taps on a footer view all call
 * getInteractiveList, whose callback adds the results to mList and sets the footer state. The
 * shared isNew, isPush and isLoad flags decide whether a request filters by status, whether the
 * footer offers older messages, and whether pull-up loading runs.
 */
package com.lornelio.malt.ui.task.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.InteractiveListMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.task.adapter.InteractiveMessageAdapter;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YAInteractiveMessageActivity extends BaseEnjoyActivity implements SpmProvider, OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "YAInteractiveMessageActivity";
    /**
     * Backing list handed to the adapter; pages are appended here, and the last element's id is
     * the cursor for the next older page.
     */
    private List<InteractiveListMO> mList = new ArrayList<>();
    private InteractiveMessageAdapter adapter;
    /**
     * Footer view that shows either the prompt to view earlier messages or the end-of-list text;
     * tapping it loads the next older page.
     */
    private View mHintView;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * When true, requests add status INIT. It starts from the message_count_key extra or a launch
     * URI, and it is cleared after the first short or empty page, so later requests drop the
     * filter.
     */
    private boolean isNew = false;
    /**
     * Gates onLoadMore; it is set false while the footer offers older messages and set true again
     * when the footer is tapped.
     */
    private boolean isLoad = true;
    private TextView tvFoot;
    private RefreshLayout mRefreshLayout;

    /**
     * Set only when the activity is launched with a data URI. A short first page then still offers
     * the footer, and an empty first page triggers one unfiltered refresh.
     */
    private boolean isPush = false;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_interactive_message);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        // Registers the list's id and scans the window for exposure views under this page's key so
        // item exposures are tracked; the key is reset on each refresh in getInteractiveList.
        TrackDataManager.getInstance().addLayoutId(Integer.valueOf(R.id.swipe_target));
        TrackDataManager.findExposureView(getWindow().getDecorView(), ActivityAndFragmentStatistics.getActivityPageKey(this));
        mContext = this;
        initView();
        // The loading view stays up until the first request finishes, when either onSuccess or
        // onError calls disLoading.
        showLoading();
        loadData();
    }

    private void initView() {
        Intent intent = getIntent();
        // The extra defaults to the field's current value, false.
        isNew = getIntent().getBooleanExtra("message_count_key", isNew);
        // A launch URI overrides the extra and marks the launch as a push.
        if (intent != null && intent.getData() != null) {
            isNew = true;
            isPush = true;
        }
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);

    }

    private void loadData() {
        // The adapter shares mList, so appending to mList and calling setNewData(mList) updates
        // the rows.
        adapter = new InteractiveMessageAdapter(mContext, R.layout.item_interactive_message, mList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions beyond the adapter data and items without an interactive type,
                // before any click is tracked.
                if (YAInteractiveMessageActivity.this.adapter.getData() == null || position >= YAInteractiveMessageActivity.this.adapter.getData().size() || TextUtils.isEmpty(YAInteractiveMessageActivity.this.adapter.getData().get(position).getInteractiveType())) {
                    return;
                }
                InteractiveListMO mo = YAInteractiveMessageActivity.this.adapter.getData().get(position);
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, mo.getId() + "", mo.getInteractiveType(), "c1intermsgitem"));
                // Items without a template or jump URL are tracked as clicks, but nothing opens.
                if (mo.getShowTemplate() == null || TextUtils.isEmpty(mo.getShowTemplate().getJumpUrl())) {
                    return;
                }
                // Items whose content has an error show its description instead of navigating.
                if (mo.hasContentError()) {
                    ToastUtils.showDeduped(mContext, mo.getContentErrorDesc());
                    return;
                }
                // Praise, comment and reply messages open their feed in the full-screen feed page,
                // keyed by feed id, unless the jump URL points at an article comment detail page,
                // which opens as a link. Every other type opens its jump URL.
                if (TextUtils.equals("PRAISE", mo.getInteractiveType()) || TextUtils.equals("COMMENT", mo.getInteractiveType()) || TextUtils.equals("REPLY", mo.getInteractiveType())) {
                    if (isContains(mo.getShowTemplate().getJumpUrl())) {
                        RouteUtils.openUrl(mContext, mo.getShowTemplate().getJumpUrl());
                    } else {
                        FeedQueryInfo queryInfo = new FeedQueryInfo();
                        queryInfo.mTargetFeedId = mo.getFeedId();
                        queryInfo.isScrollableFeeds = true;
                        ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
                    }
                } else {
                    RouteUtils.openUrl(mContext, mo.getShowTemplate().getJumpUrl());
                }
            }
        });
        // Inflated without a parent; showFootView attaches it to the adapter as the footer on
        // first use.
        mHintView = getLayoutInflater().inflate(R.layout.item_foot_interactive_message, null);
        tvFoot = mHintView.findViewById(R.id.tv_foot);
        mHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables the pull-up loading that the short-page branches turned off, then
                // fetches the page older than the last item.
                isLoad = true;
                showFootView(false);
                adapter.setEnableLoadMore(true);
                mRefreshLayout.setEnableLoadMore(true);
                getInteractiveList(false);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        getInteractiveList(true);
    }

    /**
     * Fetches one page of ten. A refresh asks for the newest messages (refreshMode UP); otherwise
     * it asks for messages after the last loaded id (refreshMode DOWN). A page shorter than ten
     * ends the list unless the filtered first view is still pending. Example: a filtered first
     * load returning 4 items shows the footer and clears isNew, and tapping the footer then sends
     * DOWN with the fourth item's id and no status.
     */
    public void getInteractiveList(boolean isRefresh) {
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        if (isNew) {
            dataMap.put("status", "INIT");
        }
        dataMap.put("size", "10");
        if (isRefresh) {
            dataMap.put("refreshMode", "UP");
        } else {
            dataMap.put("refreshMode", "DOWN");
            // With an empty list no id is sent, so a load-more asks for a page without a cursor.
            if (mList != null && mList.size() > 0)
                dataMap.put("id", mList.get(mList.size() - 1).getId());
        }
        onLifecycle(
                RetrofitClient.getInstance().create(MaltApi.class).queryInteractiveMessages(RequestParams.toRequestBody(dataMap)).compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<InteractiveListMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<InteractiveListMO>> result) {
                                disLoading();
                                // Ends both the refresh and the load-more animations, because this
                                // callback serves both kinds of request.
                                onRefreshComplete();
                                if (isRefresh) {
                                    tvFoot.setText("查看更早的消息...");
                                    // Clears the old rows, restores the footer prompt and
                                    // load-more, and resets exposure tracking before the new page
                                    // is added.
                                    adapter.clearData(false);
                                    mRefreshLayout.setEnableLoadMore(true);
                                    TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getActivityPageKey(YAInteractiveMessageActivity.this));
                                }
                                if (result != null && result.isSuccessCode()) {
                                    if (result.model != null) {
                                        mList.addAll(result.model);
                                    }
                                    if (result.model != null && result.model.size() > 0) {
                                        adapter.setNewData(mList);
                                        // Fewer than ten items means the server had no full page
                                        // left.
                                        if (result.model.size() < 10) {
                                            // After a filtered or push launch, a short page is
                                            // followed by the footer prompt and isNew is cleared,
                                            // so the tap loads older messages without the status
                                            // filter. Otherwise the list is at its end and loading
                                            // is disabled.
                                            if (isNew || isPush) {
                                                showFootView(true);
                                                isNew = false;
                                            } else {
                                                mRefreshLayout.setEnableLoadMore(false);
                                                mHintView.setClickable(false);
                                                showFootView(true);
                                                adapter.loadMoreEnd(true);
                                                tvFoot.setText("暂无更早消息");
                                            }
                                        }

                                    } else {
                                        // An empty page without the filter ends the list.
                                        if (!isNew) {
                                            mRefreshLayout.setEnableLoadMore(false);
                                            mHintView.setClickable(false);
                                            showFootView(true);
                                            adapter.loadMoreEnd(true);
                                            tvFoot.setText("暂无更早消息");
                                        } else {
                                            isNew = false;
                                            // After a push, an empty filtered first page retries
                                            // once as a plain refresh, since isNew is now false.
                                            // Without a push, the footer prompt is shown and
                                            // pull-up loading is blocked until the footer is
                                            // tapped.
                                            if (isPush && (result.model == null || result.model.size() == 0)) {
                                                getInteractiveList(true);
                                            } else {
                                                showFootView(true);
                                                isLoad = false;
                                                adapter.loadMoreEnd(true);
                                                mRefreshLayout.setEnableLoadMore(false);
                                                tvFoot.setText("查看更早的消息...");

                                            }
                                        }
                                    }
                                } else {
                                    // A failed result shows the server's message when there is
                                    // one, or else a fixed retry text.
                                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, result.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                disLoading();
                                onRefreshComplete();
                                // The empty page is shown only when nothing has been loaded, so
                                // earlier rows stay visible after a failed load-more.
                                if (mList == null || mList.size() == 0) {
                                    adapter.setYAEmpView(R.layout.include_empty_page);
                                }
                                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                            }
                        }));
    }

    /**
     * The first call attaches the footer visibly, whatever isShow is; later calls only toggle its
     * visibility, using GONE so that it takes no space.
     */
    private void showFootView(boolean isShow) {
        if (adapter.getFooterLayout() == null) {
            adapter.addFooterView(mHintView);
        } else {
            adapter.getFooterLayout().setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_interactive_message);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getInteractiveList(true);
    }

    /**
     * Also dismisses the loading view, so each response ends every progress indicator on the page.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    // True when the link opens the article comment detail page in a webview
    private boolean isContains(String link) {
        if (!TextUtils.isEmpty(link) && link.contains("webUrl=") && link.contains("webview")) {
            String[] strs = link.split("webUrl=");
            String sub = link;
            if (strs.length > 1) {
                sub = Uri.decode(strs[1]);
            }
            if (sub.contains("article/comment/detail")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reports TAG as the page name.
     */
    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ignored while isLoad is false, when older messages wait behind the footer tap.
        if (isLoad)
            getInteractiveList(false);
    }

    @Override
    public String getSpm() {
        // Fixed page code reported through SpmProvider.
        return "b2interactivemsgs";
    }
}
