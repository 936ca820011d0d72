/*
 * Lists the babies whose punch statistics can be viewed for one punch topic and routes to the
 * statistics page for the chosen baby. onInitData reads the PunchInfo extra. reLoadData posts that
 * topic's id, stores the returned list and calls onUpdateUI to rebuild the adapter rows. A tap, or
 * an automatic jump after 300 ms when exactly one baby comes back, opens the statistics route and
 * finishes this screen. Both the request and the navigation read mPunchInfo.
 */
package com.lornelio.malt.punch;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectMyPunchBabyViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/app/punch/mine/c/step1")
public class MyPunchStatisticBabyListAct extends BasePublishStep1Act<SelectMyPunchBabyViewModel>
        implements View.OnClickListener, OnClickPresenter<SelectMyPunchBabyViewModel>, SpmProvider {

    /**
     * Starts empty and is reassigned to each successful response's list; onFailure checks it to
     * decide whether to show the network error tip.
     */
    private List<BabyMO> mDataList = new ArrayList<>();
    private PunchInfo mPunchInfo;

    @Override
    public void onInitData() {
        mPunchInfo = getExtraValue(PunchInfo.class, "punch_key");
    }

    @Override
    public void onUpdateUI() {
        // An empty list leaves the views alone; reLoadData sets the empty-state text and hides the
        // list itself.
        if (mDataList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            for (BabyMO babyMO : mDataList) {
                SelectMyPunchBabyViewModel vm = new SelectMyPunchBabyViewModel(babyMO);
                // Rows are added without a notification each and refreshed together once below.
                mAdapter.add(vm, false);
            }
            mAdapter.notifyDataSetChanged();
            if (mDataList.size() == 1) { //只有一个直接跳转
                // With a single baby there is nothing to choose, so after 300 ms the screen
                // navigates for it, which also finishes this activity.
                mRecyclerView.postDelayed(() -> intentToMyStatistic(mDataList.get(0)), 300);
            }
        }
    }

    @Override
    public void onAddData() {
    }

    @Override
    public void onClick(View view, SelectMyPunchBabyViewModel viewModel) {
        intentToMyStatistic(viewModel.baby);
    }

    private void intentToMyStatistic(BabyMO baby) {
        // Missing punch info or a missing baby shows a toast and keeps the user on this screen
        // instead of navigating.
        if (mPunchInfo == null || baby == null) {
            ToastUtils.showDeduped(this, "信息不完整，请稍后重试~");
            return;
        }
        ARouter.getInstance().build("/app/punchStatistics/c")
                .withLong("babyId", baby.id)
                .withString("punchTopicId", mPunchInfo.punchId)
                .withString("punchType", mPunchInfo.type)
                .navigation();
        finish();
    }

    @Override
    public void reLoadData() {
        Map<String, Object> map = new ArrayMap<>();
        // Without punch info the request is still sent, with an empty topic id.
        map.put("punchTopicId", mPunchInfo != null ? mPunchInfo.punchId : "");
        showLoading(QueryLimits.MAX_COUNT);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryPunchBabyList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> result) {
                        dismissLoading();
                        // Success needs a non-null result, a success code and a non-null model. An
                        // empty model list then shows the no-babies text, hides the list and
                        // clears the rows.
                        if ((result != null) && result.isSuccessCode() && (result.model != null)) {
                            mDataList = result.model;
                            if (MediaUtils.isListEmpty(mDataList)) {
                                mTvActionTips.setText("暂无可查看的宝宝~");
                                mRecyclerView.setVisibility(View.GONE);
                                mAdapter.clear();
                            } else {
                                onUpdateUI();
                            }

                            // Only this branch reports the refresh as successful.
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // The server's message is preferred for the toast, and a generic retry
                            // text is shown when it is empty.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(MyPunchStatisticBabyListAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(MyPunchStatisticBabyListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The network error tip replaces the text only when nothing was loaded
                        // before, so a failed refresh leaves earlier rows in place.
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(R.string.network_error_tips);
                        }
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_my_punch_baby_list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getSpm() {
        return "b1punchbabyroute";
    }

    @Override
    public String getPageName() {
        return "BaseEnjoyActivity";
    }
}
