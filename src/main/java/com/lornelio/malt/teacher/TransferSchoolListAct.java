/*
 * Lists schools from getTransferSchools and handles a tapped school in a mode chosen by the
 * starting extras. The static starters set either "model_bool_key" (selection mode, started for a
 * result) or "model_type_key" (a type, with or without a result); onInitData reads both into
 * mIsSelectSchool and mSelectType. In selection mode only schools with hasAppQrCode are listed,
 * and a tap returns the school under "school_model_key". Otherwise all schools are listed, and the
 * type decides between opening management or a web page, returning under "MODEL_KEY", or returning
 * under "school_model_key". reLoadData fills mDataList, onUpdateUI2 rebuilds the adapter, and a
 * RESULT_OK from onAddData's creation screen fetches again.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.pickup.activity.YATransportationManagementActivity;
import com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 转班：选择学校。
 */
public class TransferSchoolListAct extends BasePublishStep1Act<TransferSchoolInfoViewModel> implements
        View.OnClickListener, OnClickPresenter<TransferSchoolInfoViewModel> {

    private static final String TAG = "SchoolListAct";
    private List<SchoolVO> mDataList = new ArrayList<>();
    /**
     * True only when started by selectTransferSchool; it filters the rows, picks the empty tips
     * and decides how a tap is handled.
     */
    private boolean mIsSelectSchool = false;

    private int mSelectType = 0;

    /**
     * The only starter that sets "model_bool_key", so it alone enables selection mode; the chosen
     * school reaches the caller through requestCode.
     */
    public static void selectTransferSchool(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("model_bool_key", true);
        RouteUtils.startActivityForResult(activity, TransferSchoolListAct.class, bundle, requestCode);
    }

    /**
     * Starts with no request code, so any result set on tap is not delivered back to the caller;
     * this suits types whose tap navigates onward.
     */
    public static void onSelectTransferSchool(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("model_type_key", type);
        RouteUtils.startActivity(activity, TransferSchoolListAct.class, bundle);
    }

    /**
     * Same type extra as onSelectTransferSchool, but started for a result, so a returned school
     * reaches the caller's onActivityResult.
     */
    public static void onSelectTitleSchool(Activity activity, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("model_type_key", type);
        RouteUtils.startActivityForResult(activity, TransferSchoolListAct.class, bundle, requestCode);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_data;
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
    public void onInitData() {
        mIsSelectSchool = getExtraValue(Boolean.class, "model_bool_key");
        mSelectType = getExtraValue(Integer.class, "model_type_key");
        mDataList = new ArrayList<>();
    }

    @Override
    public void onUpdateUI() {
        // Only resets the tips text; the rows themselves are built by onUpdateUI2 after a fetch.
        mTvActionTips.setText(R.string.choose_school_for_transfer);
    }

    public void onUpdateUI2() {
        // Example: three schools of which one has an app QR code give one row in selection mode
        // and three rows otherwise.
        if (mDataList.size() > 0) {
            mAdapter.clear();
            for (SchoolVO school : mDataList) {
                if (mIsSelectSchool) {
                    if (school.hasAppQrCode()) {
                        mAdapter.add(new TransferSchoolInfoViewModel(school), false);
                    }
                } else {
                    mAdapter.add(new TransferSchoolInfoViewModel(school), false);
                }
            }
        }
        // The branch is chosen on the adapter count, not on mDataList, so a list whose schools are
        // all filtered out still shows the empty tips.
        if (mAdapter.getItemCount() > 0) {
            mTvActionTips.setText(R.string.choose_school_for_transfer);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            // Selection mode shows the school-specific empty tips; other modes reuse the grade
            // empty tips text.
            if (mIsSelectSchool) {
                mTvActionTips.setText(R.string.choose_school_for_transfer_tips);
            } else {
                mTvActionTips.setText(R.string.choose_grade_for_transfer_tips);
            }
            mRecyclerView.setVisibility(View.GONE);
            mAdapter.clear();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showProgressDialog(QueryLimits.MAX_COUNT);
    }

    @Override
    public void onClick(View v, TransferSchoolInfoViewModel viewModel) {
        if (mIsSelectSchool) {
            Intent data = new Intent();
            data.putExtra("school_model_key", viewModel.school);
            setResult(Activity.RESULT_OK, data);
            finish();
            // Called after finish so that selection mode closes without a transition animation;
            // the other return paths keep the default animation.
            overridePendingTransition(0, 0);
        } else {
            // ERROR_CODE_FIRST navigates onward, ERROR_CODE_SECOND returns the school under
            // "MODEL_KEY", and any other type returns it under "school_model_key".
            if (QueryLimits.ERROR_CODE_FIRST == mSelectType) {
                onGoToManager(viewModel.school);
            } else if (QueryLimits.ERROR_CODE_SECOND == mSelectType) {
                Intent data = new Intent();
                data.putExtra("MODEL_KEY", viewModel.school);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                Intent data = new Intent();
                data.putExtra("school_model_key", viewModel.school);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    private void onGoToManager(SchoolVO schoolVO) {
        if (schoolVO != null) {
            // A school with an app QR code opens the management screen and this list stays open.
            // Without one, a web page opens and this list finishes right after starting it.
            // Example: schoolId 42 gives the mobile base URL followed by
            // "/bonus/transfer/index/42".
            if (schoolVO.hasAppQrCode()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("school_model_key", schoolVO);
                RouteUtils.startActivity(this, YATransportationManagementActivity.class, bundle);
            } else {
                Intent intent = new Intent(TransferSchoolListAct.this, MaltWebToolbarAct.class);
                intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/bonus/transfer/index/" + schoolVO.schoolId);
                startActivityForResult(intent, 600);
                finish();
            }
        }
    }

    @Override
    public void reLoadData() {
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getTransferSchools()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolVO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolVO>> response) {
                        dismissLoading();
                        if (response != null && response.isSuccessCode()) {
                            mDataList = (response.model != null) ? response.model : new ArrayList<>();
                            // Needed because onUpdateUI2 clears the adapter only when mDataList is
                            // non-empty; without this, an empty response would leave the old rows
                            // in the adapter.
                            mAdapter.clear(false);
                            onUpdateUI2();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // On a failed result code mDataList and the shown rows stay; the toast
                            // prefers the server's msgInfo over the generic retry text.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(TransferSchoolListAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(TransferSchoolListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors show the exception's localized message and end both the loading
                        // indicator and the refresh.
                        ToastUtils.showDeduped(TransferSchoolListAct.this, e.getLocalizedMessage());
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {
        Bundle bundle = new Bundle();
        // These source extras go unchanged to the school-creation screen; request code 1699 must
        // match onActivityResult.
        bundle.putString("source", "SCHOOLADD");
        bundle.putString("sourceId", "SCHOOLADD_APP");
        RouteUtils.startActivityForResult(this, YACreateSchoolActivity.class, bundle, 1699);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the creation screen refetches, so a newly created school appears
        // in the list.
        if (requestCode == 1699) {
            if (resultCode == Activity.RESULT_OK) {
                reLoadData();
            }
        }
    }
}
