/*
 * Lets the user pick which baby a punch-in is published for, as the step before the publish
 * screen. onInitData reads the launch extras, reLoadData asks the feed service for each baby's
 * punch status under the punch topic, and onUpdateBabyUI lists the releaser babies. A tap hands
 * the chosen baby back to the caller as a result, or opens PublishPunchAct with the same extras
 * and closes this page. When exactly one eligible baby comes back, that step happens on its own.
 * mBabyList is shared by the load, the redraw and the click handlers.
 */
package com.lornelio.malt.punch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.ui.vm.SelectBabyViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Function: 完成打卡发布，第一步，学员选择
 */
@Route(path = "/app/punch/publish/c/step1")
public class PublishPunchStep1Act extends BasePublishStep1Act<SelectBabyViewModel>
        implements View.OnClickListener, OnClickPresenter<SelectBabyViewModel>, SpmProvider {

    private static final String TAG = "PublishPunchStep1Act";

    /**
     * Holds only the releaser babies from the latest successful load. It is cleared and refilled
     * on each load, and its size decides the single-baby shortcut in onUpdateBabyUI and onClick.
     */
    private   List<BabyMO> mBabyList          = new ArrayList<>();
    private   GradeMO      mGrade;
    private   SchoolMO     mSchool;
    private   String       mPunchId;
    private   PunchInfo    mPunchInfo;
    // 没有可选宝宝时的提示文字
    private String mEmptyTips;
    private  String mTitle;
     // 为 true 时选中宝宝后直接返回结果
    private boolean mSelectAndResult;

    private Long mGradeId;
    private boolean mIsFromTargetHome;

    @Override
    public void onInitData() {
        mTitle = getExtraValue(String.class, "title");
        mEmptyTips = getExtraValue(String.class, "empty_tips");
        mSelectAndResult = getExtraValue(Boolean.class, "select_and_result");
        mPunchInfo = getExtraValue(PunchInfo.class, "punch_key");
        mPunchId = getExtraValue(String.class, "punch_id_key");
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        mSchool = getExtraValue(SchoolMO.class, "school_model_key");
        mIsFromTargetHome = getExtraValue(Boolean.class, "is_from_target_home");
        mGradeId = mGrade != null ? mGrade.id : 0L;
        // An explicit punch id wins; otherwise the id inside the PunchInfo is used, and reLoadData
        // refuses to query when both are empty.
        if (TextUtils.isEmpty(mPunchId)) {
            if (mPunchInfo != null && !TextUtils.isEmpty(mPunchInfo.punchId)) {
                mPunchId = mPunchInfo.punchId;
            }
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));
    }

    /**
     * Left empty; the list is redrawn by onUpdateBabyUI after each successful load instead.
     */
    @Override
    public void onUpdateUI() {

    }

    /**
     * Rebuilds the rows from mBabyList; the adapter is cleared first so a reload replaces rows
     * instead of appending duplicates.
     */
    private void onUpdateBabyUI() {
        mAdapter.clear();
        if (!TextUtils.isEmpty(mTitle)) {
            mTvActionTips.setText(mTitle);
        } else {
            mTvActionTips.setText(com.lornelio.malt.R.string.punch_baby_step_0_title);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        boolean isShowGuide = true;

        for (BabyMO babyMO : mBabyList) {
            if (babyMO.isReleaser()) {
                // In select-and-return mode each baby's punch status is blanked before its row is
                // built.
                if (mSelectAndResult) {
                    babyMO.punchStatus = "";
                }
                // Rows are added without a per-row notify; the single notifyDataSetChanged after
                // the loop redraws them all.
                mAdapter.add(new SelectBabyViewModel(babyMO), false);
                isShowGuide = false;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Example: one baby that is neither punched nor barred leads to a 300 ms delay and then
        // onAutoGotoPunch. onClick ignores taps while the list holds one baby, so this delayed
        // call is the only path for that case.
        if (mBabyList.size() == 1 && !mBabyList.get(0).isPunchedOrNoPermission()) {
            // 只有一个宝宝时直接跳转
            mRecyclerView.postDelayed(() -> onAutoGotoPunch(mBabyList.get(0)), 300);
        }
        // No releaser baby was added, so the title is replaced by the caller's empty tip or a
        // default notice.
        if (isShowGuide) {
            if (!TextUtils.isEmpty(mEmptyTips)) {
                mTvActionTips.setText(mEmptyTips);
            } else {
                mTvActionTips.setText("暂无有权限的宝宝~");
            }
        }
    }

    /**
     * 自动跳转去打卡
     */
    private void onAutoGotoPunch(BabyMO babyMO) {
        // Dismisses any loading view from reLoadData before the page returns a result or moves on.
        dismissLoading();
        if (mSelectAndResult) {
            onResult(babyMO);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("baby_key", babyMO);
        bundle.putSerializable("grade_key", mGrade);
        bundle.putSerializable("school_model_key", mSchool);
        bundle.putSerializable("punch_key", mPunchInfo);
        bundle.putString("punch_id_key", mPunchId);
        bundle.putBoolean("is_from_target_home", mIsFromTargetHome);
        // The page finishes after opening the publish screen, so going back from there skips this
        // step.
        RouteUtils.startActivity(this, PublishPunchAct.class, bundle);
        finish();
    }

    @Override
    public void onClick(View v, SelectBabyViewModel model) {
        // One-baby lists go through the delayed automatic step instead, and punched or unpermitted
        // babies cannot be chosen.
        if (mBabyList.size() == 1 || model.baby.isPunchedOrNoPermission()) {
            return;
        }
        if (mSelectAndResult) {
            onResult(model.baby);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("baby_key", model.baby);
        bundle.putSerializable("grade_key", mGrade);
        bundle.putSerializable("school_model_key", mSchool);
        bundle.putSerializable("punch_key", mPunchInfo);
        bundle.putString("punch_id_key", mPunchId);
        bundle.putBoolean("is_from_target_home", mIsFromTargetHome);
        RouteUtils.startActivity(this, PublishPunchAct.class, bundle);
        onFinishAct();
    }

    /**
     * 添加选择宝宝目标结果
     *
     * @param model 选中的目标
     */
    public void onResult(BabyMO model) {
        // 选择宝宝重新返回上一步
        Intent data = new Intent();
        // The caller reads the chosen baby from SELECT_BABY and gets the punch info back under
        // punch_key.
        data.putExtra("SELECT_BABY", model);
        data.putExtra("punch_key", mPunchInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void reLoadData() {
        // Without a punch topic id there is nothing to query, so only a toast is shown.
        if (TextUtils.isEmpty(mPunchId)) {
            ToastUtils.showDeduped(context, "班级信息缺失~");
            return;
        }
        showLoading(QueryLimits.MAX_COUNT);
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId", mPunchId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryMyBabyPunchStatus(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> result) {
                        // Only a success code replaces the list. A null model leaves it empty,
                        // which onUpdateBabyUI shows as the empty notice.
                        if (result != null && result.isSuccessCode()) {
                            mBabyList.clear();
                            if (result.model != null) {
                                for (BabyMO babyMO : result.model) {
                                    // Non-releasers are dropped here, before onUpdateBabyUI
                                    // filters the same way again.
                                    if (babyMO.isReleaser()) {
                                        mBabyList.add(babyMO);
                                    }
                                }
                            }
                            onUpdateBabyUI();
                        } else {
                            mTvActionTips.setText(com.lornelio.malt.R.string.punch_baby_step_0_title);
                            // The server's message is preferred over the generic retry text, and
                            // the previous list is kept as it was.
                            if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(PublishPunchStep1Act.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(PublishPunchStep1Act.this, "失败，请重试~");
                            }
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The list is left unchanged; the refresh indicator is closed as failed so
                        // the user can pull again.
                        ToastUtils.showDeduped(PublishPunchStep1Act.this, t.getLocalizedMessage());
                        mRefreshLayout.finishRefresh(false);
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Opens the add-baby page with request code 667, which onActivityResult matches to reload the
     * list.
     */
    @Override
    public void onAddData() {
        // 跳转到添加宝宝页面
        ARouter.getInstance().build("/user/addBaby").navigation(this, 667);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add-baby return reloads the list, and a cancelled one keeps the page open
        // as it was. Any other request code closes this page, whatever its result.
        if (requestCode == 667) {
            if (resultCode == RESULT_OK) {
                reLoadData();
            }
        } else {
            onFinishAct();
        }
    }

    @Override
    public int getLayoutResId() {
        return com.lornelio.malt.R.layout.act_publish_punch_step_1;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getSpm() {
        return "b1punchbabyroute";
    }
}
