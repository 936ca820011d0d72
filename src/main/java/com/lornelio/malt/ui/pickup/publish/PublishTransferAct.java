/*
 * Collects a pickup or drop-off handover record (text, child, time, direction and media) and
 * submits it to the server, building on the shared publish screen in BasePublishTransferAct.
 * onPublish checks the form, fills the shared mTransfer object and then either starts media
 * uploads or calls onCommitInfo directly. onCommitInfo sends mTransfer and, on success, closes
 * with RESULT_OK, which TransferRecordsAct treats as a cue to refresh its list. mIsRunning is
 * raised before the send and lowered in both send callbacks.
 */
package com.lornelio.malt.ui.pickup.publish;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishTransferMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.vm.ImageViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.Map;

/**
 * 交接管理 发布交接描述
 */
public class PublishTransferAct extends BasePublishTransferAct {


    @Override
    public boolean onInitBiz() {
        // The child and time rows pass this activity as their listener, so clicks go to the
        // inherited onClick.
        findViewById(R.id.transfer_baby).setOnClickListener(this);
        findViewById(R.id.transfer_time).setOnClickListener(this);
        return true;

    }

    @Override
    public void onLoadData() {
        // Without a log id there is no saved record to load, so the form stays empty for a new
        // entry.
        if (TextUtils.isEmpty(mTransfer.logId)) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("logId", mTransfer.logId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .queryTransferDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PublishTransferMO>>() {
                    @Override
                    public void onSuccess(CommonResult<PublishTransferMO> model) {
                        // A result counts only if it is non-null, has a success code and carries a
                        // model; every other case goes to showErrorMessage, which may receive
                        // null.
                        if (model != null && model.isSuccessCode() && model.model != null) {
                            onMediaData();
                            onUpdateUI();

                        } else {
                            showErrorMessage(model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(PublishTransferAct.this, t.getLocalizedMessage());
                    }
                }));

    }


    @Override
    public void onPublish() {
        // The typed text is copied first so that it is checked and sent together with the rest of
        // mTransfer.
        mTransfer.description = mEtContent.getText().toString();

        // Text or at least one selected image is enough, so a handover with only a photo is
        // accepted.
        if (TextUtils.isEmpty(mTransfer.description) && mSelectedImages.size() == 0) {
            mTransfer.description = "";
            mEtContent.requestFocus();
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_transfer_content);
            return;
        }


        // Checks run in screen order: content, child, time, direction; the first missing field
        // shows its toast and stops the publish, leaving mTransfer partly filled.
        if (mBaby == null || mBaby.id <= 0) {
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_transfer_baby);
            return;
        }
        mTransfer.babyId = mBaby.id;

        // A transfer time of 0 millis means no time was picked.
        if (mTransfer.getTransferTimeMillis() == 0) {
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_transfer_time);
            return;
        }

        // The enter button maps to "SEND" and the exit button to "TAKE"; with neither checked the
        // publish stops.
        if (mRgTransfer.getCheckedRadioButtonId() == R.id.rb_enter) {
            mTransfer.transferType = "SEND";
        } else if (mRgTransfer.getCheckedRadioButtonId() == R.id.rb_exit) {
            mTransfer.transferType = "TAKE";
        } else {
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_transfer_type);
            return;
        }
        mTransfer.schoolId = mSchool.schoolId;

        // The media list is rebuilt on every attempt, so a retry after a failed check does not add
        // duplicates.
        mTransfer.mediaList = new ArrayList<>();
        for (ImageViewModel vm : mAdapter.getList()) {
            MaltMediaMO media = vm.media;
            // skip the placeholder "add" item
            if ("add_img_default".equals(media.path)) {
                continue;
            }
            // Only images and videos are kept; any other media kind is skipped and is not sent.
            media.status = 1;
            if (media.isImage()) {
                media.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
                mTransfer.mediaList.add(media);
            } else if (media.isVideo()) {
                media.type = MediumTypeEnum.HOMEWORK_VIDEO.code;
                mTransfer.mediaList.add(media);
            }
        }

        hideSoftInput();
        showLoading(false);
        // Marks a publish as in progress; the flag is cleared only in the onCommitInfo callbacks.
        mIsRunning = true;
        // When there is media, the commit is not called here; it is left to whatever runs after
        // the uploads.
        if (mTransfer.mediaList != null && mTransfer.mediaList.size() > 0) {
            // Ends any upload task running under the "PublishTransfer" name before new uploads are
            // queued two seconds later.
            TaskStarter.finishUpload(PublishTransferAct.this, "PublishTransfer");
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaUploadTask.submitUploadsDefault(mTransfer.mediaList);
                }
            }, 2000);
        } else {
            onCommitInfo();
        }

    }


    @Override
    public void onCommitInfo() {
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .manualRecording(mTransfer)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse model) {
                        dismissLoading();
                        mIsRunning = false;
                        // Only the code checked by isCode00000000 counts as saved; any other reply
                        // keeps the screen open and shows the server message.
                        if (model != null && model.isCode00000000()) {
                            // RESULT_OK tells the caller, such as TransferRecordsAct with request
                            // 600, to reload its records.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showErrorMessage(model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Clears the running flag before the toast so that another publish can be
                        // tried.
                        mIsRunning = false;
                        ToastUtils.showDeduped(PublishTransferAct.this, t.getLocalizedMessage());
                        dismissLoading();
                    }
                }));

    }

    /**
     * Deleting is not supported on this screen, so the method does nothing.
     */
    @Override
    @SuppressLint("CheckResult")

    public void onDelete() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_publish_transfer;
    }
}
