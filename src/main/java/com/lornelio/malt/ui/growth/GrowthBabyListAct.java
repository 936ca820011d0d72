/*
 * Lets the user pick a child and opens that child's growth book, finishing this screen afterwards.
 * Two endpoints can supply the list: attentionAdminGradeBaby when gradeId is non-empty, and
 * listBabies otherwise. gradeId is assigned only inside onUpdateUI, from the "grade_id" intent
 * extra. So reLoadData uses whatever the last onUpdateUI call left there, and gradeId is null
 * until one runs. loadSuccess then shows an empty tip, lists two or more children, or opens a lone
 * child directly.
 */
package com.lornelio.malt.ui.growth;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectGrowthabyViewModel;
import com.lornelio.record.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GrowthBabyListAct extends BasePublishStep1Act<SelectGrowthabyViewModel> implements OnClickPresenter<SelectGrowthabyViewModel> {

    @Override
    public void onAddData() {

    }

    private String gradeId;

    /**
     * Replaced by each successful response and may become null. It feeds onUpdateUI and the
     * single-child shortcut, and loadError checks it before showing the network tip.
     */
    private List<BabyMO> mDataList = new ArrayList<>();

    @Override
    public void onInitData() {
        LinearLayout ll_loading = findViewById(R.id.ll_loading);
        initLoadingView(ll_loading);
        showLoading();
    }

    @Override
    public void onUpdateUI() {
        // Because the extra is read here, the grade filter reaches only requests made after
        // onUpdateUI has run at least once.
        gradeId = getIntent().getStringExtra("grade_id");
        mTvActionTips.setText("选择宝宝");
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.clear();
        for (BabyMO babyMO : mDataList) {
            mAdapter.add(new SelectGrowthabyViewModel(babyMO), false);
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
    public void onClick(View view, SelectGrowthabyViewModel model) {
        // The id is passed as text, so id 12 becomes "12", together with the child's nickName. The
        // picker then closes with a fade.
        GrowthBookRouter.openBabyGrowthBook(this, model.baby.id + "", model.baby.nickName);
        onFinishAct();
    }

    @Override
    public void reLoadData() {
        // A non-empty gradeId selects the grade-scoped query, which takes the map directly.
        // Without it the unfiltered listBabies call is used.
        if (!TextUtils.isEmpty(gradeId)) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("gradeId", gradeId);
            onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                    .attentionAdminGradeBaby(params)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<BabyMO>> result) {
                            loadSuccess(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadError();
                        }
                    }));
        } else {
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                    .listBabies()
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<BabyMO>> result) {
                            loadSuccess(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadError();
                        }
                    }));
        }
    }

    private void loadSuccess(CommonResult<List<BabyMO>> result) {
        disLoading();
        if (result != null && result.isSuccessCode()) {
            this.mDataList = result.model;
            // Null or empty hides the list, more than one fills it, and exactly one opens that
            // child's growth book at once.
            if (mDataList == null || mDataList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.clear();
                mTvActionTips.setText("当前没有可选择的宝宝哦~");
            } else if (mDataList.size() > 1) {
                onUpdateUI();
            } else {
                // 只有一个宝宝时直接进入
                GrowthBookRouter.openBabyGrowthBook(this, mDataList.get(0).id + "", mDataList.get(0).nickName);
                // The screen closes right after the lone child's book is opened, so the list is
                // never shown for a single child.
                onFinishAct();
            }
            // Reported as a successful refresh for every success code, even when nothing is
            // listed.
            mRefreshLayout.finishRefresh(true);
        } else {
            // Server text from msgInfo wins, and the generic retry toast covers a null result or
            // an empty message.
            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showDeduped(context, result.msgInfo);
            } else {
                ToastUtils.showDeduped(context, "失败，请重试~");
            }
            mRefreshLayout.finishRefresh(false);
        }
    }

    private void loadError() {
        // The network error tip appears only while nothing is loaded, which keeps an earlier list
        // on screen after a failed reload.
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
        // Back presses exit with slide_no_change and a fade out, unlike the fade pair used after a
        // selection.
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
    }
}
