/*
 * Shows a list of baby-message push settings, each with a switch, and saves each toggle to the
 * server. onInit sets the layout, finds the views, requests the current settings and builds the
 * adapter over mList; the load callback fills mList and hands it to the adapter. A toggle reaches
 * setMinePushConfig through the adapter's listener, which posts the change. If the save fails, the
 * switch is set back while mReverting is true, so the listener sends nothing for that change.
 */
package com.lornelio.malt.ui.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MinePushMO;
import com.lornelio.malt.api.model.SetMinePushMO;
import com.lornelio.malt.ui.app.adapter.SetBabyMessageAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 设置宝宝消息
 */
public class YASetBabyMessageActivity extends BaseEnjoyActivity {

    private static final String TAG = "YASetBabyMessageActivity";

    private Context mContext;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout; // 下拉刷新布局

    private SetBabyMessageAdapter adapter;
    private List<MinePushMO> mList = new ArrayList<>();
    /** Set while a switch is put back after a failed save, so its listener sends nothing. */
    private boolean mReverting;

    @Override
    public void onInit(Bundle savedInstanceState) {

        setContentView(R.layout.act_set_baby_message);

        mContext = this;

        initView();

        // The response handler uses adapter, which is only created in initData below.
        getMinePushConfig();

        initData();
    }

    private void initData() {

        adapter = new SetBabyMessageAdapter(mContext, R.layout.item_set_baby_message, mList);

        adapter.setOnAlertListener(new SetBabyMessageAdapter.OnAlertListener() {
            @Override
            public void onAlertChanged(boolean open, long objId, String type, Switch view) {

                // objId and type identify which setting the toggled switch belongs to. A switch
                // put back after a failed save is not a new toggle.
                if (!mReverting) {
                    // Only changes the user makes are posted. Changes made by a revert are dropped
                    // here.
                    setMinePushConfig(open, objId, type, view);
                }
            }
        });

        mRecyclerView.setAdapter(adapter);

        //设置固定大小
        mRecyclerView.setHasFixedSize(true);

        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        //给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);

        // Refresh and load-more are both disabled, so the list is one fixed page filled once by
        // getMinePushConfig.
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
        return getString(R.string.activity_baby_news_alert);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * 获取宝宝消息推送配置
     */
    private void getMinePushConfig() {

        Map<String, Object> params = new ArrayMap<>();
        // showDetail is sent as true, and the reply is a list of MinePushMO that becomes the
        // adapter's rows.
        params.put("showDetail", true);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryMinePushConfig(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<MinePushMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<MinePushMO>> minePushMOList) {

                // mList is filled only by this handler, so on the first load it is still empty
                // here. The empty page is therefore set before any rows are added, and setNewData
                // below then supplies the data.
                if (mList == null || mList.size() == 0) {
                    adapter.setYAEmpView(R.layout.include_empty_page);
                }

                if (minePushMOList != null && minePushMOList.isSuccessCode()) {

                    if (minePushMOList.model != null && minePushMOList.model.size() > 0) {

                        // Rows are appended, not replaced, and the adapter is given mList itself.
                        // A success with an empty or null model adds nothing and leaves the empty
                        // page in place.
                        mList.addAll(minePushMOList.model);
                        adapter.setNewData(mList);
                    }
                } else {

                    // The server's own message is preferred; the fixed text is the fallback when
                    // none comes back.
                    if (null != minePushMOList && !TextUtils.isEmpty(minePushMOList.msgInfo)) {
                        ToastUtils.showDeduped(mContext, minePushMOList.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable) {

                if (mList == null || mList.size() == 0) {
                    adapter.setYAEmpView(R.layout.include_empty_page);
                }

                // A network or parsing error shows only the throwable's message; no retry is made.
                ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
            }
        }));
    }

    /**
     * 设置宝宝消息推送
     *
     * @param isChecked isChecked
     */
    private void setMinePushConfig(boolean isChecked, long objId, String type, Switch view) {
        Map<String, Object> params = new ArrayMap<>();
        // type and objId say which setting the switch belongs to, and open is its new state.
        params.put("type", type);
        params.put("open", isChecked);
        params.put("objId", objId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .setPushConfig(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SetMinePushMO>>() {
            @Override
            public void onSuccess(CommonResult<SetMinePushMO> setMinePushMOCommonResult) {

                // A null result, a null model or a non-success code all count as a failed save. On
                // success, the switch keeps the state the user gave it.
                if (setMinePushMOCommonResult == null || setMinePushMOCommonResult.model == null || !setMinePushMOCommonResult.isSuccessCode()) {

                    if (null != setMinePushMOCommonResult && !TextUtils.isEmpty(setMinePushMOCommonResult.msgInfo)) {
                        ToastUtils.showDeduped(mContext, setMinePushMOCommonResult.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                    }
                    // The flag is raised around setChecked so that, if the switch's change
                    // listener calls onAlertChanged, that call sends no request. For example, the
                    // user turns a setting on (isChecked true) and the save fails: the switch goes
                    // back to off, and no request is sent for "off".
                    mReverting = true;
                    view.setChecked(!isChecked);
                    mReverting = false;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

                // A toast is shown and the switch goes back to its previous state.
                ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                // The same guarded revert as above, so a failed request does not set off a second
                // save.
                mReverting = true;
                view.setChecked(!isChecked);
                mReverting = false;
            }
        }));
    }
}
