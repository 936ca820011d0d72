/*
 * Pickup clock-in screen for one school: onInit reads schoolId and transferAgent from the intent's
 * JSON, builds the views, starts a one-second clock and then loads both the school header and the
 * babies the user may pick up. Choosing a baby, whether automatically, from the stored babyId or
 * through the picker dialog, sets babyId and loads today's transfer log. The first log record
 * decides whether the main button offers entry (SEND) or leaving (TAKE). A successful punch plays
 * a sound, shows a two-second notice, vibrates and reloads the log, which flips the labels for the
 * next punch. babyId, mList and recordListMOS are shared between the callbacks, and handler drives
 * both the clock and the notice timeout.
 */
package com.lornelio.malt.ui.pickup.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PickUpBabyListMO;
import com.lornelio.malt.api.model.PickUpRecordListMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.service.PickUpApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.PickUpBabyDialog;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.ui.pickup.adapter.ClockInAdapter;
import com.lornelio.malt.ui.pickup.view.LoadingDialogUtil;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//接送打卡页
public class YAClockInActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Returned by getPageName as this screen's page name.
     */
    private static final String TAG = "YAClockInActivityC";
    private Context mContext;
    /**
     * The appQrCode value from the intent JSON; it is sent unchanged as transferAgent in every
     * punch request.
     */
    private String transferAgent;
    /**
     * From the intent JSON, and 0 if the key is missing or parsing was skipped; it is sent with
     * the school detail, baby list, log and punch requests.
     */
    private long schoolId;
    private LinearLayout llEmpty;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvBabyName;
    private TextView tvTagTime;
    private ImageView ivBabyLogo;
    private TextView tvTag;
    private TextView tvHint;
    private LinearLayout llEditBg;
    private TextView tvBabyHint;
    private TextView tvEdit;
    private LinearLayout llContent;
    private LinearLayout llChooseHint;
    /**
     * Set only when more than one baby is returned or the single baby has no pickup permission;
     * read by showDialog, isSave and the permission-request callback, which indexes into it.
     */
    private List<PickUpBabyListMO> mList;
    /**
     * Filled by isSave with the stored baby that still has permission; it is read only right after
     * isSave returns true.
     */
    private PickUpBabyListMO pickUpListMO;
    /**
     * Kept so that a successful babyTransfer can close the picker that started it.
     */
    private PickUpBabyDialog dialogBabyUtil;
    /**
     * The selected baby. It stays 0 until one is chosen, and qrCodePunch refuses any value below
     * 1.
     */
    private long babyId;
    private RecyclerView mRecyclerView;
    private ClockInAdapter adapter;
    /**
     * Sent as the page size, with only page 1 ever requested, so the request asks for at most 100
     * records.
     */
    private final int ITEM_SIZE = 100;
    private RelativeLayout rlPickUpBg;
    private TextView tvLeaveSchool;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same instance.
     */
    private List<PickUpRecordListMO> recordListMOS = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_clock_in_c);
        mContext = this;
        // Must run before the requests below, because they all read schoolId, and it also fills
        // transferAgent for later punches.
        parsingJson(getIntent().getStringExtra("action_params"));
        // Views must exist before the requests start, because their callbacks write straight into
        // these fields.
        initView();
        onLoadSchoolDetail();
        queryMayTransferBabyList();
    }

    private void initView() {
        tvEdit = findViewById(R.id.tv_edit);
        tvName = findViewById(R.id.tv_name);
        tvBabyName = findViewById(R.id.tv_baby_name);
        ivLogo = findViewById(R.id.iv_logo);
        ivBabyLogo = findViewById(R.id.iv_baby_logo);
        llEditBg = findViewById(R.id.ll_edit_bg);
        llContent = findViewById(R.id.ll_content);
        llChooseHint = findViewById(R.id.ll_choose_hint);
        llEmpty = findViewById(R.id.ll_empty);
        tvBabyHint = findViewById(R.id.tv_baby_hint);
        mRecyclerView = findViewById(R.id.swipe_target);
        rlPickUpBg = findViewById(R.id.rl_pick_up_bg);
        tvTag = findViewById(R.id.tv_tag);
        tvHint = findViewById(R.id.tv_hint);
        tvTagTime = findViewById(R.id.tv_tag_time);
        tvLeaveSchool = findViewById(R.id.tv_leave_school);
        tvEdit.setOnClickListener(this);
        rlPickUpBg.setOnClickListener(this);
        tvLeaveSchool.setOnClickListener(this);
        llChooseHint.setOnClickListener(this);
        // Starts the clock loop; the runnable reposts itself every second for as long as handler
        // is non-null.
        handler.post(runnable);
        // Passes the same recordListMOS instance that the log callback later clears and refills.
        adapter = new ClockInAdapter(context, R.layout.item_record_list, recordListMOS);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_pick_up);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * 拉取能接送学生列表
     */
    public void queryMayTransferBabyList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", schoolId);
        onLifecycle(
                RetrofitClient.getInstance().create(PickUpApi.class)
                        .queryMayTransferBabyList(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<PickUpBabyListMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<PickUpBabyListMO>> result) {
                                if (result != null && result.success) {
                                    // With no babies the empty layout replaces the content, and
                                    // the server's msgInfo overrides the hint only when it is
                                    // non-empty.
                                    if (null == result.model || result.model.size() == 0) {//无数据
                                        llEmpty.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(result.msgInfo)) {
                                            tvBabyHint.setText(result.msgInfo);
                                        }
                                        llContent.setVisibility(View.GONE);
                                    } else {
                                        // With several babies, a stored choice that still has
                                        // permission is restored silently; otherwise the picker
                                        // opens.
                                        if (result.model.size() > 1) {
                                            mList = result.model;
                                            // isSave also sets pickUpListMO, so the lines below
                                            // can read it only on this branch.
                                            if (isSave()) {//存在本地有，且有接送权限
                                                babyId = pickUpListMO.getBabyId();
                                                llChooseHint.setVisibility(View.GONE);
                                                Glide.with(context).load(pickUpListMO.getAvatar()).into(ivBabyLogo);
                                                tvBabyName.setText(NameFormatter.withRelation(pickUpListMO.getName(), pickUpListMO.getNickName()));
                                                queryBabySchoolDailyTransferLogList();
                                            } else {
                                                // tvEdit is shown so the picker can be reopened
                                                // after it is dismissed.
                                                showDialog();
                                                tvEdit.setVisibility(View.VISIBLE);
                                                llEditBg.setBackgroundResource(R.drawable.bg_message_ffffff_dddddd);
                                            }
                                        } else {
                                            // A single permitted baby is chosen automatically, and
                                            // tvEdit is hidden because there is nothing else to
                                            // pick.
                                            if (result.model.get(0).isSw()) {//有接送权限
                                                llChooseHint.setVisibility(View.GONE);
                                                babyId = result.model.get(0).getBabyId();
                                                llEditBg.setBackgroundResource(R.drawable.bg_f4f44_dddddd_3);
                                                Glide.with(context).load(result.model.get(0).getAvatar()).into(ivBabyLogo);
                                                tvBabyName.setText(NameFormatter.withRelation(result.model.get(0).getName(), result.model.get(0).getNickName()));
                                                tvEdit.setVisibility(View.GONE);
                                                queryBabySchoolDailyTransferLogList();
                                            } else {//无接送权限
                                                // A single baby without permission still goes
                                                // through the picker, because the picker offers the
                                                // permission request.
                                                mList = result.model;
                                                showDialog();
                                                tvEdit.setVisibility(View.VISIBLE);
                                                llEditBg.setBackgroundResource(R.drawable.bg_message_ffffff_dddddd);
                                            }
                                        }
                                    }
                                } else {
                                    // Covers both a null result and success == false: the server
                                    // message is shown if present, otherwise a fixed fallback.
                                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, result.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取数据，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );
    }

    //显示孩子列表
    private void showDialog() {
        // A new dialog is built on every call, and the field is repointed so babyTransfer
        // dismisses the most recent one.
        dialogBabyUtil = new PickUpBabyDialog(context);
        dialogBabyUtil.show(mList);
        dialogBabyUtil.setListener(new PickUpBabyDialog.PickUpBabyListener() {
            @Override
            public void onBabySelected(PickUpBabyListMO baby) {
                // Same selection steps as the automatic path; loading the log also saves babyId to
                // SpHelper.
                babyId = baby.getBabyId();
                llChooseHint.setVisibility(View.GONE);
                Glide.with(context).load(baby.getAvatar()).into(ivBabyLogo);
                tvBabyName.setText(NameFormatter.withRelation(baby.getName(), baby.getNickName()));
                queryBabySchoolDailyTransferLogList();
            }

            @Override
            public void onBabyIndexAction(final int index) {
                final CenterCommDialog dialog = new CenterCommDialog(context);
                dialog.showDoubleButton("申请接送权限", "正在向宝宝管理员申请接送权限，需要宝宝管理员同意后才能接送宝宝", "确定申请",
                        "取消", "",
                        getResources().getColor(R.color.c_malt_brand), 0);
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int index2) {
                        if (index2 == 0) {
                            babyTransfer(mList.get(index).getBabyId());
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 申请接送权利
     */
    public void babyTransfer(long bId) {
        // On success the picker is closed and the baby list is queried again, so the new
        // permission state drives the next choice.
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", bId);
        onLifecycle(
                RetrofitClient.getInstance().create(PickUpApi.class)
                        .babyTransfer(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                            @Override
                            public void onSuccess(CommonResult<Boolean> result) {
                                if (result != null && result.success) {
                                    if (null != dialogBabyUtil) {
                                        dialogBabyUtil.dismiss();
                                    }
                                    ToastUtils.showDeduped(context, "申请成功");
                                    queryMayTransferBabyList();
                                } else {
                                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, result.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );
    }

    /**
     * 获取记录列表
     */
    public void queryBabySchoolDailyTransferLogList() {
        Map<String, Object> params = new ArrayMap<>();
        // Saves the choice on every log load, so that on the next visit isSave can restore it if
        // permission still holds.
        SpHelper.put("babyId", Long.valueOf(babyId));
        params.put("babyId", babyId);
        params.put("schoolId", schoolId);
        params.put("limit", ITEM_SIZE);
        // Current device time with milliseconds and a numeric zone offset.
        params.put("transferTime", DateUtils2.formatWithPattern(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        params.put("page", 1);
        onLifecycle(
                RetrofitClient.getInstance().create(PickUpApi.class)
                        .queryBabySchoolDailyTransferLogList(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<PickUpRecordListMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<PickUpRecordListMO>> result) {
                                if (result != null && result.success) {
                                    if (null != result.model && result.model.size() > 0) {
                                        // The list is refilled in place rather than replaced,
                                        // because the adapter holds this instance.
                                        recordListMOS.clear();
                                        recordListMOS.addAll(result.model);
                                        adapter.setNewData(recordListMOS);
                                        // Only the first record in the returned order is checked.
                                        // tvTag and tvLeaveSchool always get opposite labels, and
                                        // onClick reads those labels to pick the punch type.
                                        if (!recordListMOS.get(0).getTransferType().equals("TAKE")) {//离校
                                            rlPickUpBg.setBackgroundResource(R.drawable.bg_4a90e2);
                                            tvTag.setText(R.string.leave_school);
                                            tvLeaveSchool.setText(R.string.check_enrolled);
                                            tvHint.setText(R.string.clock_in_hint3);
                                        } else {
                                            rlPickUpBg.setBackgroundResource(R.drawable.bg_ef7171);
                                            tvTag.setText(R.string.check_enrolled);
                                            tvLeaveSchool.setText(R.string.leave_school);
                                            tvHint.setText(R.string.clock_in_hint1);
                                        }
                                    } else {//没有接送记录
                                        // No records gives the same state as after a TAKE, so the
                                        // first punch of the day offers entry.
                                        recordListMOS.clear();
                                        adapter.setNewData(recordListMOS);
                                        rlPickUpBg.setBackgroundResource(R.drawable.bg_ef7171);
                                        tvTag.setText(R.string.check_enrolled);
                                        tvLeaveSchool.setText(R.string.leave_school);
                                        tvHint.setText(R.string.clock_in_hint1);
                                    }
                                } else {
                                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, result.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );
    }

    /**
     * 扫码打卡
     */
    public void qrCodePunch(final String type) {
        // Guards against punching before any baby is chosen, since babyId starts at 0.
        if (babyId < 1) {
            ToastUtils.showDeduped(mContext, "请选择宝宝后再试~");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", babyId);
        params.put("schoolId", schoolId);
        params.put("transferType", type);
        params.put("transferAgent", transferAgent);
        onLifecycle(
                RetrofitClient.getInstance().create(PickUpApi.class)
                        .qrCodePunch(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                            @Override
                            public void onSuccess(CommonResult<Boolean> result) {
                                if (result != null && result.success) {
                                    // "TAKE" plays the pickup sound and shows the left-school
                                    // notice; any other type plays the drop-off sound and shows
                                    // the entered-school notice.
                                    if (type.equals("TAKE")) {
                                        AudioPlayer.getInstance().playAsset(getResources().openRawResourceFd(R.raw.pick_up_take));
                                        LoadingDialogUtil.show(mContext, "宝宝已离校", null);
                                    } else {
                                        AudioPlayer.getInstance().playAsset(getResources().openRawResourceFd(R.raw.pick_up_send));
                                        LoadingDialogUtil.show(mContext, "宝宝已入校", null);
                                    }
                                    // Closes the notice after 2000 ms; onDestroy also removes this
                                    // callback and dismisses the notice if the screen closes
                                    // first.
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            LoadingDialogUtil.dismiss();
                                        }
                                    }, 2000);
                                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
                                    // Reloading the log updates the labels so the next tap sends
                                    // the opposite type.
                                    queryBabySchoolDailyTransferLogList();
                                } else {
                                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, result.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player used for the punch sounds.
        AudioPlayer.getInstance().release();
        if (null != handler) {
            // Pending callbacks are removed before handler is nulled; the null also stops the
            // clock runnable from reposting itself if it runs again.
            handler.removeCallbacksAndMessages(null);
            LoadingDialogUtil.dismiss();
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Created during field initialisation, so it already exists when initView posts the clock
     * runnable.
     */
    public Handler handler = new Handler();
    /**
     * Writes the time as HH:mm:ss once a second by reposting itself; any exception is swallowed
     * silently.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (null != tvTagTime) {
                    tvTagTime.setText(DateUtils2.formatWithPattern(new Date(), "HH:mm:ss"));
                }
                if (null != handler) {
                    handler.postDelayed(runnable, 1000);
                }
            } catch (Exception e) {
            }
        }
    };

    //解析json
    private void parsingJson(String params) {
        // With no params, schoolId stays 0 and transferAgent stays null.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONObject data = new JSONObject(params);
            // optString and optLong return "" and 0 for missing keys; malformed JSON is only
            // logged, leaving both fields unchanged.
            transferAgent = data.optString("appQrCode");
            schoolId = data.optLong("schoolId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the edit link and the choose hint open the baby picker.
            case R.id.tv_edit:
            case R.id.ll_choose_hint:
                showDialog();
                break;
            case R.id.rl_pick_up_bg:
                // The type follows the tvTag label: after a TAKE record it reads check_enrolled,
                // so a tap sends SEND, and after any other record it sends TAKE.
                if (tvTag.getText().toString().equals(getString(R.string.check_enrolled))) {
                    qrCodePunch("SEND");
                } else {
                    qrCodePunch("TAKE");
                }
                break;
            case R.id.tv_leave_school:
                // The secondary button applies the same label rule to tvLeaveSchool, but asks for
                // confirmation first; only index 0 punches, and every button closes the dialog.
                if (tvLeaveSchool.getText().toString().equals(getString(R.string.check_enrolled))) {
                    final CenterCommDialog dialog = new CenterCommDialog(this);
                    dialog.showDoubleButton("确认入校",
                            "请确将宝宝送到学校，由老师接收后，再点击“确认入校”", "确定",
                            "取消", "",
                            getResources().getColor(R.color.c_malt_brand), 0);
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int index) {
                            if (index == 0) {
                                qrCodePunch("SEND");
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    final CenterCommDialog dialog = new CenterCommDialog(this);
                    dialog.showDoubleButton("确认离校",
                            "请确认接到宝宝后，再点击“确认离校”", "确定",
                            "取消", "",
                            getResources().getColor(R.color.c_malt_brand), 0);
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int index) {
                            if (index == 0) {
                                qrCodePunch("TAKE");
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 是否有本地值
     */
    public boolean isSave() {
        // Defaults to 0 when nothing is stored. Callers must have set mList first, and the loop
        // does not break, so if several babies match, the last one is kept.
        long spBabyId = SpHelper.getLong("babyId", 0L);
        boolean is = false;
        for (PickUpBabyListMO baby : mList) {
            if (baby.isSw() && spBabyId == baby.getBabyId()) {
                pickUpListMO = baby;
                is = true;
            }
        }
        return is;
    }

    /**
     * 获取学校详情
     */
    public void onLoadSchoolDetail() {
        // Each callback below calls dismissLoading, so the spinner ends on both success and
        // failure.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", schoolId);
        onLifecycle(
                RetrofitClient.getInstance().create(UserService.class)
                        .schoolDetail(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<SchoolVO>>() {
                            @Override
                            public void onSuccess(CommonResult<SchoolVO> result) {
                                dismissLoading();
                                if (result != null && result.success) {
                                    SchoolVO vo = result.model;
                                    // A missing school or an id below 1 is reported as an expired
                                    // code in a dialog that cannot be dismissed by tapping
                                    // outside; finish() runs only when the dialog reports index 0.
                                    if (null == vo || vo.id < 1) {
                                        final CenterCommDialog dialog = new CenterCommDialog(YAClockInActivity.this);
                                        dialog.disableCancelOnTouchOutside();
                                        dialog.showDoubleButton("此二维码已过期",
                                                "", "", "", "确定", 0, 0);
                                        dialog.setListener(new CenterCommDialog.CenterCommListener() {
                                            @Override
                                            public void onClick(int index) {
                                                if (index == 0) {
                                                    finish();
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                        // Returning here leaves the school logo and name unfilled.
                                        return;
                                    }
                                    Glide.with(context).load(vo.avatar).into(ivLogo);
                                    tvName.setText(vo.name);
                                } else {
                                    showErrorMessage(result);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                dismissLoading();
                                ToastUtils.showDeduped(context, e.getLocalizedMessage());
                            }
                        })
        );
    }
}
