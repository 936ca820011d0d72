/*
 * Submits a piece of homework as text plus images or videos, reusing the shared publish screen
 * with the act_publish_homework_4c layout. onLoadData fills mHomework from the server when a
 * subWorkId is present, and onPublish checks the text and copies the adapter's media. onCommitInfo
 * then sends everything through submitSubWork once every media item has a URL. Delete and close do
 * nothing here.
 */
package com.lornelio.malt.ui.homework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MainHomeWorkDetailCMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishHomeworkMO;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.vm.ImageViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class PublishHomework4CAct extends BasePublishHomeworkAct {

    @Override
    public int getLayoutResId() {
        return R.layout.act_publish_homework_4c;
    }


    /**
     * No extra views are wired: the grade, finish date and visibility controls are not set up on
     * this screen.
     */
    @Override
    public boolean onInitBiz() {
        return true;
    }

    @Override
    public void onLoadData() {
        // Without a subWorkId nothing is fetched, and the screen keeps the mHomework it already
        // holds.
        if (TextUtils.isEmpty(mHomework.subWorkId)) {
            return;
        }

        // The request keys on both workId and subWorkId; only the sub-work detail from the reply
        // becomes the new mHomework.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("workId", mHomework.workId);
        params.put("subWorkId", mHomework.subWorkId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
            .getMainHomeWorkDetailC(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.<CommonResult<MainHomeWorkDetailCMO>>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<MainHomeWorkDetailCMO>>() {
                @Override
                public void onSuccess(CommonResult<MainHomeWorkDetailCMO> mainHomeWorkDetailCommonResult) {
                    if (mainHomeWorkDetailCommonResult != null
                        && mainHomeWorkDetailCommonResult.isSuccessCode()
                        && mainHomeWorkDetailCommonResult.model != null) {
                        mHomework = new PublishHomeworkMO(mainHomeWorkDetailCommonResult.model.getSubWorkDetail());

                        onMediaData();
                        onUpdateUI();
                    } else {
                        // Covers a null body, a non-success code or a null model.
                        showErrorMessage(mainHomeWorkDetailCommonResult);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(PublishHomework4CAct.this,
                        e.getLocalizedMessage());
                }
            }));
    }

    @Override
    public void onPublish() {
        // Only the text-or-images rule applies: blank text with no selected images shows a toast
        // and returns. Unlike the 4B screen, there is no grade or finish-time check.
        mHomework.description = mEtContent.getText().toString();
        if (TextUtils.isEmpty(mHomework.description) && mSelectedImages.size() == 0) {
            mHomework.description = "";
            mEtContent.requestFocus();
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_homework);
            return;
        }

        // Placeholder tiles ("add_img_default") are skipped, and images and videos get their
        // homework media type. Other items are dropped from the list but still get status 1.
        mHomework.mediaList = new ArrayList<>();
        List<ImageViewModel> list = mAdapter.getList();
        for (ImageViewModel imageViewModel : list) {
            MaltMediaMO maltMediaMO = imageViewModel.media;
            if ("add_img_default".equals(maltMediaMO.path)) {
                continue;
            }
            if (maltMediaMO.isImage()) {
                maltMediaMO.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
                mHomework.mediaList.add(maltMediaMO);
            } else if (maltMediaMO.isVideo()) {
                maltMediaMO.type = MediumTypeEnum.HOMEWORK_VIDEO.code;
                mHomework.mediaList.add(maltMediaMO);
            }
            maltMediaMO.status = 1;
        }

        hideSoftInput();
        showLoading(false);
        mIsRunning = true;

        // With media, the upload is submitted 2000 ms after TaskStarter.finishUpload and
        // committing is left to a later onCommitInfo; with none, the commit happens now.
        if (mHomework.mediaList != null && mHomework.mediaList.size() > 0) {
            TaskStarter.finishUpload(this, "HomeWork");
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaUploadTask.submitUploadsDefault(mHomework.mediaList);
                }
            }, 2000);
        } else {
            onCommitInfo();
        }
    }

    @Override
    public void onCommitInfo() {
        boolean mediaX = false;
        if (mHomework.mediaList != null && mHomework.mediaList.size() > 0) {
            for (final MaltMediaMO mo : mHomework.mediaList) {
                if (!mo.hasUrl()) {
                    mediaX = true;
                    break;
                }
            }
        }
        // Any item lacking a URL blocks the submit with a toast, leaving loading shown and
        // mIsRunning true.
        if (mediaX) {
            ToastUtils.showDeduped(this, "上传中...");
            return;
        }
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
            .submitSubWork(mHomework)
            .compose(RxSchedulers.<CommonResponse>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse commonResponse) {
                    // Loading and mIsRunning are cleared first, so after a rejected code the user
                    // can submit again; success returns RESULT_OK to the caller.
                    dismissLoading();
                    mIsRunning = false;

                    if (commonResponse != null && commonResponse.isCode00000000()) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showErrorMessage(commonResponse);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    mIsRunning = false;
                    ToastUtils.showDeduped(PublishHomework4CAct.this, e.getLocalizedMessage());
                    dismissLoading();
                }
            }));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDeleteHomework() {
        //do nothing
    }

    @Override
    public void onCloseHomework() {
        //do nothing
    }
}
