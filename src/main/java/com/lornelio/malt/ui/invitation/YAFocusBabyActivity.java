/*
 * Shows one of five screens, picked by the "type" intent extra: inviting a baby into a class, the
 * join-class success view, applying to follow a baby, the same application opened from a box, and
 * the follow-applied success view. A launch Uri that carries a babyId query parameter forces the
 * follow-a-baby screen. initData reveals the matching layout section and fills the header either
 * from intent extras or from a babyDetail request, whose reply is stored in mBaby and drawn by
 * setBabyData. Following needs a relation, picked in SelectRelationAct under request code 998, and
 * a message before getAttentionBaby posts attentionBaby. On success it either returns RESULT_OK
 * (box screen) or reopens this activity in FOCUS_ON_SUCCESS mode and finishes.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RelationEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.SelectRelationAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

/**
 * 申请关注宝宝 / 加入班级
 */
public class YAFocusBabyActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Also returned as the page name by getPageName.
     */
    private static final String TAG = "YAFocusBabyActivity";

    private TextView tvSchool;                        //宝宝学校
    private TextView tvName;                           //宝宝姓名
    private TextView tvOther;                          //申请关注宝宝
    private TextView tvInviterInformation;             //邀请人信息

    /**
     * 申请关注宝宝
     */
    private String type;                               //来自那个页面请求
    /**
     * Key of the extra that selects the screen in initData; getAttentionBaby reuses it to reopen
     * this activity as the success screen.
     */
    public static final String INVITE_TYPE = "type";
    public static final String INVITE_JOIN_CLASS = "JoinClass";                      //班级邀请
    public static final String INVITE_JOIN_CLASS_SUCCESS = "JoinClassSuccess";      //班级邀请成功
    public static final String FOCUS_ON_BABY = "FocusOnBaby";                        //申请关注宝宝
    public static final String BOX_ATTENTION_BABY = "box_attention_baby";             //申请关注宝宝
    public static final String FOCUS_ON_SUCCESS = "FocusOnSuccess";                  //申请关注宝宝成功
    /**
     * Set by each initData branch and returned by getToolbarTitle.
     */
    private String actTitle;                          //标题
    private EditText edtInput;                        //留言输入框
    private TextView tvChoose;                        //选择一个
    private TextView tvFocus;                         //申请关注
    private LinearLayout llFocus;                     //申请关注宝宝
    private TextView tvBack;                          //关注宝宝成功
    private LinearLayout llFocusSuccess;              //关注宝宝成功
    private TextView tvHint;                          //申请关注宝宝成功提示
    /**
     * Comes from the "baby_key" extra or from the babyDetail reply; on the link and box screens it
     * stays null until that reply arrives.
     */
    private BabyMO mBaby;                             //宝宝
    private ImageView ivHeadLogo;                     //宝宝/班级头像
    /**
     * Taken from the launch Uri or the box extra and sent as babyId by getUserDetail.
     */
    private String mBabyId;                           //宝宝ID
    private boolean mIsMyBaby = false;

    /**
     * 加入班级
     */
    private LinearLayout llJoinClass;               //加入班级
    private GradeMO gradeMO;                        //班级实体类
    private EditText edtInputBaby;                  //宝宝姓名
    private TextView tvSubmit;                      //提交
    private EditText edtBabyName;                   //宝宝名字

    private Context mContext;
    /**
     * mRelation holds the relation code and mName its display name, both from the
     * SelectRelationAct result; an empty mName blocks getAttentionBaby.
     */
    private String mRelation;
    private String mName;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mContext = this;
        mIsMyBaby = getExtraValue(Boolean.class, "model_bool_key");
        // The layout must be set before initData, because initData looks up every view with
        // findViewById.
        setContentView(R.layout.act_focus_baby);
        initData();
    }

    private void initData() {
        tvSchool = findViewById(R.id.tv_school);
        tvName = findViewById(R.id.tv_name);
        tvOther = findViewById(R.id.tv_other);
        tvInviterInformation = findViewById(R.id.tv_inviter_information);
        ivHeadLogo = findViewById(R.id.iv_head_logo);

        type = getIntent().getStringExtra(INVITE_TYPE);
        // A non-null Uri overrides whatever type the extras gave, so a link always opens the
        // follow-a-baby screen.
        Uri data = getIntent().getData();
        if (data != null) {
            mBabyId = data.getQueryParameter("babyId");
            type = FOCUS_ON_BABY;
        }
        // Each case makes only its own section visible and looks up only that section's views, so
        // fields for the other sections stay null on that screen.
        switch (type) {
            case INVITE_JOIN_CLASS:                             //加入班级
                actTitle = getString(R.string.activity_title_focus_baby);
                gradeMO = getExtraValue(GradeMO.class, "MODEL_KEY");
                llJoinClass = findViewById(R.id.ll_join_class);
                llJoinClass.setVisibility(View.VISIBLE);
                edtInputBaby = findViewById(R.id.edt_input_baby);
                edtBabyName = findViewById(R.id.edt_baby_name);
                tvSubmit = findViewById(R.id.tv_submit);
                tvSubmit.setOnClickListener(this);
                // The header shows the class avatar, name and school instead of baby data.
                Glide.with(YAFocusBabyActivity.this).load(gradeMO.avatar).into(ivHeadLogo);
                tvName.setText(gradeMO.name);                 //班级的名字
                tvSchool.setText(gradeMO.school);             //班级的学校
                // The text is built from the signed-in user, e.g. realName "A" and nickname "B"
                // give "A(B)邀请你的宝宝加入班级".
                tvInviterInformation.setText(AndroidApp.getUserInfo().realName
                        + "(" + AndroidApp.getUserInfo().nickname + ")邀请你的宝宝加入班级");
                break;
            case INVITE_JOIN_CLASS_SUCCESS:                     //加入班级成功
                actTitle = getString(R.string.activity_title_focus_baby);
                gradeMO = getExtraValue(GradeMO.class, "MODEL_KEY");
                llFocusSuccess = findViewById(R.id.ll_focus_success);
                llFocusSuccess.setVisibility(View.VISIBLE);
                Glide.with(YAFocusBabyActivity.this).load(gradeMO.avatar).into(ivHeadLogo);
                tvName.setText(gradeMO.name);                 //班级的名字
                tvSchool.setText(gradeMO.school);             //班级的学校
                tvInviterInformation.setText(AndroidApp.getUserInfo().realName
                        + "(" + AndroidApp.getUserInfo().nickname + ")邀请你的宝宝加入班级");
                break;
            case FOCUS_ON_BABY:                               //申请关注宝宝
                //通过链接打开时按 babyId 查询宝宝信息
                if (data != null){
                    getUserDetail();
                } else {
                    mBaby = getExtraValue(BabyMO.class, "baby_key");
                    setBabyData();
                }
                actTitle = getString(R.string.apply_for_attention_baby);
                llFocus = findViewById(R.id.ll_focus);
                llFocus.setVisibility(View.VISIBLE);
                edtInput = findViewById(R.id.edt_input);
                tvChoose = findViewById(R.id.tv_choose);
                tvFocus = findViewById(R.id.tv_focus);
                tvChoose.setOnClickListener(this);
                tvFocus.setOnClickListener(this);
                break;
            case BOX_ATTENTION_BABY:                       //盒子申请关注宝宝
                // The box caller passes the baby id under the "babyId" extra and always goes
                // through the detail request.
                mBabyId = getExtraValue(String.class, "babyId");
                getUserDetail();
                actTitle = getString(R.string.apply_for_attention_baby);
                llFocus = findViewById(R.id.ll_focus);
                llFocus.setVisibility(View.VISIBLE);
                edtInput = findViewById(R.id.edt_input);
                tvChoose = findViewById(R.id.tv_choose);
                tvFocus = findViewById(R.id.tv_focus);
                tvChoose.setOnClickListener(this);
                tvFocus.setOnClickListener(this);
                break;
            case FOCUS_ON_SUCCESS:                         //申请关注宝宝成功
                actTitle = getString(R.string.activity_title_focus_baby);
                mBaby = getExtraValue(BabyMO.class, "baby_key");
                llFocusSuccess = findViewById(R.id.ll_focus_success);
                tvBack = findViewById(R.id.tv_back);
                tvHint = findViewById(R.id.tv_successful_hint);
                llFocusSuccess.setVisibility(View.VISIBLE);
                tvBack.setOnClickListener(this);
                // The baby nickname goes in the school slot and birth info with likes in the name
                // slot, e.g. "2019-05-01 | 12个赞".
                Glide.with(YAFocusBabyActivity.this).load(mBaby.avatar).into(ivHeadLogo);
                tvSchool.setText(mBaby.nickName);
                tvHint.setText("你已经申请关注了" + mBaby.nickName + "等待对方管理员确认就能看到宝宝的照片和视频啦");
                tvName.setText(mBaby.birthYearDay + " | " + mBaby.likeds + "个赞");
                // The inviter line is removed from the layout on the success screen.
                tvInviterInformation.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared by the extras path and the getUserDetail reply; it needs mBaby to be set. The inviter
     * text is filled but kept invisible while still taking its space.
     */
    private void setBabyData(){
        Glide.with(YAFocusBabyActivity.this).load(mBaby.avatar).into(ivHeadLogo);
        tvSchool.setText(mBaby.nickName);
        tvName.setText(mBaby.birthYearDay + " | " + mBaby.likeds + "个赞");
        tvInviterInformation.setVisibility(View.INVISIBLE);
        tvInviterInformation.setText(AndroidApp.getUserInfo().realName
                + "(" + AndroidApp.getUserInfo().nickname + ")邀请你关注" + mBaby.nickName);
    }

    @Override
    public String getToolbarTitle() {
        return actTitle;
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; each id only has this listener on the screen that registered it
        // in initData.
        switch (v.getId()) {
            case R.id.tv_back:                          //关注宝宝成功，返回去上个页面
                finish();
                break;
            case R.id.tv_choose:                        //选择一个
                // The relation code is preset to OTHER before the picker opens and is replaced
                // only if the picker returns RESULT_OK with data.
                mRelation = RelationEnum.OTHER.code;

                Bundle bundle = new Bundle();
                bundle.putBoolean("model_bool_key", true);
                // Request code 998 is the one onActivityResult handles.
                RouteUtils.startActivityForResult(YAFocusBabyActivity.this, SelectRelationAct.class, bundle, 998);
                setRelation();
                break;
            case R.id.tv_focus:                         //关注
                getAttentionBaby();
                break;
            case R.id.tv_submit:                        //提交
                edtInputBaby.getText();
                edtBabyName.getText();
                break;
        }
    }

    /**
     * Checks run in order: relation name, then a non-blank message, then a loaded baby; the first
     * failing check shows a toast and no request is sent.
     */
    private void getAttentionBaby() {
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showDedupedResId(mContext, R.string.add_baby_step_2_relation);
            return;
        }
        if (TextUtils.isEmpty(edtInput.getText().toString().trim())) {
            ToastUtils.showDedupedResId(mContext, R.string.please_enter_additional_information);
            return;
        }
        // On the link and box paths, mBaby comes from getUserDetail's reply and may not be loaded
        // yet.
        if (mBaby == null) {
            ToastUtils.showDeduped(mContext, "关注失败，请重试~");
            return;
        }
        // The message is trimmed before sending, so "  hi " is posted as "hi".
        Map<String, Object> attentionBabyParameter = new ArrayMap<>();
        attentionBabyParameter.put("babyId", mBaby.id);
        attentionBabyParameter.put("message", edtInput.getText().toString().trim());
        attentionBabyParameter.put("relation", mRelation);
        attentionBabyParameter.put("relationName", mName);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .attentionBaby(RequestParams.toRequestBody(attentionBabyParameter))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {

                    @Override
                    public void onSuccess(CommonResult<Boolean> commonResult) {
                        // A reply counts as success only when it is non-null and carries a success
                        // code.
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            // The box caller gets RESULT_OK back, while other screens reopen this
                            // activity as FOCUS_ON_SUCCESS with the same mBaby under "baby_key",
                            // which that mode reads in initData.
                            if (TextUtils.equals(type, BOX_ATTENTION_BABY)) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Boolean model = commonResult.model;
                                Bundle bundle = new Bundle();
                                bundle.putString(INVITE_TYPE, FOCUS_ON_SUCCESS);
                                bundle.putSerializable("baby_key", mBaby);
                                RouteUtils.startActivity(YAFocusBabyActivity.this, YAFocusBabyActivity.class, bundle);
                                finish();
                            }
                        } else {
                            // The server's msgInfo is shown when present; otherwise a fixed retry
                            // message is shown.
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);

                            } else {
                                ToastUtils.showDeduped(mContext, "关注失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport or parsing failures show the exception's localized message.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 998 is handled; a null intent or a result other than RESULT_OK leaves the previous
        // mRelation and mName in place.
        switch (requestCode) {
            case 998:
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        mRelation = data.getStringExtra("baby_relation_code_key");
                        mName = data.getStringExtra("baby_relation_name_key");
                        // The chosen relation name replaces the picker label, so the user sees
                        // what will be sent as relationName.
                        tvChoose.setText(mName);
                    }
                }
                break;
        }
    }

    public void setRelation() {

    }

    /**
     * Posts the babyId and, on a success code, stores the returned baby and redraws the header;
     * any other reply goes to showErrorMessage and leaves mBaby as it was.
     */
    private void getUserDetail(){
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", mBabyId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .babyDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyMO>>() {

                    @Override
                    public void onSuccess(CommonResult<BabyMO> event) {
                        if (event != null && event.isSuccessCode()) {
                            mBaby = event.model;
                            setBabyData();
                        } else {
                            showErrorMessage(event);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    }
}
