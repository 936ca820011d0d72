/*
 * Chooses the school or class that a shared link is published to. `onInitData` takes the
 * `ShareLinkFeedModel` from the `MODEL_KEY` extra. `reLoadData` requests organization groups,
 * using the model's own `groupKeys` when it has any and `SCHOOL` plus `GRADE` otherwise, then
 * shows the response's `releaseOrganizationList.organizationList`. Tapping a row writes the
 * organization's type and id into the same model and forwards it to `YAReleaseUrlActivity`. The
 * screen then finishes. There is no add action.
 */
package com.lornelio.malt.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.OrganizationGroupListDTO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectOrgnizationViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.YAReleaseUrlActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享链接发布对象
 */
public class ShareLinkSchoolAndGradeListAct extends BasePublishStep1Act<SelectOrgnizationViewModel> implements View.OnClickListener, OnClickPresenter<SelectOrgnizationViewModel> {
    private static final String TAG = "ShareLinkSchoolAndGradeListAct";

    /**
     * This one instance is read for `groupKeys` when loading and is filled with the chosen target
     * on tap. A null model means the default groups are requested and taps open nothing.
     */
    private ShareLinkFeedModel mShareLinkFeedModel;

    private List<OrganizationDTO> mDataList = new ArrayList<>();

    @Override
    public void onInitData() {

        mShareLinkFeedModel = getExtraValue(ShareLinkFeedModel.class, "MODEL_KEY");

        mTvActionTips.setText("请选择发布对象");
    }

    @Override
    public void onUpdateUI() {
        // A non-empty `TITLE` extra replaces the tip text. This happens even when the list is
        // empty, in which case the list-building branch is skipped.
        String title = getIntent().getStringExtra("TITLE");

        if (mDataList.size() > 0) {
            mTvActionTips.setText(R.string.teacher_publish_step_0_orgnization);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();

            for (OrganizationDTO item : mDataList) {
                SelectOrgnizationViewModel model = new SelectOrgnizationViewModel(item);
                mAdapter.add(model,false);
            }

            mAdapter.notifyDataSetChanged();

        }
        if (!TextUtils.isEmpty(title)) {
            mTvActionTips.setText(title);
        }
    }


    @Override
    public void onClick(View v, SelectOrgnizationViewModel viewModel) {

        Bundle bundle = new Bundle();

        if (mShareLinkFeedModel != null  && viewModel != null && viewModel.organization != null) {
            // The target type comes from the organization's `organizationType` and the id is
            // turned into a string. The model is flagged with `isH5 = true` before it is passed on
            // under `MODEL_KEY`.
            mShareLinkFeedModel.target = viewModel.organization.organizationType;
            mShareLinkFeedModel.targetId = viewModel.organization.id + "";
            mShareLinkFeedModel.isH5 = true;
            bundle.putSerializable("MODEL_KEY", mShareLinkFeedModel);
            RouteUtils.startActivity(this, YAReleaseUrlActivity.class,bundle);
        }

        // Finishing happens whether or not the release page was started, so a tap with no model
        // still closes the screen.
        finish();
    }


    //-------------------------------------------------------FROM HTTP--------------------------------------------

    @Override
    public void reLoadData() {


        HashMap<String, Object> params = new HashMap<>();
        List<String> groupKeys = new ArrayList<>();
        // The caller's group keys win when the list is non-empty. Otherwise the request asks for
        // the two default groups, `SCHOOL` and `GRADE`.
        if (mShareLinkFeedModel != null && !MediaUtils.isListEmpty(mShareLinkFeedModel.groupKeys)) {
            params.put("groupKeys", mShareLinkFeedModel.groupKeys);
        } else {
            groupKeys.add("SCHOOL");
            groupKeys.add("GRADE");
            params.put("groupKeys", groupKeys);
        }
        showLoading(QueryLimits.MAX_COUNT);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getOrganizationGroups(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<OrganizationGroupListDTO>>() {
                    @Override
                    public void onSuccess(CommonResult<OrganizationGroupListDTO> result) {

                        dismissLoading();

                        // The response is only used when its code succeeds and both the model and
                        // `releaseOrganizationList` are present. Anything else goes to the toast
                        // branch.
                        if (result != null && result.isSuccessCode() && result.model != null
                                && result.model.releaseOrganizationList != null) {
                            // `collectGroups(null)` is called on the model before the organization
                            // list is read from it.
                            result.model.collectGroups(null);
                            // The field is replaced by the response's list rather than copied
                            // into, so it can become null. The check below handles that case.
                            mDataList = result.model.releaseOrganizationList.organizationList;

                            if (mDataList == null || mDataList.size() == 0) {
                                // For an empty list, the `enterOrganization` flag chooses between
                                // the "not authorized" tip and the "no organization" tip.
                                mTvActionTips.setText(result.model.releaseOrganizationList.enterOrganization
                                        ? R.string.publish_page_choose_unauthorized : R.string.publish_page_choose_norgnization);
                                mRecyclerView.setVisibility(View.GONE);
                                mAdapter.clear();
                            } else {
                                onUpdateUI();
                            }
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(ShareLinkSchoolAndGradeListAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(ShareLinkSchoolAndGradeListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // If an earlier load filled the list, a network error leaves it on screen
                        // and only ends the refresh. The error tip appears only when nothing is
                        // shown.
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
}
