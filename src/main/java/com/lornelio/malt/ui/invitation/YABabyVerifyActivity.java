/*
 * Screens a request for a baby to join a class, lets the reviewer pick an admission date, and then
 * approves or rejects the request through the server. onInitScheme takes the task id from a
 * deep-link URI or from intent extras. getTaskDetail loads the task and parses its request JSON
 * into babyJoinClassMo. It then chains getUserDetail, which fills the baby card and in turn calls
 * getBabyFriendDetail for the parent card. Approval runs confirm dialog → checkOnly → optional
 * repeat warning → getBabyAttentionGrade. Rejection runs a dialog → rejectTask. A successful or
 * already-handled action ends in onSelected, which returns the task position to the caller.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.BabyDetailMO;
import com.lornelio.malt.api.model.BabyFriendsMO;
import com.lornelio.malt.api.model.CheckBabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.task.model.BabyJoinClassMo;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.PictureDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class YABabyVerifyActivity extends BaseEnjoyActivity implements View.OnClickListener{
    private static final String TAG = "YABabyVerifyActivity";
    private Context mContext;
    private TextView tvBack, tvName, tvConfirmJoin,tvBabyHint, etDate, tvParentsName;
    private LinearLayout llAdmissionDate;
    /**
     * Defaults to "TASK_ITEM" and is replaced only by a non-empty "source" from the URI or the
     * extras; it is sent with the reject and approve requests.
     */
    private String mPosition,source = "TASK_ITEM";
    /**
     * Both stay null until getTaskDetail succeeds; the click handlers check babyJoinClassMo before
     * acting on the task.
     */
    private MineprocessListMO mineprocessListMO;
    private BabyJoinClassMo babyJoinClassMo;
    private ImageView ivHeadLogo,ivParentsLogo;
    private CenterCommDialog dialogCenterUtil;
    /**
     * mEntranceDate stays null until the date picker returns, so the empty checks on it block
     * approval until a date has been chosen.
     */
    private String taskId,fromId,mEntranceDate;
    private TextView tvBabyName,tvBabyRelationship;
    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before getTaskDetail, because that request sends the taskId this method sets.
        onInitScheme();
        setContentView(R.layout.act_baby_class_verify);
        mContext = this;
        // Kept only so onSelected can hand it back to the caller in the result intent.
        mPosition = getIntent().getStringExtra("task_position");
        getTaskDetail();
        tvBabyName = findViewById(R.id.tv_baby_name);
        tvName = findViewById(R.id.tv_name);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        etDate = findViewById(R.id.et_deta);
        llAdmissionDate = findViewById(R.id.ll_admission_date);
        tvBabyHint = findViewById(R.id.tv_baby_hint);
        ivParentsLogo = findViewById(R.id.iv_parents_logo);
        tvParentsName = findViewById(R.id.tv_parents_name);
        tvBabyRelationship = findViewById(R.id.tv_baby_relationship);
        tvConfirmJoin = findViewById(R.id.tv_confirm_join);
        tvBack = findViewById(R.id.tv_back);
        tvConfirmJoin.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        etDate.setOnClickListener(this);
        llAdmissionDate.setOnClickListener(this);
    }

    /**
     * When the intent carries a URI, only its query parameters ("id", "fromId", "source") are read
     * and the extras are ignored; otherwise the id comes from the "TASK_FRIEND_KEY" extra and
     * fromId stays null.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if(intent != null) {
            Uri uri = intent.getData();
            if(uri != null) {
                taskId = uri.getQueryParameter("id");
                fromId = uri.getQueryParameter("fromId");
                String back = uri.getQueryParameter("source");
                if (!TextUtils.isEmpty(back)){
                    source = back;
                }
            } else {
                taskId = intent.getStringExtra("TASK_FRIEND_KEY");
                String back = intent.getStringExtra("source");
                if (!TextUtils.isEmpty(back)){
                    source = back;
                }
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.string_baby_verify);
    }

    /**
     * Needs babyJoinClassMo loaded, so it is only called from getTaskDetail's success path. Sends
     * mustValid=false. On success it fills the baby's name, birthday and avatar, then starts
     * getBabyFriendDetail. The parent card therefore loads only after this call succeeds with a
     * non-null model.
     */
    private void getUserDetail() {
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("id", babyJoinClassMo.getBabyId());
        mParams.put("mustValid", false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryBabyDetail(RequestParams.toRequestBody(mParams)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyDetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyDetailMO> model) {
                        if (model != null && model.isSuccessCode()) {
                            BabyDetailMO babyDetailMO = model.model;
                            if (babyDetailMO == null) {
                                return;
                            }
                            // Combines the baby name from the join request with the nickname the
                            // server returns.
                            tvBabyName.setText(NameFormatter.withRelation(babyJoinClassMo.getBabyName(), babyDetailMO.getNickName()));
                            // Shows the birthday in yyyy-MM-dd form and the server's age text,
                            // joined by " | ".
                            tvName.setText(DateUtils2.formatWithPattern(babyDetailMO.getBirthday(), "yyyy-MM-dd")
                            + " | " + babyDetailMO.getBirthYearDay());
                            Glide.with(mContext).load(babyDetailMO.getAvatar()).into(ivHeadLogo);
                            getBabyFriendDetail();
                        }else if (model != null && !TextUtils.isEmpty(model.msgInfo)){
                            ToastUtils.showDeduped(mContext, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Submits the approval with the chosen entrance date. The task id here comes from the loaded
     * mineprocessListMO, not from the taskId field. Outcome handling: success closes the page;
     * msgCode "69999999" also closes it, with a toast that the task was already handled; otherwise
     * the server's msgInfo or a generic retry toast is shown and the page stays open.
     */
    private void getBabyAttentionGrade() {
        // Second guard on the date, since this can also be reached from checkOnly's repeat-warning
        // dialog.
        if (TextUtils.isEmpty(mEntranceDate)) {
            ToastUtils.showDeduped(this, "请填写入学时间");
            return;
        }
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("taskId", mineprocessListMO.getId());
        mParams.put("entrance", mEntranceDate);
        mParams.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).processBabyAttentionGrade(RequestParams.toRequestBody(mParams)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        }else if(model != null && "69999999".equals(model.msgCode)){
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                        }else if (model != null && !TextUtils.isEmpty(model.msgInfo)){
                            ToastUtils.showDeduped(mContext, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "处理失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Loads the inviting parent's profile for this baby, using the baby id from the join request
     * and the task's fromId as the user. On success it fills the parent's name, relation and
     * avatar; a null model leaves the card blank with no toast.
     */
    private void getBabyFriendDetail() {
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("babyId", babyJoinClassMo.getBabyId());
        mParams.put("userId", mineprocessListMO.getFromId());
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryBabyUserDetail(RequestParams.toRequestBody(mParams)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyFriendsMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyFriendsMO> model) {
                        if (model != null && model.isSuccessCode()) {
                            BabyFriendsMO babyFriendsMO = model.model;
                            if (babyFriendsMO == null) {
                                return;
                            }
                            tvParentsName.setText(NameFormatter.withRelation(babyFriendsMO.getName(), babyFriendsMO.getNickName()));
                            tvBabyRelationship.setText(babyFriendsMO.getRelationName());
                            Glide.with(mContext).load(babyFriendsMO.getAvatar()).into(ivParentsLogo);
                        }else if (model != null && !TextUtils.isEmpty(model.msgInfo)){
                            ToastUtils.showDeduped(mContext, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Sends taskId and source to reject the request. It uses the same outcome handling as
     * getBabyAttentionGrade: success or code "69999999" closes the page through onSelected.
     */
    public void rejectTask(){
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("taskId", taskId);
        mParams.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).rejectTask(RequestParams.toRequestBody(mParams)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        }else if(model != null && "69999999".equals(model.msgCode)){
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                        }else if (model != null && !TextUtils.isEmpty(model.msgInfo)){
                            ToastUtils.showDeduped(mContext, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "操作失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Like rejectTask but sends only taskId, without source; success or code "69999999" likewise
     * closes the page.
     */
    public void ignoreTask(){
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).ignoreTask(RequestParams.toRequestBody(mParams)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        }else if(model != null && "69999999".equals(model.msgCode)){
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                        }else if (model != null && !TextUtils.isEmpty(model.msgInfo)){
                            ToastUtils.showDeduped(mContext, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "忽略失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Routes the three actions: reject (tv_back), approve (tv_confirm_join), and date picking
     * (either the row or the date text).
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_back) {
            // Does nothing until the task has loaded, since the reject dialog would act on task
            // data.
            if (babyJoinClassMo == null) {
                return;
            }
            CenterCommDialog dialog = new CenterCommDialog(mContext);
            dialog.showConfirmDialog("确定退回吗？", "退回后，宝宝和家长将暂时不能加入班级。", "确定", "取消");
            dialog.setListener(new CenterCommDialog.CenterCommListener() {

                @Override
                public void onClick(int i) {
                    // Only button index 0 triggers the rejection; every click dismisses the
                    // dialog.
                    if (i == 0) {
                        rejectTask();
                    }
                    dialog.dismiss();
                }
            });
        }else if(i == R.id.tv_confirm_join){
            // Approval needs both the loaded task and a chosen entrance date; each missing piece
            // gets its own toast.
            if (babyJoinClassMo == null) {
                ToastUtils.showDeduped(this, "糟糕啊，数据为空，请反馈给开发者~");
                return;
            }
            if (TextUtils.isEmpty(mEntranceDate)){
                ToastUtils.showDeduped(this, "请填写入学时间");
                return;
            }
            // Kept in a field so onDestroy can dismiss it; checkOnly later replaces it with the
            // repeat-warning dialog.
            dialogCenterUtil = new CenterCommDialog(mContext);
            dialogCenterUtil.showDoubleButton("信息确认", "家长仅能看到宝宝在读期间发布的班级动态\n宝宝入学时间：" + mEntranceDate,
                    "确定", "修改", "", ContextCompat.getColor(mContext, R.color.color_ffbd29), 0);
            dialogCenterUtil.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int i) {
                    // Index 0 starts the server pre-check rather than submitting directly.
                    if (i == 0) {
                        checkOnly();
                    }
                    dialogCenterUtil.dismiss();
                }
            });
            // Checks right after setup that the dialog actually appeared; if not, a toast asks the
            // user to report it.
            if (dialogCenterUtil != null && !dialogCenterUtil.isShowing()) {
                ToastUtils.showDeduped(mContext, "请反馈给开发者~");
            }
        }else if(i == R.id.ll_admission_date || i == R.id.et_deta){
            showSelectDateTime();
        }
    }

    /**
     * Created lazily on first use and reused afterwards. mSelectDate remembers the last picked
     * date so the picker reopens on it; the first open uses today.
     */
    DatePickerHelper mDateTimerPickerView;
    private Calendar mSelectDate = null;

    private void showSelectDateTime() {
        hideSoftInput();
        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(YABabyVerifyActivity.this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    mSelectDate = Calendar.getInstance();
                    mSelectDate.setTime(date);
                    onSelectDone(date);
                }
            });
        }
        if (mSelectDate == null) {
            mSelectDate = Calendar.getInstance();
        }
        int year = mSelectDate.get(Calendar.YEAR);
        int month = mSelectDate.get(Calendar.MONTH);
        int day = mSelectDate.get(Calendar.DAY_OF_MONTH);
        // month is Calendar's zero-based value, e.g. March is passed as 2.
        mDateTimerPickerView.showDatePickerWithOffset(year, month, day, 2);
    }

    /**
     * Ends the screen with RESULT_OK and the original task_position. It is called from every
     * successful or already-handled action.
     */
    private void onSelected() {
        Intent intent = new Intent();
        intent.putExtra("task_position", mPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onSelectDone(Date date) {
        // The only place mEntranceDate is set, so the approval guards pass only after a date has
        // been picked.
        mEntranceDate = PictureDateUtils.formatDate(date);
        etDate.setText(mEntranceDate);
    }

    /**
     * Pre-checks the approval before submitting it. It needs a successful response with a non-null
     * model. If getRepeatFlag is true, the server's tips are shown in a second confirm dialog and
     * index 0 submits. Otherwise getBabyAttentionGrade runs at once.
     */
    private void checkOnly() {
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).checkBabyGrade(RequestParams.toRequestBody(mParams)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CheckBabyMO>>() {
                    @Override
                    public void onSuccess(CommonResult<CheckBabyMO> model) {
                        if (model != null && model.isSuccessCode() && model.model != null) {
                            if (model.model.getRepeatFlag()){
                                // Overwrites the field so onDestroy dismisses this newest dialog.
                                dialogCenterUtil = new CenterCommDialog(mContext);
                                dialogCenterUtil.showConfirmDialog("重要提醒", model.model.getTips(),
                                        "通过", "取消");
                                dialogCenterUtil.setListener(new CenterCommDialog.CenterCommListener() {
                                    @Override
                                    public void onClick(int i) {
                                        if (i == 0) {
                                            getBabyAttentionGrade();
                                        }
                                        dialogCenterUtil.dismiss();
                                    }
                                });
                            }else {
                                getBabyAttentionGrade();
                            }
                        }else if (model != null && !TextUtils.isEmpty(model.msgInfo)){
                            ToastUtils.showDeduped(mContext, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Starts the load chain. It stores the task and parses its request string as JSON into
     * BabyJoinClassMo, whose baby id the later detail calls need. Then it calls getUserDetail.
     */
    public void getTaskDetail(){
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryMineProcessList(RequestParams.toRequestBody(mParams)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MineprocessListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MineprocessListMO> model) {
                        if (model != null && model.isSuccessCode()) {
                            mineprocessListMO = model.model;
                            babyJoinClassMo = GsonUtils.fromJson(mineprocessListMO.getRequest(), BabyJoinClassMo.class);
                            getUserDetail();
                        }else if (model != null && !TextUtils.isEmpty(model.msgInfo)){
                            ToastUtils.showDeduped(mContext, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Only the dialog currently held in dialogCenterUtil is dismissed here, before the
        // activity window goes away.
        if (dialogCenterUtil != null) {
            dialogCenterUtil.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
