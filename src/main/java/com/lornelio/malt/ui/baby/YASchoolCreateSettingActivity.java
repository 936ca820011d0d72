/*
 * Final step of school creation. It receives a SchoolMO and a SchoolLocationMO through the intent
 * and lets the user toggle six school-wide switches and a consent icon. The create button, allowed
 * only while consent is on, runs getCreateSchool. That method merges the model, the location and
 * the current switch states into a SchoolCreateVO and submits it with addSchoolV2. A successful
 * reply refreshes red dots and posts workbench and tab events, then either opens the new school's
 * home or returns RESULT_OK, and finishes the screen.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PactDTOMo;
import com.lornelio.malt.api.model.SchoolCreateVO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.SchoolSwitchListMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.RefreshWorkbenchEvent;
import com.lornelio.malt.events.SwitchMainTabEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.LoadingButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建学校
 */

public class YASchoolCreateSettingActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * This fixed string, not the class name, is what getPageName reports.
     */
    private static final String TAG = "YASchoolSettingActivity";
    private LinearLayout llPublishGrade;
    private ImageView ivChoose;
    private Switch switchPublishGrade;
    private LinearLayout llGroup;
    private LinearLayout llHint;
    private Switch switchGroup;
    private LinearLayout llTeacherPhone;
    private Switch switchTeacherPhone;
    private LinearLayout llFamilyPhone;
    private Switch switchFamilyPhone;
    private LinearLayout llFamilyMessage;
    private Switch switchFamilyMessage;
    private LinearLayout llComments;
    private Switch switchComment;
    private LoadingButton tvCreateSchool;

    private Context mContext;
    private List<SchoolSwitchListMO> schoolSwitchList = new ArrayList<>();
    private SchoolMO mSchool;
    /**
     * Starts true to match ivChoose being selected in initView; the iv_choose click always flips
     * both together, so they stay in step.
     */
    private boolean isAgreeRegulations = true;
    /**
     * Supplies only province, city and area to the request in getCreateSchool.
     */
    private SchoolLocationMO locationMO;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_school_create_set);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        mContext = this;
        // The school model arrives under school_model_key and the location under LOCATION;
        // getCreateSchool reads fields from both.
        mSchool = (SchoolMO) getIntent().getSerializableExtra("school_model_key");
        locationMO = (SchoolLocationMO) getIntent().getSerializableExtra("LOCATION");
        if (null == mSchool) {
            ToastUtils.showDeduped(this, "数据异常，请重试~");
            finish();
        }
        initView();
    }

    private void initView() {
        llPublishGrade = findViewById(R.id.ll_publish_grade);
        switchPublishGrade = findViewById(R.id.switch_publish_grade);
        // Five switches are preset on here; switchFamilyPhone is not set, so it keeps the state
        // the layout gives it.
        switchPublishGrade.setChecked(true);
        ivChoose = findViewById(R.id.iv_choose);
        llGroup = findViewById(R.id.ll_group);
        llHint = findViewById(R.id.ll_hint);
        switchGroup = findViewById(R.id.switch_group);
        switchGroup.setChecked(true);
        llTeacherPhone = findViewById(R.id.ll_teacher_phone);
        switchTeacherPhone = findViewById(R.id.switch_teacher_phone);
        switchTeacherPhone.setChecked(true);
        llFamilyPhone = findViewById(R.id.ll_family_phone);
        switchFamilyPhone = findViewById(R.id.switch_family_phone);
        llFamilyMessage = findViewById(R.id.ll_family_message);
        switchFamilyMessage = findViewById(R.id.switch_family_message);
        switchFamilyMessage.setChecked(true);
        llComments = findViewById(R.id.ll_comments);
        switchComment = findViewById(R.id.switch_comment);
        switchComment.setChecked(true);
        tvCreateSchool = findViewById(R.id.tv_create_school);

        // Listeners go on the surrounding rows, not the switches; onClick flips the matching
        // switch when a row is tapped.
        llPublishGrade.setOnClickListener(this);
        llGroup.setOnClickListener(this);
        llHint.setOnClickListener(this);
        llTeacherPhone.setOnClickListener(this);
        llFamilyPhone.setOnClickListener(this);
        llFamilyMessage.setOnClickListener(this);
        llComments.setOnClickListener(this);
        tvCreateSchool.setOnClickListener(this);
        ivChoose.setSelected(true);
        ivChoose.setOnClickListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_school_set);
    }

    /**
     * 设置创建学校
     */
    private void getCreateSchool() {
        SchoolCreateVO schoolCreateVO = new SchoolCreateVO();
        List<PactDTOMo> pactsList = new ArrayList<>();
        // Exactly one pact, with the code SCHOOL_001, is always sent with the request.
        pactsList.add(new PactDTOMo("SCHOOL_001"));
        schoolCreateVO.setPacts(pactsList);
        schoolCreateVO.setName(mSchool.name);
        schoolCreateVO.setAvatar(mSchool.avatar);
        schoolCreateVO.setType(mSchool.type);
        schoolCreateVO.setSubType(mSchool.subType);
        schoolCreateVO.setProvince(locationMO.province);
        schoolCreateVO.setCity(locationMO.city);
        schoolCreateVO.setArea(locationMO.area);
        schoolCreateVO.setSource(mSchool.source);
        schoolCreateVO.setSourceId(mSchool.sourceId);
        // The institution is attached only for a non-null id greater than 0; for example, null or
        // 0 leaves it unset in the request.
        if (mSchool.institutionId != null && mSchool.institutionId > 0) {// 证明有机构的id
            schoolCreateVO.setInstitutionId(mSchool.institutionId);
        }
        schoolCreateVO.setRelation(mSchool.relation);
        schoolCreateVO.setRelationName(mSchool.relationName);
        SchoolCreateVO.SchoolSwDTO schoolSw = new SchoolCreateVO.SchoolSwDTO();
        // The switch names do not match the field names: publish-grade maps to
        // schoolParentCircleShare, group to chat, family-message to parentImParentVisible,
        // family-phone to parentMobileParentVisible, teacher-phone to teacherMobileParentVisible
        // and comment to parentCommentParentVisible.
        schoolSw.setSchoolParentCircleShare(switchPublishGrade.isChecked());
        schoolSw.setChat(switchGroup.isChecked());
        schoolSw.setParentImParentVisible(switchFamilyMessage.isChecked());
        schoolSw.setParentMobileParentVisible(switchFamilyPhone.isChecked());
        schoolSw.setTeacherMobileParentVisible(switchTeacherPhone.isChecked());
        schoolSw.setParentCommentParentVisible(switchComment.isChecked());
        schoolCreateVO.setSchoolSw(schoolSw);
        // The button shows loading until a callback ends it with finishLoading(true) in onSuccess
        // or finishLoading(false) in onFailure.
        tvCreateSchool.startLoading();
        // The call goes through RxSchedulers.ioToMain() before subscribing, and the subscription
        // is handed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).addSchoolV2(schoolCreateVO)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        tvCreateSchool.finishLoading(true);
                        // A null reply or a non-success code shows the server's msgInfo, or a
                        // generic retry message when there is none. The method then returns and
                        // the screen stays open so the user can try again.
                        if (result == null || !result.isSuccessCode()) {
                            if (result == null || TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YASchoolCreateSettingActivity.this, "添加失败，请重试~");
                            } else {
                                ToastUtils.showDeduped(YASchoolCreateSettingActivity.this, result.msgInfo);
                            }
                            return;
                        }
                        // result.model is passed to refreshGradeRedDot, RefreshWorkbenchEvent and
                        // openSchoolHome. The two sticky posts remain available to subscribers
                        // that register after this screen closes.
                        if (!TextUtils.isEmpty(result.model)) {
                            RedDotManager.refreshGradeRedDot(result.model);
                            EventBus.getDefault().post(new RefreshWorkbenchEvent(result.model, "SCHOOL"));
                            EventBus.getDefault().postSticky(new FeedBarEvent(221, 100));
                            EventBus.getDefault().postSticky(new SwitchMainTabEvent("WORK_BENCH_TAB"));
                        }
                        // The success toast appears even when model is empty.
                        ToastUtils.showDeduped(YASchoolCreateSettingActivity.this, "创建成功~");
                        // With a model, hasOrganization is set before the school home opens.
                        // Without one, only RESULT_OK goes back to the caller, and both paths then
                        // finish.
                        if (!TextUtils.isEmpty(result.model)) {
                            AppSdk.INSTANCE.getHomeTabData().hasOrganization = true;
                            RouteUtils.openSchoolHome(YASchoolCreateSettingActivity.this, result.model);
                        } else {
                            setResult(RESULT_OK);
                        }

                        finish();

                    }


                    @Override
                    public void onFailure(Throwable error) {
                        // A transport or parse failure shows the throwable's message, and the
                        // screen stays open for a retry.
                        ToastUtils.showDeduped(YASchoolCreateSettingActivity.this, error.getLocalizedMessage());
                        tvCreateSchool.finishLoading(false);
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        // Row clicks invert the current switch state, so a second tap restores it.
        switch (view.getId()) {
            case R.id.ll_publish_grade:
                switchPublishGrade.setChecked(!switchPublishGrade.isChecked());
                break;
            case R.id.ll_group:
                switchGroup.setChecked(!switchGroup.isChecked());
                break;
            case R.id.ll_hint:
                //说明
                DialogHelper.createMessageDialog(YASchoolCreateSettingActivity.this, getString(R.string.create_school_group_chat_desc));
                break;
            case R.id.ll_teacher_phone:
                switchTeacherPhone.setChecked(!switchTeacherPhone.isChecked());
                break;
            case R.id.ll_family_phone:
                switchFamilyPhone.setChecked(!switchFamilyPhone.isChecked());
                break;
            case R.id.ll_family_message:
                switchFamilyMessage.setChecked(!switchFamilyMessage.isChecked());
                break;
            case R.id.ll_comments:
                switchComment.setChecked(!switchComment.isChecked());
                break;
            case R.id.tv_create_school:
                // Creation is blocked while the consent icon is off; the toast explains why and no
                // request is sent.
                if (!isAgreeRegulations) {
                    ToastUtils.showDeduped(mContext, "请同意授权再创建学校");
                    return;
                }
                getCreateSchool();
                break;
            case R.id.iv_choose:
                // Flips the consent flag and the icon's selected state together.
                if (isAgreeRegulations) {
                    ivChoose.setSelected(false);
                    isAgreeRegulations = false;
                } else {
                    ivChoose.setSelected(true);
                    isAgreeRegulations = true;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public String getPageName() {
        return TAG;
    }


}
