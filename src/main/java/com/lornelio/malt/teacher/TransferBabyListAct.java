/*
 * Lists the babies returned by getTransferBabyList and acts on a tapped baby in one of two ways
 * chosen by mSelectType. The tap either hands the baby back to the caller as the "baby_key" extra
 * with RESULT_OK, or opens YATransportationManagementActivity for that baby. mSelectType is read
 * from the "model_type_key" extra in onInitData and is replaced by QueryLimits.ERROR_CODE_FIRST
 * when the activity is opened with intent data; it also picks the tips text and whether the card
 * view is hidden. reLoadData stores the fetched list in mDataList and onUpdateUI2 rebuilds the
 * adapter from it, while onAddData opens the add-baby route and a RESULT_OK from it triggers
 * another fetch.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.pickup.activity.YATransportationManagementActivity;
import com.lornelio.malt.ui.vm.SelectBabyViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择宝贝：返回所选宝贝，或进入接送管理。
 */
public class TransferBabyListAct extends BasePublishStep1Act<SelectBabyViewModel> implements
        View.OnClickListener, OnClickPresenter<SelectBabyViewModel> {

    private static final String TAG = "SelectBabyStepAct";

    /**
     * Replaced as a whole on each successful fetch; a null model from the server becomes an empty
     * list, so it is not null after onSuccess.
     */
    private List<BabyMO> mDataList = new ArrayList<>();
    private View mCardViewOuter;
    private View mEmptyView;

    /**
     * 0 is the default, which getSelectTips maps to the transfer tips; 666 and 1 get the browser
     * tips and also hide the card view.
     */
    private int mSelectType = 0;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_baby;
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
        // Read first because the tips text and the card visibility set below both depend on it.
        mSelectType = getExtraValue(Integer.class, "model_type_key");
        mCardViewOuter = findViewById(R.id.card_view_outer);
        mEmptyView = findViewById(R.id.iv_empty_logo);

        mDataList = new ArrayList<>();
        mRefreshLayout.setEnableNestedScroll(true);
        mRecyclerView.setNestedScrollingEnabled(true);

        mTvActionTips.setText(getSelectTips());
        if (mSelectType == 666 || mSelectType == 1) {
            mCardViewOuter.setVisibility(View.GONE);
        }
        // Runs last so that a link launch overrides the type read from the extras, together with
        // its tips text and card visibility.
        onInitScheme();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            // opened by its link (maltbabyc://ixderia_c/transferManager/babyList): the list that the app's own
            // handlers of that link open (WorkbenchHeaderView, BabyTabAct), a tap leading to pick-up management
            mSelectType = QueryLimits.ERROR_CODE_FIRST;
            mCardViewOuter.setVisibility(View.GONE);
            mTvActionTips.setText(getSelectTips());
        }
    }

    @Override
    public void onUpdateUI() {
        mTvActionTips.setText(getSelectTips());
    }

    public void onUpdateUI2() {
        // Example: two babies give a cleared adapter, two rows and one notifyDataSetChanged; an
        // empty list shows the empty-transfer tips and hides the list, but does not clear the
        // adapter, so earlier rows stay in it while hidden.
        if (mDataList != null && mDataList.size() > 0) {
            mTvActionTips.setText(getSelectTips());
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            for (BabyMO baby : mDataList) {
                // Rows are added with false and refreshed together by the single
                // notifyDataSetChanged after the loop.
                mAdapter.add(new SelectBabyViewModel(baby), false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mTvActionTips.setText(R.string.choose_baby_for_transfer_tips);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showProgressDialog(QueryLimits.MAX_COUNT);
    }

    @Override
    public void onClick(View v, SelectBabyViewModel viewModel) {
        // In link mode the tap opens the management screen and this list stays open; in every
        // other mode the baby is returned under "baby_key" and the activity closes.
        if (QueryLimits.ERROR_CODE_FIRST == mSelectType) {
            onGoToManager(viewModel.baby);
        } else {
            Intent data = new Intent();
            data.putExtra("baby_key", viewModel.baby);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void onGoToManager(BabyMO baby) {
        // A null baby does nothing, so the tap is silently ignored.
        if (baby != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("baby_key", baby);
            RouteUtils.startActivity(this, YATransportationManagementActivity.class, bundle);
        }
    }

    @Override
    public void reLoadData() {
        // The request takes no parameters; both callbacks dismiss the loading indicator and finish
        // the refresh, passing true only on a success code.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getTransferBabyList()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> response) {
                        dismissLoading();
                        // On a failed result code mDataList and the shown rows stay unchanged; the
                        // toast uses the server's msgInfo when it is non-empty and the generic
                        // retry text otherwise.
                        if (response != null && response.isSuccessCode()) {
                            mDataList = (response.model != null) ? response.model : new ArrayList<>();
                            onUpdateUI2();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(TransferBabyListAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(TransferBabyListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport or parse errors show the exception's localized message and
                        // leave the current list untouched.
                        ToastUtils.showDeduped(TransferBabyListAct.this, e.getLocalizedMessage());
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {
        // Request code 600 must match the check in onActivityResult for the list to refresh after
        // a baby is added.
        ARouter.getInstance()
                .build("/user/addBaby")
                .navigation(this, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the add-baby screen refetches; a cancelled add leaves the list as it
        // is.
        if (requestCode == 600) {
            if (resultCode == Activity.RESULT_OK) {
                reLoadData();
            }
        }
    }

    private String getSelectTips() {
        // 666 and 1 share the browser tips; 0 and any value not listed here get the transfer tips.
        switch (mSelectType) {
            case 666:
            case 1:
                return getString(R.string.choose_baby_for_browser);
            case 0:
            default:
                return getString(R.string.choose_baby_for_transfer);
        }
    }
}
