/*
 * Shows the grades (classes) of one school and lets the user pick one. onInitData reads schoolId
 * from the launching URI and shows the loading view. When reLoadData runs, it requests the
 * school's grades, stores them in mDataList and either shows an empty-state tip or calls
 * onUpdateUI to rebuild the adapter rows. Tapping a row opens that grade's index with the grade id
 * and schoolId, then closes this screen with a fade.
 */
package com.lornelio.malt.ui.growth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.util.ArrayList;
import java.util.List;

public class GrowthGradeListAct extends BasePublishStep1Act<SelectGrowthGradeViewModel> implements OnClickPresenter<SelectGrowthGradeViewModel> {
    /**
     * Returned by getPageName as this page's name.
     */
    private static final String TAG = "LeaveBabyListAct";
    private List<GradeMO> mDataList = new ArrayList<>();
    private String mTitle;
    /**
     * Stays 0 when the intent has no data URI, and is then sent as 0 in the grade request.
     */
    private long schoolId;

    @Override
    public void onInitData() {
        onInitScheme();

        LinearLayout ll = findViewById(R.id.ll_loading);
        this.initLoadingView(ll);
        this.showLoading();
    }

    // Reads the school id from the launching intent's URI query.
    private void onInitScheme() {
        Intent intent = getIntent();
        if(intent != null) {
            Uri data = intent.getData();
            if(data != null) {
                // A URI whose schoolId parameter is missing or not numeric makes parseLong throw
                // NumberFormatException.
                schoolId = Long.parseLong(data.getQueryParameter("schoolId"));
            }
        }
    }

    @Override
    public void onUpdateUI() {
        // A non-empty TITLE extra replaces the default tip text set on the next line once the rows
        // are built.
        mTitle = getIntent().getStringExtra("TITLE");
        mTvActionTips.setText("选择班级");

        this.mRecyclerView.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated loads from stacking duplicate rows; the adds pass false
        // and the list is refreshed once after the loop.
        this.mAdapter.clear();

        for(GradeMO g : mDataList) {
            this.mAdapter.add(new SelectGrowthGradeViewModel(g), false);
        }
        this.mAdapter.notifyDataSetChanged();

        if(!TextUtils.isEmpty(mTitle)) {
            mTvActionTips.setText(mTitle);
        }
    }

    @Override
    public void onAddData() {

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view, SelectGrowthGradeViewModel presenter) {
        // Uses the tapped row's grade id together with the schoolId read from the URI.
        GrowthBookRouter.openGradeIndex(this, presenter.grade.id, schoolId);
        this.onFinishAct();
    }

    @Override
    public void reLoadData() {
        ArrayMap<String, Object> params = new ArrayMap();
        // The same schoolId from the URI scopes the teacher grade list.
        params.put("schoolId", schoolId);
        this.onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                        .listTeacherGrades(params)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<GradeMO>> result) {
                                disLoading();
                                if (result != null && result.isSuccessCode()) {
                                    // result.model may be null, so only the non-empty branch
                                    // reaches onUpdateUI, which iterates mDataList.
                                    mDataList = result.model;
                                    if(mDataList == null || mDataList.size() == 0) {
                                        mRecyclerView.setVisibility(View.GONE);
                                        mAdapter.clear();
                                        mTvActionTips.setText("当前没有可选择的班级哦~");
                                    }
                                    else onUpdateUI();
                                    // An empty list still counts as a successful refresh.
                                    mRefreshLayout.finishRefresh(true);
                                }
                                else {
                                    // The server's msgInfo is preferred; a generic retry message
                                    // is used when it is empty or the result is null.
                                    if(result != null && !TextUtils.isEmpty(result.msgInfo))
                                        ToastUtils.showImmediately(context, result.msgInfo);
                                    else
                                        ToastUtils.showImmediately(context, "失败，请重试~");
                                    mRefreshLayout.finishRefresh(false);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Sets the network error tip only when nothing has been loaded, so
                                // a list from an earlier load stays visible.
                                if(mDataList == null || mDataList.size() <= 0) {
                                    mTvActionTips.setText(com.lornelio.malt.R.string.network_error_tips);
                                }
                                disLoading();
                                mRefreshLayout.finishRefresh(false);
                            }
                        }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onFinishAct() {
        this.finish();
        // Replaces the default exit transition with a fast fade, applied right after finish.
        overridePendingTransition(com.lornelio.malt.R.anim.fast_fade_in, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back uses a different pair, keeping the incoming screen still while this one fades out.
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public String getToolbarTitle() {
        // Empty toolbar title; the tip text above the list serves as the heading.
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
