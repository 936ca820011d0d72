/*
 * Shows the children a leave request can be made for, and passes the tapped child on to the
 * class-selection screen. reLoadData fetches the list through AttendanceLeaveApi on an IO thread
 * and handles the response on the main thread. When the list is non-empty it is stored in
 * mDataList, and onUpdateUI rebuilds the adapter with one SelectLeaveBabyViewModel per entry. The
 * loading view is shown in onInitData and hidden by either callback, and each callback ends the
 * refresh with a success flag. An optional "TITLE" intent extra replaces the tips text chosen from
 * the list state.
 */
package com.lornelio.malt.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveBabyMo;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectLeaveBabyViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择请假的宝宝
 */
public class LeaveBabyListAct extends BasePublishStep1Act<SelectLeaveBabyViewModel> implements OnClickPresenter<SelectLeaveBabyViewModel> {

    private static final String TAG = "LeaveBabyListAct";

    /**
     * Starts empty so onUpdateUI can read its size before any response arrives. onSuccess may
     * later set it to null, and both callbacks check for that before use.
     */
    private List<LeaveBabyMo> mDataList = new ArrayList<>();
    private String mTitle;

    @Override
    public void onInitData() {
        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));

        showLoading();
    }

    @Override
    public void onUpdateUI() {
        // The extra is read on every call, and a non-empty value overrides whichever tips message
        // the branch below sets.
        mTitle = getIntent().getStringExtra("TITLE");
        if (mDataList.size() > 0) {
            mTvActionTips.setText("想为哪个孩子请假？");
            mRecyclerView.setVisibility(View.VISIBLE);

            // Clearing before adding makes a repeated call replace the rows instead of appending
            // to them, and the adapter is notified only once, after the loop.
            mAdapter.clear();
            for (LeaveBabyMo model : mDataList) {
                mAdapter.add(new SelectLeaveBabyViewModel(model), false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mTvActionTips.setText("暂无在读宝宝");
        }
        // Checked last so it wins over both messages above. For example, TITLE "X" with three
        // children shows "X" and still lists the three rows.
        if(!TextUtils.isEmpty(mTitle)){
            mTvActionTips.setText(mTitle);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view, SelectLeaveBabyViewModel model) {
        Bundle bundle = new Bundle();
        // The child goes under "MODEL_KEY", the key LeaveGradeListAct reads in its onInitData.
        bundle.putSerializable("MODEL_KEY", model.leaveBaby);
        RouteUtils.startActivity(context, LeaveGradeListAct.class, bundle);
    }

    @Override
    public void reLoadData() {
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).queryBabyLeaveList()
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LeaveBabyMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LeaveBabyMo>> result) {
                        disLoading();
                        // A null result and a non-success code both take the toast branch. The
                        // server's message is preferred when it is non-empty.
                        if (result != null && result.isSuccessCode()) {
                            mDataList = result.model;
                            // A null or empty list hides the rows and clears the adapter without
                            // calling onUpdateUI, so the tips text stays as it was.
                            if (mDataList == null || mDataList.size() == 0) {
                                /* 显示空视图*/
                                mRecyclerView.setVisibility(View.GONE);
                                mAdapter.clear();
                            } else {
                                onUpdateUI();
                            }
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The network-error text replaces the tips only when nothing has loaded
                        // yet. A failed refresh after a good load keeps the shown children and
                        // their prompt.
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(com.lornelio.malt.R.string.network_error_tips);
                        }
                        disLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 700 together with RESULT_OK re-runs the query. Other results are left
        // to the superclass call above.
        if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            reLoadData();
        }
    }


    @Override
    public void onFinishAct() {
        this.finish();
        // Closing through this method uses the fast fade pair, while the back key in onBackPressed
        // uses slide_no_change with a fade out.
        overridePendingTransition(com.lornelio.malt.R.anim.fast_fade_in, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public String getPageName() {
        return TAG;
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
