/*
 * Collects the details of a new school (emblem, name, province/city/district, street address and
 * the creator's relation) and submits them with addSchool. The emblem either arrives as a remote
 * URL that is used as is, or as a local image that is compressed with Luban and uploaded in the
 * background before its URL goes into mSchool.avatar. mSchool is bound to the layout and is shared
 * by the click handler, the activity results and the upload callbacks. mSelectImage holds a
 * pending local image. The region list loads asynchronously from city.json, and the address picker
 * only opens once it is loaded.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActAddSchoolBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.city.model.ProvinceModel;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.AssetUtils;
import com.solnorio.android.utils.FileUtils2;
import com.github.captain_miao.citypicker.library.model.CityItem;
import com.github.captain_miao.citypicker.library.model.DistrictItem;
import com.github.captain_miao.citypicker.library.model.ProvinceItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.loader.PhotoUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddSchoolAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "AddSchoolAct";

    private ActAddSchoolBinding mBinding;

    /**
     * Created lazily on the first address tap after the provinces have loaded, then reused so the
     * wheels keep their last position.
     */
    com.github.captain_miao.citypicker.library.widget.CityPickerView mCityPickerView;
    /**
     * Set by initData's onPostExecute; stays null until loading finishes, or if parsing throws.
     */
    List<ProvinceItem> mProvinceItems;
    /**
     * Bound to the layout by setModel; name and address are only read in this class, never
     * assigned, so they reach this object through the binding.
     */
    private SchoolMO mSchool = new SchoolMO();
    /**
     * Optional extra; copied into mSchool only when it is positive.
     */
    private Long mInstitutionId;
    private BottomDialog2 dialogBottomUtil;
    /**
     * Local path of a chosen emblem that has not yet been uploaded; empty when the emblem is a
     * remote URL. An emblem counts as chosen when either this or mSchool.avatar is non-empty.
     */
    private String mSelectImage = "";

    @Override
    public String getPageName() {
        return "AddSchoolAct";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // source and sourceId come from the deep-link query when the intent carries a data Uri,
        // and from extras otherwise.
        onInitScheme();

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_school);

        this.mInstitutionId = getExtraValue(Long.class, "institutionId");

        mBinding.logoContainer.setOnClickListener(this);
        mBinding.llSelectAddress.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvGroupChat.setOnClickListener(this);
        mBinding.ivGroupChatFaq.setOnClickListener(this);
        mBinding.llCareer.setOnClickListener(this);
        mBinding.setModel(mSchool);
        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        // Caps the school name at 40 as measured by ChineseAwareLengthFilter; setFilters replaces
        // any filters declared in the layout.
        ChineseAwareLengthFilter lengthFilter = new ChineseAwareLengthFilter(40);
        mBinding.etSchool.setFilters(new ChineseAwareLengthFilter[]{lengthFilter});

        // Starts loading the regions early so they are usually ready by the first address tap.
        initData();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mSchool.source = uri.getQueryParameter("source");
                mSchool.sourceId = uri.getQueryParameter("sourceId");
            } else {
                mSchool.source = getExtraValue(String.class, "source");
                mSchool.sourceId = getExtraValue(String.class, "sourceId");
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_create_school);
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();

        switch (vId) {
            case R.id.ll_select_address:
                hideSoftInput();

                // If the regions are not loaded yet, or loading failed, this tap only retries the
                // load and shows nothing, so the user has to tap again.
                if (mProvinceItems == null || mProvinceItems.size() <= 0) {
                    initData();
                } else {
                    if (mCityPickerView == null) {
                        mCityPickerView = new com.github.captain_miao.citypicker.library.widget.CityPickerView(this, mProvinceItems);
                        int wheelColor = getResources().getColor(R.color.color_33);
                        mCityPickerView.setTextColor(wheelColor);
                        mCityPickerView.setTextSize(17);
                        mCityPickerView.setVisibleItems(7);
                        mCityPickerView.setIsCyclic(false);
                        mCityPickerView.setOnCityItemClickListener(new com.github.captain_miao.citypicker.library.widget.CityPickerView.OnCityItemClickListener() {
                            @Override
                            public void onSelected(ProvinceItem province, CityItem city, DistrictItem district) {
                                // The three names fill the selected_address format string, and the
                                // same names are stored on mSchool for submission.
                                mBinding.tvSelectAddress.setText(getString(R.string.selected_address, province.getName(), city.getName(), district.getName()));
                                mSchool.province = province.getName();
                                mSchool.city = city.getName();
                                mSchool.area = district.getName();
                            }
                        });
                    }
                    mCityPickerView.show();
                }

                break;

            case R.id.iv_group_chat_faq:
            case R.id.tv_group_chat: {
                DialogHelper.createMessageDialog(this, getString(R.string.create_school_group_chat_desc));
            }
            break;

            case R.id.logo_container: {
                // With no emblem yet, this goes straight to the emblem chooser; otherwise a bottom
                // sheet offers to view or replace it.
                if (TextUtils.isEmpty(mSchool.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM");
                    RouteUtils.startActivityForResult(AddSchoolAct.this, YAClassEmblemActivity.class, bundle, REQUEST_SCHOOL_LOGO);
                } else {
                    initDialog();
                }

            }
            break;

            case R.id.tv_confirm: {
                hideSoftInput();

                // Checks run in a fixed order (emblem, name, region, address, relation); the first
                // one that fails shows a toast and stops, and the name and address checks also
                // focus their field.
                if (TextUtils.isEmpty(mSchool.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_logo_request);
                    return;
                }

                if (TextUtils.isEmpty(mSchool.name)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_name_request);
                    mBinding.etSchool.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(mSchool.province) || TextUtils.isEmpty(mSchool.city) || TextUtils.isEmpty(mSchool.area)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_province_hint);
                    return;
                }

                if (TextUtils.isEmpty(mSchool.address)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_address_hint);
                    mBinding.etAddress.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(mSchool.relation) || TextUtils.isEmpty(mSchool.relationName)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_school_career_hint);
                    return;
                }

                // A null or zero id leaves mSchool.institutionId as it was.
                if (mInstitutionId != null && mInstitutionId > 0) {
                    mSchool.institutionId = mInstitutionId;
                }

                mSchool.chat = mBinding.switchGroupChat.isChecked();

                // Rapid repeat taps are dropped so only one submit or upload starts.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // An empty avatar here means a local image is still pending (the first check
                    // guaranteed mSelectImage is non-empty), so the upload is started instead of
                    // the commit.
                    if (TextUtils.isEmpty(mSchool.avatar)) {
                        onUploadAvatar(mSelectImage);
                    } else {
                        onCommitInfo();
                    }
                }

            }
            break;

            case R.id.ll_career: {
                SelectCareerAct.selectSchoolCareer(this, REQUEST_SELECT_SCHOOL_CAREER);
                break;
            }
        }
    }

    /**
     * Disables confirm and shows loading for the duration of the request; both callbacks re-enable
     * the button.
     */
    private void onCommitInfo() {
        mBinding.tvConfirm.setEnabled(false);
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .addSchool(mSchool)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        dismissLoading();

                        // On success, a non-empty model (the new school's id) marks its red dot
                        // and opens the school home; without one, the caller gets RESULT_OK. The
                        // activity finishes either way.
                        if (result != null && result.success) {
                            if (!TextUtils.isEmpty(result.model)) {
                                RedDotManager.onRedDotShown(result.model);
                            }
                            ToastUtils.showDeduped(AddSchoolAct.this, "创建成功~");
                            if (!TextUtils.isEmpty(result.model)) {
                                RouteUtils.openSchoolHome(AddSchoolAct.this, result.model);
                            } else {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            // The server's msgInfo is preferred, with a generic retry message as
                            // fallback.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(AddSchoolAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(AddSchoolAct.this, "添加失败，请重试~");
                            }
                        }
                        mBinding.tvConfirm.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(AddSchoolAct.this, e.getLocalizedMessage());
                        dismissLoading();
                        mBinding.tvConfirm.setEnabled(true);
                    }
                }));
    }

    /**
     * Request codes that tell the results apart in onActivityResult.
     */
    private static final int REQUEST_AVATAR = 188;
    private static final int REQUEST_SELECT_SCHOOL_CAREER = 600;
    private static final int REQUEST_SCHOOL_LOGO = 602;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_AVATAR == requestCode && data != null) {
            if (resultCode == RESULT_OK) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = selectList.get(0).getCutPath();
                    if (!path.startsWith("file:")) {
                        path = "file://" + path;
                    }

                    ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, path);
                    mSchool.avatar = "";
                    mSelectImage = path;
                    onUploadAvatar(path);
                }
            }
        } else if (requestCode == REQUEST_SELECT_SCHOOL_CAREER && data != null) {
            if (resultCode == RESULT_OK) {
                mSchool.relation = data.getStringExtra("baby_relation_code_key");
                mSchool.relationName = data.getStringExtra("baby_relation_name_key");
                mBinding.tvCareer.setText(mSchool.relationName);
            }
        } else if (requestCode == REQUEST_SCHOOL_LOGO && resultCode == RESULT_OK) {
            String imagePath = data.getStringExtra("IMAGE_PATH");
            mBinding.tvAvatarTips.setText(R.string.teacher_create_school_logo_hint);
            // A remote URL becomes the avatar directly. Clearing mSelectImage also makes any
            // upload still in flight discard its result, because onDone compares its snapshot with
            // mSelectImage.
            if (TextUtils.isEmpty(imagePath)) {
                String imageUrl = data.getStringExtra("IMAGE_URL");
                Glide.with(this).load(imageUrl).into(mBinding.ivAvatar);
                mSchool.avatar = imageUrl;
                mSelectImage = "";
            } else {
                // For a local image, a preview is shown, the old avatar is cleared and the upload
                // starts at once.
                ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, imagePath);
                mSchool.avatar = "";
                mSelectImage = imagePath;
                onUploadAvatar(imagePath);
            }

        }
    }

    /**
     * Resolves the Uri to a file and compresses it with Luban, skipping files under 200 KB, into
     * the app files dir. It then uploads the result. A compression error is logged and shown, and
     * avatar stays empty.
     */
    private void onUploadAvatar(String imagePath) {
        String path = PhotoUtils.getRealPathFromUri(this, Uri.parse(imagePath));
        File file = new File(path);

        Luban
                .with(AddSchoolAct.this)
                .load(file)
                .ignoreBy(200)
                .setTargetDir(getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, or the original when it is under the size
                        // threshold, goes to upload; the upload takes its mSelectImage snapshot at
                        // this point.
                        onUploadImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(AddSchoolAct.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .launch();
    }

    /**
     * The object name is the MD5 of the user id plus a random UUID, so each upload gets a fresh
     * name. The result is written to mSchool.avatar when the upload is done, and only if the
     * emblem it belongs to is still the selected one.
     */
    private void onUploadImage(final String imagePath) {
        // Snapshot of the selection when the upload starts, used in onDone to detect that a newer
        // emblem was chosen meanwhile.
        final String selected = mSelectImage;
        RxSchedulers.execute(new BackgroundTask() {
            private String mUploaded;

            @Override
            public void onTask() throws Exception {
                // Runs off the main thread; the returned value may be a full URL or a relative
                // object key.
                mUploaded = OssUploader.uploadFile(AddSchoolAct.this,
                        OssUploader.userInfoBucket,
                        imagePath,
                        Md5Utils.md5(AndroidApp.getUserInfo()._id + UUID.randomUUID().toString(), "utf-8")
                );
            }

            @Override
            public void onDone() {
                // A different emblem was picked during the upload, so this result is dropped
                // rather than overwriting the newer choice.
                if (!TextUtils.equals(selected, mSelectImage)) {
                    return;
                }
                mSchool.avatar = mUploaded;
                // A relative key is prefixed with userInfoBaseUrl; e.g. "k.png" becomes
                // userInfoBaseUrl + "k.png", while values starting with "http" are kept as they
                // are.
                if (!TextUtils.isEmpty(mSchool.avatar) && !mSchool.avatar.startsWith("http")) {
                    mSchool.avatar = OssUploader.userInfoBaseUrl + mSchool.avatar;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure avatar stays empty, so the next confirm tries the upload again.
                Toast.makeText(AddSchoolAct.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills in and shows a default emblem URL only when no avatar is set.
     */
    private void updateAvatar() {
        if (TextUtils.isEmpty(mSchool.avatar)) {
            mSchool.avatar = "https://img-default.example/Class_3x.png";
            ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, mSchool.avatar);
        }


    }

    /**
     * Reads city.json off the main thread, preferring a copy in the files dir over the bundled
     * asset. Any exception is printed and null is returned, leaving mProvinceItems null so the
     * next address tap retries.
     */
    private void initData() {
        new AsyncTask<Boolean, Void, List<ProvinceItem>>() {

            @Override
            protected List<ProvinceItem> doInBackground(Boolean... permissionGranted) {
                List<ProvinceItem> provinceList = null;
                try {
                    String fileContent;
                    // prefer a copy in the files dir, fall back to the bundled asset
                    File file = new File(context.getFilesDir().getAbsolutePath() + "/city.json");
                    if (file.exists()) {
                        fileContent = FileUtils2.readFile(context, "city.json");
                    } else {
                        fileContent = AssetUtils.readAssetFile(context, "city.json");
                    }

                    Gson gson = new Gson();
                    // Gson builds each element as ProvinceModel, the class named in the TypeToken.
                    provinceList = gson.fromJson(fileContent, new TypeToken<List<ProvinceModel>>() {
                    }.getType());

                    return provinceList;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return provinceList;
            }

            @Override
            protected void onPostExecute(List<ProvinceItem> provinces) {
                // Runs on the main thread, so the click handler sees the list without extra
                // synchronization.
                mProvinceItems = provinces;
            }

        }.execute();
    }

    /**
     * View large is only offered once avatar holds a URL, not while a local image is still pending
     * upload.
     */
    public void initDialog() {
        if (!TextUtils.isEmpty(mSchool.avatar)) {
            dialogBottomUtil.addItemWithColor("查看大图", R.color.color_007aff, VIEW_BIG_PICTURE);
        }
        dialogBottomUtil.addItemWithColor("更换校徽", R.color.color_007aff, REPLACE_GRADE_LOGO);
        dialogBottomUtil.showWithCancelColor(R.color.color_007aff);
    }

    /**
     * Item ids that the bottom sheet passes back to moreClickListener.
     */
    private final int VIEW_BIG_PICTURE = 992;
    private final int REPLACE_GRADE_LOGO = 993;
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {

        @Override
        public void onClick(int id) {
            switch (id) {
                case VIEW_BIG_PICTURE:
                    // Previews the current avatar URL.
                    ImagePreviewDialog.getInstance().showPicturePreview(mSchool.avatar, AddSchoolAct.this, false);
                    break;

                case REPLACE_GRADE_LOGO:
                    Bundle bundle = new Bundle();
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM");
                    // Same emblem chooser launch as the first tap on the logo; its result arrives
                    // under REQUEST_SCHOOL_LOGO.
                    RouteUtils.startActivityForResult(AddSchoolAct.this, YAClassEmblemActivity.class, bundle, REQUEST_SCHOOL_LOGO);
                    break;
            }

            // The sheet is dismissed after either choice.
            dialogBottomUtil.dismiss();
        }
    };

}
