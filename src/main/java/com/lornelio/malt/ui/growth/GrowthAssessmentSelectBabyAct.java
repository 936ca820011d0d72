/*
 * Lets the user pick a child whose assessment report should open. The list comes from
 * listBabyAssessments, and tapping an entry routes to that child's report page and closes this
 * screen. onInitData only shows the loading view. reLoadData issues the request and hands the
 * response to loadSuccess or loadError, and both of those hide the loading view and end the
 * refresh. loadSuccess replaces mDataList and then either shows the empty tip or calls onUpdateUI,
 * which rebuilds the adapter from mDataList, so onUpdateUI must run only after mDataList holds
 * data.
 */
package com.lornelio.malt.ui.growth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.BabyMoV2;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectGrowthHealthyBabyViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长评估选择宝宝
 */
public class GrowthAssessmentSelectBabyAct extends BasePublishStep1Act<SelectGrowthHealthyBabyViewModel> implements OnClickPresenter<SelectGrowthHealthyBabyViewModel> {

    @Override
    public void onAddData() {

    }

    private String gradeId;

    /**
     * Starts empty and is replaced by the server list, which may be null. loadError reads it to
     * decide whether the network error tip may overwrite the current header.
     */
    private List<BabyMoV2> mDataList = new ArrayList<>();

    @Override
    public void onInitData() {
        LinearLayout ll_loading = findViewById(R.id.ll_loading);
        initLoadingView(ll_loading);
        showLoading();
    }

    @Override
    public void onUpdateUI() {
        mTvActionTips.setText("想看哪个孩子的评估报告");
        mRecyclerView.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated refreshes from stacking entries. Items are added with the
        // flag false, and one notifyDataSetChanged afterwards redraws the whole list.
        mAdapter.clear();
        for (BabyMoV2 babyMO : mDataList) {
            mAdapter.add(new SelectGrowthHealthyBabyViewModel(babyMO), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return "BaseEnjoyActivity";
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
    public void onClick(View view, SelectGrowthHealthyBabyViewModel model) {
        // The report path ends in the tapped child's babyId, so babyId 42 gives
        // "/article/report/BABY/42". The picker then closes with the fade transition from
        // onFinishAct.
        GrowthBookRouter.openWebUrl(this, "/article/report/BABY/" + model.baby.babyId);
        onFinishAct();
    }

    @Override
    public void reLoadData() {
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .listBabyAssessments()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMoV2>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMoV2>> result) {
                        loadSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadError();
                    }
                }));
    }

    private void loadSuccess(CommonResult<List<BabyMoV2>> result) {
        // The loading view is hidden for every response that arrives here, whether or not its code
        // means success.
        disLoading();
        if (result != null && result.isSuccessCode()) {
            this.mDataList = result.model;
            // A null model is treated the same as an empty list: the list is hidden and the
            // adapter emptied.
            if (mDataList == null || mDataList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.clear();
                mTvActionTips.setText("当前没有可选择的宝宝哦~");
            } else if (mDataList.size() > 0) {
                // Any non-empty list is shown, so even a single child still has to be tapped.
                onUpdateUI();
            }
            mRefreshLayout.finishRefresh(true);
        } else {
            // Prefers the server's msgInfo text and falls back to a generic retry message when
            // result is null or its text is empty.
            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showDeduped(context, result.msgInfo);
            } else {
                ToastUtils.showDeduped(context, "失败，请重试~");
            }
            mRefreshLayout.finishRefresh(false);
        }
    }

    private void loadError() {
        // The error tip replaces the header only when nothing has been loaded, so a list from an
        // earlier refresh stays visible after a failed one.
        if (mDataList == null || mDataList.size() <= 0) {
            mTvActionTips.setText(com.lornelio.malt.R.string.network_error_tips);
        }
        disLoading();
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onFinishAct() {
        finish();
        overridePendingTransition(com.lornelio.malt.R.anim.fast_fade_in, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation uses its own exit animation pair, while onFinishAct, used after a
        // selection, fades in and out.
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
    }
}
