/*
 * Form for creating a baby profile, or editing one passed in, with avatar, nickname, birthday,
 * gender and relation. A BabyMO comes from the intent or is built fresh, is bound to the layout
 * and is then changed by clicks, picker results, the date picker and a background avatar upload.
 * On confirm the fields are checked in order; a picked photo that is not yet uploaded is
 * compressed with Luban, uploaded to OSS and only then committed, while otherwise the commit runs
 * at once. The commit updates when the baby already has an id and adds otherwise. After an add the
 * screen either returns the new id to its caller or opens step 3, depending on the refresh flag.
 */
package com.lornelio.malt.ui.baby;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RelationEnum;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.util.ZodiacUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActAddBabyStep2Binding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.GenderSelectDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.SwitchBabyTabEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.DateTimeUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.loader.PhotoUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddBabyStep2Act extends BaseEnjoyActivity implements View.OnClickListener, PhotoPickerDialog.PhotoPickerListener, SpmProvider {
    private static final String TAG = "AddBabyStep2Act";
    /**
     * Single holder of all form state; replaced in onInit by the intent extra or a new instance,
     * then written by the UI thread and by the upload task's background thread.
     */
    private BabyMO mBaby = new BabyMO();
    private ActAddBabyStep2Binding mBinding;
    /**
     * Index bound to the layout to highlight a relation: 0 none, 1 mother, 2 father, 3 any other
     * relation.
     */
    private ObservableInt mRelation = new ObservableInt(0);
    /**
     * URI of the last picked local photo. A non-empty value while mBaby.avatar is empty means the
     * upload has not produced a URL yet.
     */
    private String mSelectImage = "";
    private boolean mIsGotoHome;
    private boolean mResultRefresh;
    DatePickerHelper mDateTimerPickerView;
    /**
     * Set by confirm when the commit must wait for the avatar upload; onDone of the upload clears
     * it and commits, so a background upload started by picking a photo does not submit on its
     * own.
     */
    private boolean mIsAddBaby = false;
    /**
     * Last date chosen in the picker, so reopening it starts from that date instead of today.
     */
    private Calendar mSelectDate = null;
    private String source;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // May yield null when adding a new baby; onInitScheme then creates the object, and it must
        // run before the binding below captures mBaby.
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        // Only forwarded to step 3 after a successful add.
        mIsGotoHome = getExtraValue(Boolean.class, "add_baby_to_home_key");
        onInitScheme();
        mResultRefresh = getIntent().getBooleanExtra("baby_result_refresh",false);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_baby_step_2);
        initLoadingView(mBinding.llLoading);
        mBinding.userAvatar.setOnClickListener(this);
        mBinding.tvBirthday.setOnClickListener(this);
        mBinding.relationMother.setOnClickListener(this);
        mBinding.relationFather.setOnClickListener(this);
        mBinding.relationOther.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);

        // 过滤输入内容
        ChineseAwareLengthFilter lengthFilter = new ChineseAwareLengthFilter(10);
        ((EditText) findViewById(R.id.et_pet_name)).setFilters(new ChineseAwareLengthFilter[]{lengthFilter});

        // Runs before setIndex so an edited baby's stored relation is highlighted from the first
        // frame.
        onUpdateRelation();
        mBinding.setBaby(mBaby);
        mBinding.setIndex(mRelation);

        // The dialog is shown without blocking, so gender is first set to 0 here and later
        // replaced by the listener when the user picks one; cancelling the dialog closes the
        // screen.
        if (mBaby.gender <= 0) {
            onSelectionGender();
            mBaby.gender = 0;
        }

        // Shows the gender-based default image only while no avatar URL is set; an edited baby's
        // own avatar is left to the binding.
        updateAvatar();
    }

    /**
     * A new baby gets the gender chosen in step 1 and source "BABYADD". A deep-link URI then
     * overrides both source and sourceId from its query; without a URI, sourceId comes from the
     * extra step 1 sets, and this also applies to a baby passed in.
     */
    private void onInitScheme() {
        if (mBaby == null) {
            mBaby = new BabyMO();
            mBaby.gender = getExtraValue(Integer.class, "baby_gender_key");
            mBaby.source = "BABYADD";
        }

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mBaby.source = uri.getQueryParameter("source");
                mBaby.sourceId = uri.getQueryParameter("sourceId");
            } else {
                mBaby.sourceId = getExtraValue(String.class, "BABYADD_APP_KEY");
            }
        }
    }


    /**
     * Maps the stored relation code to the highlight index; all grandparent codes and OTHER share
     * index 3, and an unknown code leaves the index at 0.
     */
    private void onUpdateRelation() {
        if (mBaby != null && !TextUtils.isEmpty(mBaby.relation)) {
            switch (mBaby.relation) {
                case "MOM":
                    mRelation.set(0x1);
                    break;
                case "DAD":
                    mRelation.set(0x2);
                    break;
                case "GRANDPA":
                case "GRANDMA":
                case "WAIGONG":
                case "WAIPO":
                case "OTHER":
                    mRelation.set(0x3);
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Exposure for both buttons is reported on every resume, including returning from the
        // photo, relation or date pickers.
        TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, "", "", "c1createbabyconfirmbtn"));
        TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, "", "", "c1createbabycancelbtn"));
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_baby_step_1_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_avatar:
                if (TextUtils.isEmpty(mBaby.avatar)) {
                    // 选择头像
                    new PhotoPickerDialog(this).showPickerDialog(this, false);
                } else {
                    // 查看头像
                    new PhotoPickerDialog(this).showPickerDialog(this, true);
                }
                break;
            case R.id.tv_birthday:
                hideSoftInput();
                showSelectDateTime();
                break;
            case R.id.relation_mother:
                mRelation.set(0x1);
                mBaby.relation = RelationEnum.MOM.code;
                mBaby.relationName = RelationEnum.MOM.name;
                break;
            case R.id.relation_father:
                mRelation.set(0x2);
                mBaby.relation = RelationEnum.DAD.code;
                mBaby.relationName = RelationEnum.DAD.name;
                break;
            // relationName is cleared so confirm refuses to submit until SelectRelationAct returns
            // a specific relation name through request code 0x29d.
            case R.id.relation_other:
                mRelation.set(0x3);
                mBaby.relation = RelationEnum.OTHER.code;
                mBaby.relationName = "";
                Bundle bundle = new Bundle();
                bundle.putBoolean("model_bool_key", true);
                bundle.putBoolean("add_baby_bool_key", true);
                RouteUtils.startActivityForResult(this, SelectRelationAct.class, bundle, 0x29d);
                break;
            case R.id.tv_cancel:
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, "", "", "c1createbabycancelbtn"));
                finish();
                break;
            // Validation order is avatar, nickname, birthday, relation; the first failure shows
            // its message and stops, and only when all pass is anything sent.
            case R.id.tv_confirm:
                /** 防止重复点击 */
                if (DoubleUtils.isFastDoubleClick()) {
                    ToastUtils.showDedupedResId(this, R.string.app_click_fast);
                    return;
                }
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, "", "", "c1createbabyconfirmbtn"));
                hideSoftInput();
                // An empty avatar with no picked photo means none is set yet. The gender-based
                // default URL fills it before the checks below.
                if (TextUtils.isEmpty(mBaby.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    mBaby.avatar = getDefaultAvatar();
                }
                if (TextUtils.isEmpty(mBaby.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    ToastUtils.showDedupedResId(this, R.string.add_baby_step_2_avatar_request);
                    return;
                }
                mBaby.nickName = mBinding.etPetName.getText().toString();
                if (TextUtils.isEmpty(mBaby.nickName)) {
                    ToastUtils.showDedupedResId(this, R.string.add_baby_pet_name_request);
                    mBinding.etPetName.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(mBaby.birthday)) {
                    ToastUtils.showDedupedResId(this, R.string.add_baby_birthday_request);
                    return;
                }
                if (TextUtils.isEmpty(mBaby.relation)
                        || TextUtils.isEmpty(mBaby.relationName)) {
                    ToastUtils.showDedupedResId(this, R.string.add_baby_relation_request);
                    return;
                }
                // An empty avatar here means a photo was picked but its URL is not available yet,
                // so the upload is started again and the commit waits for its onDone.
                if (TextUtils.isEmpty(mBaby.avatar)) {
                    mIsAddBaby = true;
                    onUploadAvatar(mSelectImage);
                } else {
                    onCommitBabyInfo();
                }
                break;
        }
    }

    /**
     * The choice rests only on id: a baby passed in with a positive id is updated, and a new one
     * with id 0 is added.
     */
    private void onCommitBabyInfo() {
        if (mBaby.id > 0) {
            // 更新数据
            onUpdateBaby();
        } else {
            // 添加数据
            onAddBaby();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos and relation results come back here; results with null data are ignored
        // for both request codes.
        if (requestCode == 188 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = selectList.get(0).getPath();
                    if (!path.startsWith("file:")) {
                        path = "file://" + path;
                    }
                    ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, path);
                    // Clearing the URL marks the new photo as not yet uploaded, which is how
                    // confirm knows to wait for the upload.
                    mBaby.avatar = "";
                    mSelectImage = path;
                    // Upload starts right after picking, before confirm, so it is often finished
                    // by the time the user submits.
                    onUploadAvatar(mSelectImage);
                }
            }
        }
        //关系
        else if (requestCode == 0x29d && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                mBaby.relation = data.getStringExtra("baby_relation_code_key");
                mBaby.relationName = data.getStringExtra("baby_relation_name_key");
                mBinding.tvRelationOther.setText(mBaby.relationName);
            }
        }
    }

    private void onAddBaby() {
        // The confirm button stays disabled until the request ends either way, which blocks a
        // second add while one is in flight.
        mBinding.tvConfirm.setEnabled(false);
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).addBaby(mBaby)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(CommonResult<String> commonResult) {
                disLoading();
                mBinding.tvConfirm.setEnabled(true);
                // On success the baby tab is flagged for refresh and, when the server returns an
                // id string in model, a red dot is added for it.
                if (commonResult != null && commonResult.isSuccessCode()) {
                    AppSdk.setBabyTabRefresh(true);
                    if (!TextUtils.isEmpty(commonResult.model)) {
                        RedDotManager.addAttentionBabyDot(commonResult.model);
                    }
                    // Callers that asked for a refreshed result get the new id back as the
                    // "babyId" extra and this screen closes without opening step 3.
                    if (mResultRefresh) {
                        ToastUtils.showDeduped(AddBabyStep2Act.this, "添加宝宝成功~");
                        Intent intent = new Intent();
                        if (!TextUtils.isEmpty(commonResult.model)) {
                            intent.putExtra("babyId", commonResult.model);
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Otherwise step 3 is opened with the baby, the returned id and the
                        // go-home flag, and the baby tab is told to switch to the new id.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("baby_key", mBaby);
                        bundle.putString("babyId", commonResult.model);
                        bundle.putBoolean("add_baby_to_home_key", mIsGotoHome);
                        RouteUtils.startActivity(AddBabyStep2Act.this, AddBabyStep3Act.class, bundle);
                        ToastUtils.showDeduped(AddBabyStep2Act.this, "添加宝宝成功~");
                        // A model that is not a valid number only skips the tab switch event; the
                        // screen still reports OK and closes.
                        try {
                            if (!TextUtils.isEmpty(commonResult.model)) {
                                Long babyId = Long.parseLong(commonResult.model);
                                EventBus.getDefault().post(new SwitchBabyTabEvent(babyId));
                            }
                        } catch (Exception ignore) {
                        }
                        // Reporting OK lets AddBabyStep1Act forward the result and close too.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                    ToastUtils.showDeduped(AddBabyStep2Act.this, commonResult.msgInfo);
                }else {
                    ToastUtils.showDeduped(AddBabyStep2Act.this, "添加失败，请重试~");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Network or parse failures show the exception's message and restore the button so
                // the user can retry.
                ToastUtils.showDeduped(AddBabyStep2Act.this, e.getLocalizedMessage());
                disLoading();
                mBinding.tvConfirm.setEnabled(true);
            }
        }));
    }

    private void onUpdateBaby() {
        showLoading();
        // Sends the edited fields under the server's names; gender goes as "sex", and both birth
        // and birthday are sent.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mBaby.id);
        params.put("avatar", mBaby.avatar);
        params.put("nickName", mBaby.nickName);
        params.put("sex", mBaby.gender);
        params.put("birth", mBaby.birth);
        params.put("birthday", mBaby.birthday);
        params.put("relation", mBaby.relation);
        params.put("relationName", mBaby.relationName);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).updateBaby(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                disLoading();
                // Success needs the response's specific success code; otherwise the server message
                // is shown when present, or a generic failure text.
                if (commonResponse != null && commonResponse.isCode00000000()) {
                    ToastUtils.showDeduped(AddBabyStep2Act.this, "更新宝宝成功~");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (commonResponse != null && !TextUtils.isEmpty(commonResponse.msgInfo)) {
                    ToastUtils.showDeduped(AddBabyStep2Act.this, commonResponse.msgInfo);
                }else {
                    ToastUtils.showDeduped(AddBabyStep2Act.this, "更新失败，请重试~");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(AddBabyStep2Act.this, e.getLocalizedMessage());
                disLoading();
            }
        }));
    }

    @Override
    public void onCamera() {
        PictureSelectHelper.cropSingleImageFromCamera(this);
    }

    @Override
    public void onAlbum() {
        PictureSelectHelper.cropSingleImageFromGallery(this);
    }

    @Override
    public void onView() {
        // Previews the avatar URL already set; this option is offered only when mBaby.avatar is
        // non-empty.
        ImagePreviewDialog.getInstance().showPicturePreview(mBaby.avatar, this, false);
    }


    private void onUploadAvatar(String imgPath) {
        // imgPath is a URI string from the picker; it is resolved to a real file path before
        // compression.
        String cameraPath = PhotoUtils.getRealPathFromUri(this, Uri.parse(imgPath));
        File cameraFile = new File(cameraPath);
        // Files below 200 KB are not compressed (Luban's ignoreBy is in KB). The output goes to
        // the app's private files dir. A compression error is shown to the user, the avatar stays
        // empty and no upload follows.
        Luban.with(this).load(cameraFile).ignoreBy(200).setTargetDir(getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                onUploadImage(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showDeduped(AddBabyStep2Act.this, e.getLocalizedMessage());
            }

            @Override
            public void onStart() {

            }
        }).launch();
    }

    /**
     * Uploads off the main thread; onDone and onError then run as the RxSchedulers helper delivers
     * them.
     */
    private void onUploadImage(final String filePath) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // The object name is the MD5 of the user id plus a random UUID, so each upload
                // gets a fresh name even for the same photo.
                mBaby.avatar = OssUploader.uploadFile(AddBabyStep2Act.this
                        , OssUploader.userInfoBucket, filePath, Md5Utils.md5(AndroidApp.getUserInfo()._id + UUID.randomUUID().toString(), "utf-8"));
            }

            @Override
            public void onDone() {
                // A returned relative key is turned into a full URL with the bucket's base
                // address; a value already starting with http is kept.
                if (!TextUtils.isEmpty(mBaby.avatar) && !mBaby.avatar.startsWith("http")) {
                    mBaby.avatar = OssUploader.userInfoBaseUrl + mBaby.avatar;
                }
                // Only an upload started by confirm submits the form; one started by picking a
                // photo just stores the URL.
                if (mIsAddBaby) {
                    mIsAddBaby = false;
                    onCommitBabyInfo();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the avatar stays empty, so a later confirm uploads the picked photo
                // again.
                Toast.makeText(AddBabyStep2Act.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void onSelectDone(Date date) {
        // Stored as a full timestamp with zone offset, which the two display methods below parse
        // back.
        mBaby.birthday = DateTimeUtils.formatWithPattern(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Order matters: setBabyBirthday writes the date text and setBabyLunarYear appends to it,
        // giving text such as the date followed by " / " and the constellation and zodiac animal.
        setBabyBirthday(mBinding.tvBirthday, mBaby.birthday);
        setBabyLunarYear(mBinding.tvBirthday, mBaby.birthday);
    }

    /**
     * Appends to whatever the view already shows, so it must run after setBabyBirthday; an
     * unparsable birthday clears the view instead.
     */
    private void setBabyLunarYear(TextView textView, String birthday) {
        Date date = DateTimeUtils.parse(birthday, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String text = textView.getText().toString();
            text += " / " + ZodiacUtils.getConstellation(calendar) + " · " + ZodiacUtils.getZodiacAnimal(calendar);
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * Shows only the date part, for example a stored timestamp for 1 May 2020 displays as
     * 2020-05-01; an unparsable value clears the view.
     */
    private void setBabyBirthday(TextView textView, String birthday) {
        Date date = DateTimeUtils.parse(birthday, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        if (date != null) {
            String dateStr = DateTimeUtils.formatWithPattern(date, "yyyy-MM-dd");
            textView.setText(dateStr);
        } else {
            textView.setText("");
        }
    }


    private void showSelectDateTime() {
        hideSoftInput();
        // The picker is created once and reused; its listener records the date so the next opening
        // starts there.
        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    mSelectDate = Calendar.getInstance();
                    mSelectDate.setTime(date);
                    onSelectDone(date);
                }
            });
        }
        // With no earlier choice the picker opens on today.
        if (mSelectDate == null) {
            mSelectDate = Calendar.getInstance();
        }

        int year = mSelectDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed on unchanged to the picker.
        int month = mSelectDate.get(Calendar.MONTH);
        int day = mSelectDate.get(Calendar.DAY_OF_MONTH);
        mDateTimerPickerView.showDatePicker(year, month, day);
    }

    private void onSelectionGender() {
        new GenderSelectDialog(new GenderSelectDialog.GenderSelectListener() {

            @Override
            public void onCancel() {
                // 直接退出，本次不再选择
                finish();
            }

            @Override
            public void onGenderSelected(int gender) {
                // Only the default image changes here; getDefaultAvatar reads the same gender
                // later on confirm.
                mBaby.gender = gender;
                updateAvatar();
            }
        }).show(this);
    }

    /**
     * Loads the gender's default image without storing it; gender 2 shows the girl image and every
     * other value the boy image.
     */
    private void updateAvatar() {
        if (TextUtils.isEmpty(mBaby.avatar)) {
            String url;
            switch (mBaby.gender) {
                case 1:
                    url = "https://static.kidsapp.example/imgs/avatar_boy.png";
                    break;
                case 2:
                    url = "https://static.kidsapp.example/imgs/avatar_girl.png";
                    break;
                default:
                    url = "https://static.kidsapp.example/imgs/avatar_boy.png";
                    break;
            }
            ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, url);
        }
    }

    /**
     * Same gender mapping as updateAvatar, but returns the URL so confirm can store it as the
     * baby's avatar when no photo was picked.
     */
    private String getDefaultAvatar() {
        String url;
        switch (mBaby.gender) {
            case 1:
                url = "https://static.kidsapp.example/imgs/avatar_boy.png";
                break;
            case 2:
                url = "https://static.kidsapp.example/imgs/avatar_girl.png";
                break;
            default:
                url = "https://static.kidsapp.example/imgs/avatar_boy.png";
                break;
        }
        return url;
    }


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getSpm() {
        // Fixed page identifier reported through SpmProvider for statistics.
        return "b1newcreatebaby";
    }

}
