/*
 * Shows one pending request to follow a baby and lets the reviewer accept, delete or ignore it.
 * onInit reads the task id and source from a deep-link URI or from extras, then getTaskDetail
 * fetches the task, parses its request JSON into a FocusMo and chains getBabyName and
 * getUserDetail to fill the title, buttons and requester card. Relationship, permission role and
 * feed range are held as code strings; pickers return through onActivityResult, and setDynamicShow
 * and setDynamicDay recompute the dependent range, switch and row visibility. Accepting or
 * deleting goes through getAttentionBaby, ignoring through ignoreTask, and both finish via
 * onSelected, which returns task_position to the caller.
 */
package com.lornelio.malt.ui.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyDetailMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.baby.SelectRelationAct;
import com.lornelio.malt.ui.baby.YAPermissionsActivity;
import com.lornelio.malt.ui.task.model.FocusMo;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

public class YAFocusVerifyActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YAFocusVerifyActivity";
    /**
     * The loaded task, null until getTaskDetail succeeds; the accept and ignore buttons do nothing
     * while it is null.
     */
    private MineprocessListMO mineprocessListMO;
    private ImageView ivHeadLogo;
    private TextView tvUserName, tvPhone, tvCertified;
    //详情
    private LinearLayout llPs, llRelationship, llPermissions, llAllowsDynamic, llAllowSee;
    private TextView tvPsContent, tvRelationship, tvPermissions, tvViewDay, tvAllowSee, tvIgnore, tvThrough, tvHome;
    /**
     * Codes, not display text, for the chosen relationship, feed visible range and permission
     * role; getAttentionBaby refuses to send while any of them is empty, and their display names
     * live in tvRelationship, tvViewDay and tvPermissions.
     */
    private String strRelationship, strDynamicDay, strPermissions;
    /**
     * Request payload parsed from mineprocessListMO.getRequest(); its source decides whether the
     * ignore button deletes (OUTCHAIN) or only ignores.
     */
    private FocusMo focusMo;
    /**
     * Row index passed in by the caller under task_position and handed back unchanged by
     * onSelected.
     */
    private String mPosition;
    /**
     * When this equals TASK_BABY_FOCUS_FRIEND_CLASS, the class-feed switch starts on and the range
     * logic does not switch it off.
     */
    private String mType;
    /**
     * 0 or 1 mirrors of switchAdd and switchAllow, sent as joinHomeChatroom and hasGradeFeed; the
     * checked-change listeners keep them in step, including setChecked calls from code that change
     * the state.
     */
    private int isHome = 0;
    private int isClass = 0;
    private String taskId;
    private String fromId;
    /**
     * Sent with both the process and the ignore request; replaced only by a non-empty source from
     * the URI or the extras.
     */
    private String source = "TASK_ITEM";
    private Context mContext;
    private Switch switchAdd, switchAllow;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before getTaskDetail below, which sends the taskId this sets.
        onInitScheme();
        setContentView(R.layout.act_baby_verify_focus_on);
        mContext = this;


        mPosition = getIntent().getStringExtra("task_position");
        mType = getIntent().getStringExtra("TASK_BABY_FOCUS_TYPE");
        // The request starts before the views below are looked up, and its callbacks write to
        // those views, so they rely on the result being delivered on the main thread after onInit
        // returns.
        getTaskDetail();

        llPs = findViewById(R.id.ll_ps);
        tvIgnore = findViewById(R.id.tv_ignore);
        tvThrough = findViewById(R.id.tv_through);

        tvIgnore.setOnClickListener(this);
        tvThrough.setOnClickListener(this);

        ivHeadLogo = findViewById(R.id.iv_head_logo);
        tvCertified = findViewById(R.id.tv_certified);
        tvUserName = findViewById(R.id.tv_user_name);
        tvPhone = findViewById(R.id.tv_phone);

        tvPsContent = findViewById(R.id.tv_ps_content);

        tvRelationship = findViewById(R.id.tv_baby_relationship);
        llRelationship = findViewById(R.id.ll_relationship);
        llRelationship.setOnClickListener(this);

        tvPermissions = findViewById(R.id.tv_baby_permissions);
        llPermissions = findViewById(R.id.ll_permissions);
        llPermissions.setOnClickListener(this);

        switchAdd = findViewById(R.id.switch_add);
        tvHome = findViewById(R.id.tv_home);
        switchAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isHome = 1;
                } else {
                    isHome = 0;
                }
            }
        });

        switchAllow = findViewById(R.id.switch_allow_see);
        tvViewDay = findViewById(R.id.tv_view_day);
        tvAllowSee = findViewById(R.id.tv_allow_see);
        llAllowsDynamic = findViewById(R.id.ll_allows_dynamic);
        llAllowSee = findViewById(R.id.ll_allow_see);
        llAllowsDynamic.setOnClickListener(this);
        switchAllow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isClass = 1;
                } else {
                    isClass = 0;
                }
            }
        });
    }

    /**
     * Takes the task id from the data URI's id parameter when the activity was opened by a link,
     * otherwise from the TASK_FRIEND_KEY extra; fromId is read only from the URI. In both paths
     * source keeps its default TASK_ITEM unless a non-empty value is supplied.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                taskId = uri.getQueryParameter("id");
                fromId = uri.getQueryParameter("fromId");
                String str = uri.getQueryParameter("source");
                if (!TextUtils.isEmpty(str)) {
                    source = str;
                }
            } else {
                taskId = getIntent().getStringExtra("TASK_FRIEND_KEY");
                String str = intent.getStringExtra("source");
                if (!TextUtils.isEmpty(str)) {
                    source = str;
                }
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_baby_verify);
    }

    /**
     * Recomputes the class-feed row and the display, and unless isClick also resets range, role
     * and switch from strRelationship. isInit is true only for the first fill after loading.
     * Example: for a relation that is neither parent nor grandparent, strDynamicDay becomes
     * SEVEN_DAYS and the range row is shown; for a parent the range is ALL and both rows are
     * hidden.
     */
    private void setDynamicShow(boolean isInit, boolean isClick) {
        // The class-feed row is shown only when the baby has joined a grade; the parent branch
        // below hides it again regardless.
        if (mineprocessListMO != null && mineprocessListMO.isBabyJoinGrade()) {
            llAllowSee.setVisibility(View.VISIBLE);
        } else {
            llAllowSee.setVisibility(View.GONE);
        }
        // isClick is true after a permission pick, where the role the user chose must not be
        // overwritten by the relation's default.
        if (!isClick) {
            if (NameFormatter.isParentRelation(strRelationship)) {
                strDynamicDay = "ALL";
                strPermissions = NameFormatter.defaultRole(strRelationship);
                switchAllow.setChecked(true);
                tvPermissions.setText(NameFormatter.roleName(NameFormatter.defaultRole(strRelationship)));
                llAllowSee.setVisibility(View.GONE);
                llAllowsDynamic.setVisibility(View.GONE);
            } else if (NameFormatter.isGrandparentRelation(strRelationship)) {
                switchAllow.setChecked(true);
                strDynamicDay = "ALL";
                strPermissions = NameFormatter.defaultRole(strRelationship);
                tvPermissions.setText(NameFormatter.roleName(NameFormatter.defaultRole(strRelationship)));
                llAllowsDynamic.setVisibility(View.VISIBLE);
            } else {
                // Class-friend tasks keep the switch as it is, so the on state set at load
                // survives a relation change.
                if (!"TASK_BABY_FOCUS_FRIEND_CLASS".equals(mType)) {
                    switchAllow.setChecked(false);
                }
                strDynamicDay = "SEVEN_DAYS";
                llAllowsDynamic.setVisibility(View.VISIBLE);
            }
        }
        if (isInit && "TASK_BABY_FOCUS_FRIEND_CLASS".equals(mType)) {
            switchAllow.setChecked(true);
        }
        // Runs on both paths, so the range label always matches strDynamicDay even when only
        // visibility was refreshed.
        tvViewDay.setText(NameFormatter.feedRangeName(strDynamicDay));
    }

    /**
     * Called after a permission pick to derive the range from the new role and the current
     * relation. An admin role wins over any relation: range ALL, switch on, both rows hidden.
     * Parents and grandparents get ALL with the range row still editable; everyone else falls back
     * to SEVEN_DAYS.
     */
    private void setDynamicDay() {
        if (NameFormatter.isAdminRole(strPermissions)) {
            strDynamicDay = "ALL";
            tvViewDay.setText(NameFormatter.feedRangeName(strDynamicDay));
            llAllowsDynamic.setVisibility(View.GONE);
            llAllowSee.setVisibility(View.GONE);
            // Turning the switch on here also sets isClass to 1 through its listener, so
            // hasGradeFeed is sent as 1 even though the row is hidden.
            switchAllow.setChecked(true);
        } else if ((NameFormatter.isParentRelation(strRelationship) || NameFormatter.isGrandparentRelation(strRelationship))) {
            strDynamicDay = "ALL";
            tvViewDay.setText(NameFormatter.feedRangeName(strDynamicDay));
            switchAllow.setChecked(true);
            if (mineprocessListMO != null && mineprocessListMO.isBabyJoinGrade()) {
                llAllowSee.setVisibility(View.VISIBLE);
            } else {
                llAllowSee.setVisibility(View.GONE);
            }
            llAllowsDynamic.setVisibility(View.VISIBLE);
        } else {
            strDynamicDay = "SEVEN_DAYS";
            tvViewDay.setText(NameFormatter.feedRangeName(strDynamicDay));
            if (mineprocessListMO != null && mineprocessListMO.isBabyJoinGrade()) {
                llAllowSee.setVisibility(View.VISIBLE);
            } else {
                llAllowSee.setVisibility(View.GONE);
            }
            llAllowsDynamic.setVisibility(View.VISIBLE);
            if (!"TASK_BABY_FOCUS_FRIEND_CLASS".equals(mType)) {
                switchAllow.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {

            case R.id.ll_relationship:
                RouteUtils.startActivityForResult(YAFocusVerifyActivity.this, SelectRelationAct.class, 998);
                break;

            case R.id.ll_permissions:
                bundle = new Bundle();
                bundle.putInt("PERMISSIONS_TYPE", 0);
                RouteUtils.startActivityForResult(YAFocusVerifyActivity.this, YAPermissionsActivity.class, bundle, 997);
                break;

            case R.id.ll_allows_dynamic:
                bundle = new Bundle();
                bundle.putInt("PERMISSIONS_TYPE", 4);
                RouteUtils.startActivityForResult(YAFocusVerifyActivity.this, YAPermissionsActivity.class, bundle, 9777);
                break;

            case R.id.tv_through:
                // Accept needs the loaded task; the relationship, role and range checks happen
                // inside getAttentionBaby.
                if (mineprocessListMO != null) {
                    getAttentionBaby("PASS");
                }
                break;

            case R.id.tv_ignore:
                // Before the task payload is parsed the button does nothing.
                if (focusMo == null) {
                    return;
                }
                // For OUTCHAIN requests getBabyName relabels this button as a delete action, so it
                // asks for confirmation and sends DELETE through the same process call as accept;
                // other requests are only ignored.
                if ("OUTCHAIN".equals(focusMo.getSource())) {
                    CenterCommDialog dialog = new CenterCommDialog(mContext);
                    dialog.showConfirmDialog("确定删除关注宝宝吗？",
                            "删除关注后，您将无法查看宝宝的动态。", "确定",
                            "取消");
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int position) {
                            // Position 0 is the confirm button; any choice closes the dialog.
                            if (position == 0) {
                                if (mineprocessListMO != null) {
                                    getAttentionBaby("DELETE");
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (mineprocessListMO != null) {
                        ignoreTask(mineprocessListMO.getTaskId() + "");
                    }
                }

                break;
        }
    }

    //关于用户详情
    private void getUserDetail() {
        // Looks up the requester by the fromId on the loaded task, so this must only be called
        // once mineprocessListMO is set.
        Map<String, Object> gsonMap = new ArrayMap<>();
        gsonMap.put("id", mineprocessListMO.getFromId());
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryOtherUserDetail(RequestParams.toRequestBody(gsonMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                               @Override
                               public void onSuccess(CommonResult<UserOtherInfoMO> commonResult) {
                                   if (commonResult == null || !commonResult.isSuccessCode()) {
                                       if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                           ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                                       } else {
                                           ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                       }
                                       return;
                                   }
                                   UserOtherInfoMO data = commonResult.model;
                                   // Shows the nickname combined with the user name through
                                   // NameFormatter.withRelation.
                                   tvUserName.setText(NameFormatter.withRelation(data.getNickName(), data.getUserName()));
                                   tvPhone.setText(data.getPhone());
                                   Glide.with(mContext).load(data.getAvatar()).into(ivHeadLogo);
                                   // The switch labels are fixed texts, set only once the
                                   // requester has loaded.
                                   tvHome.setText("允许加入宝宝的家庭群聊");
                                   tvAllowSee.setText("允许查看宝宝的班级动态");
                                   Glide.with(mContext).load(data.getAvatar()).into(ivHeadLogo);
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                               }
                           }
                ));
    }


    private void getAttentionBaby(String type) {
        // The three checks run in this order, so with nothing chosen only the relationship toast
        // appears. The callers check mineprocessListMO, which is dereferenced below without a
        // check.
        if (TextUtils.isEmpty(strRelationship)) {
            ToastUtils.showDeduped(mContext, "请选择关系");
            return;
        }

        if (TextUtils.isEmpty(strPermissions)) {
            ToastUtils.showDeduped(mContext, "请选择权限");
            return;
        }

        if (TextUtils.isEmpty(strDynamicDay)) {
            ToastUtils.showDeduped(mContext, "请选择动态可见范围");
            return;
        }

        Map<String, Object> gsonMap = new ArrayMap<>();
        gsonMap.put("taskId", mineprocessListMO.getTaskId());
        gsonMap.put("taskProcess", type);
        gsonMap.put("relation", strRelationship);
        // relationName is taken from the visible text, so it is whatever the relation picker or
        // the request payload last put there.
        gsonMap.put("relationName", tvRelationship.getText().toString());
        gsonMap.put("joinHomeChatroom", isHome);
        gsonMap.put("hasGradeFeed", isClass);
        gsonMap.put("source", source);
        gsonMap.put("feedVisibleRange", strDynamicDay);
        gsonMap.put("permissions", strPermissions);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .processAttentionBaby(RequestParams.toRequestBody(gsonMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                               @Override
                               public void onSuccess(CommonResult<Boolean> commonResult) {
                                   if (commonResult != null && commonResult.isSuccessCode()) {
                                       onSelected();
                                       ToastUtils.showDeduped(mContext, "操作成功~");
                                   } else if (commonResult != null && "69999999".equals(commonResult.msgCode)) {
                                       ToastUtils.showDeduped(mContext, "该任务已被处理~");
                                       onSelected();
                                   } else {
                                       if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                           ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                                       } else {
                                           ToastUtils.showDeduped(mContext, "处理失败，请重试~");
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                               }
                           }
                ));
    }

    /**
     * Declines the task by id without sending the chosen relation, role or range; result handling
     * matches getAttentionBaby apart from the fallback message.
     */
    public void ignoreTask(String taskId) {
        Map<String, Object> gsonMap = new ArrayMap<>();
        gsonMap.put("taskId", taskId);
        gsonMap.put("source", source);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .ignoreTask(RequestParams.toRequestBody(gsonMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                               @Override
                               public void onSuccess(CommonResult<Boolean> commonResult) {
                                   if (commonResult != null && commonResult.isSuccessCode()) {
                                       ToastUtils.showDeduped(mContext, "操作成功~");
                                       onSelected();
                                   } else if (commonResult != null && "69999999".equals(commonResult.msgCode)) {
                                       ToastUtils.showDeduped(mContext, "该任务已被处理~");
                                       onSelected();
                                   } else {
                                       if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                           ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                                       } else {
                                           ToastUtils.showDeduped(mContext, "忽略失败，请重试~");
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                               }
                           }
                ));
    }

    private void onSelected() {
        // Common exit after a handled task: echoes task_position back with RESULT_OK and closes,
        // so the caller can update that item.
        Intent intent = new Intent();
        intent.putExtra("task_position", mPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers return their choice as a code under baby_relation_code_key and a label
        // under baby_relation_name_key; cancelled or data-less results change nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 998) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                strRelationship = data.getStringExtra("baby_relation_code_key");
                tvRelationship.setText(data.getStringExtra("baby_relation_name_key"));
                // A new relationship resets the role to that relation's default, and
                // setDynamicShow with isClick false then resets range and switch too, so a role
                // picked earlier is replaced.
                strPermissions = NameFormatter.defaultRole(strRelationship);
                tvPermissions.setText(NameFormatter.roleName(NameFormatter.defaultRole(strRelationship)));
                setDynamicShow(false, false);
            }
        } else if (requestCode == 997) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                strPermissions = data.getStringExtra("baby_relation_code_key");
                tvPermissions.setText(data.getStringExtra("baby_relation_name_key"));
                // isClick true keeps the picked role; setDynamicDay then overrides the range from
                // that role.
                setDynamicShow(false, true);
                setDynamicDay();
            }
        } else if (requestCode == 9777) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // A range pick only stores the value and label; switch and row visibility stay as
                // they are.
                strDynamicDay = data.getStringExtra("baby_relation_code_key");
                tvViewDay.setText(data.getStringExtra("baby_relation_name_key"));
            }
        }
    }

    //详情
    public void getTaskDetail() {
        // taskId is null if neither the URI nor the extra carried one, and is put into the body as
        // it is.
        Map<String, Object> gsonMap = new ArrayMap<>();
        gsonMap.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryMineProcessList(RequestParams.toRequestBody(gsonMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MineprocessListMO>>() {

                    @Override
                    public void onSuccess(CommonResult<MineprocessListMO> commonResult) {
                        if (commonResult != null && commonResult.isSuccessCode() && commonResult.model != null) {
                            mineprocessListMO = commonResult.model;
                            // The baby-detail callback reads focusMo, which is assigned on the
                            // next line, so it relies on arriving after this handler finishes.
                            getBabyName();
                            focusMo = GsonUtils.fromJson(mineprocessListMO.getRequest(), FocusMo.class);
                            strRelationship = focusMo.getRelation();
                            // Hidden early here; setDynamicShow below applies the same grade rule
                            // again.
                            if (!mineprocessListMO.isBabyJoinGrade()) {
                                llAllowSee.setVisibility(View.GONE);
                            }
                            getUserDetail();
                            if (TextUtils.isEmpty(focusMo.getMessage())) {
                                llPs.setVisibility(View.GONE);
                            } else {
                                tvPsContent.setText(focusMo.getMessage());
                            }
                            // The initial role is the default for the relation the requester
                            // chose, shown by its display name.
                            strPermissions = NameFormatter.defaultRole(focusMo.getRelation());
                            tvPermissions.setText(NameFormatter.roleName(NameFormatter.defaultRole(focusMo.getRelation())));
                            tvRelationship.setText(focusMo.getRelationName());
                            strRelationship = focusMo.getRelation();
                            // setDynamicShow may set SEVEN_DAYS for other relations, but the two
                            // lines after it reset the range to ALL, so every loaded task starts
                            // at ALL until a relation or role pick recomputes it.
                            setDynamicShow(true, false);
                            strDynamicDay = "ALL";
                            tvViewDay.setText(NameFormatter.feedRangeName(strDynamicDay));
                        } else {
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }

                }));
    }

    public void getBabyName() {
        // Without a baby id the title and the button labels stay as the layout set them.
        if (TextUtils.isEmpty(mineprocessListMO.getBabyId())) {
            return;
        }
        Map<String, Object> gsonMap = new ArrayMap<>();
        gsonMap.put("id", mineprocessListMO.getBabyId());
        gsonMap.put("mustValid", false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryBabyDetail(RequestParams.toRequestBody(gsonMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyDetailMO>>() {

                    @Override
                    public void onSuccess(CommonResult<BabyDetailMO> commonResult) {
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            BabyDetailMO babyDetailMO = commonResult.model;
                            if (babyDetailMO == null) {
                                return;
                            }
                            // OUTCHAIN requests turn the ignore button into a red delete action
                            // and accept into confirm, matching the delete dialog in onClick.
                            if ("OUTCHAIN".equals(focusMo.getSource())) {
                                tvIgnore.setText("删除TA的关注");
                                tvIgnore.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef7171));
                                tvThrough.setText("确认");

                                if (!TextUtils.isEmpty(babyDetailMO.getName())) {
                                    // The title is the baby's name followed by a suffix that
                                    // differs between the OUTCHAIN and the ordinary request case;
                                    // an empty name leaves the default title.
                                    setToolbarTitle(babyDetailMO.getName() + getString(R.string.baby_verify_focus_title));
                                }
                            } else {
                                if (!TextUtils.isEmpty(babyDetailMO.getName())) {
                                    setToolbarTitle(babyDetailMO.getName() + getString(R.string.baby_verify_request_title));
                                }
                            }

                        } else {
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }

                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
