/*
 * Shows the logged-in user's profile and lets them change the avatar, open the nickname and
 * introduction editors, and toggle hiding their mobile. The avatar flow runs from moreOperation
 * through a bottom dialog and a camera or gallery crop into onActivityResult with request code
 * 188. From there onUploadImage compresses and uploads on a background task, and updateUserInfo
 * saves the new URL on the server and locally. The editors return through request codes 665 and
 * 708, after which the screen reloads the user from AndroidApp. The mobile switch posts each
 * change and reverts itself, guarded by mRevertingSwitch, when the server rejects it.
 */
package com.lornelio.malt.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AvatarMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.malt.api.model.SetMinePushMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActUserInfoBinding;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

@Route(path = "/biz_account_ui/user_info")
public class UserInfoAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "UserInfoAct";
    private ActUserInfoBinding mBinding;
    private DUserInfo mUserInfo;
    private ImageView ivLogo;
    private String mAvatarUrl;

    /**
     * When the launching extra is true, a successful avatar update returns RESULT_OK and closes
     * the screen.
     */
    private boolean mIsFinish;

    /**
     * Item ids for the bottom dialog, matched in moreClickListener.
     */
    private final int SHOOTING_ID = -2147483636;//拍摄
    private final int SELECT_ID = -2147483635;//从手机相册选择
    private final int SHOW_BIG_IMG_ID = -2147483634;//查看大图

    @Override
    public void onInit(Bundle savedInstanceState) {
        mIsFinish = (boolean) getExtraValue(Boolean.class, "model_bool_key");
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_user_info);
        initLoadingView(mBinding.llLoading);

        mBinding.userAvatar.setOnClickListener(this);
        mBinding.userNickname.setOnClickListener(this);
        mBinding.llUserManyDeer.setOnClickListener(this);
        mBinding.llUserIntroduction.setOnClickListener(this);
        mSwitchHide = mBinding.mobileHideSwitch;
        // Read once here; the editor screens change AndroidApp's copy, which is why
        // onActivityResult reloads it.
        mUserInfo = AndroidApp.getUserInfo();
        // The number row is shown only when dooluuNo is set.
        if (TextUtils.isEmpty(mUserInfo.dooluuNo)) {
            mBinding.llUserManyDeer.setVisibility(View.GONE);
        } else {
            mBinding.llUserManyDeer.setVisibility(View.VISIBLE);
            mBinding.tvManyDeerNum.setText(mUserInfo.dooluuNo);
        }
        if (TextUtils.isEmpty(mUserInfo.summary)) {
            mBinding.tvIntroduction.setText("有趣的简介会吸引更多粉丝哦");
        } else {
            mBinding.tvIntroduction.setText(mUserInfo.summary);
        }
        mBinding.setUser(mUserInfo);
        // Users who cannot edit lose the arrows on nickname and introduction; the rows still take
        // clicks and answer with a toast.
        if (!mUserInfo.canEdit) {
            mBinding.ivNameArrow.setVisibility(View.GONE);
            mBinding.ivIntroductionArrow.setVisibility(View.GONE);
        }
        setHeadImage(mUserInfo.avatar);
        // The stored state is applied before the listener is attached, so loading it sends no
        // request.
        mSwitchHide.setChecked(mUserInfo.isHideMobile);
        mSwitchHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRevertingSwitch) {
                    return;
                }
                hideMobile(isChecked);
            }
        });
        // The dialog is built once here; moreOperation adds its items on each call.
        dialogBottomUtil = new BottomDialog2(context);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_info_title);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_avatar:
                moreOperation(true);
                break;
            case R.id.user_nickname:
                // Request codes 665 and 708 tell onActivityResult which editor returned.
                if (mUserInfo.canEdit) {
                    RouteUtils.startActivityForResult(this, MangerNickAct.class, 665);
                } else {
                    ToastUtils.showDeduped(this, "你已经是认证用户，暂时无法修改昵称");
                }
                break;
            case R.id.ll_user_introduction:
                if (mUserInfo.canEdit) {
                    RouteUtils.startActivityForResult(this, MangerIntroductionAct.class, 708);
                } else {
                    ToastUtils.showDeduped(this, "你已经是认证用户，暂时无法修改简介");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 188 carries the picture selector's result; only the first item's cropped path is
        // uploaded, and a cancelled or empty result does nothing.
        if (requestCode == 188 && data != null) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() > 0) {
                    LocalMedia localMedia = localMedias.get(0);
                    onUploadImage(localMedia.getCutPath());
                }
            }
        } else if (requestCode == 665) {
            // After the nickname editor the user is reloaded and rebound whatever the result code,
            // which also refreshes the avatar.
            mUserInfo = AndroidApp.getUserInfo();
            mBinding.setUser(mUserInfo);
            setHeadImage(mUserInfo.avatar);
        } else if (requestCode == 708) {
            // After the introduction editor only the introduction text is refreshed, with a
            // placeholder when summary is empty.
            mUserInfo = AndroidApp.getUserInfo();
            if (TextUtils.isEmpty(mUserInfo.summary)) {
                mBinding.tvIntroduction.setText("有趣的介绍会吸引更多粉丝哦");
            } else {
                mBinding.tvIntroduction.setText(mUserInfo.summary);
            }
        }
    }

    private void onUploadImage(final String filePath) {
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {

            @Override
            public void onTask() throws Exception {
                // Luban compresses the picture into the app's files directory; files of 200 KB or
                // less are left as they are.
                File file = Luban.with(UserInfoAct.this)
                        .ignoreBy(200)
                        .setTargetDir(getFilesDir().getAbsolutePath())
                        .load(filePath)
                        .get(filePath);
                // The upload result is kept in mAvatarUrl because onDone and updateUserInfo read
                // it from that field.
                mAvatarUrl = OssUploader.uploadFile(UserInfoAct.this,
                        OssUploader.userInfoBucket,
                        file.getAbsolutePath(),
                        OssUploader.generateObjectKey()
                );
            }

            @Override
            public void onDone() {
                // An empty URL means there is nothing to save: loading is closed and no update is
                // sent.
                if (TextUtils.isEmpty(mAvatarUrl)) {
                    disLoading();
                    return;
                }
                // A relative key is made absolute; for example "avatar.jpg" becomes
                // userInfoBaseUrl followed by "avatar.jpg", while values already starting with
                // http are kept.
                if (!mAvatarUrl.startsWith("http")) {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                }
                updateUserInfo(mAvatarUrl);
            }

            @Override
            public void onError(Throwable t) {
                // Clearing the field means a failed upload leaves no stale URL behind for a later
                // update.
                mAvatarUrl = "";
                ToastUtils.showDeduped(UserInfoAct.this, t.getLocalizedMessage());
                disLoading();
            }
        });
    }


    private void updateUserInfo(String avatarUrl) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The request always carries the user id; the avatar is added only when non-empty.
        map.put("id", mUserInfo._id);
        if (!TextUtils.isEmpty(avatarUrl)) {
            map.put("avatar", avatarUrl);
        }
        onLifecycle(RetrofitClient.getInstance()
                .create(UserService.class)
                .updateUser(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse responseBody) {
                        if (responseBody != null && responseBody.isCode00000000()) {
                            ToastUtils.showDeduped(UserInfoAct.this, "更新成功~");
                            // The local user takes mAvatarUrl, which equals avatarUrl when called
                            // from onDone, and is saved so other screens see the new avatar.
                            mUserInfo.avatar = mAvatarUrl;
                            setHeadImage(mUserInfo.avatar);
                            AndroidApp.saveUserInfo(mUserInfo);
                            if (ivLogo != null) {
                                Glide.with(UserInfoAct.this)
                                        .load(mUserInfo.getAvatar())
                                        .into(ivLogo);
                            }
                            if (mIsFinish) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            showErrorMessage(responseBody);
                        }
                        // Loading is closed after both success and error responses; onFailure
                        // closes it too.
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(UserInfoAct.this, t.getLocalizedMessage());
                        disLoading();
                    }
                }));

    }

    private void setHeadImage(String url) {
        // Rebuilds the avatar view data; the auth badge flag is true whenever authType is
        // non-empty.
        if (mUserInfo != null) {
            mBinding.ivUserAvatar.setData(new AvatarMO(url, mUserInfo.authType, !TextUtils.isEmpty(mUserInfo.authType)));
        }
    }

    private void hideMobile(final boolean open) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The request is a HIDE_MOBILE push-config change carrying the new switch state.
        map.put("type", "HIDE_MOBILE");
        map.put("open", open);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .setPushConfig(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SetMinePushMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SetMinePushMO> responseBody) {
                        // A null result, a missing model or a non-success code counts as a
                        // rejection.
                        if (responseBody == null || responseBody.model == null || !responseBody.isSuccessCode()) {
                            // The flag makes the listener set in onInit ignore this programmatic
                            // change, so reverting sends no new request.
                            mRevertingSwitch = true;
                            mSwitchHide.setChecked(!open);
                            mRevertingSwitch = false;
                            if (responseBody != null && !TextUtils.isEmpty(responseBody.msgInfo)) {
                                ToastUtils.showDeduped(UserInfoAct.this, responseBody.msgInfo);
                            } else {
                                ToastUtils.showDeduped(UserInfoAct.this, "更改失败，请重试~");
                            }
                        } else {
                            // On success the stored flag follows the server's returned isOpen, not
                            // the requested value.
                            mUserInfo.isHideMobile = responseBody.model.isOpen();
                            AndroidApp.saveUserInfo(mUserInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(UserInfoAct.this, t.getLocalizedMessage());
                    }
                }));

    }


    private Switch mSwitchHide;
    /**
     * True only while hideMobile is reverting the switch.
     */
    private boolean mRevertingSwitch;
    /** 底部弹出框架 */
    private BottomDialog2 dialogBottomUtil;

    /**
     * The preview item is offered only for the avatar; calling with false, as the preview's
     * replace action does, lists just camera and gallery.
     */
    public void moreOperation(boolean isUserImg) {
        dialogBottomUtil.addItem("拍摄", SHOOTING_ID);
        dialogBottomUtil.addItem("从手机相册选择", SELECT_ID);
        if (isUserImg) {
            dialogBottomUtil.addItem("查看大图", SHOW_BIG_IMG_ID);
        }
        dialogBottomUtil.show();
    }

    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int id) {
            switch (id) {
                case SHOOTING_ID: // 拍摄
                    PictureSelectHelper.cropSingleImageFromCamera(UserInfoAct.this);
                    break;
                case SELECT_ID://从手机相册选择
                    PictureSelectHelper.cropSingleImageFromGallery(UserInfoAct.this);
                    break;
                case SHOW_BIG_IMG_ID://展示大图
                    // The preview needs the current avatar, so a null user skips it.
                    if (mUserInfo == null) return;
                    ImagePreviewDialog.getInstance().showPicturePreview(mUserInfo.getAvatar(),
                            UserInfoAct.this, true, new ImagePreviewDialog.ReplaceListener() {
                                @Override
                                public void onReplaceClick() {
                                    moreOperation(false);
                                }
                            });
                    break;
                default:
                    break;
            }
            // The dialog is dismissed after every item, including unknown ids.
            dialogBottomUtil.dismiss();
        }
    };

    @Override
    public String getPageName() {
        return TAG;
    }

}
