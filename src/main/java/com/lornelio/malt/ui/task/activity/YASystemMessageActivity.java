/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, and both SmartRefresh
 * callbacks end in getSystemMessage. onInit builds the views and adapter but sends no request; the
 * fetch starts in onResume, so the list reloads each time the page returns to the foreground. A
 * refresh asks for the newest 20 items, clears the adapter and turns load-more back on. A
 * load-more asks for the next 20 after the id of the last item held. mList is the shared store:
 * paging reads from it and responses append to it. Tapping a row logs a click and opens that
 * message's link.
 */
package com.lornelio.malt.ui.task.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MessageListMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.task.adapter.SystemMessageAdapter;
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

public class YASystemMessageActivity extends BaseEnjoyActivity implements SpmProvider, OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = "YASystemMessageActivity";
    private RefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private SystemMessageAdapter adapter;
    private Context mContext;

    /**
     * List handed to the adapter. Load-more reads the id of its last entry as the paging cursor,
     * and each non-empty response is appended to it.
     */
    private List<MessageListMO> mList = new ArrayList<>();

    /**
     * Footer shown once a request returns no items, marking the end of the list; each refresh
     * removes it again.
     */
    private View mFootView;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_system_message);
        // The loading container is looked up by an id from the com.lornelio.record R class, so the
        // layout must contain a view with that id.
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));

        // Registers the recycler's id with the tracking manager before scanning the window for
        // exposure views under this activity's page key.
        TrackDataManager.getInstance().addLayoutId(R.id.swipe_target);
        TrackDataManager.findExposureView(getWindow().getDecorView(), ActivityAndFragmentStatistics.getActivityPageKey(this));

        mContext = this;
        initView();
        // Loading stays visible until a success or failure callback calls disLoading.
        showLoading();
        loadData();

        TrackDataManager.getInstance().setStatPageName("b2sysmsg");
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    /**
     * Wires the adapter, layout manager and refresh listeners only, and sends no request. The
     * adapter and mFootView created here must exist before any response arrives, because both
     * callbacks use them.
     */
    private void loadData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);


        adapter = new SystemMessageAdapter(mContext, R.layout.item_system, mList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's data at the clicked position; the qualified
                // field name is needed because the callback parameter shadows it.
                MessageListMO itemMo = YASystemMessageActivity.this.adapter.getData().get(position);
                // Logs the click with the position, the message id as a string, its type and the
                // fixed click key, then opens the item's first jump URL.
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, itemMo.getId() + "", itemMo.getMessageType(), "c1sysmsgitem"));
                RouteUtils.openUrl(mContext, itemMo.getJumpUrl(0));
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_system_message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page triggers a full refresh, not only the first one.
        getSystemMessage(true);
    }

    /**
     * @param isRefresh 是否刷新
     */
    public void getSystemMessage(final boolean isRefresh) {
        // Builds the paging request with 20 items per page, UP for a refresh and DOWN for
        // load-more. For example, with 20 messages held, load-more sends the id of the item at
        // index 19 as the cursor. With none held, no id is sent.
        Map<String, Object> request = new ArrayMap<>();
        request.put("size", "20");
        if (isRefresh) {
            request.put("refreshMode", "UP");
        } else {
            request.put("refreshMode", "DOWN");

            if (mList != null && mList.size() > 0) {
                request.put("id", mList.get(mList.size() - 1).getId());
            }
        }
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryMessageList(RequestParams.toRequestBody(request))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<MessageListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<MessageListMO>> messagelistmoCommonResult) {
                        // Hides loading and shows the empty page if nothing was held. This check
                        // runs before the new items are added, so it reflects the state before
                        // this response. Both refresh and load-more animations are ended before
                        // the data is touched.
                        disLoading();
                        if (mList == null || mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        onRefreshComplete();
                        // A refresh clears the adapter's items and footers, turns load-more back
                        // on and resets exposure tracking so rows are counted again.
                        if (isRefresh) {
                            adapter.clearData(false);
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                            TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getActivityPageKey(YASystemMessageActivity.this));
                        }
                        if (messagelistmoCommonResult != null) {
                            if (messagelistmoCommonResult.isSuccessCode()) {
                                // A non-empty page is appended to mList and handed to the adapter.
                                // An empty page disables load-more and shows the end footer;
                                // footers are removed first so only one copy is present.
                                if (messagelistmoCommonResult.model != null && messagelistmoCommonResult.model.size() > 0) {
                                    mList.addAll(messagelistmoCommonResult.model);
                                    adapter.setNewData(mList);
                                } else {
                                    adapter.notifyDataSetChanged();
                                    mRefreshLayout.setEnableLoadMore(false);
                                    adapter.removeAllFooterView();
                                    adapter.addFooterView(mFootView);
                                }
                            } else {
                                // A response without a success code shows its own message when
                                // there is one, otherwise a fixed retry text.
                                if (!TextUtils.isEmpty(messagelistmoCommonResult.msgInfo)) {
                                    ToastUtils.showDeduped(mContext, messagelistmoCommonResult.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                }
                            }
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On a request error the loading state ends the same way, the rows already
                        // listed stay, and the throwable's localized message is shown.
                        disLoading();
                        onRefreshComplete();
                        if (mList == null || mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreEnd();
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getSystemMessage(true);
    }

    /**
     * Called from both callbacks whatever triggered the request, so it finishes refresh and
     * load-more together, each after a 100 ms delay.
     */
    public void onRefreshComplete() {
        dismissLoading();

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more request uses the last held id as its cursor.
        getSystemMessage(false);
    }

    @Override
    public String getPageName() {
        return "YASystemMessageActivity";
    }

    @Override
    public String getSpm() {
        return "b2systemmsgs";
    }
}
