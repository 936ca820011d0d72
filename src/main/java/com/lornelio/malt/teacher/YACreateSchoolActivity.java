/*
 * Collects the details for a new school (emblem, name, type and subtype, address, the creator's
 * position) and validates them before moving on to a settings screen. Each field is filled by a
 * sub-screen or picker whose result arrives in onActivityResult or a picker callback and is
 * written into the shared mSchool model and locationMO. An emblem chosen as a local image is
 * compressed with Luban and uploaded in the background, and mSchool.avatar is set only when that
 * upload finishes. School types are fetched from the server at start-up, and city data is loaded
 * from a JSON file in a background task. Confirm checks the fields in a fixed order, then either
 * starts the pending upload or opens the settings screen.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.city.SchoolTypeModel;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.baby.YASchoolCreateSettingActivity;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.ui.location.YASchoolAddressActivity;
import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView;
import com.lornelio.malt.ui.video.view.pickerview.ProvinceBean;
import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.city.model.ProvinceModel;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.AssetUtils;
import com.solnorio.android.utils.FileUtils2;
import com.dahuo.weixin.library.Md5Utils;
import com.github.captain_miao.citypicker.library.model.ProvinceItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.loader.PhotoUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class YACreateSchoolActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Returned as the page name for the base activity.
     */
    private final static String TAG = "YACreateSchoolActivity";

    private LinearLayout llContainer;
    private LinearLayout llSelectType;
    private TextView tvSelectType;
    private LinearLayout llSelectAddress;
    private TextView tvSelectAddress;

    private LinearLayout llCareer;
    private TextView tvCareer;
    private LinearLayout llPermissions;
    private TextView tvPermissions;

    private ImageView ivAvatar;
    private EditText etSchool;
    private TextView tvAvatarTips;
    private TextView tvConfirm;


    /**
     * Accumulates every form value (source, name, type, subType, relation, avatar, institutionId)
     * and is passed whole to the settings screen and to addSchool.
     */
    private SchoolMO mSchool = new SchoolMO();
    /**
     * Stays null until the address row is first tapped, which creates an empty instance to hand to
     * the address screen.
     */
    private SchoolLocationMO locationMO;
    private String role;
    /**
     * Comes from the intent extra or, for a deep link, from the institutionId query parameter; it
     * is copied into mSchool only when it is positive.
     */
    private Long mInstitutionId;
    /**
     * Local URI of an emblem picked on the device that still has to be uploaded; it is empty when
     * the emblem is a ready remote URL, and confirm needs either this or mSchool.avatar to be
     * non-empty.
     */
    private String mSelectImage = "";
    private BottomDialog2 dialogBottomUtil;
    /**
     * Item ids for the bottom sheet built in initDialog and handled in moreClickListener.
     */
    private final int VIEW_BIG_PICTURE = 992;
    private final int REPLACE_GRADE_LOGO = 993;

    private List<ProvinceItem> mProvinceItems;
    /**
     * School types from the server; each entry's subtype list feeds the second column of the
     * picker.
     */
    private List<SchoolTypeModel> modelList;
    /**
     * Built lazily on the first tap of the type row and reused afterwards.
     */
    private OptionsPickerView pvOptions;
    private com.github.captain_miao.citypicker.library.widget.CityPickerView mCityPickerView;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before the views exist so that source, sourceId and institutionId are set on
        // mSchool before any user input.
        onInitScheme();
        setContentView(R.layout.act_create_school);
        initView();
        // Both loads run asynchronously; the type row falls back to another fetch if modelList is
        // still empty when tapped.
        initCityData();
        initData();
    }

    /**
     * 判断 Scheme 跳转
     */
    private void onInitScheme() {
        // The extra is read first; a non-empty institutionId in the deep link URI then overrides
        // it.
        mInstitutionId = getExtraValue(Long.class, "institutionId");
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // A deep link carries source and sourceId as query parameters, while a normal launch
            // carries them as extras, so exactly one of the two sources is used.
            if (uri != null) {
                mSchool.source = uri.getQueryParameter("source");
                mSchool.sourceId = uri.getQueryParameter("sourceId");
                String ins = uri.getQueryParameter("institutionId");
                if (!TextUtils.isEmpty(ins)) {
                    mInstitutionId = Long.valueOf(ins);
                }
            } else {
                mSchool.source = getExtraValue(String.class, "source");
                mSchool.sourceId = getExtraValue(String.class, "sourceId");
            }
        }
    }

    private void initView() {
        llContainer = findViewById(R.id.logo_container);
        llSelectType = findViewById(R.id.ll_select_type);
        tvSelectType = findViewById(R.id.tv_select_type);


        llSelectAddress = findViewById(R.id.ll_select_address);
        tvSelectAddress = findViewById(R.id.tv_select_address);

        llCareer = findViewById(R.id.ll_career);
        tvCareer = findViewById(R.id.tv_career);
        llPermissions = findViewById(R.id.ll_permissions);
        tvPermissions = findViewById(R.id.tv_permissions);
        // The permission row is only a label: the role is fixed here and is never changed by a
        // tap, since llPermissions gets no click listener.
        role = "ADMIN";
        tvPermissions.setText(NameFormatter.roleName(role));

        ivAvatar = findViewById(R.id.iv_avatar);
        etSchool = findViewById(R.id.et_school);
        tvAvatarTips = findViewById(R.id.tv_avatar_tips);
        tvConfirm = findViewById(R.id.tv_confirm);


        llContainer.setOnClickListener(this);
        llSelectAddress.setOnClickListener(this);
        llSelectType.setOnClickListener(this);
        llCareer.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);

        // Caps the school name at 40, counted by that filter's own length rules.
        ChineseAwareLengthFilter filter = new ChineseAwareLengthFilter(40);
        etSchool.setFilters(new ChineseAwareLengthFilter[]{filter});

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_create_school);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_container:
                // With no emblem yet, the tap goes straight to the emblem screen; once one exists,
                // a bottom sheet offers to view or replace it.
                if (TextUtils.isEmpty(mSchool.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM");
                    RouteUtils.startActivityForResult(this, YAClassEmblemActivity.class, bundle, 602);
                    break;
                }
                initDialog();
                break;

            case R.id.ll_select_type:
                hideSoftInput();
                // If the types have not arrived, the tap only starts another fetch and returns, so
                // the user has to tap again once the response is in.
                if (null == modelList || modelList.size() <= 0) {
                    initData();
                    return;
                }
                if (pvOptions == null) {
                    initOptionPicker();
                }
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;

            case R.id.ll_select_address:
                Bundle bundle = new Bundle();
                // A fresh empty location is sent the first time so the address screen always
                // receives a non-null LOCATION object.
                if (locationMO == null) {
                    locationMO = new SchoolLocationMO();
                }
                bundle.putSerializable("LOCATION", locationMO);
                RouteUtils.startActivityForResult(this, YASchoolAddressActivity.class, bundle, 660);
                break;

            case R.id.ll_career:
                SelectCareerAct.selectSchoolCareer(this, 600);
                break;

            case R.id.tv_confirm:
                hideSoftInput();
                // Fields are checked in this order, and the first missing one shows its toast and
                // stops: emblem, name, type and subtype, all four address parts, then position.
                if (TextUtils.isEmpty(mSchool.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_logo_request);
                    break;
                }
                // The trimmed name is stored even when validation later fails, so a
                // whitespace-only entry counts as empty.
                mSchool.name = etSchool.getText().toString().trim();
                if (TextUtils.isEmpty(mSchool.name)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_name_request);
                    etSchool.requestFocus();
                    break;
                }
                if (TextUtils.isEmpty(mSchool.type) || TextUtils.isEmpty(mSchool.subType)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_career_hint1);
                    break;
                }
                if (null == locationMO || TextUtils.isEmpty(locationMO.province) || TextUtils.isEmpty(locationMO.city) || TextUtils.isEmpty(locationMO.area) || TextUtils.isEmpty(locationMO.address)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_address_hint1);
                    break;
                }
                if (TextUtils.isEmpty(mSchool.relation) || TextUtils.isEmpty(mSchool.relationName)) {
                    ToastUtils.showDedupedResId(this, R.string.string_cloose_school_position2);
                    break;
                }

                if (mInstitutionId != null && mInstitutionId > 0) {
                    mSchool.institutionId = mInstitutionId;
                }

                // Guards against a rapid second tap opening two screens or starting two uploads.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // An emblem picked locally but not yet uploaded only triggers the upload here;
                    // the settings screen opens on a later tap, after onUploadImage has set
                    // mSchool.avatar.
                    if (TextUtils.isEmpty(mSchool.avatar)) {
                        onUploadAvatar(mSelectImage);
                    } else {
                        // mSchool and locationMO travel separately; a RESULT_OK from that screen
                        // is handled under request code 652.
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("school_model_key", mSchool);
                        bundle1.putSerializable("LOCATION", locationMO);
                        RouteUtils.startActivityForResult(this, YASchoolCreateSettingActivity.class, bundle1, 652);
                    }
                }
                break;
        }
    }


    private void initData() {
        // Posts an empty JSON body; onLifecycle ties the subscription to this activity's
        // lifecycle.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getSchoolTypes(RequestParams.toRequestBody(new HashMap()))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolTypeModel>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<SchoolTypeModel>> result) {
                        if (result != null && result.isSuccessCode()) {
                            // A successful response with a null model leaves modelList as it was,
                            // so the type row keeps refetching.
                            if (result.model != null) {
                                modelList = result.model;
                            }
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YACreateSchoolActivity.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YACreateSchoolActivity.this, "添加失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.error("onHandlerError", e.getMessage());
                    }
                }));
    }


    private void onCommitInfo() {
        // The confirm button stays disabled and loading stays visible until one of the two
        // callbacks re-enables it.
        tvConfirm.setEnabled(false);
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .addSchool(mSchool)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        dismissLoading();
                        if (result != null && result.isSuccessCode()) {
                            // The returned string is treated as the new school id: when present it
                            // is saved for RedDotManager and the school home is opened, otherwise
                            // only RESULT_OK is set; the activity finishes in both cases.
                            if (!TextUtils.isEmpty(result.model)) {
                                RedDotManager.setSchoolId(result.model);
                            }
                            ToastUtils.showDeduped(YACreateSchoolActivity.this, "创建成功~");
                            if (!TextUtils.isEmpty(result.model)) {
                                RouteUtils.openSchoolHome(YACreateSchoolActivity.this, result.model);
                            } else {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YACreateSchoolActivity.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YACreateSchoolActivity.this, "添加失败，请重试~");
                            }

                        }
                        tvConfirm.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(YACreateSchoolActivity.this, e.getLocalizedMessage());
                        dismissLoading();
                        tvConfirm.setEnabled(true);
                    }
                }));
    }


    private void onUploadAvatar(final String imagePath) {
        String realPath = PhotoUtils.getRealPathFromUri(this, Uri.parse(imagePath));
        File file = new File(realPath);
        // Luban leaves files under 200 KB uncompressed and writes compressed copies to the app's
        // files directory; success hands the resulting file to onUploadImage.
        Luban.with(this)
                .load(file)
                .ignoreBy(200)
                .setTargetDir(getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file1) {
                YACreateSchoolActivity.this.onUploadImage(file1.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(YACreateSchoolActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }
        }).launch();
    }

    private void onUploadImage(final String imagePath) {
        // Captures which emblem this upload is for, so onDone can tell whether the user has picked
        // another one since.
        final String selected = mSelectImage;
        RxSchedulers.execute(new BackgroundTask() {
            private String mUploaded;

            @Override
            public void onTask() throws Exception {
                String userId = String.valueOf(AndroidApp.getUserInfo()._id);
                // The object key is the MD5 of the user id joined with a random UUID, so every
                // upload gets a new key even for the same user and image.
                final String objectKey = Md5Utils.md5(userId + UUID.randomUUID().toString(), "utf-8");

                // This runs on a background thread; onDone writes the result to mSchool.avatar, and
                // only if the emblem it belongs to is still the selected one.
                mUploaded = OssUploader.uploadFile(YACreateSchoolActivity.this, OssUploader.userInfoBucket, imagePath, objectKey);
            }

            @Override
            public void onDone() {
                // Drops a stale result: if the user chose a different emblem while this upload
                // ran, its URL must not overwrite the newer selection.
                if (!TextUtils.equals(selected, mSelectImage)) {
                    return;
                }
                mSchool.avatar = mUploaded;
                // A bare key such as "abc" becomes userInfoBaseUrl + "abc"; a value already
                // starting with "http" is kept as it is.
                if (!TextUtils.isEmpty(mSchool.avatar) && !mSchool.avatar.startsWith("http")) {
                    mSchool.avatar = OssUploader.userInfoBaseUrl + mSchool.avatar;
                }
            }

            @Override
            public void onError(Throwable th) {
                Toast.makeText(YACreateSchoolActivity.this, th.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 comes from the picture selector; only the first item's cropped path is used.
        if (requestCode == 188 && data != null) {
            if (resultCode == RESULT_OK) {
                List<MaltMediaMO> tmpList = PictureHelper.obtainMultipleResult(data);
                if (tmpList != null && tmpList.size() > 0) {

                    String sourcePath = tmpList.get(0).getCutPath();
                    if (!sourcePath.startsWith("file:")) {
                        sourcePath = "file://" + sourcePath;
                    }

                    ImageBindingUtils.loadImageIfAlive(this, ivAvatar, sourcePath);
                    // Clearing avatar before the upload makes confirm wait for the new image
                    // instead of sending the previous URL.
                    mSchool.avatar = "";
                    mSelectImage = sourcePath;
                    onUploadAvatar(mSelectImage);
                }
            }

        } else if (requestCode == 600 && data != null) {
            if (resultCode == RESULT_OK) {
                // Request 600 returns the position chosen in SelectCareerAct as a code and a
                // display name; confirm needs both.
                mSchool.relation = data.getStringExtra("baby_relation_code_key");
                mSchool.relationName = data.getStringExtra("baby_relation_name_key");
                tvCareer.setText(mSchool.relationName);
                tvCareer.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }
        } else if (requestCode == 652 && data != null) {
            // The settings screen reports that the school was created: the home tab data is
            // flagged as having an organization and the main tabs are restarted in a new task.
            if (resultCode == RESULT_OK) {
                // 创建成功
                AppSdk.INSTANCE.getHomeTabData().hasOrganization = true;
                RouteUtils.startActivityInNewTask(context, MainTabAct.class);
                finish();
            }
        } else if (requestCode == 660 && data != null) {
            if (resultCode == RESULT_OK) {
                // The returned location replaces the old one, and its four parts are joined with
                // no separator for display.
                locationMO = (SchoolLocationMO) data.getSerializableExtra("LOCATION");
                tvSelectAddress.setText(locationMO.province + locationMO.city + locationMO.area + locationMO.address);
                tvSelectAddress.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }
        } else if (requestCode == 602) {
            if (resultCode == RESULT_OK) {
                String imagePath = data.getStringExtra("IMAGE_PATH");
                tvAvatarTips.setText(R.string.teacher_create_school_logo_hint);
                // The emblem screen returns either a local IMAGE_PATH, which still needs
                // uploading, or, when that is empty, a ready IMAGE_URL that is used directly as
                // the avatar.
                if (TextUtils.isEmpty(imagePath)) {
                    String imageUrl = data.getStringExtra("IMAGE_URL");
                    Glide.with(this).load(imageUrl).into(ivAvatar);
                    mSchool.avatar = imageUrl;
                    mSelectImage = "";
                } else {
                    ImageBindingUtils.loadImageIfAlive(this, ivAvatar, imagePath);
                    mSchool.avatar = "";
                    mSelectImage = imagePath;
                    onUploadAvatar(mSelectImage);
                }
            }
        }
    }

    public void initDialog() {

        // "View large" is offered only when an uploaded or remote avatar exists; "Replace emblem"
        // is always offered.
        if (!TextUtils.isEmpty(mSchool.avatar)) {
            dialogBottomUtil.addItemWithColor("查看大图", R.color.color_007aff, VIEW_BIG_PICTURE);
        }
        dialogBottomUtil.addItemWithColor("更换校徽", R.color.color_007aff, REPLACE_GRADE_LOGO);

        dialogBottomUtil.showWithCancelColor(R.color.color_007aff);
    }

    /**
     * Handles both bottom-sheet items and dismisses the sheet after any choice.
     */
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int id) {

            switch (id) {
                // 查看大图
                case VIEW_BIG_PICTURE:
                    // Previews the remote avatar URL, not the local file.
                    ImagePreviewDialog.getInstance().showPicturePreview(mSchool.avatar, YACreateSchoolActivity.this, false);
                    break;

                // 更换校徽
                case REPLACE_GRADE_LOGO:
                    Bundle bundle = new Bundle();
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM");
                    // Uses the same request code 602 as the first emblem pick, so the result is
                    // handled by the same branch.
                    RouteUtils.startActivityForResult(YACreateSchoolActivity.this, YAClassEmblemActivity.class, bundle, 602);
                    break;
            }
            dialogBottomUtil.dismiss();

        }
    };


    private void initOptionPicker() {//普通选项选择器
        // First column holds one bean per school type, and the second column holds, at the same
        // index, the names of that type's subtypes.
        final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        int i = 0;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OptionsViewSelectListener() {
            @Override
            public void onOptionsViewSelect(int options1, int option2, int options3, View v) {
                try {
                    // The selection indexes options1Items and modelList in parallel; this holds
                    // because both lists are filled from modelList in the same order below.
                    mSchool.type = options1Items.get(options1).getDescription();
                    mSchool.subType = modelList.get(options1).getSubTypeList().get(option2).getCode();
                    // When the subtype name equals the type name, the label shows it once (for
                    // example "X"); otherwise it shows "Type/Subtype".
                    if (options1Items.get(options1).getName().equals(options2Items.get(options1).get(option2))) {
                        tvSelectType.setText(options1Items.get(options1).getName());
                    } else {
                        tvSelectType.setText(options1Items.get(options1).getName() + "/" + options2Items.get(options1).get(option2));
                    }
                    tvSelectType.setTextColor(ContextCompat.getColor(YACreateSchoolActivity.this, R.color.color_333333));
                } catch (Exception e) {
                }
            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_eeeeee));

        pvOptions = builder
                .setSelectOptions(0, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFFCCCCCC)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_ffbd29))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOutSideColor(ContextCompat.getColor(this, R.color.color_80000000))
                .setOptionsSelectChangeListener(new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        String tx =
                                "options1: " + options1 + "\n" + "options2: " + options2 + "\n" + "options3: " + options3;
                    }
                })
                .build();

        // The lists are filled after build(), which works because the select listener reads them
        // only when the user confirms.
        if (modelList != null) {
            for (SchoolTypeModel T : modelList) {
                ArrayList<String> key_dep = new ArrayList<>();
                options1Items.add(new ProvinceBean(i++, T.getName(), T.getCode(), "其他数据"));
                for (SchoolTypeModel.SubTypeListBean schoolTypeModel : T.getSubTypeList()) {
                    key_dep.add(schoolTypeModel.getName());
                }
                options2Items.add(key_dep);
            }
            // The two columns are linked, so the second column follows the type selected in the
            // first.
            pvOptions.setPicker(options1Items, options2Items); //二级选择器
        }

    }


    private void initCityData() {

        new AsyncTask<Boolean, Integer, List<ProvinceItem>>() {

            @Override
            protected List<ProvinceItem> doInBackground(Boolean... params) {
                return loadCityList(params);
            }

            @Override
            protected void onPostExecute(List<ProvinceItem> provinceItems) {
                setProvinceItems(provinceItems);
            }

            protected List<ProvinceItem> loadCityList(Boolean... params) {
                try {
                    String json;
                    // A city.json in the app's files directory takes precedence over the copy
                    // bundled in assets.
                    File file = new File(context.getFilesDir().getAbsolutePath() + "/city.json");
                    if (file.exists()) {
                        json = FileUtils2.readFile(context, "city.json");
                    } else {
                        json = AssetUtils.readAssetFile(context, "city.json");
                    }
                    Gson gson = new Gson();
                    List<ProvinceItem> list = gson.fromJson(json, new TypeToken<List<ProvinceModel>>() {
                    }.getType());
                    return list;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            protected void setProvinceItems(List<ProvinceItem> items) {
                // Runs on the main thread after doInBackground, so the field is assigned only on
                // that thread.
                mProvinceItems = items;
            }
        }.execute();
    }

}
