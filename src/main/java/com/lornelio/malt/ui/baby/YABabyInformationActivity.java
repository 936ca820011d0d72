/*
 * Shows one baby's profile (avatar, real name, nickname, birthday, gender and face-collection
 * status) and lets admins change the avatar, names, birthday and gender, invite followers, share,
 * unfollow or delete the baby space. onInit reads the baby id and admin flag from a deep-link URI
 * or from intent extras, binds the views, then loads the baby detail from the server into mBaby,
 * which the handlers below read. Edits follow one path: a dialog, picker or input screen writes
 * the new value into mBaby, updateUserInfo sends that single key to the server, and on success
 * updateUI redraws the screen from mBaby. The activity is registered on EventBus from onInit until
 * onDestroy so that it can receive face-collection updates.
 */
package com.lornelio.malt.ui.baby;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.util.GenderFormatter;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.util.ZodiacUtils;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActBabyInformationBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.db.dao.BabyDao;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.dialogs.GenderSelectDialog;
import com.lornelio.malt.dialogs.ShareHomePageDialog;
import com.lornelio.malt.events.DeleteBabyEvent;
import com.lornelio.malt.events.UpdateFaceUrlEvent;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.invitation.YAFocusBabyActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.record.activity.YAFigurePhotoCollectionActivity;
import com.solnorio.android.common.DateUtils;
import com.solnorio.android.common.Logger;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.ConfirmDialog;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.PictureDateUtils;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 添加或修改宝宝信息第二步：设置宝宝头像，宝宝生日&性别
 */
@Route(path = "/user/babyInformation")
public class YABabyInformationActivity extends BaseEnjoyActivity implements View.OnClickListener, PhotoPickerDialog.PhotoPickerListener {

    private static final String TAG = "YABabyInformationActivity";
    private LinearLayout llEditLogo;
    private ImageView ivHeadLogo;
    private TextView tvHint;
    private TextView tvFacial;
    private TextView tvInviteCode;
    private LinearLayout llInviteCode;
    private TextView tvName;
    private LinearLayout llName;
    private TextView tvNickname;
    private LinearLayout llNickname;
    private LinearLayout llBirthday;
    private TextView tvBirthday;
    private LinearLayout llGender;
    private LinearLayout llInvitation;
    private TextView tvGender;
    /**
     * Baby id as a string, taken from the deep-link query or from the extras; it is sent as "id"
     * or "babyId" in every request this screen makes.
     */
    private String mBabyId;
    /**
     * Starts as an empty BabyMO so click handlers can call isAdmin before the detail request
     * returns; getUserDetail replaces it only with a non-null model.
     */
    private BabyMO mBaby = new BabyMO();
    /**
     * Bound into the layout through setIsAdmin; updateUI later sets it from the server's answer,
     * so layout parts bound to it update when the detail arrives.
     */
    private ObservableBoolean mIsAdmin = new ObservableBoolean(false);
    private ActBabyInformationBinding mBinding;
    private LinearLayout llShow;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy; onUpdateFaceUrlEvent only receives
        // events while registered.
        EventBus.getDefault().register(this);
        // Data binding sets the content view here, so the findViewById calls that follow, and
        // those in initView, can only run after this line.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_baby_information);
        LinearLayout llLoading = findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(llLoading);

        // A deep-link launch carries only babyId in the URI, so mIsAdmin stays false on that path
        // until updateUI copies the server's admin flag; an in-app launch also passes is_admin as
        // an extra.
        Uri data = getIntent().getData();
        if (data != null){
            mBabyId = data.getQueryParameter("babyId");
            mBinding.setIsAdmin(mIsAdmin);
        } else {
            mBabyId = getExtraValue(String.class, "babyId");
            mIsAdmin.set(getExtraValue(Boolean.class, "is_admin"));
            mBinding.setIsAdmin(mIsAdmin);
        }
        // initView has to run before getUserDetail, because the detail callback writes into tvHint
        // and tvFacial and calls updateUI, which uses the other views.
        initView();
        getUserDetail();
    }

    private void initView() {
        llEditLogo = findViewById(R.id.ll_edit_logo);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        tvHint = findViewById(R.id.tv_hint);
        tvFacial = findViewById(R.id.tv_facial);
        llInviteCode = findViewById(R.id.ll_invite_code);
        tvInviteCode = findViewById(R.id.tv_invite_code);
        llBirthday = findViewById(R.id.ll_birthday);
        llInvitation = findViewById(R.id.ll_invitation);
        tvBirthday = findViewById(R.id.tv_birthday);
        llGender = findViewById(R.id.ll_gender);
        tvGender = findViewById(R.id.tv_gender);
        llShow = findViewById(R.id.ll_show);
        llName = findViewById(R.id.ll_name);

        tvName = findViewById(R.id.tv_name);
        llNickname = findViewById(R.id.ll_nickname);
        // The nickname text view is looked up with an id from a different module's R class, unlike
        // the other views here.
        tvNickname = findViewById(com.lornelio.ttslecast.R.id.tv_nickname);

        llEditLogo.setOnClickListener(this);
        llInviteCode.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
        llInvitation.setOnClickListener(this);
        llGender.setOnClickListener(this);
        mBinding.llBabyHome.setOnClickListener(this);
        mBinding.toolBarRightMenu.setOnClickListener(this);
        mBinding.tvDelete.setOnClickListener(this);
        llName.setOnClickListener(this);
        llNickname.setOnClickListener(this);
        findViewById(R.id.ll_face_collection).setOnClickListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_baby_step_2_title);
    }

    @Override
    public void onClick(View view) {
        // The cases for invite code, birthday, invitation, gender, name and nickname return early
        // for non-admins, so those rows do nothing when tapped. Share, delete, face collection and
        // baby home have no such check.
        switch (view.getId()) {
            case R.id.tool_bar_right_menu:
                if (mBaby != null) {
                    QueryShareInfo queryShareInfo = new QueryShareInfo();
                    queryShareInfo.type = ShareQueryEnum.BABY.code;
                    // The share target id is the numeric mBaby.id turned into a string, so it is
                    // only meaningful after getUserDetail has filled mBaby.
                    queryShareInfo.targetId = "" + mBaby.id;
                    new ShareHomePageDialog(this, queryShareInfo, new ShareHomePageDialog.OnShareActionListener() {
                        @Override
                        public void onActionSelected(String action) {
                            // The FOCUS_ON_BABY action leads to the unfollow confirmation, and
                            // DELETE_BABY_HOME leads to the same delete confirmation as the delete
                            // button.
                            if (TextUtils.equals(action, "FOCUS_ON_BABY")) {
                                unFollowBaby();
                            } else if (TextUtils.equals(action, "DELETE_BABY_HOME")) {
                                deleteBabyZone();
                            }
                        }
                    }).show();
                }
                break;
            case R.id.tv_delete:
                deleteBabyZone();
                break;
            case R.id.ll_edit_logo:
                PhotoPickerDialog pickerDialog = new PhotoPickerDialog(this);
                // Non-admins still get the picker, but in view-only mode; the picker then calls
                // back onView, onCamera or onAlbum on this activity.
                if (!mBaby.isAdmin()) {
                    pickerDialog.setViewOnly();
                }
                pickerDialog.showPickerDialog(this, true);
                break;
            case R.id.ll_face_collection:
                if (mBaby == null) return;
                // No facial avatar yet means collection starts with request code 2224. Otherwise
                // the existing facial avatar is opened through GrowthBookRouter with the same
                // nickname and id.
                if (TextUtils.isEmpty(mBaby.facialAvatar)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BABY_NAME_KEY", NameFormatter.firstNonEmpty(mBaby.nickName));
                    bundle.putString("babyId", String.valueOf(mBabyId));
                    RouteUtils.startActivityForResult(this, YAFigurePhotoCollectionActivity.class, bundle, 2224);
                } else {
                    GrowthBookRouter.openFaceCollect(context, mBaby.facialAvatar,
                            NameFormatter.firstNonEmpty(mBaby.nickName), String.valueOf(mBabyId));
                }
                break;
            case R.id.ll_invite_code:
                if (!mBaby.isAdmin()) {
                    return;
                }

                break;
            case R.id.ll_birthday:
                if (!mBaby.isAdmin()) {
                    return;
                }
                showSelectDateTime();
                break;
            case R.id.ll_invitation:
                if (!mBaby.isAdmin()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // inviteType 1 is the follow-baby invitation, as the inline note says; the source
                // and sourceId strings identify this entry point to the invitation screen.
                bundle.putInt("inviteType", 1); //关注宝宝
                bundle.putString("source", "OUTCHAINSOURCE");
                bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
                bundle.putLong("babyId", mBaby.id);
                RouteUtils.startActivity(this, YAInvitationTeacherActivity.class, bundle);
                break;
            case R.id.ll_gender:
                if (!mBaby.isAdmin()) {
                    return;
                }
                onSelectionGender();
                break;
            case R.id.ll_name:
                if (!mBaby.isAdmin()) {
                    return;
                }
                // The shared text-input screen returns its text as the "input_value" extra under
                // request code 901, which onActivityResult saves as the real name; input is capped
                // at 38 characters.
                ARouter.getInstance().build("/common/inputText")
                        .withString("act_title", getString(R.string.baby_real_name_title))
                        .withString("input_default", TextUtils.isEmpty(mBaby.name) ? "" : mBaby.name)
                        .withString("input_tips", getString(R.string.baby_real_name_title_hint))
                        .withString("input_hint", getString(R.string.baby_real_name_title_hint))
                        .withInt("input_len", 38)
                        .navigation(this, 901);
                break;
            case R.id.ll_nickname:
                if (!mBaby.isAdmin()) {
                    return;
                }
                // Same input screen as the real name, but with a 20-character cap and request code
                // 902, which onActivityResult saves as the nickname.
                ARouter.getInstance().build("/common/inputText")
                        .withString("act_title", getString(R.string.baby_nickname_title))
                        .withString("input_default", TextUtils.isEmpty(mBaby.nickName) ? "" : mBaby.nickName)
                        .withString("input_tips", getString(R.string.baby_nickname_title))
                        .withString("input_hint", getString(R.string.baby_nickname_title_hint))
                        .withInt("input_len", 20)
                        .navigation(this, 902);
                break;
            case R.id.ll_baby_home:
                // The baby manager screen is opened for a result with code 668; onActivityResult
                // acts only on codes 188, 901 and 902.
                ARouter.getInstance().build("/user/babyManager")
                        .withLong("babyId", mBaby.id)
                        .navigation(this, 668);
                break;
        }
    }

    /**
     * 删除宝宝空间
     */
    private void onDelBaby() {
        // Loading is hidden in both the success and the error callback, so every outcome of the
        // request clears it.
        showLoading();

        Map<String, Object> params = new ArrayMap<>();
        // The request sends mBabyId (the string from the launch), while the local cleanup on
        // success uses mBaby.id from the loaded detail.
        params.put("id", mBabyId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .invalidBaby(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResponse>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        disLoading();
                        // Only the 00000000 code counts as success. A failure shows the server's
                        // msgInfo when present and a generic retry message otherwise.
                        if (result != null && result.isCode00000000()) {
                            // On success, the baby is removed from the in-memory holder and the
                            // local database, its attention red dots are cleared and a
                            // DeleteBabyEvent is posted, so other screens can drop it. The
                            // activity then returns RESULT_OK and closes.
                            BabyHolder.removeBaby(mBaby.id);
                            BabyDao.deleteById(mBaby.id);
                            RedDotManager.clearAttentionRedDots("" + mBaby.id);
                            ToastUtils.showDeduped(YABabyInformationActivity.this, "删除成功~");
                            EventBus.getDefault().post(new DeleteBabyEvent(mBaby.id));
                            YABabyInformationActivity.this.setResult(RESULT_OK);
                            YABabyInformationActivity.this.finish();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YABabyInformationActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YABabyInformationActivity.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YABabyInformationActivity.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Loads the baby detail once from onInit. Only a success code with a non-null model replaces
     * mBaby and redraws; a success with a null model changes nothing and shows no message.
     */
    private void getUserDetail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mBabyId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .babyDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<BabyMO>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                mBaby = result.model;
                                // Non-admins see a different hint above the avatar, matching the
                                // view-only picker they get in onClick.
                                if (!mBaby.isAdmin()) {
                                    tvHint.setText(R.string.user_info_avatar);
                                }

                                // The face-collection label is chosen by the same rule that
                                // onUpdateFaceUrlEvent uses: an empty facialAvatar shows the
                                // collect prompt, anything else shows done.
                                if (TextUtils.isEmpty(mBaby.facialAvatar)) {
                                    tvFacial.setText("去采集");
                                } else {
                                    tvFacial.setText("已完成");
                                }
                                updateUI();
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YABabyInformationActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YABabyInformationActivity.this, "获取信息失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YABabyInformationActivity.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Redraws the screen from mBaby and is called after the detail loads and after each successful
     * update.
     */
    private void updateUI() {
        // When the avatar load call returns false, the method stops here and none of the text
        // fields or the admin state below are refreshed.
        if (!ImageBindingUtils.loadAvatarIfAlive(this, ivHeadLogo, mBaby.avatar)) {
            return;
        }
        // An empty real name hides the ll_show block instead of showing a blank row; a non-empty
        // name is written into tvName.
        if (TextUtils.isEmpty(mBaby.name)) {
            llShow.setVisibility(View.GONE);
        } else {
            tvName.setText(mBaby.name == null ? "" : mBaby.name);
        }

        tvNickname.setText(mBaby.nickName == null ? "" : mBaby.nickName);

        // The birthday string is parsed only while mBirthday is null. After the user picks a date,
        // onSelectDone has already set mBirthday, so the new date is shown without parsing the
        // server string again.
        if (mBirthday == null) {
            mBirthday = DateUtils.parse(mBaby.birthday, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        if (mBirthday != null) {
            // mSelectDate is reset to the birthday so the date picker opens on that day the next
            // time it is shown.
            mSelectDate = Calendar.getInstance();
            mSelectDate.setTime(mBirthday);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mBirthday);
            // The label is built as constellation, a dot, the zodiac animal, a space, then the
            // formatted date, all worked out from the same calendar.
            tvBirthday.setText(ZodiacUtils.getConstellation(calendar) + " · " +
                    ZodiacUtils.getZodiacAnimal(calendar) + " " + PictureDateUtils.formatDate(mBirthday));
        }
        tvGender.setText(GenderFormatter.genderName(mBaby.gender));

        // The server's admin flag is copied into the bound observable, and tvDelete is shown only
        // for admins. INVISIBLE rather than GONE keeps the layout space for non-admins.
        mIsAdmin.set(mBaby.isAdmin());
        if (mBaby.isAdmin()) {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCamera() {
        // 拍照
        PictureSelectHelper.cropSingleImageFromCamera(this);
    }

    @Override
    public void onAlbum() {
        // Gallery selection with cropping, also returned under request code 188.
        PictureSelectHelper.cropSingleImageFromGallery(this);
    }

    @Override
    public void onView() {
        // Used when a non-admin taps the avatar in view-only mode; it previews the current avatar
        // URL.
        ImagePreviewDialog.getInstance().showPicturePreview(mBaby.avatar, this, false);
    }

    /**
     * Asks for confirmation before deleting the baby space; the server request only starts from
     * the positive button.
     */
    private void deleteBabyZone() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showDialog("你正在删除宝宝空间", "删除宝宝空间后，你和亲友将无法继续查看宝宝空间的内容，删除后的数据将无法恢复！",
                "取消", "狠心删除", "",
                0, ContextCompat.getColor(this, R.color.color_ff9600));
        dialog.setClickListener(new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int id, boolean positive) {
                // Button id 0 with positive true starts the delete and closes the dialog. Id 0
                // with positive false shows the input hint toast and leaves the dialog open. Any
                // other id only closes the dialog.
                if (id == 0) {
                    if (positive) {
                        onDelBaby();
                        dialog.dismiss();
                    } else {
                        ToastUtils.showDeduped(YABabyInformationActivity.this, YABabyInformationActivity.this.getString(R.string.input_erry_hint));
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    private void unFollowBaby() {
        CenterCommDialog dialog = new CenterCommDialog(this);
        dialog.showConfirmDialog("确定取消关注宝宝吗？",
                "取消关注后，您将无法查看宝宝的动态。",
                "确定",
                "取消");
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int type) {
                // Type 0 goes to the unfollow request, and the dialog is dismissed whatever type
                // is clicked.
                if (type == 0) {
                    onAttentionBaby(false);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Dispatches on the flag: true opens the follow screen, and false sends the unfollow request.
     */
    private void onAttentionBaby(boolean select) {
        if (select) {
            onFollowBaby();
        } else {
            onUnFollowBaby();
        }
    }

    /**
     * 关注宝宝
     */
    private void onFollowBaby() {
        // Builds the bundle for the follow screen from a trimmed copy of mBaby. babyId is put as a
        // Serializable string, and the copy's id is parsed from the same string.
        Bundle bundle = new Bundle();
        bundle.putBoolean("model_bool_key", true);
        bundle.putString("type", "FocusOnBaby");
        bundle.putSerializable("babyId", mBabyId);

        BabyMO baby = new BabyMO();
        try {
            // If mBabyId does not parse as a long, the error is logged and the copy keeps BabyMO's
            // default id.
            baby.id = Long.valueOf(mBabyId);
        } catch (Exception ex) {
            Logger.error("", ex.getMessage());
        }
        baby.avatar = mBaby.avatar;
        baby.nickName = mBaby.nickName;
        baby.name = mBaby.name;
        baby.birthYearDay = mBaby.getBirthYearDay();
        baby.likeds = mBaby.likeds;
        bundle.putSerializable("baby_key", baby);

        RouteUtils.startActivity(this, YAFocusBabyActivity.class, bundle);
    }

    /**
     * 取消关注宝宝
     */
    private void onUnFollowBaby() {
        showLoading();

        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", mBabyId);
        // The unfollow is for the signed-in user, whose id comes from the app's user info, paired
        // with this baby's id.
        params.put("userId", AndroidApp.getUserInfo().getUserId());

        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .deleteBabyAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResponse>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        disLoading();
                        // On success, this baby's attention red dots are cleared and the activity
                        // returns RESULT_OK and closes. The failure path shows msgInfo or a
                        // generic message, as in the delete request.
                        if (result != null && result.isCode00000000()) {
                            RedDotManager.clearAttentionRedDots("" + mBaby.id);
                            setResult(RESULT_OK);
                            finish();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YABabyInformationActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YABabyInformationActivity.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YABabyInformationActivity.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * 上传头像
     */
    private void onUploadImage(final String filePath) {
        // Compression and upload happen in onTask; onDone or onError then hide the loading view.
        // mAvatarUrl carries the uploaded key from onTask to onDone.
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Luban compresses the picked image into the app's files directory; with
                // ignoreBy(200), files under 200 KB are not compressed.
                File compressFile = Luban.with(YABabyInformationActivity.this)
                        .ignoreBy(200)
                        .setTargetDir(getFilesDir().getAbsolutePath())
                        .load(filePath)
                        .get(filePath);
                mAvatarUrl = OssUploader.uploadFile(YABabyInformationActivity.this, OssUploader.userInfoBucket,
                        compressFile.getAbsolutePath(), OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                disLoading();
                // Only a non-empty result that does not start with http is treated as an object
                // key. It gets the user-info base URL put in front, is stored on mBaby and is sent
                // as the "avatar" field. Other results leave the avatar unchanged.
                if (TextUtils.isEmpty(mAvatarUrl) || mAvatarUrl.startsWith("http")) {

                } else {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    mBaby.avatar = mAvatarUrl;
                    updateUserInfo("avatar", mAvatarUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clears the shared URL so a stale key from an earlier upload cannot be reused.
                mAvatarUrl = "";
                ToastUtils.showDeduped(YABabyInformationActivity.this, e.getLocalizedMessage());
                disLoading();
            }
        });
    }

    /**
     * Sends the baby id plus one changed field; an empty key sends only the id. Callers have
     * already written the new value into mBaby, so the success branch only redraws and shows a
     * toast.
     */
    private void updateUserInfo(String key, String value) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mBabyId);
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }

        // Loading is shown again here because this can be called from the upload's onDone, which
        // has just hidden it.
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .updateBaby(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResponse>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        if (result != null && result.isCode00000000()) {
                            updateUI();
                            ToastUtils.showDeduped(YABabyInformationActivity.this, "更新成功~");
                        } else {
                            // Failure handling is left to the base class's showErrorMessage, which
                            // receives the response as is.
                            showErrorMessage(result);
                        }

                        disLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YABabyInformationActivity.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker or input screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188 && data != null) {
                // 图片选择结果回调
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Only the first selection is used, and its cropped path is uploaded, because
                    // the pickers are set up for a single cropped image.
                    onUploadImage(selectList.get(0).getCutPath());
                }
            } else if (requestCode == 901) {
                //宝宝真实名字
                String input_value = data.getStringExtra("input_value");
                // The returned text is stored on mBaby before the request, and the same value is
                // then sent under "name".
                mBaby.name = input_value;
                updateUserInfo("name", mBaby.name);
            } else if (requestCode == 902) {
                //宝宝昵称
                String input_value = data.getStringExtra("input_value");
                // Same pattern as the real name, sent under "nickName".
                mBaby.nickName = input_value;
                updateUserInfo("nickName", mBaby.nickName);
            }
        }
    }

    private void onSelectionGender() {
        new GenderSelectDialog(new GenderSelectDialog.GenderSelectListener() {
            @Override
            public void onGenderSelected(int gender) {
                mBaby.gender = gender;
                // The gender int is sent as a decimal string under "sex"; for example, 2 becomes
                // "2". Cancelling the dialog does nothing.
                updateUserInfo("sex", "" + gender);
            }

            @Override
            public void onCancel() {

            }
        }).show(this);
    }

    /**
     * Parsed birthday cached for updateUI. Null means it has not been parsed yet or the server
     * value could not be parsed.
     */
    private Date mBirthday;

    private void onSelectDone(Date date) {
        // The picked date is stored on mBaby in the same pattern that updateUI parses, so the
        // stored string and the request value match what the server sent.
        mBaby.birthday = DateUtils.formatWithPattern(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Setting mBirthday here means updateUI shows the picked date right after a successful
        // update, without parsing the string again.
        mBirthday = date;
        updateUserInfo("birthday", mBaby.birthday);
    }

    // 默认选中日期
    private Calendar mSelectDate = null;
    /**
     * Created lazily on the first showSelectDateTime and reused afterwards, so the selection
     * listener is set only once.
     */
    DatePickerHelper mDateTimerPickerView;

    /**
     * 显示生日选择器
     */
    private void showSelectDateTime() {
        // The soft keyboard is hidden first so it does not cover the picker.
        hideSoftInput();

        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // 选择结果回调
                    mSelectDate = Calendar.getInstance();
                    mSelectDate.setTime(date);
                    onSelectDone(date);
                }
            });
        }

        if (mSelectDate == null) {
            mSelectDate = Calendar.getInstance();
        }
        int mYear = mSelectDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a birthday in May passes 4. This value goes to the
        // picker exactly as Calendar returns it.
        int mMonth = mSelectDate.get(Calendar.MONTH);
        int mDay = mSelectDate.get(Calendar.DAY_OF_MONTH);
        mDateTimerPickerView.showDatePicker(mYear, mMonth, mDay);
    }

    /**
     * Holds the upload result. It is written on the upload task and read in onDone, and cleared to
     * empty on error.
     */
    private String mAvatarUrl;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFaceUrlEvent(UpdateFaceUrlEvent event) {
        String url = event.url;
        if (!TextUtils.isEmpty(url)) {
            mBaby.facialAvatar = url;
        }
        if (TextUtils.isEmpty(mBaby.facialAvatar)) {
            tvFacial.setText("去采集");
        } else {
            tvFacial.setText("已完成");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class's onDestroy, which balances the register call at the
        // start of onInit.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return "YABabyInformationActivity";
    }
}
