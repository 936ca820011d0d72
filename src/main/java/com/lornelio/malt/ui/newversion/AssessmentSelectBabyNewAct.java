/*
 * Lets the user pick which child's development assessment report to open, for the grade given in
 * the launch URI. onInitData reads gradeId and shows the loading view. reLoadData then queries the
 * assessment list with that gradeId, and loadSuccess routes on the result. With several children
 * it fills the list, and a tap opens that child's report and closes the screen. With exactly one
 * child it opens the report at once. With none it shows the empty-state prompt. gradeId has to be
 * read before reLoadData runs, or the query is sent with a null gradeId.
 */
package com.lornelio.malt.ui.newversion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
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
import java.util.Map;

public class AssessmentSelectBabyNewAct extends BasePublishStep1Act<SelectGrowthHealthyBabyViewModel> implements
        OnClickPresenter<SelectGrowthHealthyBabyViewModel> {

    /**
     * Starts as an empty list rather than null, so loadError's size check works before any load.
     * loadSuccess replaces it with the response list.
     */
    private List<BabyMoV2> mDataList = new ArrayList<>();
    /**
     * Stays null when the intent has no data URI or the URI has no "gradeId" query parameter.
     */
    private String gradeId;

    @Override
    public void onInitData() {
        onInitScheme();
        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));
        showLoading();
    }

    private void onInitScheme() {
        Intent data = getIntent();
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                gradeId = uri.getQueryParameter("gradeId");
            }

        }
    }

    @Override
    public void onUpdateUI() {
        mTvActionTips.setText("想查看哪个孩子的发展评估");
        mRecyclerView.setVisibility(View.VISIBLE);

        // Clearing first stops a reload from duplicating rows. Each add passes false so the list
        // is redrawn once by the notify at the end.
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
    public void onClick(View widget, SelectGrowthHealthyBabyViewModel data) {
        // The report path ends in the tapped child's babyId: babyId 42 gives
        // "/article/report/BABY/42". The same path is built in loadSuccess for the single-child
        // case.
        GrowthBookRouter.openWebUrl(this, "/article/report/BABY/" + data.baby.babyId);
        onFinishAct();
    }

    @Override
    public void onAddData() {
    }

    @Override
    public void reLoadData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", gradeId);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).queryBabyAssessmentList(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMoV2>>>() {
            @Override
            public void onSuccess(CommonResult<List<BabyMoV2>> response) {
                loadSuccess(response);
            }

            @Override
            public void onFailure(Throwable t) {
                loadError();
            }
        }));
    }

    private void loadSuccess(CommonResult<List<BabyMoV2>> response) {
        disLoading();
        // Any null response, non-success code or null model goes to the toast branch below.
        if (response != null && response.isSuccessCode() && response.model != null) {
            mDataList = response.model;
            if (null != mDataList && mDataList.size() != 0) {
                // Two or more children show the picker. Exactly one skips the picker and opens
                // that child's report directly.
                if (mDataList.size() > 1) {
                    onUpdateUI();
                } else {
                    GrowthBookRouter.openWebUrl(this, "/article/report/BABY/" + mDataList.get(0).babyId);
                    onFinishAct();
                }
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.clear();
                mTvActionTips.setText("当前没有可选择的宝宝哦~");
            }
            // This also runs in the single-child branch, after onFinishAct has already called
            // finish.
            mRefreshLayout.finishRefresh(true);
        } else {
            // Falls back to a generic retry toast when the server sent no message text.
            if (response != null && !TextUtils.isEmpty(response.msgInfo))
                ToastUtils.showDeduped(context, response.msgInfo);
            else
                ToastUtils.showDeduped(context, "失败，请重试~");
            mRefreshLayout.finishRefresh(false);
        }
    }

    private void loadError() {
        // The network-error prompt replaces the tip text only when nothing has loaded yet, so an
        // earlier list keeps its own prompt after a failed refresh.
        if (mDataList == null || mDataList.size() <= 0) {
            mTvActionTips.setText(com.lornelio.malt.R.string.network_error_tips);
        }
        disLoading();
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onFinishAct() {
        finish();
        // Leaving through onFinishAct fades out, while the back button below keeps the previous
        // screen still as this one fades.
        overridePendingTransition(com.lornelio.malt.R.anim.fast_fade_in, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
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
}
