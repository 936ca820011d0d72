/*
 * Builds an invitation screen that creates a share link and QR code for one of seven invite modes
 * in mInviteType, and sends that link as a web page share through WXShareManager. onInit binds
 * views and lets onInitScheme read ids from a deep-link URI or from intent extras. It then starts
 * the detail load for the mode's baby, grade, school or institution, and initData sets texts and
 * requests a chain link. Network callbacks fill shared fields (mBaby, mGrade, mSchool,
 * institutionsVO, url) that onClick reads. Sharing therefore needs getInviteLink to have built url
 * and the matching detail object to be present.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.InstitutionsVO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.SwitchBabyMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.dialogs.InviteParentDialog;
import com.lornelio.malt.dialogs.SwitchBabyDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.QrCodeUtils;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请老师
 * <p>
 * mInviteType
 * 邀请类型 1-baby;2-班级；3-老师；4-学校
 */
@Route(path = "/user/Invitation")
public class YAInvitationTeacherActivity extends BaseEnjoyActivity implements View.OnClickListener, InviteParentDialog.CancelListener, StatisticsInitializer {
    /**
     * Serves both as the log tag and as the page name returned by getPageName.
     */
    private static final String TAG = "YAInvitationTeacherActivity";
    //属性
    int mInviteType;
    /**
     * Starts as a BabyMO built from the parsed id only. onLoadUserInfo replaces it with the server
     * model. mGrade is handled the same way by onLoadGradeInfo.
     */
    private BabyMO mBaby;
    private GradeMO mGrade;
    private long schoolId;
    /**
     * Zero or -1 means the id is unknown. getBabyId treats any nonzero mBabyId as set, so -1 is
     * returned as is.
     */
    long mBabyId;
    long mGradeId;
    private TextView tvInviteHint, tvInviteTeacher,
            tvHint, tvName, tvMessage, tvButton, tvInviteMessage;
    private TextView tvMarkedHint;
    private ImageView ivLogo, ivQrCode;
    private LinearLayout llInviteWechat;
    private SchoolVO mSchool;
    /**
     * url stays empty until getInviteLink succeeds and builds it. onClick refuses to share while
     * it is empty.
     */
    private String mType = "", url = "";
    /**
     * Stays true until a grade detail arrives. onLoadUserInfo only fills the header views while it
     * is true. In mode 7 the grade header is therefore the one left on screen, whichever response
     * comes first.
     */
    private boolean isLoading = true;
    /**
     * Edge length in pixels of the square thumbnail that postShare attaches to the share.
     */
    public static final int THUMB_SIZE = 90;
    private Bitmap thumbData;

    /**
     * Raw link string returned by addChain. It is appended as the chain parameter of url.
     */
    private String chainUrl;

    /**
     * Sent with every addChain request. initData overwrites both in modes 3, 4 and 6 but only
     * sourceId in modes 5 and 7, so an incoming source is kept there.
     */
    private String source, sourceId;
    private String institutionsId;
    private InstitutionsVO institutionsVO;

    /**
     * Bound to this activity when the field is initialised. initStatistics configures it, and the
     * detail loads later enable and send it.
     */
    private BizStatisticsBuilder mCommonStatistics = new BizStatisticsBuilder(this);
    InviteParentDialog mDialog;
    /**
     * Together with isShowing, keeps the invite-parent dialog from being shown more than once per
     * activity instance.
     */
    private boolean isShow = false;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * 页面统计事件：
     * 1.邀请老师入口来源:b2Invitejoin
     * 2.扩展参数:InviteType
     * 3.邀请类型--InviteType:
     * 3.1.baby->关注家长->PARENTS
     * 3.2.grade->关注宝宝->BABY
     * 3.3.grade->邀请老师->TEACHER
     * 3.4.school->邀请老师->TEACHER
     * 3.5.institution->邀请老师->TEACHER
     */
    @Override
    public TrackingParams initStatistics() {
        //统计相关
        String bizType = null, inviteType = null;
        // The spm value is the same for every mode; only bizType and the InviteType extra differ.
        String spm = "b2Invitejoin";
        Logger2.debug(TAG, "mInviteType=" + mInviteType);
        // Modes 1, 5 and 7 all report a parent invite under the BABY biz type. For example,
        // mInviteType 7 gives bizType "BABY" and InviteType "PARENTS". An unknown mode leaves both
        // null, so the extra map holds "InviteType" mapped to null.
        switch (mInviteType) {
            case 1:
            case 5:
            case 7:
                bizType = "BABY";
                inviteType = "PARENTS";
                break;
            case 2:
                bizType = "GRADE";
                inviteType = "BABY";
                break;
            case 3:
                bizType = "GRADE";
                inviteType = "TEACHER";
                break;
            case 4:
                bizType = "SCHOOL";
                inviteType = "TEACHER";
                break;
            case 6:
                bizType = "INSTITUTION";
                inviteType = "TEACHER";
                break;
            default:
                break;
        }
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("InviteType", inviteType);
        // Starting disabled keeps the page event from being sent before a detail load supplies a
        // biz id and calls setEnabled(true).send().
        mCommonStatistics.setSpm(spm)
                .setBizType(bizType)
                .setExt(extMap)
                .setEnabled(false);//这里默认是false
        return mCommonStatistics;
    }


    /**
     * 初始化界面
     *
     * @param savedInstanceState
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_invitation_teacher);
        tvInviteHint = findViewById(R.id.tv_invite_hint);
        tvInviteTeacher = findViewById(R.id.tv_invite_teacher);
        tvHint = findViewById(R.id.tv_hint);
        tvName = findViewById(R.id.tv_name);
        // This id comes from the record module's R class rather than this app's R.
        tvMessage = findViewById(com.lornelio.record.R.id.tv_message);
        tvButton = findViewById(R.id.tv_button);
        ivLogo = findViewById(R.id.iv_logo);
        tvInviteMessage = findViewById(R.id.tv_invite_message);
        tvMarkedHint = findViewById(R.id.tv_marked_hint);
        ivQrCode = findViewById(R.id.iv_qr_code);

        llInviteWechat = findViewById(R.id.ll_invite_wechat_baby);
        // This layout is the only view given this listener, and onClick filters on its id.
        llInviteWechat.setOnClickListener(this);

        // Must run before getStringTitle and the switch below, because both read mInviteType,
        // mGrade and mBaby, which are set here.
        onInitScheme();

        // At this point mGrade and mBaby hold only ids, so their names are empty and the fallback
        // string resources are shown. The detail loads set the title again later.
        tvInviteMessage.setText(getStringTitle());

        // Mode 5 shows no loading here; switchBaby shows it once a baby is chosen. Mode 7 loads
        // the grade with statistics off, because onLoadUserInfo sends them with the baby id.
        switch (mInviteType) {
            case 1:
                showLoading(QueryLimits.MAX_COUNT);
                onLoadUserInfo();
                break;
            case 2:
            case 3:
                showLoading(QueryLimits.MAX_COUNT);
                onLoadGradeInfo();
                break;
            case 4:
                showLoading(QueryLimits.MAX_COUNT);
                onLoadSchoolDetail();
                break;
            case 5:
                switchBaby();
                break;
            case 7:
                showLoading(QueryLimits.MAX_COUNT);
                onLoadGradeInfo(false);
                onLoadUserInfo();
                break;
            case 6:
                showLoading(QueryLimits.MAX_COUNT);
                onLoadInstitutionDetail();
                break;
            default:
                break;
        }
        // Runs straight after the loads start, without waiting for them. The link requests
        // therefore use the ids parsed from the intent, not the loaded models.
        initData();
    }

    /**
     * Lists the babies of mGradeId. With exactly one baby it is picked without asking; with more,
     * SwitchBabyDialog asks; with a null list the page closes. A picked baby triggers the grade
     * and baby loads plus the type 4 link request that initData leaves out for mode 5.
     */
    private void switchBaby() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", mGradeId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryMyGradeBabyList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SwitchBabyMO>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<SwitchBabyMO>> result) {
                        if (result != null && result.success) {
                            if (result.model != null) {
                                // For example, a list holding only baby 42 sets mBabyId and
                                // mBaby.id to 42 and requests the link as chainId "42" with the
                                // grade id as chainOrgId.
                                if (result.model.size() == 1) {
                                    mBabyId = result.model.get(0).getBabyId();
                                    // mBaby is still the placeholder from onInitScheme here.
                                    // Writing the id keeps getBabyId and the URL built in
                                    // getInviteLink on the same baby.
                                    mBaby.id = result.model.get(0).getBabyId();
                                    showLoading(QueryLimits.MAX_COUNT);
                                    onLoadGradeInfo();
                                    onLoadUserInfo();
                                    // mGrade.id is still the parsed id because the grade load has
                                    // not returned yet. onLoadGradeInfo keeps the same id when it
                                    // replaces mGrade.
                                    getInviteLink(4, getBabyId() + "", mGrade.id + "");
                                    if (mCommonStatistics != null) {
                                        mCommonStatistics.setBizId(String.valueOf(mBabyId)).setEnabled(true).send();
                                    }
                                    return;
                                }
                                SwitchBabyDialog dialog = new SwitchBabyDialog(YAInvitationTeacherActivity.this);
                                dialog.setListener(new SwitchBabyDialog.SwitchBabyListener() {
                                    @Override
                                    public void onBabySelected(SwitchBabyMO baby) {
                                        mBabyId = baby.getBabyId();
                                        mBaby.id = baby.getBabyId();

                                        if (mCommonStatistics != null) {
                                            mCommonStatistics.setBizId(String.valueOf(mBaby.id))
                                                    .setEnabled(true).send();
                                        }

                                        showLoading(QueryLimits.MAX_COUNT);
                                        onLoadGradeInfo();
                                        onLoadUserInfo();
                                        getInviteLink(4, getBabyId() + "", mGrade.id + "");
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancelling only closes the page while no baby has been
                                        // chosen. The check mBabyId < 1 covers both 0 and -1.
                                        if (mBabyId < 1) {
                                            finish();
                                        }
                                    }
                                });
                                dialog.show(result.model);
                            } else {
                                ToastUtils.showDeduped(context, "暂无宝宝，请添加~");
                                finish();
                            }
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(YAInvitationTeacherActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Sets each mode's fixed texts and requests its chain link: type 0 for mode 1, 1 for mode 2, 2
     * for mode 3, 3 for mode 4, 4 for mode 7 and 13 for mode 6. Mode 5 requests none here;
     * switchBaby does after a baby is picked.
     */
    private void initData() {
        switch (mInviteType) {
            case 1:
                // getBabyId may return -1 when no id was found, and it is then sent as the string
                // "-1".
                getInviteLink(0, getBabyId() + "", "");
                tvInviteHint.setText("将邀请发送到家庭群或微信好友，链接24小时内有效");
                tvHint.setText("请亲友用云朵或微信扫描二维码关注宝宝");
                // Only mode 1 hides this secondary hint; every other mode that sets texts fills
                // it.
                tvInviteTeacher.setVisibility(View.GONE);
                tvButton.setText("分享邀请链接给亲友");
                break;
            case 2:
                getInviteLink(1, mGrade.id + "", "");
                tvInviteHint.setText("将邀请发送到家长群或指定家长，链接24小时内有效");
                tvHint.setText("请宝宝家长用云朵或微信扫描二维码加入班级");
                tvInviteTeacher.setText("家长申请后，班级管理员确认即可加入");
                tvButton.setText("分享邀请链接给家长");
                break;
            case 3:
                source = "OUTCHAINSOURCE";
                sourceId = "OUTCHAINSOURCE_ATTENTIONBABYGRADE_TEACHER";
                getInviteLink(2, mGrade.id + "", "");
                tvInviteHint.setText("将邀请发送给指定老师微信，链接24小时内有效");
                tvHint.setText("请老师用云朵或微信扫描二维码加入班级");
                tvInviteTeacher.setText("老师申请后经学校管理员确认即可加入");
                tvButton.setText("分享邀请链接给老师");
                break;
            case 4:
                source = "OUTCHAINSOURCE";
                sourceId = "OUTCHAINSOURCE_ATTENTIONSCHOOL";
                getInviteLink(3, schoolId + "", "");
                tvInviteHint.setText("将邀请发送到工作群或老师微信，链接24小时内有效");
                tvHint.setText("请老师用云朵或微信扫描二维码加入学校");
                tvInviteTeacher.setText("老师申请后经学校管理员确认即可加入");
                tvButton.setText("分享邀请链接给老师");
                break;
            case 5:
                sourceId = "OUTCHAINSOURCE_ATTENTIONBABYGRADE_PARENT";
                tvInviteHint.setText("将邀请发送给指定亲友，链接24小时内有效");
                tvHint.setText("请亲友用云朵或微信扫描二维码即可关注");
                tvInviteTeacher.setText("亲友申请后，宝宝管理员确认即可加入");
                // tvMarkedHint is made visible only in modes 5 and 7.
                tvMarkedHint.setVisibility(View.VISIBLE);
                tvButton.setText("分享邀请链接给亲友");
                break;
            case 7:
                sourceId = "OUTCHAINSOURCE_ATTENTIONBABYGRADE_TEACHER";
                getInviteLink(4, getBabyId() + "", mGrade.id + "");
                tvInviteHint.setText("将邀请发送给指定宝宝家长，链接24小时内有效");
                tvHint.setText("请宝宝家长用云朵或微信扫描二维码即可关注");
                tvInviteTeacher.setText("家长申请后，宝宝管理员确认即可加入");
                tvMarkedHint.setVisibility(View.VISIBLE);
                tvButton.setText("分享邀请链接给家长");
                break;
            case 6:
                source = "OUTCHAINSOURCE";
                sourceId = "OUTCHAINSOURCE_ATTENTIONINSTITUTION_MANAGE";
                // The institution id stays a string end to end and is passed through without
                // parsing.
                getInviteLink(13, institutionsId, "");
                tvInviteHint.setText("将邀请发送给指定员工，链接24小时内有效");
                tvHint.setText("请员工用云朵或微信扫描二维码即可加入");
                tvInviteTeacher.setText("员工申请后，机构管理员确认即可加入");
                tvButton.setText("分享邀请链接给员工");
                break;
            default:
                break;
        }
    }

    /**
     * Order of preference is mBabyId when nonzero, then a positive mBaby.id, else -1. For example,
     * mBabyId 0 with mBaby.id 42 returns 42, while mBabyId -1 returns -1 straight away.
     */
    private long getBabyId() {
        if (mBabyId != 0) {
            return mBabyId;
        } else if (mBaby != null && mBaby.id > 0) {
            return mBaby.id;
        } else {
            return -1;
        }
    }

    /**
     * 屏幕外媒体跳转解析
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // Deep links carry every value as a query string. Other launches read the mode from
            // the intent and the rest through getExtraValue.
            if (uri != null) {//如果是deep link跳转
                String strBabyId = uri.getQueryParameter("babyId");
                String strGradeId = uri.getQueryParameter("gradeId");
                String strSchoolId = uri.getQueryParameter("schoolId");
                String strInviteType = uri.getQueryParameter("inviteType");
                // Missing or unparsable values become -1. The int result is widened into the long
                // fields.
                mBabyId = NumberParser.parseIntOrDefault(strBabyId, -1);
                mGradeId = NumberParser.parseIntOrDefault(strGradeId, -1);
                schoolId = NumberParser.parseIntOrDefault(strSchoolId, -1);
                mInviteType = NumberParser.parseIntOrDefault(strInviteType, -1);
                // The placeholder models are built even for -1 ids, so mBaby and mGrade are never
                // null after this branch.
                mBaby = new BabyMO(mBabyId);
                mGrade = new GradeMO(mGradeId);

                source = uri.getQueryParameter("source");
                sourceId = uri.getQueryParameter("sourceId");
                // The URI uses the key "institutionId", while the extras branch reads
                // "institutionsId".
                institutionsId = uri.getQueryParameter("institutionId");
            } else {
                mInviteType = getIntent().getIntExtra("inviteType", -1);
                sourceId = getExtraValue(String.class, "sourceId");
                source = getExtraValue(String.class, "source");
                schoolId = getExtraValue(Long.class, "schoolId");
                institutionsId = getExtraValue(String.class, "institutionsId");
                // Only filled when still null, so model objects assigned before onInitScheme keep
                // their ids instead of being replaced from the extras.
                if (mGrade == null) {
                    mGradeId = getExtraValue(Long.class, "gradeId");
                    mGrade = new GradeMO(mGradeId);
                }
                if (mBaby == null) {
                    mBabyId = getExtraValue(Long.class, "babyId");
                    mBaby = new BabyMO(mBabyId);
                }
            }
        }
    }

    /**
     * Uses the loaded name when there is one, else a string resource, and wraps the result in
     * curly quotes. For example, mode 3 with grade name "A" gives “邀请老师加入A”. Mode 5 titles with
     * the grade name, not the baby's. Unknown modes return an unquoted empty string.
     */
    private String getStringTitle() {
        String strTitle = "";
        switch (mInviteType) {
            case 5:
                if (mGrade != null && !TextUtils.isEmpty(mGrade.name)) {
                    strTitle = "邀请亲友关注" + mGrade.name;
                } else {
                    strTitle = getString(R.string.invite_friends_focus_class_title);
                }
                break;
            case 1:
                if (mBaby != null && !TextUtils.isEmpty(mBaby.nickName)) {
                    strTitle = "邀请亲友关注" + mBaby.nickName;
                } else {
                    strTitle = getString(R.string.invite_friends_focus_baby);
                }
                break;
            case 2:
                if (mGrade != null && !TextUtils.isEmpty(mGrade.name)) {
                    strTitle = "邀请宝宝加入" + mGrade.name;
                } else {
                    strTitle = getString(R.string.invite_baby_to_join_the_class);
                }
                break;
            case 3:
                if (mGrade != null && !TextUtils.isEmpty(mGrade.name)) {
                    strTitle = "邀请老师加入" + mGrade.name;
                } else {
                    strTitle = getString(R.string.invite_teachers_to_join_the_class);
                }
                break;
            case 4:
                strTitle = getString(R.string.invite_teachers_to_join_the_shool);
                break;
            case 7:
                if (mGrade != null && !TextUtils.isEmpty(mGrade.name)) {
                    strTitle = "邀请家长关注" + mGrade.name;
                } else {
                    strTitle = getString(R.string.invite_parents_focus_class);
                }
                break;
            case 6:
                strTitle = getString(R.string.activity_title_institutions);
                break;
            default:
                return "";
        }
        return "“" + strTitle + "”";
    }

    //获取外链

    /**
     * @param type       外链类型
     * @param chainId
     * @param chainOrgId
     */
    public void getInviteLink(int type, String chainId, String chainOrgId) {
        // Only debug builds get the toast warning about missing source values; the request is sent
        // either way.
        if (Logger2.isDebug()) {
            if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(source)) {
                ToastUtils.showImmediately(this, "sourceId=" + sourceId + "source=" + source);
            }
        }
        // Type 4 becomes 9 unless AppSdk.isMalt4C() is true; every other type passes through. For
        // example, type 4 on a non-4C build sends chainType 9, while type 13 stays 13.
        int chainType = (AppSdk.isMalt4C() || type != 4) ? type : 9;
        Map<String, Object> params = new ArrayMap<>();
        params.put("chainType", chainType);
        // chainOrgId is empty for every caller except type 4, which passes the grade id.
        params.put("chainOrgId", chainOrgId);
        params.put("chainId", chainId);
        params.put("sourceId", sourceId);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).addChain(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {

                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        // The loading indicator is dismissed first, so it closes on every success
                        // path, including error results.
                        dismissLoading();
                        if (result != null && result.success && result.model != null) {
                            chainUrl = result.model;
                            if (TextUtils.isEmpty(chainUrl)) {
                                ToastUtils.showDeduped(YAInvitationTeacherActivity.this, "获取分享链接失败...");
                                return;
                            }
                            // The URL shape follows mInviteType, not the type argument. Each case
                            // needs a positive id, or url keeps its earlier value. For example,
                            // mode 2 with grade 15 and chain "abc" gives rootDir +
                            // "babyJoinAcc/?id=15&chain=abc".
                            switch (mInviteType) {
                                case 1:
                                    if (mBaby != null && mBaby.id > 0) {
                                        url = StoragePaths.rootDir + "babyAttentionAcc/?id=" + mBaby.id + "&chain=" + chainUrl;
                                    }
                                    break;
                                case 2:
                                    if (mGrade != null && mGrade.id > 0) {
                                        url = StoragePaths.rootDir + "babyJoinAcc/?id=" + mGrade.id + "&chain=" + chainUrl;
                                    }
                                    break;
                                case 3:
                                    // Mode 3 checks mGradeId while mode 2 uses mGrade.id. After a
                                    // grade load the two hold the same value.
                                    if (mGradeId > 0) {
                                        url = StoragePaths.rootDir + "teacherJoinAcc/?id=" + mGradeId + "&chain=" + chainUrl;
                                    }
                                    break;
                                case 4:
                                    if (schoolId > 0) {
                                        url = StoragePaths.rootDir + "schoolInvite/?school=" + schoolId + "&chain=" + chainUrl;
                                    }
                                    break;
                                case 5:
                                case 7:
                                    // Modes 5 and 7 need both the grade id and a positive baby id.
                                    // The resulting URL carries the baby as id and the grade as
                                    // grade.
                                    if (mGradeId > 0 && mBaby != null && mBaby.id > 0) {
                                        url = StoragePaths.rootDir + "babyAttentionAcc/?id=" + mBaby.id + "&grade=" + mGradeId + "&chain=" + chainUrl;
                                    }
                                    break;
                                case 6:
                                    // institutionsId must be numeric text within int range for
                                    // this check to pass.
                                    if (!TextUtils.isEmpty(institutionsId) && Integer.valueOf(institutionsId) > 0) {
                                        url = StoragePaths.rootDir + "organizationInvite/?id=" + institutionsId + "&chain=" + chainUrl;
                                    }
                                    break;
                                default:
                                    url = "";
                            }
                            // The QR code encodes the same url that onClick later shares.
                            QrCodeUtils.showQrCode(url, ivQrCode);
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YAInvitationTeacherActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YAInvitationTeacherActivity.this, "获取外链失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissLoading();
                        ToastUtils.showDeduped(YAInvitationTeacherActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取用户信息
     */
    public void onLoadUserInfo() {
        Map<String, Object> params = new ArrayMap<>();
        // Only a toast is shown; the request is still sent with the id below 1.
        if (mBabyId < 1) {
            ToastUtils.showDeduped(context, "宝宝信息丢失~");
        }
        params.put("id", mBabyId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).babyDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyMO>>() {

                    @Override
                    public void onSuccess(CommonResult<BabyMO> result) {
                        if (result != null && result.success) {
                            mBaby = result.model;
                            if (mBaby == null) {
                                ToastUtils.showDeduped(context, "宝宝已被删除~");
                                finish();
                                return;
                            }
                            // The id is copied onto the server model so that later checks such as
                            // mBaby.id > 0 in getInviteLink see the same baby.
                            mBaby.id = mBabyId;//手动设置宝宝id
                            if (mCommonStatistics != null) {
                                mCommonStatistics.setBizId(String.valueOf(mBabyId)).setEnabled(true).send();
                            }

                            if (mInviteType == 7) {
                                showDialog4InviteParent();
                            }

                            // Skipped once a grade has filled the header, so in mode 7 the baby's
                            // data does not overwrite the grade's.
                            if (isLoading) {
                                Glide.with(context).load(mBaby.avatar).into(ivLogo);
                                tvName.setText(mBaby.nickName);
                                // For example, "2019-05-01 | 12个赞" when birthYearDay is that text
                                // and likeds is 12.
                                tvMessage.setText(mBaby.birthYearDay + " | " + mBaby.likeds + "个赞");
                                tvInviteMessage.setText(getStringTitle());
                            }
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(YAInvitationTeacherActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取机构信息
     */
    public void onLoadInstitutionDetail() {
        // Fetches the institution detail with mustValid true, fills the header and sends
        // statistics keyed by the institution's id.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", institutionsId);
        params.put("mustValid", true);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).institutionDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<InstitutionsVO>>() {

                    @Override
                    public void onSuccess(CommonResult<InstitutionsVO> result) {
                        if (result != null && result.success && result.model != null) {
                            institutionsVO = result.model;
                            Glide.with(context).load(institutionsVO.getAvatar()).into(ivLogo);
                            tvName.setText(institutionsVO.getName());
                            tvMessage.setText(institutionsVO.getAddress());
                            tvInviteMessage.setText(getStringTitle());
                            if (mCommonStatistics != null) {
                                mCommonStatistics.setBizId(String.valueOf(institutionsVO.getId()))
                                        .setEnabled(true).send();
                            }
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(YAInvitationTeacherActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取学校信息
     */
    public void onLoadSchoolDetail() {
        // Fetches the school detail by schoolId, stores it in mSchool for onClick and sends
        // statistics keyed by the school id.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", schoolId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).schoolDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SchoolVO>>() {

                    @Override
                    public void onSuccess(CommonResult<SchoolVO> result) {
                        if (result != null && result.success && result.model != null) {
                            mSchool = result.model;
                            Glide.with(context).load(mSchool.avatar).into(ivLogo);
                            tvName.setText(mSchool.name);
                            tvMessage.setText(mSchool.address);
                            tvInviteMessage.setText(getStringTitle());
                            if (mCommonStatistics != null) {
                                mCommonStatistics.setBizId(String.valueOf(mSchool.id))
                                        .setEnabled(true).send();
                            }
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(YAInvitationTeacherActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取班级信息
     */
    public void onLoadGradeInfo() {
        // The one-argument form always sends statistics; mode 7 calls the two-argument form with
        // false.
        onLoadGradeInfo(true);
    }

    public void onLoadGradeInfo(final boolean recordStatistics) {
        Map<String, Object> params = new ArrayMap<>();
        // Only a toast is shown; the request is still sent with the missing id.
        if (mGrade.id < 1) {
            ToastUtils.showDeduped(context, "班级信息缺失~");
        }
        params.put("id", mGrade.id);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getGradeAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {

                    @Override
                    public void onSuccess(CommonResult<GradeMO> result) {
                        // Any response closes the loading indicator, whether it succeeds or not.
                        dismissLoading();
                        if (result != null && result.success) {
                            // A successful result with a null model changes nothing and shows no
                            // toast.
                            if (result.model != null) {
                                //防止空数据
                                mGradeId = mGrade.id;
                                mGrade = result.model;
                                mGrade.id = mGradeId;
                                // Clearing this keeps a later onLoadUserInfo from overwriting the
                                // grade header.
                                isLoading = false;
                                Glide.with(context).load(mGrade.avatar).into(ivLogo);
                                tvName.setText(mGrade.name);
                                tvMessage.setText(mGrade.school);
                                tvInviteMessage.setText(getStringTitle());
                                // Mode 7 passes false here, so the grade id never replaces the
                                // baby id as the statistics biz id.
                                if (mCommonStatistics != null && recordStatistics) {
                                    mCommonStatistics.setBizId(String.valueOf(mGradeId)).setEnabled(true).send();
                                }
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YAInvitationTeacherActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YAInvitationTeacherActivity.this, "失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(YAInvitationTeacherActivity.this, throwable.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }


    /**
     * 页面监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // A share needs a built url first, then the mode's detail object. For example, mode 4
        // waits for mSchool from onLoadSchoolDetail before sharing the school avatar and texts.
        if (v.getId() == R.id.ll_invite_wechat_baby) {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showDeduped(this, "分享链接生成失败，请重试...");
                return;
            }
            switch (mInviteType) {
                case 1:
                    if (mBaby == null) {
                        ToastUtils.showDeduped(context, "数据加载中...");
                        return;
                    }
                    // The title combines the current user's nickname from AndroidApp.getUserInfo()
                    // with the baby's nickname.
                    postShare(mBaby.avatar, url, AndroidApp.getUserInfo().nickname + "邀请你关注" + mBaby.nickName + "的动态",//title
                            "我在云朵APP发布宝宝的动态,关注后就能看到宝宝的照片和视频啦~ 云朵|我的亲子记录相册");//content
                    break;
                case 2:
                    if (mGrade == null) {
                        ToastUtils.showDeduped(context, "数据加载中...");
                        return;
                    }
                    postShare(mGrade.avatar, url,
                            "重要通知：请爸爸妈妈点击此链接下载云朵APP", "宝宝在学校的开心快乐时光，老师都会用这个APP来记录分享给家长。");
                    break;
                case 3:
                    if (mGrade == null) {
                        ToastUtils.showDeduped(context, "数据加载中...");
                        return;
                    }
                    postShare(mGrade.avatar, url,
                            AndroidApp.getUserInfo().nickname + "老师邀请你加入" + mGrade.name,//title
                            "我们用云朵APP记录宝宝成长，邀请你一起参与班级管理和动态发布~ 云朵 | 班级亲子记录相册");//content
                    break;
                case 4:
                    if (mSchool == null) {
                        ToastUtils.showDeduped(context, "数据加载中...");
                        return;
                    }
                    postShare(mSchool.avatar, url,
                            "重要通知：请各位老师点此链接下载云朵老师APP",//title
                            "为了创造更好的家校互动环境、共同提升学校品牌，请各位老师配合下载使用云朵老师APP!");//content
                    break;
                case 6:
                    if (institutionsVO == null) {
                        ToastUtils.showDeduped(context, "数据加载中...");
                        return;
                    }
                    postShare(institutionsVO.getAvatar(), url, AndroidApp.getUserInfo().nickname + "邀请你加入" + institutionsVO.getName(),
                            "为了创造更好的家校互动环境、共同提升品牌形象，请大家配合下载使用云朵老师APP！");
                    break;
                case 5:
                    if (mBaby == null) {
                        ToastUtils.showDeduped(context, "数据加载中...");
                        return;
                    }
                    postShare(mBaby.avatar, url, AndroidApp.getUserInfo().nickname + "邀请你关注" + mBaby.nickName + "的班级动态",//title
                            "我在云朵APP发布宝宝的动态,关注后就能看到宝宝的照片和视频啦~ 云朵|我的亲子记录相册");//content
                    break;
                case 7:
                    if (mBaby == null) {
                        ToastUtils.showDeduped(context, "数据加载中...");
                        return;
                    }
                    postShare(mBaby.avatar, url,
                            AndroidApp.getUserInfo().nickname + "老师邀请你关注" + mBaby.nickName + "的班级动态", "我们在云朵APP发布宝宝在班级的照片视频，可以随时下载/保存/分享，请下载使用云朵APP。");
                    break;
                default:
                    // An unknown mode clears url, so later clicks stop at the empty-url toast.
                    url = "";
            }
        }
    }


    /**
     * 分享到微信
     */
    private void postShare(String imgAvater, final String url, final String title, final String message) {
        // Loads the avatar as a full-size bitmap, scales it to THUMB_SIZE square with filtering,
        // turns it into PNG bytes and shares the web page to FRIENDS. A failed image load does
        // nothing, so no share happens. The share result callback is ignored.
        Glide.with(this)
                .asBitmap()
                .load(imgAvater)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap b = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                                THUMB_SIZE, true);
                        // Holds the most recent thumbnail after the share call.
                        thumbData = b;
                        WXShareManager.getInstance().shareWebpage(url, title, message, MediaUtils.toPngBytes(thumbData, true), WXShareManager.ShareType.FRIENDS, new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean success) {
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
    }

    /**
     * 显示邀请亲友分享dialog
     */
    private void showDialog4InviteParent() {
        // The dialog is built once, with the first loaded baby's avatar and nickname. Later calls
        // only show that same instance, and only if it has never been shown.
        if (mBaby != null) {
            if (mDialog == null) {
                mDialog = new InviteParentDialog(mBaby.avatar, mBaby.nickName, this);
            }
            if (!isShow && !mDialog.isShowing()) {
                isShow = true;
                mDialog.show(this);
            }
        }
    }

    @Override
    public void onCancel() {
        finish();
    }
}
