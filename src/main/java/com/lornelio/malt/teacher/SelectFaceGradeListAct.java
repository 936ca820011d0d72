/*
 * Lists the classes of one school, where the school is named by the `schoolId` query parameter of
 * the URI that launched the screen. `reLoadData` posts that id to `getSchoolGrades` and turns each
 * returned `GradeMO` into an `OrganizationDTO`. Each DTO has privacy hidden and its type set to
 * `"INSTITUTION"`, and it is then shown as a `SelectOrgnizationViewModel`. Tapping a class opens
 * `YARubikCubeFaceActivity` with that class's id and closes this screen. There is no add action.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectOrgnizationViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.growth_book.activity.YARubikCubeFaceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按链接中的学校选择班级
 *
 */
public class SelectFaceGradeListAct extends BasePublishStep1Act<SelectOrgnizationViewModel>
        implements
        View.OnClickListener,
        OnClickPresenter<SelectOrgnizationViewModel> {
    private static final String TAG = "SelectFaceGradeListAct";

    /**
     * Taken from the launching URI. It stays null when the intent has no data URI or the query
     * parameter is absent, and it is sent as-is in that case.
     */
    private String schoolId;

    private List<OrganizationDTO> mDataList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.act_share_link_school_grade_list;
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
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onAddData() {

    }

    /**
     * Reads only the `schoolId` query parameter. With a URI such as `...?schoolId=42`, `schoolId`
     * becomes the string `"42"`.
     */
    private void onInitScheme(){
        Intent intent = getIntent();
        if(intent != null){
            Uri uri = intent.getData();
            if(uri != null) {
                //获取其中的schoolId参数
                schoolId = uri.getQueryParameter("schoolId");
            }
        }
    }

    @Override
    public void onInitData() {
        mTvActionTips.setText("请选择班级");
        // The tip is set before the scheme is parsed, so the prompt is visible even if no school
        // id is found.
        onInitScheme();
    }

    @Override
    public void onUpdateUI() {
        // Only the non-empty case is handled here. The empty-list tip and the hidden list are set
        // in the request's success path before this method would be called.
        if (mDataList.size() > 0) {
            mTvActionTips.setText("请选择班级");
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();

            for (OrganizationDTO item : mDataList) {
                SelectOrgnizationViewModel model = new SelectOrgnizationViewModel(item);
                mAdapter.add(model,false);
            }
            mAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onClick(View v, SelectOrgnizationViewModel viewModel) {
        Bundle bundle = new Bundle();
        if (viewModel != null && viewModel.organization != null) {
            // The numeric organization id is sent as a string under `grade_id`, for example id 17
            // becomes `"17"`.
            bundle.putString("grade_id", ("" + viewModel.organization.id));
            RouteUtils.startActivity(this, YARubikCubeFaceActivity.class,bundle);
        }
        // The screen finishes even when the tapped row has no organization and nothing was opened.
        finish();
    }

    //------------------------------------------ FROM HTTP --------------------------------------------------------------------------

    @Override
    public void reLoadData() {

        HashMap<String, Object> params = new HashMap<>();
        // The body holds a single key, `schoolId`, and is converted by
        // `RequestParams.toRequestBody`.
        params.put("schoolId", schoolId);

        showLoading(QueryLimits.MAX_COUNT);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getSchoolGrades(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeMO>> result) {

                        dismissLoading();

                        // A success code with a null model is treated like a failure, so a toast
                        // appears instead of an empty list.
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            // The existing list is cleared in place before the rows are converted,
                            // so a pull-to-refresh does not duplicate classes.
                            mDataList.clear();
                            //------------------------------数据转换 GradeMO -> OrganizationDTO
                            for (GradeMO data : result.model) {
                                OrganizationDTO dto = new OrganizationDTO(data, data.relationName);
                                // Each converted row hides privacy details and is labelled with
                                // the fixed type `"INSTITUTION"`, whatever the grade's own data
                                // says.
                                dto.isShowPrivacy = false;//不显示隐私信息
                                dto.organizationType = "INSTITUTION";//特殊赋值
                                mDataList.add(dto);
                            }
                            //------------------------------------END-----------------------------------------

                            if (mDataList == null || mDataList.size() == 0) {
                                // A successful but empty response shows a "no visible classes" tip
                                // and hides the list, leaving the refresh marked as successful.
                                mTvActionTips.setText("你没有可查看的班级");
                                mRecyclerView.setVisibility(View.GONE);
                                mAdapter.clear();
                            } else {
                                onUpdateUI();
                            }
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(SelectFaceGradeListAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(SelectFaceGradeListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // The network error tip replaces the header only when no classes are
                        // loaded yet. Classes from an earlier successful load stay visible.
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(R.string.network_error_tips);
                        }
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }
}
