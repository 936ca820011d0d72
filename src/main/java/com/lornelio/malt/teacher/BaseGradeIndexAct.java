/*
 * Abstract base for grade home screens: pull-to-refresh reloads the grade's admin detail and hands
 * a non-null result to the subclass through onUpdateDate, and the top toolbar title is shown or
 * cleared according to how far the app bar is collapsed. Subclasses must assign mGrade before a
 * refresh and mAppBarLayout and mTopToolbar before onResume, and they implement getBabyId. The
 * offset listener is added in onResume and removed in onPause.
 */
package com.lornelio.malt.teacher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.EnjoyTabActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public abstract class BaseGradeIndexAct extends EnjoyTabActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, OnRefreshListener {
    private static final String TAG = "GradeIndexAct";

    public Context mContext;
    public GradeMO mGrade;
    public RefreshLayout mRefreshLayout;

    @Override
    public String getPageName() {
        return "GradeIndexAct";
    }

    protected Toolbar mTopToolbar;
    protected AppBarLayout mAppBarLayout;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mContext = this;
    }

    /**
     * 刷新加载回调
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // babyId is sent only when positive; id is always taken from mGrade, which must be
        // non-null.
        Map<String, Object> params = new ArrayMap<>();
        if (getBabyId() > 0) {
            params.put("babyId", getBabyId());
        }
        params.put("id", mGrade.id);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getGradeAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeMO> result) {
                        // Only a successful result with a non-null model reaches the subclass; a
                        // failure shows msgInfo or a generic message.
                        if (result != null && result.success) {
                            if (result.model != null) {
                                onUpdateDate(result.model);
                            }
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                            }
                        }
                        // Ends the refresh on success, on failure and on error alike, so the
                        // spinner never stays up.
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Hides the loading dialog and ends both refresh and load-more; mRefreshLayout may be null.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    public abstract void onUpdateDate(GradeMO grade);

    @Override
    public void onResume() {
        super.onResume();

        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Last collapse fraction, kept so the title is only reset when the fraction changes.
     */
    float mPreAlpha = 0f;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction from 0 (expanded) to 1 (fully collapsed), e.g. an offset of -150 over a range
        // of 200 gives 0.75; the title appears once the fraction exceeds SCALE_RATIO.
        float pr = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        if (mPreAlpha != pr) {
            if (pr > QueryLimits.SCALE_RATIO) {
                mTopToolbar.setTitle(getToolbarTitle());
            } else {
                mTopToolbar.setTitle("");
            }
            mPreAlpha = pr;
        }
    }

    /**
     * A value of zero or less leaves babyId out of the refresh request.
     */
    public abstract long getBabyId();
}
