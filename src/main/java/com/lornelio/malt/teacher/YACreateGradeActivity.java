/*
 * An Android screen where a teacher creates a class: it collects an emblem, a name, teachers, a
 * grade level, a start year and a class number, then posts the accumulated CreateGradeData. The
 * target school comes from an extra, from deep-link query parameters, or from JSON saved in
 * UserStore under GRADE_CREATE_SCHOOL_KEY. If none is known, the school list opens for result
 * first. onLoadSchoolDetail checks admin rights and forces the school switch dialog when they are
 * missing. A picked image is compressed and uploaded in the background; mAvatarRequest drops stale
 * uploads and mIsAdd lets a pending upload finish the submit.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateGradeData;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.growth.GradeTypeName;
import com.lornelio.malt.api.service.GrowthAlbumApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.GeneralSwitchDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.baby.YAChooseTeacherActivity;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.views.LoadingButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.loader.PhotoUtils;
import com.ixderia.growth_book.dialog.SchoolYearPickerDialog;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements StatisticsInitializer so that initStatistics supplies the page tracking parameters,
 * with the school id as biz id.
 */
public class YACreateGradeActivity extends BaseEnjoyActivity implements View.OnClickListener, StatisticsInitializer {

    private static final String TAG = "YACreateGradeActivity";

    //选择班徽
    private LinearLayout llContainer;
    private ImageView ivAvatar;
    private TextView tvAvatarTips;
    private EditText etGrade;
    private LoadingButton tvConfirm;
    //选择教师
    private LinearLayout llSelectTeacher;
    private TextView tvTeacherCnt;
    //隶属年级
    private LinearLayout llBelongsGrade;
    private TextView tvBelongsGrade;
    //开班年份
    private LinearLayout llSchoolYear;
    private TextView tvSchoolYear;
    //班级编号
    private LinearLayout llGradeNo;
    private TextView tvGradeNo;
    //组群
    private TextView tvGroupChat;
    private ImageView ivGroupChatFaq;
    private Switch switchGroup;

    /**
     * Request body filled in step by step by the pickers and activity results, and sent as is by
     * onAddGrade; onClick copies the name, school id and switch state into it only at submit.
     */
    private CreateGradeData mGrade = new CreateGradeData();
    /**
     * Local uri of the image the user picked. It stays set while its upload runs, so the emblem
     * click and the submit treat either it or mGrade.avatar as "emblem present".
     */
    private String mSelectImage = "";
    /**
     * Counter raised by each upload start and by each built-in emblem choice. An upload's result
     * is kept only if the number it captured still equals this value.
     */
    private int mAvatarRequest;
    /**
     * Set when submit had to start an upload; onDone clears it and calls onAddGrade. Picking a new
     * image resets it to false.
     */
    private boolean mIsAdd = false;
    /**
     * School being targeted. onLoadSchoolDetail writes 0/0 or -1/-1 into schoolId and id, and
     * selectSchool reads those pairs to choose its toast.
     */
    private SchoolVO mSchool;
    /**
     * GRADE_ADD_TYPE extra. Whether it is empty decides, together with the saved school JSON, if
     * onInit opens the school list.
     */
    private String mType;
    //学校相关信息
    private LinearLayout llSchool;
    private TextView tvSchoolName;
    private ImageView ivSchoolLogo;
    private ImageView ivSwitch;
    //隶属年级列表
    private List<GradeTypeName> gradeTypeNameList;

    /**
     * Shared by selectGrade and initDialog; each call replaces it, and each listener dismisses
     * whichever instance is current.
     */
    private BottomDialog2 dialogBottomUtil;
    /**
     * Shared by the start-year picker and the class-number picker; the listener dismisses the
     * latest instance.
     */
    private SchoolYearPickerDialog dialog;

    /**
     * Tracking starts with no biz id; onInit disables it while the school is unknown, and the 1700
     * result enables it with the picked id.
     */
    private BizStatisticsBuilder mCommonStatistics = new BizStatisticsBuilder(this)
            .setSpm("b2creategrade").setBizType("SCHOOL");

    /**
     * Resolves the biz id in order: mSchool.id, then mGrade.schoolId, then organizationId from the
     * saved school JSON. It stays empty if all three give nothing.
     */
    @Override
    public TrackingParams initStatistics() {
        String bizId = "";
        if (mSchool != null && mSchool.id > 0) {
            bizId = String.valueOf(mSchool.id);
        }
        if (TextUtils.isEmpty(bizId) && mGrade != null && mGrade.schoolId > 0) {
            bizId = String.valueOf(mGrade.schoolId);
        }
        String schoolJson = UserStore.getString("GRADE_CREATE_SCHOOL_KEY", "");
        if (TextUtils.isEmpty(bizId) && !TextUtils.isEmpty(schoolJson)) {
            GeneralSwitchMO switchMO = GsonUtils.fromJson(schoolJson, GeneralSwitchMO.class);
            if (switchMO != null) {
                bizId = switchMO.getOrganizationId();
            }
        }
        return mCommonStatistics.setBizId(bizId);
    }

    /**
     * mSchool must be non-null before onInitScheme, which may overwrite mSchool.id from a deep
     * link. initView must run before anything touches the views.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_create_grade);
        mSchool = getExtraValue(SchoolVO.class, "school_model_key");
        mType = getExtraValue(String.class, "GRADE_ADD_TYPE");
        if (mSchool == null) {
            mSchool = new SchoolVO();
        } else {
            mGrade.schoolId = mSchool.id;
            mGrade.school = mSchool.name;
        }
        onInitScheme();
        initView();
        gradeLevelTypeList();
        //班级名称
        ChineseAwareLengthFilter lengthFilter = new ChineseAwareLengthFilter(40);
        // Caps the class name through ChineseAwareLengthFilter with a limit of 40.
        etGrade.setFilters(new ChineseAwareLengthFilter[]{lengthFilter});

        String schoolJson = UserStore.getString("GRADE_CREATE_SCHOOL_KEY", "");
        // Opens the school list when no school id and no type are given, or when a type is given
        // but no school was saved. Example: id 0 and empty type go to the list, while type set
        // with saved JSON loads the saved school.
        if ((mSchool.id <= 0 && (TextUtils.isEmpty(mType))) || (TextUtils.isEmpty(schoolJson) && !TextUtils.isEmpty(mType))) {
            mCommonStatistics.setEnabled(false);
            Bundle bundle = new Bundle();
            // The list screen gets GRADE_ADD_HOME; its answer returns to onActivityResult under
            // request code 1700.
            bundle.putString("GRADE_ADD_TYPE", "GRADE_ADD_HOME");
            RouteUtils.startActivityForResult(this, SchoolListAct.class, bundle, 1700);
        } else {
            mCommonStatistics.setEnabled(true);
            GeneralSwitchMO switchMO = new GeneralSwitchMO();
            // With a known id only organizationId is filled; the title and avatar come from the
            // detail response in onLoadSchoolDetail.
            if (mSchool.id > 0) {
                switchMO.setOrganizationId(mSchool.id + "");
                onLoadSchoolDetail(switchMO);
            } else {
                // fromJson may give null here; onLoadSchoolDetail then shows a data error and
                // returns.
                switchMO = GsonUtils.fromJson(schoolJson, GeneralSwitchMO.class);
                onLoadSchoolDetail(switchMO);
            }
        }
    }

    /**
     * A data uri supplies source, sourceId, schoolId and schoolName. A schoolId that does not
     * parse becomes 0. Without a uri, the source is fixed to "GRADEADD" and sourceId comes from
     * the extra.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            mGrade.source = uri.getQueryParameter("source");
            mGrade.sourceId = uri.getQueryParameter("sourceId");
            String schoolId = uri.getQueryParameter("schoolId");
            if (!TextUtils.isEmpty(schoolId)) {
                mGrade.schoolId = NumberParser.parseIntOrDefault(schoolId, 0);
                mGrade.school = uri.getQueryParameter("schoolName");
                mSchool.id = mGrade.schoolId;
            }
        } else {
            mGrade.sourceId = getExtraValue(String.class, "GRADEADD_APP_ADD_KEY");
            mGrade.source = "GRADEADD";
        }
    }

    /**
     * Binds the views; every tappable row and the confirm button route to onClick.
     */
    private void initView() {
        //学校相关
        llSchool = findViewById(R.id.ll_school);
        ivSchoolLogo = findViewById(R.id.iv_school_logo);
        tvSchoolName = findViewById(R.id.tv_shchool_name);
        ivSwitch = findViewById(R.id.iv_switch);

        //隶属年级
        llBelongsGrade = findViewById(R.id.ll_belongs_grade);
        tvBelongsGrade = findViewById(R.id.tv_belongs_grade);
        //开班年份
        llSchoolYear = findViewById(R.id.ll_school_year);
        tvSchoolYear = findViewById(R.id.tv_school_year);
        //选择班徽
        llContainer = findViewById(R.id.logo_container);
        //选择老师
        llSelectTeacher = findViewById(R.id.ll_select_teacher);
        //班级编号
        llGradeNo = findViewById(R.id.ll_grade_no);
        tvGradeNo = findViewById(R.id.tv_grade_no);
        //班级名称
        ivAvatar = findViewById(R.id.iv_avatar);
        etGrade = findViewById(R.id.et_grade);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvAvatarTips = findViewById(R.id.tv_avatar_tips);

        //选择的教师数
        tvTeacherCnt = findViewById(R.id.tv_teacher_cnt);
        tvGroupChat = findViewById(R.id.tv_group_chat);
        ivGroupChatFaq = findViewById(R.id.iv_group_chat_faq);
        switchGroup = findViewById(R.id.switch_group_chat);

        tvGroupChat.setOnClickListener(this);
        ivGroupChatFaq.setOnClickListener(this);
        llContainer.setOnClickListener(this);
        llSelectTeacher.setOnClickListener(this);
        //班级编号
        llGradeNo.setOnClickListener(this);
        //隶属年级
        llBelongsGrade.setOnClickListener(this);
        //开班年份
        llSchoolYear.setOnClickListener(this);
        //提交
        tvConfirm.setOnClickListener(this);
        //切换学校
        ivSwitch.setOnClickListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.create_class);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_group_chat://组群说明
            case R.id.iv_group_chat_faq:
                DialogHelper.createMessageDialog(this, getString(R.string.create_grade_group_chat_desc));
                break;
            case R.id.iv_switch://切换学校
                selectSchool();
                break;
            case R.id.ll_belongs_grade://隶属年级
                hideSoftInput();
                selectGrade();
                break;
            case R.id.ll_grade_no://班级编号
                hideSoftInput();
                showGradeNo();
                break;
            case R.id.ll_school_year://开班年份
                hideSoftInput();
                showGradeYearPicker();
                break;
            case R.id.ll_select_teacher://选择老师
                // Teachers can only be chosen once a school id is known. The current list is
                // passed so the picker can start from it, and the result comes back as request
                // code 1701.
                if (mSchool.id > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CHOOSE_TEACHER_TYPE", "CHOOSE_TEACHER_CREATE_GRADE");
                    bundle.putString("schoolId", mSchool.id + "");
                    bundle.putParcelableArrayList("CHOOSE_TEACHER_LIST", mGrade.teacherList);
                    RouteUtils.startActivityForResult(this, YAChooseTeacherActivity.class, bundle, 1701);
                } else {
                    ToastUtils.showDeduped(this, "请先选择学校");
                }
                break;
            case R.id.logo_container://选择班徽
                // With no emblem at all, the emblem picker opens directly (result 602); otherwise
                // a bottom sheet offers preview and replace.
                if (TextUtils.isEmpty(mGrade.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "GRADE_EMBLEM");
                    RouteUtils.startActivityForResult(this, YAClassEmblemActivity.class, bundle, 602);
                } else {
                    initDialog();
                }
                break;
            case R.id.tv_confirm://确定提交
                hideSoftInput();
                // Checks run in a fixed order: emblem, name, teachers, level, start year, class
                // number, then school. The first failure shows a toast and stops the submit. An
                // emblem counts as present while its upload is still pending.
                if (TextUtils.isEmpty(mGrade.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_class_logo_request);
                    return;
                }
                mGrade.name = etGrade.getText().toString().trim();
                if (TextUtils.isEmpty(mGrade.name)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_class_name_request);
                    etGrade.requestFocus();
                    return;
                }
                if (mGrade.teacherList == null || mGrade.teacherList.size() == 0) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_class_teachers_request);
                    return;
                }
                if (TextUtils.isEmpty(mGrade.level)){
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_class_belongs_grade_hint);
                    return;
                }
                if (mGrade.startYear == 0) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_class_school_year_hint);
                    return;
                }
                if (mGrade.classNumber == 0) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_class_grade_no_hint);
                    return;
                }

                // When both school ids are non-positive, the switch dialog opens instead of
                // submitting.
                if (mSchool.id <= 0 && mSchool.schoolId <= 0) {
                    selectSchool();
                    return;
                }
                // schoolId wins when positive, otherwise id is used. Both commentView and chat
                // take the group switch state.
                mGrade.schoolId = mSchool.schoolId > 0 ? mSchool.schoolId : mSchool.id;
                mGrade.commentView = switchGroup.isChecked();
                mGrade.chat = switchGroup.isChecked();
                tvConfirm.startLoading();
                // An empty avatar means the local image is not uploaded yet, or its upload failed.
                // A fresh upload is started with mIsAdd set so onDone submits; this raises
                // mAvatarRequest, so any older upload still running is discarded.
                if (TextUtils.isEmpty(mGrade.avatar)) {
                    mIsAdd = true;
                    onUploadAvatar(mSelectImage);
                } else {
                    onAddGrade();
                }
                break;
        }
    }

    /**
     * The toast is chosen by the 0/0 or -1/-1 pair. The dialog preselects schoolId if positive,
     * else id. A selection is saved to UserStore and clears the teacher list, since those teachers
     * were picked for the previous school.
     */
    private void selectSchool() {
        if (mSchool.schoolId == 0 && mSchool.id == 0) {
            ToastUtils.showDeduped(context, "你没有该学校的创建班级权限，请重新选择学校。");
        } else if (mSchool.schoolId == -1 && mSchool.id == -1) {
            ToastUtils.showDeduped(context, "该学校已被删除，请重新选择学校。");
        }
        new GeneralSwitchDialog(this, "STATE_ADD_GRADE", mSchool.schoolId > 0 ? mSchool.schoolId + "" : mSchool.id + "", new GeneralSwitchDialog.SelectListener() {
            @Override
            public void onSelect(GeneralSwitchMO data) {
                //保存所选学校信息
                UserStore.putValue("GRADE_CREATE_SCHOOL_KEY", GsonUtils.toJson(data));
                mGrade.teacherList.clear();
                showSchoolDetail(data);
            }
        }).show();
    }

    //隶属年级
    private void selectGrade() {
        if (gradeTypeNameList == null) {
            ToastUtils.showDeduped(this, "数据加载中...");
            return;
        }
        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(new BottomDialog2.OnItemClickListener() {
            @Override
            public void onClick(int value) {
                mGrade.level =  gradeTypeNameList.get(value).name;
                tvBelongsGrade.setText(mGrade.level);
                dialogBottomUtil.dismiss();
            }
        });
        for (int i = 0; i < gradeTypeNameList.size(); i++) {
            dialogBottomUtil.addItem(gradeTypeNameList.get(i).name, i);
        }
        dialogBottomUtil.show();
    }

    /**
     * Builds eleven entries from next year downward, with the numbers in s and the labels in years
     * aligned by index. Example: in year Y, index 0 is Y+1 and index 10 is Y-9.
     */
    private void showGradeYearPicker() {
        hideSoftInput();
        final List<String> years = new ArrayList<>();
        final List<Integer> s = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, 1);
        int year = instance.get(Calendar.YEAR);
        for (int i = 0; i < 11; i++) {
            // 年份
            s.add(year - i);
            years.add((year - i) + "级");
        }
        dialog = SchoolYearPickerDialog.newInstance(years);
        dialog.setOnPickListener(new SchoolYearPickerDialog.YearPickListener() {
            @Override
            public void onYearPicked(int position, String year) {
                mGrade.startYear = s.get(position);
                tvSchoolYear.setText(years.get(position));
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Offers classes 1 to 100 as labels with the 班 suffix. The pick is parsed back from the label
     * by stripping the suffix, e.g. "12班" becomes 12.
     */
    private void showGradeNo() {
        hideSoftInput();
        final List<String> gradeNos = new ArrayList<>();
        for (int i = 1; i < 101; i++) {
            gradeNos.add(i + "班");
        }
        dialog = SchoolYearPickerDialog.newInstance(gradeNos, true);
        dialog.setOnPickListener(new SchoolYearPickerDialog.YearPickListener() {
            @Override
            public void onYearPicked(int value, String year) {
                mGrade.classNumber = Integer.valueOf(year.replace("班", ""));
                tvGradeNo.setText(gradeNos.get(value));
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Captures a new request number before any async work. The file uri is resolved to a real file
     * path, then compressed into the app files dir; Luban leaves files below the 200 KB ignoreBy
     * threshold uncompressed. A compression error only ends the loading state.
     */
    private void onUploadAvatar(String path) {
        final int request = ++mAvatarRequest;
        //uri -> abs path
        File absFile = new File(PhotoUtils.getRealPathFromUri(this, Uri.parse(path)));
        Luban.with(this)
                .load(absFile)
                .ignoreBy(200)
                .setTargetDir(getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File out) {
                        onUploadImage(out.getAbsolutePath(), request);
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvConfirm.finishLoading(false);
                        e.printStackTrace();
                    }
                })
                .launch();

    }

    /**
     * The one-element array carries the uploaded key from the background task to onDone. The
     * object name is an MD5 of the user id plus a random UUID, so each upload gets a new name.
     */
    private void onUploadImage(String path, final int request) {
        final String[] result = new String[1];
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                result[0] = OssUploader.uploadFile(YACreateGradeActivity.this,
                        OssUploader.userInfoBucket,
                        path, Md5Utils.md5(AndroidApp.getUserInfo()._id + UUID.randomUUID().toString(), "utf-8"));
            }

            @Override
            public void onDone() {
                // The uploader may return a bare key; it is made absolute with the bucket base url
                // so the stored avatar is always a full url. An upload overtaken by a newer pick
                // is dropped: a newer upload finishes the submit, or a built-in emblem is used.
                if (request == mAvatarRequest) {
                    mGrade.avatar = result[0];
                    if (!TextUtils.isEmpty(mGrade.avatar) && !mGrade.avatar.startsWith("http")) {
                        mGrade.avatar = OssUploader.userInfoBaseUrl + mGrade.avatar;
                    }
                } else if (TextUtils.isEmpty(mGrade.avatar)) {
                    return;
                }
                // A pending submit is completed here with whatever avatar is set, even when a
                // stale upload reaches this line after a built-in emblem was chosen. Otherwise
                // only the button's loading state is cleared.
                if (mIsAdd) {
                    mIsAdd = false;
                    onAddGrade();
                } else {
                    tvConfirm.finishLoading(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The upload error is shown as a toast and the button stops loading; mGrade.avatar
                // is left as it was.
                tvConfirm.finishLoading(false);
                Toast.makeText(YACreateGradeActivity.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //年级类型
    private void gradeLevelTypeList() {
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).getGradeLevelTypes()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeTypeName>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeTypeName>> result) {
                        if (result != null && result.isSuccessCode()) {
                            gradeTypeNameList = result.model;
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YACreateGradeActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YACreateGradeActivity.this, "添加失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(YACreateGradeActivity.this, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Loading ends before the response is inspected. On success with a returned id, the red dot
     * for that id is hidden, an event is posted, the class home opens, and the grade manager is
     * opened with the id parsed as a long. An empty id only sets RESULT_OK, and its parse failure
     * is swallowed. The screen then finishes.
     */
    private void onAddGrade() {
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .addGrade(mGrade)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> data) {
                        tvConfirm.finishLoading(false);
                        if (data != null && data.isSuccessCode()) {
                            if (!TextUtils.isEmpty(data.model)) {
                                RedDotManager.onRedDotHidden(data.model);
                                EventBus.getDefault().post(new FeedBarEvent(223, 100));
                            }
                            ToastUtils.showDeduped(YACreateGradeActivity.this, "添加成功~");
                            if (!TextUtils.isEmpty(data.model)) {
                                RouteUtils.openSchoolGradeHome(YACreateGradeActivity.this, data.model);
                            } else {
                                setResult(RESULT_OK);
                            }
                            try{
                                long gradeId =Long.valueOf(data.model);
                                ARouter.getInstance().build("/school/gradeManager")
                                        .withLong("gradeId", gradeId )
                                        .navigation();
                            }catch (Exception e){

                            }
                            finish();
                        } else if (data != null && (TextUtils.equals(data.msgCode, "00070109") || TextUtils.equals(data.msgCode, "00030104"))) {
                            ToastUtils.showDeduped(YACreateGradeActivity.this, data.msgInfo);
                            selectSchool();
                        } else if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                            ToastUtils.showDeduped(YACreateGradeActivity.this, data.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YACreateGradeActivity.this, "添加失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(YACreateGradeActivity.this, t.getLocalizedMessage());
                        tvConfirm.finishLoading(false);
                    }
                }));
    }

    /**
     * Dispatches by request code: 188 picture selector, 699 forwarded result, 1700 school list,
     * 1701 teacher picker, 602 emblem picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            //选择的图片.
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    List<MaltMediaMO> list = PictureHelper.obtainMultipleResult(data);
                    if (list != null && list.size() > 0) {
                        String path = list.get(0).getCutPath();
                        if (!path.startsWith("file:")) {
                            path = "file://" + path;
                        }
                        ImageBindingUtils.loadImageIfAlive(this, ivAvatar, path);
                        // Clearing the avatar and mIsAdd marks a new local image as pending;
                        // onUploadAvatar then raises the counter so older uploads are ignored.
                        mGrade.avatar = "";
                        mIsAdd = false;
                        mSelectImage = path;
                        onUploadAvatar(path);
                    }
                }
            }
        } else if (requestCode == 699) {
            if (resultCode == RESULT_OK) {
                // Copies the returned extras and passes them on to this screen's caller before
                // closing.
                Intent intent = new Intent(data);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 1700) {
            if (resultCode == RESULT_OK) {
                // The list's schoolId becomes both mSchool.id and mGrade.schoolId, and the
                // teachers are cleared. The school row is shown only when a type was given. A
                // cancel or a missing model closes this screen.
                SchoolVO schoolVO = (SchoolVO) data.getSerializableExtra("MODEL_KEY");
                if (schoolVO != null) {
                    mSchool.id = schoolVO.schoolId;
                    mCommonStatistics.setBizId(String.valueOf(mSchool.id)).setEnabled(true);
                    mSchool.name = schoolVO.name;
                    mSchool.avatar = schoolVO.avatar;
                    mGrade.schoolId = schoolVO.schoolId;
                    mGrade.school = schoolVO.name;
                    mGrade.teacherList.clear();

                    GeneralSwitchMO switchMO = new GeneralSwitchMO();
                    switchMO.setTitle(schoolVO.name);
                    switchMO.setAvatar(schoolVO.avatar);
                    switchMO.setOrganizationId(schoolVO.schoolId + "");
                    UserStore.putValue("GRADE_CREATE_SCHOOL_KEY", GsonUtils.toJson(switchMO));
                    if (!TextUtils.isEmpty(mType)) {
                        showSchoolDetail(switchMO);
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (requestCode == 1701) {
            if (resultCode == RESULT_OK && data != null) {
                // Only a non-empty selection replaces the teacher list and count; an empty result
                // keeps the previous choice.
                ArrayList arrayList = (ArrayList) data.getSerializableExtra("CHOOSE_TEACHER_LIST");
                if (arrayList != null && arrayList.size() > 0) {
                    this.mGrade.teacherList = arrayList;
                    tvTeacherCnt.setText("" + arrayList.size() + "人");
                }
            }
        } else if (requestCode == 602) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // The emblem picker returns either IMAGE_PATH (a local file to upload) or IMAGE_URL (a
            // ready image). The URL case raises mAvatarRequest so any running upload is discarded,
            // and sets the avatar at once.
            String imagePath = data.getStringExtra("IMAGE_PATH");
            tvAvatarTips.setText(R.string.teacher_create_class_logo_hint);
            if (TextUtils.isEmpty(imagePath)) {
                String imageUrl = data.getStringExtra("IMAGE_URL");
                Glide.with(this).load(imageUrl).into(ivAvatar);
                mAvatarRequest++;
                this.mGrade.avatar = imageUrl;
            } else {
                ImageBindingUtils.loadImageIfAlive(this, ivAvatar, imagePath);
                this.mGrade.avatar = "";
                mIsAdd = false;
                this.mSelectImage = imagePath;
                onUploadAvatar(imagePath);
            }
        }
    }

    /**
     * Values 992 and 993 match the items added in initDialog; the sheet is dismissed after any
     * item.
     */
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        private static final int VIEW_BIG_PICTURE = 992;
        private static final int REPLACE_GRADE_LOGO = 993;

        @Override
        public void onClick(int value) {
            switch (value) {
                case VIEW_BIG_PICTURE:
                    ImagePreviewDialog.getInstance().showPicturePreview(mGrade.avatar, YACreateGradeActivity.this, false);
                    break;
                case REPLACE_GRADE_LOGO:
                    Bundle bundle = new Bundle();
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "GRADE_EMBLEM");
                    RouteUtils.startActivityForResult(YACreateGradeActivity.this, YAClassEmblemActivity.class, bundle, 602);
                    break;
            }
            dialogBottomUtil.dismiss();
        }
    };

    /**
     * The preview item appears only once an uploaded or built-in avatar URL exists; the replace
     * item is always offered.
     */
    public void initDialog() {
        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        //查看大图
        if (!TextUtils.isEmpty(mGrade.avatar)) {
            dialogBottomUtil.addItemWithColor("查看大图", R.color.color_007aff, 992);
        }
        //更换
        dialogBottomUtil.addItemWithColor("更换班徽", R.color.color_007aff, 993);
        dialogBottomUtil.showWithCancelColor(R.color.color_007aff);
    }

    /**
     * The school row is updated first. Then the ids are parsed from organizationId; a non-numeric
     * id throws inside the try, so mSchool and mGrade stay unchanged.
     */
    private void showSchoolDetail(GeneralSwitchMO data) {
        if (data == null) {
            return;
        }
        llSchool.setVisibility(View.VISIBLE);
        tvSchoolName.setText(data.getTitle());
        ImageBindingUtils.loadAvatar(ivSchoolLogo, data.getAvatar());
        try {
            mSchool.id = Long.valueOf(data.getOrganizationId());
            mSchool.name = data.getTitle();
            mSchool.avatar = data.getAvatar();

            mGrade.schoolId = Long.valueOf(data.getOrganizationId());
            mGrade.school = data.getTitle();
        } catch (Exception e) {
        }
    }

    /**
     * 加载学校详情
     */
    public void onLoadSchoolDetail(GeneralSwitchMO data) {
        if (data == null) {
            ToastUtils.showDeduped(context, "数据异常");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", data.getOrganizationId());
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .schoolDetail(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SchoolVO>>() {
                    @Override
                    public void onSuccess(CommonResult<SchoolVO> response) {
                        if (response != null && response.isSuccessCode()) {
                            if (response.model != null) {
                                // Replaces the whole mSchool object, so id and schoolId from here
                                // on are the server's values.
                                mSchool = response.model;
                                if (mSchool.isAdmin()) {
                                    //管理员
                                    data.setAvatar(mSchool.avatar);
                                    data.setTitle(mSchool.name);
                                    showSchoolDetail(data);
                                } else {
                                    mSchool.schoolId = 0;
                                    mSchool.id = 0;
                                    selectSchool();
                                }
                            } else {
                                mSchool.schoolId = -1;
                                mSchool.id = -1;
                                selectSchool();
                            }
                        } else {
                            showErrorMessage(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }

}
