/*
 * Shows the children the user follows, optionally narrowed to a grade, and sends the chosen child
 * to one of two photo screens depending on whether the child already has a facial avatar.
 * onInitData reads gradeId from the launching URI, and reLoadData sends it as a request body field
 * only when it is non-empty. loadSuccess stores the result in mDataList and branches on its size.
 * With no children it shows an empty tip, and with more than one it fills the list through
 * onUpdateUI. With exactly one it skips the list and opens that child straight away, then closes
 * this screen.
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
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectGrowthabyViewModel;
import com.lornelio.record.R;
import com.lornelio.record.activity.YAFigurePhotoCollectionActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.growth_book.activity.YABabyPhotoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GrowthBabyFaceListAct extends BasePublishStep1Act<SelectGrowthabyViewModel> implements OnClickPresenter<SelectGrowthabyViewModel> {

    @Override
    public void onAddData() {

    }

    /**
     * Set only from the URI query in onInitScheme. It filters the request and is passed on to
     * YABabyPhotoActivity as grade_id.
     */
    private String gradeId;

    private List<BabyMO> mDataList = new ArrayList<>();

    @Override
    public void onInitData() {
        LinearLayout ll_loading = findViewById(R.id.ll_loading);
        initLoadingView(ll_loading);
        showLoading();
        // Runs after showLoading, so gradeId is in place before any request that reads it.
        onInitScheme();
    }

    /**
     * gradeId stays null when the activity has no intent or no data URI. A URI such as
     * "...?gradeId=5" yields "5".
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                gradeId = uri.getQueryParameter("gradeId");
            }
        }
    }

    @Override
    public void onUpdateUI() {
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
        // A row without a baby opens nothing but still closes the picker.
        if (model.baby != null) {
            toBabyFaceAct(model.baby);
        }
        onFinishAct();
    }

    @Override
    public void reLoadData() {
        // The map stays empty when there is no grade, so the request body then carries no gradeId
        // field.
        Map<String, Object> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(gradeId)) {
            params.put("gradeId", gradeId);
        }
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryMyAttentionBabyListInGrade(RequestBodies.mapBody(params))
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

    private void loadSuccess(CommonResult<List<BabyMO>> result) {
        disLoading();
        if (result != null && result.isSuccessCode()) {
            this.mDataList = result.model;
            // Branches: null or empty hides the list, two or more are listed, and exactly one is
            // opened directly.
            if (mDataList == null || mDataList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.clear();
                mTvActionTips.setText("当前没有可选择的宝宝哦~");
            } else if (mDataList.size() > 1) {
                onUpdateUI();
            } else {
                // 只有一个宝宝时直接进入
                if (mDataList.get(0) != null) {
                    // A null single entry opens nothing, yet the screen is still closed below.
                    toBabyFaceAct(mDataList.get(0));
                }
                onFinishAct();
            }
            // Refresh is reported successful for every success code, including the empty and
            // single-child cases.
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

    /**
     * Both targets get babyId as text, so id 7 becomes "7". YABabyPhotoActivity also receives
     * grade_id, while YAFigurePhotoCollectionActivity receives the child's name instead. A null
     * babyMO opens nothing.
     */
    private void toBabyFaceAct(BabyMO babyMO) {
        Bundle bundle = new Bundle();
        if (babyMO != null) {
            // A non-empty facialAvatar chooses the baby photo screen. An empty or null one sends
            // the child to photo collection instead.
            if (!TextUtils.isEmpty(babyMO.facialAvatar)) {
                bundle.putString("babyId", "" + babyMO.id);
                bundle.putString("grade_id", "" + gradeId);
                RouteUtils.startActivity(context, YABabyPhotoActivity.class, bundle);
            } else {
                bundle.putString("BABY_NAME_KEY", babyMO.name);
                bundle.putString("babyId", babyMO.id + "");
                RouteUtils.startActivity(context, YAFigurePhotoCollectionActivity.class, bundle);
            }
        }
    }

    private void loadError() {
        // Only a null or empty list lets the network error tip replace the header. Otherwise the
        // previously shown children remain.
        if (mDataList == null || mDataList.size() <= 0) {
            mTvActionTips.setText(com.lornelio.malt.R.string.network_error_tips);
        }
        disLoading();
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onFinishAct() {
        finish();
        // Selections close with a fade pair, while back presses use slide_no_change for the
        // entering screen.
        overridePendingTransition(com.lornelio.malt.R.anim.fast_fade_in, com.lornelio.malt.R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.lornelio.malt.R.anim.slide_no_change, com.lornelio.malt.R.anim.fast_fade_out);
    }
}
