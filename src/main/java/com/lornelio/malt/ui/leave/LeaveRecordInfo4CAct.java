/*
 * Shows one leave record and lets the user revoke or delete it. The record id comes from the
 * launching intent, either from a string extra or from a deep-link query parameter. That id drives
 * every request: a detail fetch fills mRecordInfo and setInfo renders it. The revoke and delete
 * buttons each open a confirm dialog before calling the server. A successful revoke patches the
 * cached record and re-renders it in place, while a successful delete closes the screen. The read
 * and revoke requests go through two package-visible hooks, so a subclass can point the same
 * screen at other endpoints.
 */
package com.lornelio.malt.ui.leave;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveRecordInfoMo;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.leave.adapter.LeaveNoticeAdapter;
import com.lornelio.malt.ui.leave.view.LeaveImageListView;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.LoadingButton;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

public class LeaveRecordInfo4CAct extends BaseEnjoyActivity implements View.OnClickListener {

    private ImageView mIvAvatar;
    private TextView mTvTitle;
    private TextView mTvApplicant;
    private TextView mTvCreateTime;
    private TextView mTvGroup;
    private TextView mTvType;
    private TextView mTvDuration;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvRemark;
    private LoadingButton mTvOperate;
    private LoadingButton mTvDelete;
    private GridView mGvNotice;

    private ImageView mIvStatus;

    private Context mContext;
    private String mLeaveRecordId;
    /**
     * Null until the first detail fetch succeeds; setInfo dereferences it without a check, so it
     * must only run after this is assigned.
     */
    private LeaveRecordInfoMo mRecordInfo;
    private LinearLayout mLlNotice;
    private LeaveImageListView mLvImages;
    private LinearLayout mLlImages;
    private FrameLayout mFlOperate;
    private FrameLayout mFlDelete;
    private TextView mTvNotice;

    /**
     * Created empty in initView and refilled from the record's notice list on each setInfo.
     */
    private LeaveNoticeAdapter mLeaveNoticeAdapter;
    
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_leave_record_info);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));

        mLeaveRecordId = getIntent().getStringExtra("leave_record_id_key");
        mContext = this;

        // Views are bound before any request starts, because the response callbacks write straight
        // into these fields.
        initView();
        onInitScheme();

        // A deep-link Uri without a recordId parameter makes onInitScheme overwrite the extra with
        // null, so the extra is read again here as a fallback.
        if (TextUtils.isEmpty(mLeaveRecordId)) {
            mLeaveRecordId = getIntent().getStringExtra("leave_record_id_key");
        }
        getRecordDetail();
    }

    private void onInitScheme() {
        Intent schemeIntent = getIntent();
        if (schemeIntent != null) {
            Uri schemeUri = schemeIntent.getData();
            if (schemeUri != null) {
                // When a data Uri is present, its recordId parameter replaces the id read from the
                // extra, even if that parameter is missing.
                mLeaveRecordId = schemeUri.getQueryParameter("recordId");
            }
        }
    }
    
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    private void initView() {
        mGvNotice = findViewById(R.id.gv_notice);
        mFlDelete = findViewById(R.id.fl_delete);
        mTvDelete = findViewById(R.id.tv_delete);
        mLlNotice = findViewById(R.id.ll_notice);
        mLvImages = findViewById(R.id.lv_images);
        mLlImages = findViewById(R.id.ll_images);
        mIvStatus = findViewById(R.id.iv_status);

        mTvApplicant = findViewById(R.id.tv_applicant);
        mTvNotice = findViewById(R.id.tv_notice);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        mTvCreateTime = findViewById(R.id.tv_create_time);
        mTvGroup = findViewById(R.id.tv_group);
        mTvType = findViewById(R.id.tv_type);
        mTvDuration = findViewById(R.id.tv_duration);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvRemark = findViewById(R.id.tv_remark);
        mFlOperate = findViewById(R.id.fl_operate);
        mTvOperate = findViewById(R.id.tv_operate);
        mTvOperate.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        // The adapter is kept in a field so that setInfo can swap its items later without building
        // a new adapter.
        mLeaveNoticeAdapter = new LeaveNoticeAdapter(context, new ArrayList<>());
        mGvNotice.setAdapter(mLeaveNoticeAdapter);
    }

    private void getRecordDetail() {
        // Without an id there is nothing to ask for, so the screen stays with its empty layout and
        // no loading state is shown.
        if (TextUtils.isEmpty(mLeaveRecordId)) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("recordId", mLeaveRecordId);

        showLoading();
        onLifecycle(recordDetail(RetrofitClient.getInstance().create(AttendanceLeaveApi.class), RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LeaveRecordInfoMo>>() {
                    @Override
                    public void onSuccess(CommonResult<LeaveRecordInfoMo> result) {
                        disLoading();

                        // A successful result with a model is rendered; a failed result shows the
                        // server's own message if it has one; anything else, including a null
                        // result, falls back to a generic retry toast.
                        if (result != null && result.success && result.model != null) {
                            mRecordInfo = result.model;
                            setInfo();
                        } else if (result != null && !result.success && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport errors only clear the loading view; no toast is shown on this
                        // path.
                        disLoading();
                    }
                }));
    }

    /** The record's read: a child's leave here, a teacher's own in LeaveRecordInfoAct. */
    Flowable<CommonResult<LeaveRecordInfoMo>> recordDetail(AttendanceLeaveApi api, RequestBody params) {
        return api.babyLeaveRecordDetail(params);
    }

    /** The record's revoke: a child's leave here, a teacher's own in LeaveRecordInfoAct. */
    Flowable<CommonResult<Boolean>> revokeRecord(AttendanceLeaveApi api, RequestBody params) {
        return api.revokeBabyLeaveRecord(params);
    }

    private void setInfo() {
        if (mRecordInfo.leaver != null) {
            ImageBindingUtils.loadImage(mIvAvatar, mRecordInfo.leaver.avatar);
            mTvTitle.setText(NameFormatter.withRelation(mRecordInfo.leaver.nickName, mRecordInfo.leaver.name));
        }
        mTvApplicant.setText(mRecordInfo.applicant);
        // gmtCreate is formatted to minute precision, so a value at 9:05 in the morning on the
        // first of March shows as "…-03-01 09:05".
        mTvCreateTime.setText(DateUtils2.formatWithPattern(mRecordInfo.gmtCreate,"yyyy-MM-dd HH:mm"));

        if (mRecordInfo.grade != null) {
            mTvGroup.setText(NameFormatter.withRelation(mRecordInfo.grade.name, mRecordInfo.grade.school));
        }
        // The check is on type, but the text is built from typeName and reason.
        if (mRecordInfo.type != null) {
            mTvType.setText(NameFormatter.withRelation(mRecordInfo.typeName,mRecordInfo.reason));
        }
        // Duration and unit are joined with no separator, so the unit text directly follows the
        // number.
        mTvDuration.setText(mRecordInfo.duration + mRecordInfo.durationUnit);
        mTvStartTime.setText(LeaveDateUtils.formatDateWithPeriod(mRecordInfo.startTime, mRecordInfo.startTimeAp));
        mTvEndTime.setText(LeaveDateUtils.formatDateWithPeriod(mRecordInfo.endTime, mRecordInfo.endTimeAp));
        mTvRemark.setText(mRecordInfo.remark);

        // A null media list and an empty one are treated the same: the image section is hidden.
        if (mRecordInfo.mediaItems != null && mRecordInfo.mediaItems.size() > 0) {
            mLlImages.setVisibility(View.VISIBLE);
            mLvImages.setData(mRecordInfo.mediaItems);
        } else {
            mLlImages.setVisibility(View.GONE);
        }

        // 撤销与删除按钮
        if (mRecordInfo.canRevoke()) {
            mFlOperate.setVisibility(View.VISIBLE);
            mFlDelete.setVisibility(View.GONE);
        } else if (mRecordInfo.canRemove()) {
            mFlOperate.setVisibility(View.GONE);
            mFlDelete.setVisibility(View.VISIBLE);
        } else {
            mFlOperate.setVisibility(View.GONE);
            mFlDelete.setVisibility(View.GONE);
        }

        // 状态
        if (mRecordInfo.isSubmitted()) {
            mIvStatus.setImageResource(R.mipmap.icon_leave_commit);
        } else if (mRecordInfo.isRevoked()) {
            mIvStatus.setImageResource(R.mipmap.icon_leave_revoke);
        }

        if (mRecordInfo.noticeList != null && mRecordInfo.noticeList.size() > 0) {
            // Counts the notified teachers who have read the notice; for example, three notices
            // with two marked read give the label "通知老师：3人（2人已读）".
            int count = 0;
            for (int i = 0; i < mRecordInfo.noticeList.size(); i++) {
                 if (mRecordInfo.noticeList.get(i).read) {
                     count ++;
                 }
            }
            mLeaveNoticeAdapter.updateItems(mRecordInfo.noticeList);
            mTvNotice.setText("通知老师：" + mRecordInfo.noticeList.size() + "人（" + count + "人已读）");
        } else {
            // Only the empty case touches visibility; the non-empty branch relies on the section
            // being visible already.
            mLlNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_operate) {
            final CenterCommDialog dialog = new CenterCommDialog(context);
            dialog.showConfirmDialog("确定撤销该请假单吗？ 撤销后将通知审核人请假取消", "", "撤销", "取消");
            dialog.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int position) {
                    // Position 0 is the confirm button in the dialog; any other choice just
                    // dismisses the dialog.
                    if (position == 0) {
                        revokeBabyLeaveRecord();
                    }

                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.tv_delete) {
            final CenterCommDialog dialog = new CenterCommDialog(context);
            // Delete has its own dialog and request path, separate from revoke, and it is
            // reachable only when setInfo has shown the delete panel.
            dialog.showConfirmDialog("确定删除请假吗？删除后，该请假将不计入学生的考勤。", "", "删除", "取消");
            dialog.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int position) {
                    if (position == 0) {
                        deleteLeaveRecord();
                    }

                    dialog.dismiss();
                }
            });
        }
    }

    private void revokeBabyLeaveRecord() {
        if (TextUtils.isEmpty(mLeaveRecordId)) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("recordId", mLeaveRecordId);
        // The button's own spinner is used instead of the full-screen loading view, so the record
        // stays visible while the request runs.
        mTvOperate.startLoading();

        onLifecycle(revokeRecord(RetrofitClient.getInstance().create(AttendanceLeaveApi.class), RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        mTvOperate.finishLoading(true);

                        if (result != null && result.success && result.model != null) {
                            // A false model means the server declined; only the spinner is stopped
                            // and no toast is shown.
                            if (result.model && mRecordInfo != null) {
                                // The cached record is patched locally instead of being fetched
                                // again, so setInfo can redraw the status icon and the button
                                // panels from this new status.
                                mRecordInfo.status = "C_REVOKE";
                                // 将阅读状态置为false
                                if (mRecordInfo.noticeList != null) {
                                    for (int i = 0; i < mRecordInfo.noticeList.size(); i++) {
                                        // The notice is re-sent on revoke, so every read flag is
                                        // reset; the label then reads, for example, "3人（0人已读）".
                                        mRecordInfo.noticeList.get(i).read = false;
                                    }
                                }

                                setInfo();
                                // Hidden explicitly after setInfo, so the revoke panel is gone
                                // whatever setInfo decides from the new status.
                                mFlOperate.setVisibility(View.GONE);
                                ToastUtils.showDeduped(mContext, "撤销成功");
                            }
                        } else if (result != null && !result.success && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mTvOperate.finishLoading(true);
                        // disLoading is called here as well as finishLoading, though this request
                        // never showed the full-screen loader.
                        disLoading();
                    }
                }));
    }

    private void deleteLeaveRecord() {
        if (TextUtils.isEmpty(mLeaveRecordId)) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("recordId", mLeaveRecordId);
        // Delete sends isAgree=true together with the id, and it calls the API directly rather
        // than through an overridable hook like read and revoke.
        params.put("isAgree", true);
        mTvDelete.startLoading();

        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .removeBabyLeaveRecord(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        mTvDelete.finishLoading(true);

                        if (result != null && result.success && result.model != null) {
                            if (result.model) {
                                ToastUtils.showDeduped(mContext, "删除成功");
                                // The screen closes only when the server confirms with true; a
                                // false model leaves the screen as it is, with no message.
                                finish();
                            }
                        } else if (result != null && !result.success && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures only reset the button, so the user can tap delete again.
                        mTvDelete.finishLoading(true);
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, whether or not the record was changed, so the
        // caller cannot tell from the result code alone whether anything changed.
        setResult(RESULT_OK);
        finish();
    }
}
