/*
 * Lets a school administrator view and edit a school's emblem, name, type and address, with each
 * change sent on its own as a partial update through onCommitInfo and a mode number. Edits begin
 * from taps in onClick and go out to other screens, pickers or a bottom dialog. They come back
 * through onActivityResult or the picker callback, which write the new value into the shared
 * mSchool or locationMO before committing. Emblem images chosen locally are compressed and
 * uploaded in the background first, and mSelectImage is used to drop uploads that a newer pick has
 * replaced. School types are fetched at start so the two-level type picker can be built on first
 * use.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.city.SchoolTypeModel;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActEditSchoolBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.UpdateSchooOrInstitEvent;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.location.YASchoolAddressActivity;
import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView;
import com.lornelio.malt.ui.video.view.pickerview.ProvinceBean;
import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener;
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
import com.solnorio.android.utils.FileUtils2;
import com.solnorio.android.utils.AssetUtils;
import com.github.captain_miao.citypicker.library.model.ProvinceItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.loader.PhotoUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SchoolInfoEditAct extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "SchoolInfoEditAct";
    private ActEditSchoolBinding mBinding;
    /**
     * This default is replaced in onInit by the passed model or by a fresh instance, so it is not
     * null after onInit.
     */
    private SchoolVO mSchool = new SchoolVO();

    /**
     * Filled asynchronously by initCityData, and stays null if reading or parsing the city file
     * throws.
     */
    private List<ProvinceItem> mProvinceItems;
    private com.github.captain_miao.citypicker.library.widget.CityPickerView mCityPickerView;
    /**
     * Decides whether a finished emblem upload is committed. It is cleared when the emblem dialog
     * opens and set when the emblem screen returns under request 602.
     */
    private boolean mIsCommit;
    /**
     * Holds the most recently chosen local emblem path. onUploadImage compares it with the value
     * captured when the upload started.
     */
    private String mSelectImage = "";
    /**
     * Item ids for the emblem bottom dialog, matched again in moreClickListener.
     */
    private final int VIEW_BIG_PICTURE = 992;
    private final int REPLACE_GRADE_LOGO = 993;
    private BottomDialog2 dialogBottomUtil;
    private OptionsPickerView pvOptions;
    /**
     * School types with their sub-types, loaded by initData. The type picker is only built once
     * this list is non-empty.
     */
    private List<SchoolTypeModel> modelList;
    /**
     * Created from mSchool on the first address tap, then replaced by each address result, so a
     * later edit starts from the last chosen address.
     */
    private SchoolLocationMO locationMO;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mSchool = getExtraValue(SchoolVO.class, "MODEL_KEY");
        // A missing extra yields a blank school, so the binding below always has a model.
        if (mSchool == null) {
            mSchool = new SchoolVO();
        } else {
            // Syncs the two ids so that either can be used. A positive id wins; otherwise a
            // positive schoolId is copied to id. For example, id 0 and schoolId 7 leave both at 7.
            if (mSchool.id > 0) {
                mSchool.schoolId = mSchool.id;
            }
            if (mSchool.schoolId > 0) {
                mSchool.id = mSchool.schoolId;
            }
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_edit_school);
        mBinding.logoContainer.setOnClickListener(this);
        mBinding.llSelectAddress.setOnClickListener(this);
        mBinding.llSchoolName.setOnClickListener(this);
        mBinding.llAddress.setOnClickListener(this);
        mBinding.setModel(mSchool);
        // The type label shows "type/sub-type", or only the type when both names are equal. For
        // example, "A" and "B" give "A/B", and "A" and "A" give "A". Nothing is set if either name
        // is empty. The mode 3 success path uses the same rule.
        if (!TextUtils.isEmpty(mSchool.typeName) && !TextUtils.isEmpty(mSchool.subTypeName)) {
            if (mSchool.typeName.equals(mSchool.subTypeName)) {
                mBinding.tvSelectAddress.setText(mSchool.typeName);
            } else {
                mBinding.tvSelectAddress.setText(mSchool.typeName
                        + "/" + mSchool.subTypeName);
            }
        }
        mBinding.tvAddress.setText(mSchool.getRegion());
        // The dialog object is created once here; initDialog adds its items when the emblem is
        // tapped.
        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        // City data and school types load asynchronously. The type row fetches again if the types
        // have not arrived when it is tapped.
        initCityData();
        initData();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_school_info_title);
    }

    @Override
    public void onClick(View v) {
        // For non-admins every tap is ignored, which makes the screen read-only.
        if (!mSchool.isAdmin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.logo_container:
                // The flag is reset before the dialog opens. Only the 602 result sets it again, so
                // a finished upload commits only after that result.
                mIsCommit = false;
                initDialog();
                break;
            case R.id.ll_select_address:
                hideSoftInput();
                // Types can only be picked once they are loaded. Otherwise the tap starts another
                // fetch, and the user must tap again after it returns.
                if (modelList != null && modelList.size() > 0) {
                    // The picker is built once and then reused, so a later reload of modelList
                    // does not rebuild it.
                    if (pvOptions == null) {
                        initOptionPicker();
                    }
                    if (pvOptions != null) {
                        pvOptions.show();
                    }
                } else {
                    initData();
                }
                break;
            case R.id.ll_school_name:
                Bundle bundle = new Bundle();
                bundle.putString("EDIT_DATA_KEY", mSchool.name);
                bundle.putString("EDIT_DATA_TITLE_KEY", getString(R.string.teacher_create_school_name));
                // Name input is capped at 40 characters, and the result comes back under request
                // 11121.
                bundle.putInt("EDIT_DATA_MAX_LENG_KEY", 40);
                RouteUtils.startActivityForResult(this, YAInputDataActivity.class, bundle, 11121);
                break;
            case R.id.ll_address:
                Bundle mbundle = new Bundle();
                // Seeded from the school's current region and address only when no location is
                // cached yet.
                if (locationMO == null) {
                    locationMO = new SchoolLocationMO();
                    locationMO.setCity(mSchool.city);
                    locationMO.province = mSchool.province;
                    locationMO.area = mSchool.area;
                    locationMO.address = mSchool.address;
                }
                mbundle.putSerializable("LOCATION", locationMO);
                RouteUtils.startActivityForResult(this, YASchoolAddressActivity.class, mbundle, 660);
                break;
        }
    }

    /**
     * Modes other than 3 need no type arguments, so empty strings are passed.
     */
    private void onCommitInfo(int mode) {
        onCommitInfo(mode, "", "", "", "");
    }

    // mode: 1 avatar, 2 name, 3 school type, 4 address
    private void onCommitInfo(int mode, String oldType, String SubType, String pTypeName, String sTypeName) {
        // Sends the id plus only the fields that belong to the given mode. Mode 3 sends the type
        // and sub-type values and uses the two names only to refresh the label on success.
        showLoading();
        // The event carries mSchool as the caller already changed it. It is posted before the
        // server answers, so listeners get the new values even if the update then fails.
        EventBus.getDefault().post(new UpdateSchooOrInstitEvent(mSchool));
        Map<String, Object> values = new ArrayMap<>();
        values.put("id", mSchool.id);
        if (mode == 1) {
            values.put("avatar", mSchool.avatar);
        }
        if (mode == 2) {
            values.put("name", mSchool.name);
        }
        if (mode == 3) {
            values.put("type", oldType);
            values.put("subType", SubType);
        }
        // Mode 4 reads every field from locationMO, so the caller must set it first; the 660
        // result does this.
        if (mode == 4) {
            values.put("address", locationMO.address);
            values.put("province", locationMO.province);
            values.put("provinceCode", locationMO.provinceCode);
            values.put("city", locationMO.city);
            values.put("cityCode", locationMO.cityCode);
            values.put("area", locationMO.area);
            values.put("areaCode", locationMO.areaCode);
        }
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).updateSchool(RequestParams.toRequestBody(values))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoading();
                        // A response counts as success only if isCode00000000 holds. Otherwise the
                        // server's msgInfo is shown, or a generic failure text when msgInfo is
                        // empty.
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(SchoolInfoEditAct.this, "更新成功~");
                            // Name and type labels are refreshed only after success. Mode 1 has no
                            // refresh here because the image was shown when it was picked.
                            if (mode == 2) {
                                mBinding.tvSchool.setText(mSchool.name);
                            } else if (mode == 4) {
                                // The region label joins province, city and area with no
                                // separator.
                                mBinding.tvAddress.setText(locationMO.province + locationMO.city + locationMO.area);
                                mBinding.tvAddressDetail.setText(locationMO.address);
                                mSchool.address = locationMO.address;
                            } else if (mode == 3) {
                                if (pTypeName.equals(sTypeName)) {
                                    mBinding.tvSelectAddress.setText(pTypeName);
                                } else {
                                    mBinding.tvSelectAddress.setText(pTypeName + "/" + sTypeName);
                                }
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(SchoolInfoEditAct.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(SchoolInfoEditAct.this, "更新失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Loading is dismissed on failure as well, so the spinner does not stay
                        // up.
                        ToastUtils.showDeduped(SchoolInfoEditAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            if (resultCode == RESULT_OK) {
                List<MaltMediaMO> images = PictureHelper.obtainMultipleResult(data);
                if (images != null && images.size() > 0) {
                    MaltMediaMO localMedia = images.get(0);
                    String cutPath = localMedia.getCutPath();
                    if (!cutPath.startsWith("file:")) {
                        cutPath = "file://" + cutPath;
                    }
                    ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, cutPath);
                    // Avatar stays empty until onUploadImage stores the uploaded URL.
                    mSchool.avatar = "";
                    mSelectImage = cutPath;
                    onUploadAvatar(cutPath);
                }
            }
        } else if (requestCode == 699) {
            // An OK result from request 699 closes this screen and passes OK on to the caller.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 660 && data != null) {
            if (resultCode == RESULT_OK) {
                // The address screen returns the whole edited location. It replaces the cached
                // one, updates the labels at once and is committed as mode 4.
                locationMO = (SchoolLocationMO) data.getSerializableExtra("LOCATION");
                mBinding.tvAddress.setText(locationMO.province + locationMO.city + locationMO.area);
                mBinding.tvAddressDetail.setText(locationMO.address);
                mSchool.address = locationMO.address;
                onCommitInfo(4);
            }
        } else if (requestCode == 11121) {
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("EDIT_DATA_KEY");
                // An empty name brings up a prompt, and nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showDedupedResId(SchoolInfoEditAct.this, R.string.teacher_create_school_name_request);
                    return;
                }
                mSchool.name = name;
                onCommitInfo(2);
            }
        } else if (requestCode == 602) {
            if (resultCode == RESULT_OK) {
                // The emblem screen returns either a local IMAGE_PATH, which must be uploaded
                // first, or an IMAGE_URL that is committed directly as mode 1.
                String imagePath = data.getStringExtra("IMAGE_PATH");
                mIsCommit = true;
                if (TextUtils.isEmpty(imagePath)) {
                    imagePath = data.getStringExtra("IMAGE_URL");
                    Glide.with(this).load(imagePath).into(mBinding.ivAvatar);
                    mSchool.avatar = imagePath;
                    onCommitInfo(1);
                } else {
                    ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, imagePath);
                    mSchool.avatar = "";
                    mSelectImage = imagePath;
                    onUploadAvatar(imagePath);
                }
            }
        }
    }

    /**
     * Turns the Uri string back into a file path and compresses the file with Luban into the app's
     * files directory. The compressed file is then handed to onUploadImage. If compression fails,
     * a toast is shown and nothing is uploaded.
     */
    private void onUploadAvatar(String imagePath) {
        final String path = PhotoUtils.getRealPathFromUri(this, Uri.parse(imagePath));
        File file = new File(path);
        Luban.with(this).load(file)
                .ignoreBy(200)// 最小压缩的大小
                .setTargetDir(getFilesDir().getAbsolutePath()) // 设置保存图片压缩地址
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        onUploadImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showDeduped(SchoolInfoEditAct.this, "更新失败，请重试~");
                    }
                }).launch();
    }

    private void onUploadImage(final String imagePath) {
        // Captures the selection at upload start so that onDone can tell whether a newer pick
        // replaced it.
        final String selectImage = mSelectImage;
        RxSchedulers.execute(new BackgroundTask() {

            private String mUploaded;

            @Override
            public void onTask() throws Exception {
                // The object name is an MD5 of the user's id plus a random UUID, so each upload
                // gets a fresh name.
                mUploaded = OssUploader.uploadFile(SchoolInfoEditAct.this, OssUploader.userInfoBucket, imagePath, Md5Utils.md5(AndroidApp.getUserInfo()._id + UUID.randomUUID().toString(), "utf-8"));
            }

            @Override
            public void onDone() {
                // An upload for an emblem that has since been replaced is dropped.
                if (!selectImage.equals(mSelectImage)) {
                    return;
                }
                mSchool.avatar = mUploaded;
                // A value that does not start with "http" is treated as a key and prefixed with
                // userInfoBaseUrl. For example, "x.jpg" becomes userInfoBaseUrl + "x.jpg", and an
                // empty result is left as it is.
                if (!TextUtils.isEmpty(mSchool.avatar) && !mSchool.avatar.startsWith("http")) {
                    mSchool.avatar = OssUploader.userInfoBaseUrl + mSchool.avatar;
                }
                // Committed only while the flag is set. Otherwise the URL just stays in mSchool.
                if (mIsCommit) {
                    onCommitInfo(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On upload failure the error is shown, and the avatar stays empty.
                Toast.makeText(SchoolInfoEditAct.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches all school types with an empty request body. A successful reply whose model is null
     * keeps any earlier list.
     */
    private void initData() {
        Map<String, Object> values = new HashMap<>();
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getSchoolTypes(
                RequestParams.toRequestBody(values)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolTypeModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolTypeModel>> o) {
                        if (o != null && o.isSuccessCode()) {
                            if (o.model != null) {
                                modelList = o.model;
                            }
                        } else if (o != null && !TextUtils.isEmpty(o.msgInfo)) {
                            ToastUtils.showDeduped(SchoolInfoEditAct.this, o.msgInfo);
                        } else {
                            ToastUtils.showDeduped(SchoolInfoEditAct.this, "添加失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network failures are only logged. modelList stays as it was, so tapping
                        // the type row fetches again.
                        Logger2.error("onHandlerError", e.getMessage());
                    }
                }));
    }

    /**
     * Adds the view and replace items and then shows the dialog, each time the emblem is tapped.
     */
    public void initDialog() {
        dialogBottomUtil.addItemWithColor("查看大图", R.color.color_007aff, VIEW_BIG_PICTURE);
        dialogBottomUtil.addItemWithColor("更换校徽", R.color.color_007aff, REPLACE_GRADE_LOGO);
        dialogBottomUtil.showWithCancelColor(R.color.color_007aff);
    }

    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        // Handles both emblem items and dismisses the dialog after any choice.
        @Override
        public void onClick(int id) {
            switch (id) {
                case VIEW_BIG_PICTURE:
                    // Previews the current avatar, which is empty while an upload is pending.
                    ImagePreviewDialog.getInstance().showPicturePreview(
                            mSchool.avatar, SchoolInfoEditAct.this,
                            false);
                    break;
                case REPLACE_GRADE_LOGO:
                    Bundle bundle = new Bundle();
                    // SCHOOL_EMBLEM is passed to the emblem screen as its type, and its result
                    // returns under request 602.
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM");
                    RouteUtils.startActivityForResult(SchoolInfoEditAct.this, YAClassEmblemActivity.class, bundle, 602);
                    break;

            }
            dialogBottomUtil.dismiss();
        }

    };

    private void initOptionPicker() {//条件选择器初始化
        // twoOptions and provinceBeanList are filled at the end of this method from modelList in
        // the same order. A picker index therefore addresses the same type in modelList,
        // provinceBeanList and twoOptions.
        ArrayList<ArrayList<String>> twoOptions;
        twoOptions = new ArrayList<>();
        final ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OptionsViewSelectListener() {
            @Override
            public void onOptionsViewSelect(int options1, int options2, int options3, View v) {
                try {
                    // 返回的分别是三个级别的选中位置
                    String tx =
                            modelList.get(options1).getSubTypeList().get(options2).getCode();
                    onCommitInfo(3, provinceBeanList.get(options1).getName(), tx, provinceBeanList.get(options1).getDescription(), twoOptions.get(options1).get(options2));
                } catch (Exception e) {

                }
            }
        }).setTitleText("").setContentTextSize(20).setDividerColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        // The picker opens on the first type and its second sub-type.
        optionsPickerBuilder.setSelectOptions(0, 1);
        optionsPickerBuilder.setBgColor(Color.WHITE);
        optionsPickerBuilder.setTitleBgColor(Color.WHITE);
        optionsPickerBuilder.setTitleColor(Color.LTGRAY);
        optionsPickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.color_999999));
        optionsPickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.color_ffbd29));
        optionsPickerBuilder.setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333));
        optionsPickerBuilder.isCenterLabel(true);
        optionsPickerBuilder.setCyclic(false);
        optionsPickerBuilder.setLabels("", "", "");
        optionsPickerBuilder.setOutSideColor(ContextCompat.getColor(this, R.color.color_80000000));
        optionsPickerBuilder.setOptionsSelectChangeListener(new OptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
            }
        });
        // The picker is built before its data; setPicker below attaches the lists, and only when
        // modelList is non-null.
        pvOptions = optionsPickerBuilder.build();
        int i = 0;
        if (modelList != null) {
            for (SchoolTypeModel item : modelList) {
                ArrayList subModel = new ArrayList<>();
                // Each type becomes a first-column row from its index, code and name, and its
                // sub-type names form the matching second-column list.
                provinceBeanList.add(new ProvinceBean(i, item.getCode(), item.getName(), ""));
                for (SchoolTypeModel.SubTypeListBean subItem : item.getSubTypeList()) {
                    subModel.add(subItem.getName());
                }
                i += 1;
                twoOptions.add(subModel);
            }
            pvOptions.setPicker(provinceBeanList, twoOptions);//添加数据
        }
    }


    private void initCityData() {
        // Reads the province list off the main thread, then stores it in mProvinceItems in
        // onPostExecute on the main thread.
        new AsyncTask<Boolean, Void, List<ProvinceItem>>() {

            @Override
            protected List<ProvinceItem> doInBackground(Boolean... params) {
                return loadProvinces(params);
            }

            @Override
            protected void onPostExecute(List<ProvinceItem> data) {
                saveProvinces(data);

            }

            protected List<ProvinceItem> loadProvinces(Boolean... params) {
                try {
                    String text;
                    // A city.json in the app's files directory is read in preference to the
                    // bundled asset of the same name.
                    File file = new File(context.getFilesDir().getAbsolutePath() + "/city.json");
                    if (file.exists()) {
                        text = FileUtils2.readFile(context, "city.json");
                    } else {
                        text = AssetUtils.readAssetFile(context, "city.json");
                    }
                    Gson gson = new Gson();
                    return gson.fromJson(text, new TypeToken<List<ProvinceModel>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            protected void saveProvinces(List<ProvinceItem> values) {
                mProvinceItems = values;
            }
        }.execute();
    }

    @Override
    public String getPageName() {
        // The page name is the TAG constant.
        return TAG;
    }

}
