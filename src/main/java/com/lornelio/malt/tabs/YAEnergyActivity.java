/*
 * Shows the user's current energy balance in a list header, above a paged list of energy order
 * records. onInit fixes the order of work: initView finds the refresh layout and RecyclerView,
 * initData builds the adapter and the header that depend on them, and only then do the two
 * requests start. Their callbacks use the adapter and tvEnergyNum. queryUserEnergy fetches the
 * balance on a background task. getEnergy pages through the records 20 at a time and appends each
 * page to energyListMOS, the list that backs the adapter. Pull-to-refresh is disabled, so the only
 * later requests come from load-more.
 */
package com.lornelio.malt.tabs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EnergyListMO;
import com.lornelio.malt.api.model.EnergyMO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.tabs.adapter.EnergyAdapter;
import com.lornelio.malt.ui.im.GiftPopup;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YAEnergyActivity extends BaseEnjoyActivity implements  OnLoadMoreListener {

    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    private EnergyAdapter adapter;

    private Context mContext;
    /**
     * This list is shared with EnergyAdapter. Its last element is also the paging cursor for the
     * next load-more request.
     */
    private List<EnergyListMO> energyListMOS=new ArrayList<>();
    TextView tvEnergyNum;
    LinearLayout llHint;

    /**
     * Written by the background task and read in onDone, so it carries the result between the two
     * threads of queryUserEnergy.
     */
    private CommonResult<EnergyMO> energyMO;
    private View blankView;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_energy);
        mContext = this;
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        initView();
        initData();
        getEnergy(true);
        queryUserEnergy();
    }

    private void initView() {
        // Inflated without a parent so it can later be added as the adapter's footer when there
        // are no records at all.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView tvHint= blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.energy_activity_hint2);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    private void queryUserEnergy() {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // A user id is needed from AndroidApp.getUserInfo() before the request can be
                // made.
                energyMO = MaltApi.getEnergy(AndroidApp.getUserInfo().getUserId());
            }

            @Override
            public void onDone() {
                // Three outcomes: a success code shows the current energy in the header, a failure
                // with a response shows its msgInfo, and a null response shows a generic
                // load-failure toast.
                if (null != energyMO && energyMO.isSuccessCode()) {
                    tvEnergyNum.setText(energyMO.model.getCurrentEnergy()+"");
                } else if (null != energyMO) {
                    ToastUtils.showDeduped(YAEnergyActivity.this, energyMO.msgInfo);
                } else {
                    ToastUtils.showDeduped(YAEnergyActivity.this, "数据加载失败~");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    public void getEnergy(final boolean isRefresh) {
        Map<String, Object> map = new ArrayMap<>();
        // A refresh sends only pageSize. Load-more also sends refreshMode DOWN and the id of the
        // last loaded record as orderId. For example, with 20 records loaded, orderId is the id of
        // the record at index 19.
        if (!isRefresh) {
            map.put("refreshMode", "DOWN");
            if (energyListMOS.size() > 0) {
                map.put("orderId", energyListMOS.get(energyListMOS.size() - 1).getId());
            }
        }
        map.put("pageSize", 20);
        onLifecycle(RetrofitClient.getInstance()
                .create(UserService.class)
                .queryUserEnergyOrderList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<EnergyListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<EnergyListMO>> result) {
                        onRefreshComplete();
                        if (null != result && result.isSuccessCode()) {
                            // The blank footer is added only on the first load, when both the page
                            // and the existing list are empty, so a short final page does not show
                            // it.
                            if (isRefresh && (result.model == null || result.model.size() == 0) && energyListMOS.size()==0) {
                                adapter.addFooterView(blankView);
                            }
                            // A non-empty page is appended and handed back to the adapter. A null
                            // or empty page disables load-more, because no further pages are
                            // expected.
                            if (null != result.model && result.model.size() > 0) {
                                    energyListMOS.addAll(result.model);
                                    adapter.setNewData(energyListMOS);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YAEnergyActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YAEnergyActivity.this, "提交失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The spinners are stopped on errors too, so a failed load-more does not
                        // stay stuck in its loading state.
                        onRefreshComplete();
                        ToastUtils.showDeduped(YAEnergyActivity.this, error.getLocalizedMessage());
                    }
                })
        );
    }

    private void initData() {
        adapter = new EnergyAdapter(this, R.layout.item_energy, energyListMOS);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without a parent. Its fields are looked up before it is added,
        // because queryUserEnergy later writes the balance into tvEnergyNum.
        View headView= LayoutInflater.from(mContext).inflate(R.layout.item_head_energy,null);
        tvEnergyNum=headView.findViewById(R.id.tv_energy_num);
        llHint=headView.findViewById(R.id.ll_hint);
        adapter.addHeaderView(headView);
        llHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hint opens a GiftPopup anchored on the hint view itself.
                new GiftPopup().show(llHint, mContext);
            }
        });

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.energy_title);
    }


    /**
     * The same completion handler serves both the first load and load-more, so it closes the
     * loading view and finishes both refresh and load-more states.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests the next page, using the last loaded record as the cursor.
        getEnergy(false);
    }
}
