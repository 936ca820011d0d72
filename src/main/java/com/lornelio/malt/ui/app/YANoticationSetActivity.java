/*
 * Shows server-side push categories, each with switches, under a header that reports whether the
 * system allows this app's notifications. onInit reads the system state and loads the category
 * list; toggling a switch sends the requested state and changes the switch and its model only
 * after the server accepts. The header rows open the system notification settings under request
 * 600 (the result triggers a re-read of the state) or a web page built from RecentContactUpdater.
 */
package com.lornelio.malt.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GeneralSetMO;
import com.lornelio.malt.api.model.SetMinePushMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.app.adapter.NoticationSetAdapter;
import com.lornelio.malt.ui.baby.YABabyNoticationActivity;
import com.lornelio.malt.ui.im.common2.RecentContactUpdater;
import com.lornelio.malt.web.MaltWebToolbarAct;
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

public class YANoticationSetActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YANoticationSetActivity";

    private Context mContext;
    private NoticationSetAdapter adapter;
    private List<GeneralSetMO> mList = new ArrayList<>();
    private View blankView;
    private TextView tvOpen;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_notication_set);
        mContext = this;
        initView();
        getPushConfigByList();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);

        // Inflated with no parent and kept for use as the adapter's empty view when the server
        // returns no categories.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);


        // The adapter is built on mList itself, and later loads refill that same list.
        adapter = new NoticationSetAdapter(mContext, R.layout.item_notication_set, mList);
        View view = LayoutInflater.from(YANoticationSetActivity.this).inflate(R.layout.item_notication_set_head, null);
        // tvOpen must be looked up before onUpdateNotifyStatus is called below, because that
        // method writes to it.
        tvOpen = view.findViewById(R.id.tv_open);
        view.findViewById(R.id.ll_notication_open).setOnClickListener(this);

        TextView tvPhone = view.findViewById(R.id.tv_phone_hint);
        TextView tvPhoneNotication = view.findViewById(R.id.tv_phone_notication);
        // Both header texts start with the brand name from RecentContactUpdater, followed by a
        // string resource.
        tvPhoneNotication.setText(RecentContactUpdater.getBrandName() + getString(R.string.notication_message_set));
        tvPhone.setText("由于" + RecentContactUpdater.getBrandName() + getString(R.string.notication_message_set_hint));


        onUpdateNotifyStatus();
        view.findViewById(R.id.ll_notication_title).setOnClickListener(this);


        adapter.setOnNoticationListens(new NoticationSetAdapter.OnNoticationListener() {
            @Override
            public void onItemSwitchChanged(int first, int second, Switch aSwitch) {
                // Callbacks with a negative index are ignored, because the two indices address
                // mList and then the group's items.
                if (first >= 0 && second >= 0) {
                    setMinePushConfig(first, second, aSwitch);
                }
            }

            @Override
            public void onFocusOnClick() {
                RouteUtils.startActivity(YANoticationSetActivity.this, YABabyNoticationActivity.class);
            }
        });

        // The header is attached before the adapter is set, so the header shows on the first
        // layout.
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both disabled; the refresh layout only hosts the list.
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_notication_set);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 600 is the code passed to openNotificationSettings; the result code is ignored, because
        // the state is read again from the system in either case.
        if (requestCode == 600) {
            onUpdateNotifyStatus();
        }
    }


    private void onUpdateNotifyStatus() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(AndroidApp.getAppContext());
        // Reads the system-level switch for the whole app, not any one category; the adapter is
        // given the flag and redrawn in full.
        boolean isOpened = manager.areNotificationsEnabled();
        if (isOpened) {
            adapter.setNotication(true);
            tvOpen.setText(R.string.notication_open);
        } else {
            adapter.setNotication(false);
            tvOpen.setText(R.string.notication_close);
        }
        adapter.notifyDataSetChanged();
    }

    private void getPushConfigByList() {
        // Sent with an empty body; the server returns every category for the current user.
        ArrayMap<String, Object> arg = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryPushConfigByList(RequestParams.toRequestBody(arg))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GeneralSetMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GeneralSetMO>> result) {
                        if (result != null && result.isSuccessCode()) {
                            // A successful but empty list shows the blank view and leaves mList
                            // unchanged, while a non-empty one replaces its contents.
                            if (result.model != null && result.model.size() > 0) {
                                //设置数据
                                mList.clear();
                                mList.addAll(result.model);
                                adapter.setNewData(mList);
                            } else {
                                adapter.setEmptyView(blankView);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }


    /**
     * The first index selects a group in mList and the second selects an item within it. The
     * request asks for the opposite of the switch's current state; for example, an unchecked
     * switch sends open=true, and on success it is checked and the item's open flag is set to
     * true. On any failure, both the switch and the model keep their old values.
     */
    private void setMinePushConfig(int first, int second, final Switch aSwitch) {
        // Copies held for the asynchronous callback below.
        final int firstPosition = first;
        final int secondPosition = second;
        Map<String, Object> input = new ArrayMap<>();
        input.put("type", mList.get(first).getItem().get(second).getType());
        input.put("open", !aSwitch.isChecked());

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .setPushConfig(RequestParams.toRequestBody(input))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SetMinePushMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SetMinePushMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            aSwitch.setChecked(!aSwitch.isChecked());
                            mList.get(firstPosition).getItem().get(secondPosition).setOpen(aSwitch.isChecked());
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YANoticationSetActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YANoticationSetActivity.this, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(YANoticationSetActivity.this, t.getLocalizedMessage());
                    }
                }));

    }


    @Override
    public void onClick(View v) {
        // Only the two header rows register this listener.
        switch (v.getId()) {
            case R.id.ll_notication_open:
                RouteUtils.openNotificationSettings(this, 600);
                break;

            case R.id.ll_notication_title:
                Intent intentWeb = new Intent(this, MaltWebToolbarAct.class);
                // The page URL is passed to the web screen under the "url_key" extra.
                intentWeb.putExtra("url_key", RecentContactUpdater.buildNotificationSettingsUrl());
                startActivity(intentWeb);
                break;

        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
