/*
 * Collects what is needed to create a school (emblem, name, type and subtype, address, creator
 * relation, contact nickname and consent) and passes it to YACreateBatchGradeActivity. onInit
 * reads the source and institution id from a deep link or extras, builds the views, parses city
 * data in the background and fetches school types from the API. Each row starts a sub-activity
 * whose result onActivityResult writes into mSchool or locationMO. A chosen emblem image is
 * compressed with Luban and then uploaded in the background, and the mAvatarRequest counter lets
 * only the latest pick set mSchool.avatar. When that activity returns OK, the screen marks the
 * user as having an organization and restarts the main tab.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SchoolCreateBatchVO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.city.SchoolTypeModel;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.ui.location.YASchoolAddressActivity;
import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView;
import com.lornelio.malt.ui.video.view.pickerview.ProvinceBean;
import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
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

public class YACreateSchoolBatchGradeActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private LinearLayout logo_container;
    //选择类型
    private LinearLayout ll_select_type;
    private TextView tv_select_type;
    //创建者
    private LinearLayout ll_career;
    private TextView tv_career;
    //学校名称
    private EditText et_school;
    //联系人称呼
    private EditText edt_nickname;
    private ImageView iv_avatar;
    private TextView tv_avatar_tips, tv_next;
    private ImageView iv_choose;

    /**
     * Holds the form's values as they are filled in. The whole object is later put into a Bundle
     * as a Serializable, so fields set here travel to the next screen.
     */
    private SchoolCreateBatchVO mSchool = new SchoolCreateBatchVO();

    /**
     * URI string of the locally picked emblem before upload. Together with mSchool.avatar it
     * decides whether an emblem exists: at least one of the two must be non-empty.
     */
    private String mSelectImage = "";
    /**
     * Generation counter for emblem uploads. Each new pick or preset URL bumps it, and async
     * callbacks compare their captured value with it, so results from an older pick are dropped.
     */
    private int mAvatarRequest;
    /**
     * School types from the server, filled by initData. It stays null until that call succeeds,
     * and the type row retries the fetch while it is null or empty.
     */
    private List<SchoolTypeModel> modelList;

    //省市区 地址
    private LinearLayout ll_select_address;
    private TextView tv_select_address;
    private com.github.captain_miao.citypicker.library.widget.CityPickerView mCityPickerView;
    private OptionsPickerView pvOptions;
    /**
     * Taken from the extras first. A deep link's institutionId query parameter replaces it, and it
     * is copied into mSchool only if positive.
     */
    private Long mInstitutionId;
    /**
     * Set on the main thread by initCityData's onPostExecute. It stays null if parsing fails.
     */
    private List<ProvinceItem> mProvinceItems;
    /**
     * Address chosen on the address screen. It is created empty on first use so the address screen
     * always receives a non-null LOCATION extra.
     */
    private SchoolLocationMO locationMO;

    /**
     * Starts true to match iv_choose, which initView sets selected. The click handler keeps the
     * two in step.
     */
    private boolean isAgreeRegulations = true;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The order matters: onInitScheme fills mSchool before the views exist, and initView must
        // run before any callback from initCityData or initData touches the views or the dialog.
        setContentView(R.layout.act_create_school_batch_grade);
        onInitScheme();
        initView();
        initCityData();
        initData();
    }

    /**
     * A deep link URI takes precedence. source and sourceId come from its query parameters only
     * when getData() is non-null, and from extras otherwise.
     */
    private void onInitScheme() {
        mInstitutionId = getExtraValue(Long.class, "institutionId");
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                mSchool.source = data.getQueryParameter("source");
                mSchool.sourceId = data.getQueryParameter("sourceId");
                String value = data.getQueryParameter("institutionId");
                if (!TextUtils.isEmpty(value)) {
                    mInstitutionId = Long.valueOf(value);
                }
            } else {
                mSchool.source = getExtraValue(String.class, "source");
                mSchool.sourceId = getExtraValue(String.class, "sourceId");
            }
        }
    }

    /**
     * The bottom dialog and its listener are created here so initDialog can add items to it later.
     */
    private void initView() {

        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        logo_container = findViewById(R.id.logo_container);
        this.ll_select_type = findViewById(R.id.ll_select_type);
        this.tv_select_type = findViewById(R.id.tv_select_type);

        ll_select_address = findViewById(R.id.ll_select_address);
        tv_select_address = findViewById(R.id.tv_select_address);

        ll_career = findViewById(R.id.ll_career);
        tv_career = findViewById(R.id.tv_career);
        et_school = findViewById(R.id.et_school);
        // Both text fields use a 40-unit ChineseAwareLengthFilter. Each setFilters call replaces
        // any filters declared in the layout.
        ChineseAwareLengthFilter chineseFilter = new ChineseAwareLengthFilter(40);
        et_school.setFilters(new ChineseAwareLengthFilter[]{chineseFilter});
        edt_nickname = findViewById(R.id.edt_school_nickname);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_avatar_tips = findViewById(R.id.tv_avatar_tips);
        tv_next = findViewById(R.id.tv_next);
        iv_choose = findViewById(R.id.iv_protocol_agree);

        ChineseAwareLengthFilter chineseFilterEmail = new ChineseAwareLengthFilter(40);
        edt_nickname.setFilters(new ChineseAwareLengthFilter[]{chineseFilterEmail});
        // The contact nickname is prefilled from the logged-in user, so the nickname check on Next
        // passes unless the user clears it.
        edt_nickname.setText(AndroidApp.getUserInfo().nickname);

        logo_container.setOnClickListener(this);
        ll_select_address.setOnClickListener(this);
        ll_select_type.setOnClickListener(this);
        ll_career.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        iv_choose.setOnClickListener(this);
        iv_choose.setSelected(true);
    }

    /**
     * Every clickable row routes here. Results of the started activities come back in
     * onActivityResult under the same request codes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //隐私协议是否勾选
            case R.id.iv_protocol_agree:
                // Toggles the consent flag and the checkbox's selected state together. The Next
                // handler checks only the flag.
                if (isAgreeRegulations) {
                    iv_choose.setSelected(false);
                    isAgreeRegulations = false;
                } else {
                    iv_choose.setSelected(true);
                    isAgreeRegulations = true;
                }
                break;
            case R.id.ll_career://选择创建人身志

                // Request code 600 is handled in onActivityResult, which fills relation and
                // relationName.
                SelectCareerAct.selectSchoolCareer(this, 600);

                break;
            case R.id.ll_select_address://选择填写地址
                Bundle bundleAddress = new Bundle();
                // Passes the current location so the address screen can show earlier input. The
                // edited object comes back under request code 660.
                if (locationMO == null) {
                    locationMO = new SchoolLocationMO();
                }
                bundleAddress.putSerializable("LOCATION", locationMO);
                RouteUtils.startActivityForResult(YACreateSchoolBatchGradeActivity.this
                        , YASchoolAddressActivity.class, bundleAddress, 660);
                break;
            case R.id.ll_select_type://选择学校类型

                hideSoftInput();
                // School types may still be loading or may have failed. In that case the tap only
                // retries the fetch, and the user must tap again once it succeeds.
                if (modelList == null || modelList.size() <= 0) {
                    initData();
                } else {
                    // The picker is built once from modelList. Later refreshes of modelList do not
                    // rebuild it.
                    if (pvOptions == null) {
                        initOptionPicker();
                    }
                    if (pvOptions != null) {
                        pvOptions.show();
                    }
                }

                break;
            case R.id.logo_container:
                hideSoftInput();
                // With no emblem yet, the emblem chooser opens directly (request 602). Once a
                // local or uploaded emblem exists, the bottom dialog offers preview and replace
                // instead.
                if (TextUtils.isEmpty(mSchool.avatar) && TextUtils.isEmpty(mSelectImage)) {

                    Bundle bundleLogo = new Bundle();
                    bundleLogo.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM");
                    RouteUtils.startActivityForResult(YACreateSchoolBatchGradeActivity.this
                            , YAClassEmblemActivity.class, bundleLogo, 602);
                } else {
                    initDialog();
                }
                break;
            case R.id.tv_next:
                hideSoftInput();
                // The checks run in form order and stop at the first failure with a toast: emblem,
                // name, type and subtype, full four-part address, relation, nickname, then
                // consent.
                if (TextUtils.isEmpty(mSchool.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_logo_request);
                    return;
                }

                // The trimmed name is written into mSchool even when validation later fails. A
                // name of only spaces counts as empty.
                mSchool.name = et_school.getText().toString().trim();
                if (TextUtils.isEmpty(mSchool.name)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_name_request);
                    et_school.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(mSchool.type) || TextUtils.isEmpty(mSchool.subType)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_career_hint1);
                    return;
                }
                if (locationMO == null || TextUtils.isEmpty(locationMO.province)
                        || TextUtils.isEmpty(locationMO.city)
                        || TextUtils.isEmpty(locationMO.area)
                        || TextUtils.isEmpty(locationMO.address)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_address_hint1);
                    return;
                }
                if (TextUtils.isEmpty(mSchool.relation) || TextUtils.isEmpty(mSchool.relationName)) {
                    ToastUtils.showDedupedResId(this, R.string.string_cloose_school_position2);
                    return;
                }

                // Unlike the name, the nickname is checked and stored untrimmed.
                if (TextUtils.isEmpty(edt_nickname.getText().toString())) {

                    ToastUtils.showDedupedResId(this, R.string.string_cloose_school_nickname);
                    return;
                }
                mSchool.nickName = edt_nickname.getText().toString();
                // Leaves mSchool.institutionId untouched when no id arrived or the id is zero or
                // negative.
                if (mInstitutionId != null && mInstitutionId > 0) {
                    mSchool.institutionId = mInstitutionId;
                }
                if (!isAgreeRegulations) {
                    ToastUtils.showDeduped(this, "请同意授权再创建学校");
                    return;
                }

                // Runs after validation, so repeated taps on an invalid form still show their
                // toasts.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // A picked image that has not finished uploading leaves mSchool.avatar empty. This
                // tap starts another upload and does not navigate, so the user must tap Next again
                // once mSchool.avatar is set.
                if (TextUtils.isEmpty(mSchool.avatar)) {
                    onUploadAvatar(mSelectImage);
                } else {
                    Bundle bundleBatch = new Bundle();
                    bundleBatch.putSerializable("school_model_key", mSchool);
                    bundleBatch.putSerializable("LOCATION", locationMO);
                    RouteUtils.startActivityForResult(YACreateSchoolBatchGradeActivity.this
                            , YACreateBatchGradeActivity.class, bundleBatch, 652);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles the two items added by initDialog. The dialog is dismissed after every item,
     * including unknown ids.
     */
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int id) {

            switch (id) {
                case VIEW_BIG_PICTURE:
                    ImagePreviewDialog.getInstance().showPicturePreview(mSchool.avatar, YACreateSchoolBatchGradeActivity.this, false);
                    break;
                case REPLACE_GRADE_LOGO:
                    Bundle bundleLogo = new Bundle();
                    bundleLogo.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM");
                    RouteUtils.startActivityForResult(YACreateSchoolBatchGradeActivity.this
                            , YAClassEmblemActivity.class, bundleLogo, 602);
                    break;
                default:
                    break;
            }
            dialogBottomUtil.dismiss();
        }
    };

    private BottomDialog2 dialogBottomUtil;

    /**
     * The preview item is added only when an uploaded or preset URL exists in mSchool.avatar. A
     * local pick that is still uploading offers only the replace item.
     */
    public void initDialog() {

        if (!TextUtils.isEmpty(mSchool.avatar)) {
            dialogBottomUtil.addItemWithColor("查看大图", R.color.color_007aff, VIEW_BIG_PICTURE);
        }
        dialogBottomUtil.addItemWithColor("更换校徽", R.color.color_007aff, REPLACE_GRADE_LOGO);
        dialogBottomUtil.showWithCancelColor(R.color.color_007aff);
    }

    /**
     * Item ids passed to addItemWithColor and matched in moreClickListener.
     */
    private final int VIEW_BIG_PICTURE = 0x3E0;
    private final int REPLACE_GRADE_LOGO = 0x3E1;


    /**
     * Builds a two-level picker: the first column holds one ProvinceBean per school type and the
     * second holds that type's subtype names, with matching indices in options1Items,
     * options2Items and modelList.
     */
    private void initOptionPicker() {
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OptionsViewSelectListener() {
            @Override
            public void onOptionsViewSelect(int options1, int options2, int options3, View v) {

                try {
                    // type stores the ProvinceBean's description field, which initOptionPicker
                    // fills with the type's code. subType takes the code of the chosen subtype
                    // from modelList at the same two indices.
                    mSchool.type = options1Items.get(options1).getDescription();
                    mSchool.subType = modelList.get(options1).getSubTypeList().get(options2).getCode();
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getName()
                            + (options1Items.get(options1).getName().equals(options2Items.get(options1).get(options2)) ? "" :
                            "/" + options2Items.get(options1).get(options2));
                    // The label repeats a subtype only when its name differs from the type's name.
                    // For example, type "Training" with subtype "Music" shows "Training/Music",
                    // while "Primary" with subtype "Primary" shows "Primary". Any exception in
                    // this block leaves the earlier values shown.
                    tv_select_type.setText(tx);
                    tv_select_type.setTextColor(ContextCompat.getColor(YACreateSchoolBatchGradeActivity.this, R.color.color_333333));
                } catch (Exception e) {

                }

            }
        }).setTitleText("").setTitleSize(20)
                .setBgColor(ContextCompat.getColor(this, R.color.color_eeeeee))
                .setSelectOptions(0, 1)
                .setSubmitColor(0xFFFFFFFF).setCancelColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFCCCCCC)
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_999999))
                .setDividerColor(ContextCompat.getColor(this, R.color.color_ffbd29))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                .isCyclic(true)
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setBackgroundColor(ContextCompat.getColor(this, R.color.color_80000000))
                .setOptionsSelectListener(new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        String tx = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                    }
                });
        // The picker is built before the lists are filled, and setPicker below supplies the data.
        pvOptions = builder.build();

        // count becomes each ProvinceBean's id, so ids follow list positions 0, 1, 2 and so on.
        int count = 0;
        if (modelList != null) {
            for (SchoolTypeModel model : modelList) {
                ArrayList<String> options2Items01 = new ArrayList<>();
                options1Items.add(new ProvinceBean(count, model.getName(), model.getCode(), "其他数据"));

                for (SchoolTypeModel.SubTypeListBean bean : model.getSubTypeList()) {
                    options2Items01.add(bean.getName());
                }
                count++;
                options2Items.add(options2Items01);
            }
            // The picker stays empty when modelList is null.
            pvOptions.setPicker(options1Items, options2Items);
        }

    }

    /**
     * Posts an empty JSON body. onLifecycle ties the subscription to this activity, and results
     * arrive on the main thread through ioToMain.
     */
    private void initData() {

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getSchoolTypes(RequestParams.toRequestBody(new HashMap<String, Object>()))
                .compose(RxSchedulers.<CommonResult<List<SchoolTypeModel>>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolTypeModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolTypeModel>> model) {
                        // A list is kept only on a success code with a non-null model. Otherwise
                        // the server's msgInfo is shown, or a generic retry message if msgInfo is
                        // empty.
                        if (model != null && model.isSuccessCode()) {
                            if (model.model != null) {
                                modelList = model.model;
                            }
                        } else if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                            ToastUtils.showDeduped(YACreateSchoolBatchGradeActivity.this, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YACreateSchoolBatchGradeActivity.this, "添加失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error("onHandlerError", e.getMessage());
                    }

                }));
    }

    /**
     * Starts a new upload generation, turns the URI string into a file path and compresses it into
     * the app's files dir. Luban skips compressing files under about 200 KB.
     */
    private void onUploadAvatar(final String imagePath) {
        final int request = ++mAvatarRequest;
        String path = PhotoUtils.getRealPathFromUri(this, Uri.parse(imagePath));
        File file = new File(path);
        Luban.with(this).load(file)
                .ignoreBy(200)
                .setTargetDir(getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // A newer pick or a preset emblem has bumped the counter since this compression
                // began, so this result is dropped.
                if (request != mAvatarRequest) {
                    return;
                }
                String realPathForUri = file.getAbsolutePath();
                onUploadImage(realPathForUri);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).launch();

    }

    /**
     * Uploads on a background thread and finishes on onDone, with onError showing the exception
     * message as a toast.
     */
    private void onUploadImage(final String imagePath) {
        // Captures the generation without bumping it, so a pick made while the upload runs makes
        // onDone ignore this result.
        final int request = mAvatarRequest;
        // A one-element array lets the background task hand its result to onDone without a field.
        final String[] result = new String[1];

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {

                // Runs off the main thread. The object key is an MD5 of the user id plus a random
                // UUID, so every upload gets a new name even when the same picture is chosen
                // twice. The upload's result is kept until onDone.
                result[0] = OssUploader.uploadFile(YACreateSchoolBatchGradeActivity.this,
                        OssUploader.userInfoBucket,
                        imagePath, Md5Utils.md5(AndroidApp.getUserInfo()._id + UUID.randomUUID().toString(), "utf-8"));
            }

            @Override
            public void onDone() {
                // Same guard as after compression. Only the newest pick may write mSchool.avatar.
                if (request != mAvatarRequest) {
                    return;
                }
                String avatar = result[0];
                // The uploader may return a bare object key or a full URL. A key gets the bucket's
                // base URL prepended, for example "abc" becomes userInfoBaseUrl + "abc", while a
                // value starting with http is kept.
                if (!TextUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
                    avatar = OssUploader.userInfoBaseUrl + avatar;
                }
                // Once this is non-empty, Next navigates, and the emblem dialog offers a preview.
                mSchool.avatar = avatar;
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(YACreateSchoolBatchGradeActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 carries the picture selector's result. Only the first item's cropped
        // path is used.
        if (requestCode == 188) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    List<MaltMediaMO> photos = PictureHelper.obtainMultipleResult(data);
                    if (photos != null && photos.size() > 0) {
                        String photo = photos.get(0).getCutPath();
                        if (!photo.startsWith("file:")) {
                            photo = "file://" + photo;
                        }
                        ImageBindingUtils.loadImageIfAlive(this, iv_avatar, photo);
                        // Clearing the avatar keeps Next from sending the previous emblem while
                        // this one uploads.
                        mSchool.avatar = "";
                        mSelectImage = photo;
                        onUploadAvatar(photo);
                    }
                }
            }
        } else if (requestCode == 600) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // Both the code and the display name are needed, since Next rejects the form
                    // if either is empty.
                    mSchool.relation = data.getStringExtra("baby_relation_code_key");
                    mSchool.relationName = data.getStringExtra("baby_relation_name_key");
                    tv_career.setText(mSchool.relationName);
                    tv_career.setTextColor(ContextCompat
                            .getColor(YACreateSchoolBatchGradeActivity.this, R.color.color_333333));

                }
            }
        } else if (requestCode == 652) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // The organization flag is set before the main tab is restarted in a new task,
                    // and this screen then finishes.
                    AppSdk.INSTANCE.getHomeTabData().hasOrganization = true;
                    RouteUtils.startActivityInNewTask(context, MainTabAct.class);
                    finish();
                }
            }
        } else if (requestCode == 660) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // Replaces locationMO with the returned object. The label joins province,
                    // city, area and address with no separator.
                    locationMO = (SchoolLocationMO) data.getSerializableExtra("LOCATION");
                    tv_select_address.setText(locationMO.province + locationMO.city + locationMO.area + locationMO.address);
                    tv_select_address.setTextColor(ContextCompat
                            .getColor(YACreateSchoolBatchGradeActivity.this, R.color.color_333333));

                }
            }
        } else if (requestCode == 602) {
            // Unlike the other branches, this one does not check data for null before reading it.
            if (resultCode == Activity.RESULT_OK) {
                String imagePath = data.getStringExtra("IMAGE_PATH");
                tv_avatar_tips.setText(R.string.teacher_create_school_logo_hint);
                // An empty IMAGE_PATH means a preset emblem URL was chosen. It is used as the
                // avatar directly, and the counter bump discards any upload still in flight.
                if (TextUtils.isEmpty(imagePath)) {
                    String imageUrl = data.getStringExtra("IMAGE_URL");
                    com.bumptech.glide.Glide.with(this)
                            .load(imageUrl)
                            .into(iv_avatar);
                    mAvatarRequest++;
                    mSchool.avatar = imageUrl;
                } else {
                    // A local image follows the same path as a picker result: preview, clear the
                    // avatar, remember the URI, then compress and upload.
                    ImageBindingUtils.loadImageIfAlive(this, iv_avatar, imagePath);
                    mSchool.avatar = "";
                    mSelectImage = imagePath;
                    onUploadAvatar(imagePath);
                }
            }
        }
    }

    /**
     * Parses city data off the main thread and stores it through onPostExecute, so mProvinceItems
     * is written only on the main thread.
     */
    private void initCityData() {
        new AsyncTask<Boolean, Integer, List<ProvinceItem>>() {
            @Override
            protected List<ProvinceItem> doInBackground(Boolean[] params) {
                return parseCityData(params);
            }

            @Override
            protected void onPostExecute(List<ProvinceItem> result) {
                setProvinceItems(result);
            }

            protected void setProvinceItems(List<ProvinceItem> provinceItems) {
                mProvinceItems = provinceItems;
            }

            protected List<ProvinceItem> parseCityData(Boolean... params) {
                List<ProvinceItem> modelList = null;
                try {
                    // prefer the downloaded copy in the files dir, fall back to the bundled asset
                    String cityJson;
                    // A city.json in the app's files dir is used when present, and the copy
                    // bundled in assets otherwise.
                    if (new File(context.getFilesDir().getAbsolutePath() + "/city.json").exists()) {
                        cityJson = FileUtils2.readFile(YACreateSchoolBatchGradeActivity.this.context, "city.json");
                    } else {
                        cityJson = AssetUtils.readAssetFile(YACreateSchoolBatchGradeActivity.this.context, "city.json");
                    }
                    Gson gson = new Gson();
                    java.lang.reflect.Type listType = new TypeToken<List<ProvinceModel>>() {
                    }.getType();
                    modelList = gson.fromJson(cityJson, listType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returns null when reading or parsing throws, which leaves mProvinceItems null.
                return modelList;
            }
        }.execute();
    }
}
