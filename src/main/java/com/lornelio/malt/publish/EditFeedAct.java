/*
 * Screen for creating or editing a feed post, built on BaseEditFeedAct. onInitBiz lets the page
 * continue only when a baby is present, and gives a missing visibility the friends-only default.
 * onInitView then decides how the class-circle sync row looks. New posts may sync and fetch the
 * list of syncable classes, while edited posts only show an existing sync as read-only. The album
 * button opens the photo picker for a result.
 */
package com.lornelio.malt.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.ui.photos.SelectPhotosAct;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.List;
import java.util.Map;

public class EditFeedAct extends BaseEditFeedAct {

    private static final String TAG = "EditFeedAct";

    @Override
    public boolean onInitBiz() {
        // The page continues only with a baby, and the visibility default is added only in that
        // case, so mFeedInfo must be non-null whenever mBaby is.
        boolean notNull = mBaby != null;
        if(notNull && mFeedInfo.visible == null){
            mFeedInfo.visible = new VisibleMO();
            mFeedInfo.visible.type = VisibleEnum.VISIBLE_FRIENDS.code;
        }
        return notNull;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // No feed, or a feed without a feedId, means a new post.
        if(mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)){
            // 新增
            if(mFeedInfo != null && mFeedInfo.grade != null){
                mRlPublishClass.setVisibility(View.VISIBLE);
                mTvPublishClass.setText("已同步到班级圈：" + mFeedInfo.grade.name);
            } else {
                // The row keeps its current visibility here; getGradleCircle shows it once the
                // server reports at least one class.
                mRlPublishClass.setEnabled(true);
            }
            getGradleCircle();

        } else {
            // 编辑
            if(mFeedInfo.grade != null){

                // Editing a post already synced to a class: the row shows the class name, loses
                // its arrow and is disabled, so the sync cannot change.
                mRlPublishClass.setVisibility(View.VISIBLE);
                mIvCircleArrow.setVisibility(View.INVISIBLE);
                mTvPublishClass.setText("已同步到班级圈：" + mFeedInfo.grade.name);
                mRlPublishClass.setEnabled(false);
            } else {
                // An edited post with no class cannot be synced afterwards, so the row is hidden.
                mRlPublishClass.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onAlbum() {
        // 发布页相册
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_publish", true);
        // Request code 188 identifies the picker's result; the is_from_publish flag tells the
        // picker it was opened from publishing.
        com.lornelio.malt.biz.navigation.RouteUtils.startActivityForResult(this,
                SelectPhotosAct.class,  bundle, 188);
    }

    private void getGradleCircle() {
        Map<String, Object> params = new ArrayMap<>();
        // The baby's id is sent as organizationId.
        params.put("organizationId", mBaby.id);

        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .querySyncableGradeList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeMO>> result) {
                        // A null or non-success result leaves the row as onInitView set it.
                        if(result == null || !result.isSuccessCode()){
                            return;
                        }

                        mGradeList = result.model;
                        // Example: two classes returned makes the row visible; an empty or null
                        // list leaves it as it was, though mGradeList is still replaced.
                        if(mGradeList != null && mGradeList.size() > 0){
                            mRlPublishClass.setVisibility(View.VISIBLE);
                        }
                    }

                    // Failures are ignored and the row is left unchanged.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
