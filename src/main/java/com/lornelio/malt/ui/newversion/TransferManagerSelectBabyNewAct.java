/*
 * Lets the user pick which child's pick-up and drop-off management to open, for the school and
 * grade in the launch URI. onInitData reads schoolId and gradeId and shows the loading view.
 * reLoadData posts both values, and loadSuccess routes on the number of children returned. One
 * child opens the management screen directly and closes the picker. Several children fill the
 * list. None shows the empty-state prompt. Each route passes the chosen child under "baby_key".
 * mDataList is shared between loading, list building and the error handling.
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
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.pickup.activity.YATransportationManagementActivity;
import com.lornelio.malt.ui.vm.SelectBabyViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransferManagerSelectBabyNewAct extends BasePublishStep1Act<SelectBabyViewModel> implements
        OnClickPresenter<SelectBabyViewModel> {

    /**
     * Begins empty rather than null so loadError's size check is valid before the first reply. It
     * is later replaced by the response list.
     */
    private List<BabyMO> mDataList = new ArrayList<>();
    /**
     * Both ids remain null if the intent has no data URI or lacks the matching query parameter.
     */
    private String schoolId;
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
                schoolId = uri.getQueryParameter("schoolId");
                gradeId = uri.getQueryParameter("gradeId");
            }
        }
    }

    @Override
    public void onUpdateUI() {
        mTvActionTips.setText("想看哪个宝宝的接送管理");
        mRecyclerView.setVisibility(View.VISIBLE);

        // Clearing avoids duplicate rows on refresh. Rows are added without notifying, followed by
        // one notifyDataSetChanged.
        mAdapter.clear();

        for (BabyMO babyMO : mDataList) {
            mAdapter.add(new SelectBabyViewModel(babyMO), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View widget, SelectBabyViewModel data) {
        // Unlike the single-child path in loadSuccess, a tap does not finish the picker, so back
        // returns here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("baby_key", data.baby);
        RouteUtils.startActivity(this, YATransportationManagementActivity.class, bundle);
    }

    @Override
    public void onAddData() {
    }

    @Override
    public void reLoadData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", schoolId);
        params.put("gradeId", gradeId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getTransferBabiesV2(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<BabyMO>> response) {
                loadSuccess(response);
            }

            @Override
            public void onFailure(Throwable t) {
                loadError();
            }
        }));
    }

    private void loadSuccess(CommonResult<List<BabyMO>> response) {
        disLoading();
        if (response != null && response.isSuccessCode() && response.model != null) {
            // Unlike the sibling pickers, the refresh is ended before branching, so it completes
            // before any navigation away.
            mRefreshLayout.finishRefresh(true);
            mDataList = response.model;
            if (null != mDataList && mDataList.size() != 0) {
                // Two or more children show the list. Exactly one goes straight to the management
                // screen.
                if (mDataList.size() > 1) {
                    onUpdateUI();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baby_key", response.model.get(0));
                    RouteUtils.startActivity(this, YATransportationManagementActivity.class, bundle);
                    // This calls finish directly rather than onFinishAct, so the custom fade
                    // transition is not applied here.
                    finish();
                }
            } else {
                // An empty list hides the recycler and replaces the tip with the no-children
                // prompt.
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.clear();
                mTvActionTips.setText("当前没有可选择的宝宝哦~");
            }
        } else {
            // The server's msgInfo is toasted when non-empty. Otherwise a generic retry message is
            // shown.
            if (response != null && !TextUtils.isEmpty(response.msgInfo))
                ToastUtils.showDeduped(context, response.msgInfo);
            else
                ToastUtils.showDeduped(context, "失败，请重试~");
            mRefreshLayout.finishRefresh(false);
        }
    }

    private void loadError() {
        // The network-error tip is set only when nothing has been loaded, so a previously shown
        // list keeps its prompt after a failed refresh.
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
