/*
 * Builds and submits a homework assignment made of text, attached images or videos, one grade and
 * a finish time. It publishes a new one, or edits an existing one when mIsUpdate is set. onInitBiz
 * wires the views, onLoadData replaces mHomework with the server's detail, and onPublish validates
 * the input and copies the adapter's media into mHomework. With no media, onPublish goes straight
 * to onCommitInfo; with media it schedules an upload and leaves the commit to a later onCommitInfo
 * call, which refuses while any item still lacks a URL. Delete and close each post the homework id
 * and finish with RESULT_OK.
 */
package com.lornelio.malt.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MainHomeWorkDetailMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishHomeworkMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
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

public class PublishHomework4BAct extends BasePublishHomeworkAct {

    /**
     * Delete action, shown and wired only in edit mode.
     */
    private TextView mTvDel;
    /**
     * Close action, shown only in edit mode for homework that is not finished and whose deadline
     * has passed.
     */
    private TextView mTvClose;
    /**
     * Arrow beside the grade row, hidden in edit mode.
     */
    private ImageView mIvGradeMore;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_publish_homework_title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_publish_homework_4b;
    }

    @Override
    public boolean onInitBiz() {
        // The activity itself is the click listener for both rows, so their handling lives in its
        // shared click handler.
        findViewById(R.id.homework_grade).setOnClickListener(this);
        findViewById(R.id.homework_finish).setOnClickListener(this);
        mTvGrade = findViewById(R.id.tv_homework_grade);
        mTvFinishDate = findViewById(R.id.tv_homework_finish);
        mSwitchVisible = findViewById(R.id.switch_visible);

        mTvDel = findViewById(R.id.tv_del);
        mTvClose = findViewById(R.id.tv_close);
        mIvGradeMore = findViewById(R.id.tv_homework_grade_more);
        // In edit mode the grade arrow is hidden and delete appears. For example, an unfinished
        // homework whose deadline has passed also gets the close action, while a finished one, or
        // one still before its deadline, does not.
        if (mIsUpdate) {
            mIvGradeMore.setVisibility(View.GONE);
            mTvDel.setVisibility(View.VISIBLE);
            mTvDel.setOnClickListener(this);
            if (!mHomework.isFinished() && mHomework.isDeadlinePassed()) {
                mTvClose.setVisibility(View.VISIBLE);
                mTvClose.setOnClickListener(this);
            }
        }
        // The switch writes straight into mHomework on every toggle, so the flag travels with the
        // next publish or edit without a separate read.
        mSwitchVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mHomework.setStudentVisible(isChecked);
            }
        });
        return true;
    }

    @Override
    public void onLoadData() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("workId", mHomework.id);
        // Fetches the detail by mHomework.id; the subscription is handed to onLifecycle, and
        // ioToMain delivers the callbacks on the main thread.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
            .getMainHomeWorkDetail(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.<CommonResult<MainHomeWorkDetailMO>>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<MainHomeWorkDetailMO>>() {
                @Override
                public void onSuccess(CommonResult<MainHomeWorkDetailMO> mainHomeWorkDetailCommonResult) {
                    if (mainHomeWorkDetailCommonResult != null
                        && mainHomeWorkDetailCommonResult.isSuccessCode()
                        && mainHomeWorkDetailCommonResult.model != null) {
                        // The whole model is rebuilt from the server detail, so anything set on
                        // the old mHomework is replaced before the media list and then the views
                        // are refreshed.
                        mHomework = new PublishHomeworkMO(mainHomeWorkDetailCommonResult.model);

                        onMediaData();
                        onUpdateUI();
                    } else {
                        // Reached on a non-success code, a null body or a null model; the
                        // response, possibly null, is passed to showErrorMessage.
                        showErrorMessage(mainHomeWorkDetailCommonResult);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(PublishHomework4BAct.this,
                        e.getLocalizedMessage());
                }
            }));
    }

    @Override
    public void onPublish() {
        // Validation stops at the first failing rule, each with its own toast: empty text with no
        // selected images, then a missing grade or one whose id is 0 or below, then a finish time
        // of 0. For example, blank text with one selected image passes the first rule.
        mHomework.description = mEtContent.getText().toString();
        if (TextUtils.isEmpty(mHomework.description) && mSelectedImages.size() == 0) {
            mHomework.description = "";
            mEtContent.requestFocus();
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_homework);
            return;
        }
        if (mGrade == null || mGrade.id <= 0) {
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_homework_grade);
            return;
        }
        if (mHomework.getFinishTime() == 0) {
            ToastUtils.showDedupedResId(this, R.string.empty_tip_for_homework_time);
            return;
        }

        // The request carries exactly one grade id, the selected grade's; the list is an anonymous
        // ArrayList subclass filled in its initializer.
        mHomework.gradeIds = new ArrayList<Long>() {
            {
                add(mGrade.id);
            }
        };

        // Rebuilt on each publish so earlier attempts leave no duplicates. Placeholder tiles whose
        // path is "add_img_default" are skipped, and images and videos get their homework media
        // type and are kept. Any other item is left out of the list but still gets status 1 below.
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

        // From here mIsRunning stays true until a commit callback clears it.
        hideSoftInput();
        showLoading(false);
        mIsRunning = true;

        // With media, TaskStarter.finishUpload is called with "HomeWork" and the upload of
        // mediaList is submitted 2000 ms later through the recycler view's handler; no commit is
        // made here in that case.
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
        // Set when any media item has no URL yet; with an empty or null list it stays false and
        // the commit proceeds.
        boolean mediaX = false;
        if (mHomework.mediaList != null && mHomework.mediaList.size() > 0) {
            for (final MaltMediaMO mo : mHomework.mediaList) {
                if (!mo.hasUrl()) {
                    mediaX = true;
                    break;
                }
            }
        }
        // Returns with a toast while uploads are pending, leaving loading shown and mIsRunning
        // true.
        if (mediaX) {
            ToastUtils.showDeduped(this, "上传中...");
            return;
        }
        // Edit mode sends editWork and returns RESULT_OK to the caller; a new homework goes
        // through publishWork and then opens the homework home screen with "999" before finishing.
        if (mIsUpdate) {
            onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .editWork(mHomework)
                .compose(RxSchedulers.<CommonResponse>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        // Loading and mIsRunning are reset before the code is checked, so a
                        // rejected response leaves the form open for another attempt.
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
                        ToastUtils.showDeduped(PublishHomework4BAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
        } else {
            onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .publishWork(mHomework)
                .compose(RxSchedulers.<CommonResponse>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        dismissLoading();
                        mIsRunning = false;

                        if (commonResponse != null && commonResponse.isCode00000000()) {
                            RouteUtils.openHomeworkHome(PublishHomework4BAct.this, "999");
                            finish();
                        } else {
                            showErrorMessage(commonResponse);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mIsRunning = false;
                        ToastUtils.showDeduped(PublishHomework4BAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
        }
    }

    @Override
    public void onDeleteHomework() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", mHomework.id);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
            .deleteWork(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.<CommonResponse>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse commonResponse) {
                    dismissLoading();
                    if (commonResponse != null && commonResponse.isCode00000000()) {
                        Intent intent = new Intent();
                        intent.putExtra("is_del_key", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (commonResponse != null && !TextUtils.isEmpty(commonResponse.msgInfo)) {
                        ToastUtils.showDeduped(PublishHomework4BAct.this, commonResponse.msgInfo);
                    } else {
                        ToastUtils.showDeduped(PublishHomework4BAct.this, "删除失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(PublishHomework4BAct.this, e.getLocalizedMessage());
                    dismissLoading();
                }
            }));
    }

    @Override
    public void onCloseHomework() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", mHomework.id);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
            .closeWork(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.<CommonResponse>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse commonResponse) {
                    dismissLoading();
                    if (commonResponse != null && commonResponse.isCode00000000()) {
                        Intent intent = new Intent();
                        intent.putExtra("is_del_key", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (commonResponse != null && !TextUtils.isEmpty(commonResponse.msgInfo)) {
                        ToastUtils.showDeduped(PublishHomework4BAct.this, commonResponse.msgInfo);
                    } else {
                        ToastUtils.showDeduped(PublishHomework4BAct.this, "关闭失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(PublishHomework4BAct.this, e.getLocalizedMessage());
                    dismissLoading();
                }
            }));
    }
}
