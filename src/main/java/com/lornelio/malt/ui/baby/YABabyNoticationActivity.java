/*
 * Shows push notification settings grouped by organization and lets the user switch them on or
 * off. queryPushConfigByOrganization fetches the list into mList, which the adapter shares. Each
 * switch tap sends setPushConfig with the opposite of the switch's current state. On success the
 * whole list is fetched again, so the switches show the server's state. Both requests are tied to
 * the activity lifecycle through onLifecycle, and refresh and load-more are off.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.NoticationMO;
import com.lornelio.malt.api.model.SetMinePushMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.ui.baby.adapter.BabyNoticationAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * * 消息通知Act
 */
public class YABabyNoticationActivity extends BaseEnjoyActivity {
    private static final String TAG = "YABabyNoticationActivity";
    private Context mContext;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private BabyNoticationAdapter adapter;

    /**
     * Backing list shared with the adapter. Each successful fetch replaces its contents in place;
     * the field itself is never reassigned.
     */
    private List<NoticationMO> mList = new ArrayList<>();

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_baby_notication);
        this.mContext = this;
        // initView must run before initData, which uses the views. The fetch starts earlier, but
        // its callbacks read adapter, which initData sets.
        initView();
        getMinePushConfig();

        initData();
    }

    private void initData() {
        adapter = new BabyNoticationAdapter(mContext, R.layout.item_baby_notication, mList);
        adapter.setOnAlertListener(new BabyNoticationAdapter.OnAlertListener() {
            @Override
            public void onAlert(int position, Switch mSwitch) {
                // Sends the inverse of isChecked as the new open value, with the organization id
                // and type of the top-level entry at position. Out-of-range positions are ignored.
                if (position < 0 || null == mList) return;
                if (position < mList.size()) {
                    setMinePushConfig(!mSwitch.isChecked(), mList.get(position).getOrganizationInfo().getId(), mList.get(position).getType());
                }
            }

            @Override
            public void onChildAlert(int position, int childPosition, Switch mSwitch) {
                // Works like onAlert for a nested entry. Both indexes are range-checked, and the
                // entry's child list must be non-null.
                if (position < 0 || childPosition < 0 || null == mList) return;
                if (position < mList.size() && null != mList.get(position).getItem() && childPosition < mList.get(position).getItem().size()) {
                    setMinePushConfig(!mSwitch.isChecked(), mList.get(position).getItem().get(childPosition).getOrganizationInfo().getId(), mList.get(position).getItem().get(childPosition).getType());
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //refresh
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        adapter.loadMoreEnd(true);
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_baby_notication);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    //查询推送信息
    private void getMinePushConfig() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("showDetail", true);
        //添加到RxLifycle
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryPushConfigByOrganization(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<NoticationMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<NoticationMO>> result) {
                        // The empty view is installed whenever mList is still empty when this
                        // response arrives, before any new data is applied.
                        if (null == mList || mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        if (null != result && result.isSuccessCode()) {
                            // Only a non-empty model replaces the list. A successful response with
                            // an empty or null model keeps the rows already shown.
                            if (null != result.model && result.model.size() > 0) {
                                mList.clear();
                                mList.addAll(result.model);
                                adapter.setNewData(mList);
                            }
                        } else if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (null == mList || mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Sends the wanted open state for one organization entry. The switch is not changed here; only
     * the refetch after success changes what is shown.
     */
    private void setMinePushConfig(boolean open, long objId, String type) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("open", open);
        params.put("objId", objId);

        //添加到RxLifycle
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .setPushConfig(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SetMinePushMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SetMinePushMO> result) {
                        // A successful response also needs a non-null model before the list
                        // reloads; otherwise it takes the toast path.
                        if (null != result && null != result.model && result.isSuccessCode()) {
                            getMinePushConfig();
                        } else if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }
}
