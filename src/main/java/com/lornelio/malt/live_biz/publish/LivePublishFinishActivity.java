/*
 * Shows the summary screen of a finished live room: a blurred copy of the room cover as the
 * background, the cover itself, lecturer info and data-bound room fields. Callers start it through
 * one of the show overloads, which put a room id, a LiveRoomMO, or both under the extras "live_id"
 * and "live_room". onInit reads those extras and inflates the layout. It then renders the room at
 * once, or, when no room object arrived, fetches the room by id and renders it once the request
 * succeeds. initLiveResult is the only render path and uses mBinding, so initView must run before
 * it.
 */
package com.lornelio.malt.live_biz.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishFinishBinding;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class LivePublishFinishActivity extends BaseEnjoyActivity {

    /**
     * Created in initView; null before that, so nothing may touch it earlier.
     */
    private ActivityLivePublishFinishBinding mBinding;

    /**
     * Room id from the "live_id" extra; null or empty when the caller passed only a room object.
     */
    private String mLiveId;

    /**
     * Room being shown, either taken from the "live_room" extra or replaced by the server result
     * in getLiveRoomDetail.
     */
    private LiveRoomMO mLiveRoomMO;

    /**
     * Passes only an id, so onInit will fetch the room details from the server.
     */
    public static void show(Activity activity, String liveId) {
        Intent intent = new Intent(activity, LivePublishFinishActivity.class);
        intent.putExtra("live_id", liveId);
        activity.startActivity(intent);
    }

    /**
     * Passes the full room, so no request is made; initData reads it back with
     * getSerializableExtra.
     */
    public static void show(Activity activity, LiveRoomMO roomMO) {
        Intent intent = new Intent(activity, LivePublishFinishActivity.class);
        intent.putExtra("live_room", roomMO);
        activity.startActivity(intent);
    }

    /**
     * Passes both; initData then writes this id onto the room object before it is rendered.
     */
    public static void show(Activity activity, String liveId, LiveRoomMO roomMO) {
        Intent intent = new Intent(activity, LivePublishFinishActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("live_room", roomMO);
        activity.startActivity(intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Extras are read first because they decide which path follows, and the view is inflated
        // before either path can call initLiveResult.
        initData();
        initView();
        if (null == mLiveRoomMO) {
            getLiveRoomDetail(mLiveId);
        } else {
            initLiveResult();
        }
    }

    private void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_publish_finish);

        ImmersionBar.with(this)
                .fullScreen(true)
                .transparentBar()
                .init();
    }

    private void initData() {
        if (null != getIntent()) {
            // Null when the extra is absent, which sends onInit down the network path.
            mLiveRoomMO = (LiveRoomMO) getIntent().getSerializableExtra("live_room");
            mLiveId = getIntent().getStringExtra("live_id");

            // The id extra overrides the object's own id only when it is non-empty.
            if (null != mLiveRoomMO && !TextUtils.isEmpty(mLiveId)) {
                mLiveRoomMO.setLiveId(mLiveId);
            }
        }
    }

    private void getLiveRoomDetail(String liveId) {
        // Without an id there is nothing to query, so the screen shows a toast and closes instead
        // of sending a request.
        if (TextUtils.isEmpty(liveId)) {
            ToastUtils.showDeduped(this, "直播间ID不能为空");
            onBackPressed();
            return;
        }
        showLoading(100);

        Map<String, Object> params = new HashMap<>();
        // The request body carries only liveId.
        params.put("liveId", liveId);

        LiveApi apiService = RetrofitClient.getInstance().create(LiveApi.class);
        onLifecycle(apiService.queryLiveDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> result) {
                        dismissLoading();

                        // A null result returns silently, as does a success code with a null
                        // model; in both cases the empty view stays visible. A non-success code
                        // shows msgInfo (the + "" turns a null into text) and, unlike onError,
                        // leaves the screen open.
                        if (result == null || result.isSuccessCode()) {
                            if (result == null || result.model == null) {
                                return;
                            }
                            mLiveRoomMO = result.model;
                            initLiveResult();

                        } else {
                            ToastUtils.showDeduped(LivePublishFinishActivity.this, result.msgInfo + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();

                        // A transport failure shows a toast and closes the screen.
                        ToastUtils.showDeduped(LivePublishFinishActivity.this, "直播间信息获取失败");
                        finish();
                    }
                })
        );
    }

    public void intentToFeedback(View view){
        // Opens the ARouter path "/user/feedback" from this activity.
        ARouter.getInstance().build("/user/feedback").navigation(this);
    }

    public void closeLive(View view){
        // Leaves through onBackPressed, the same exit the empty-id path uses.
        onBackPressed();
    }

    private void initLiveResult() {
        if (null == mLiveRoomMO) {
            return;
        }

        // The empty placeholder is hidden only once a room exists, so it stays on screen on every
        // path that never reaches here.
        mBinding.includeEmptyView.setVisibility(View.GONE);

        // Does nothing when the cover is empty, leaving ivBackground as laid out.
        updateBlurBackground();

        if (!TextUtils.isEmpty(mLiveRoomMO.getCover())) {
            GlideUtils.loadImageSafely(mBinding.ivSurface, mLiveRoomMO.getCover());
        }

        // The lecturer view is given its flag and this activity before the room is bound to it.
        mBinding.tvLecturer.setIsFromLecturer(true);
        mBinding.tvLecturer.setData(this);
        mBinding.tvLecturer.bindData(mLiveRoomMO);

        // The data-binding model is set last, after the image and lecturer views are filled.
        mBinding.setModel(mLiveRoomMO);
    }

    private void updateBlurBackground() {
        if (null != mLiveRoomMO && !TextUtils.isEmpty(mLiveRoomMO.getCover())) {
            // Loads the cover at a square size of ScreenUtils2.getScreenSize on both sides, blurs
            // it with BlurTransformation(60, 3), and fades it in over 500 ms.
            RequestOptions options = new RequestOptions()
                    .override(ScreenUtils2.getScreenSize(this), ScreenUtils2.getScreenSize(this))
                    .transform(new BlurTransformation(60, 3));
            Glide.with(this)
                    .load(mLiveRoomMO.getCover())
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .apply(options)
                    .into(mBinding.ivBackground);
        }
    }
}
