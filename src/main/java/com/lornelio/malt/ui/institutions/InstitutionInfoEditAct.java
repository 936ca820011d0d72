/*
 * Lets an institution admin rename the institution and change its logo, sending each change to the
 * server as a partial update. The institution model arrives as an intent extra and is bound to the
 * layout. A tap opens either a text input screen for the name or a photo picker for the logo. A
 * new name comes back through onActivityResult and is sent at once; a picked logo is shown right
 * away, then compressed and uploaded on a background task, and only then sent as the new avatar
 * URL. mSelectImage holds the latest pick so compress and upload callbacks can drop results from
 * older picks.
 */
package com.lornelio.malt.ui.institutions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActEditInstitutionBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.UpdateSchooOrInstitEvent;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.teacher.YAInputDataActivity;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.loader.PhotoUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InstitutionInfoEditAct extends BaseEnjoyActivity implements View.OnClickListener, PhotoPickerDialog.PhotoPickerListener {

    private static final String TAG = "GradeInfoEditAct";

    /**
     * Model passed in by the caller. Edits are written straight into it, so the bound views and
     * the posted update event both see the new values.
     */
    private InstitutionVO mInstitution;
    private ActEditInstitutionBinding mBinding;

    /**
     * Path of the most recent picked logo, as a file URI. It stays empty until a pick arrives and
     * is compared in the compress and upload callbacks to spot stale results.
     */
    private String mSelectImage = "";

    /**
     * Gates the avatar commit after an upload. It is cleared when the logo area is tapped and set
     * when a picture result returns, so onDone sends the update only after a pick has come back to
     * this screen.
     */
    private boolean mIsCommit;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Without the model there is nothing to edit, so the screen closes before the layout is
        // inflated and mBinding stays null.
        mInstitution = getExtraValue(InstitutionVO.class, "MODEL_KEY");
        if (mInstitution == null) {
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_edit_institution);
        mBinding.llInstitutionName.setOnClickListener(this);
        mBinding.logoContainer.setOnClickListener(this);
        mBinding.setModel(mInstitution);
        // Non-admins see the values without the arrows; onClick also ignores their taps.
        if (!mInstitution.isAdmin()) {
            mBinding.ivArrowRight1.setVisibility(View.GONE);
            mBinding.ivArrowRight2.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_create_institution);
    }

    @Override
    public void onClick(View v) {
        // Read-only for non-admins, matching the arrows hidden in onInit.
        if (!mInstitution.isAdmin())
            return;
        switch (v.getId()) {
            case R.id.ll_institution_name: {
                Bundle bundle = new Bundle();
                bundle.putString("EDIT_DATA_KEY", mInstitution.name);
                bundle.putString("EDIT_DATA_TITLE_KEY", getString(R.string.teacher_create_institution_name));
                // The input screen gets the current name, a title and a limit of 40, and its reply
                // comes back under request code 11112.
                bundle.putInt("EDIT_DATA_MAX_LENG_KEY", 40);
                RouteUtils.startActivityForResult(this, YAInputDataActivity.class, bundle, 11112);
                break;
            }
            case R.id.logo_container: {
                // Cleared so that an upload still running from an earlier pick does not commit
                // while the picker is open; onActivityResult sets it again.
                mIsCommit = false;
                new PhotoPickerDialog(this).showPickerDialog(this, true);
                break;
            }
        }
    }

    /**
     * Sends only the id plus the changed field: editType 1 sends avatar, 2 sends name, and any
     * other value sends the id alone. The update event is posted before the request is made,
     * without waiting for its result.
     */
    private void onCommitInfo(int editType) {
        EventBus.getDefault().post(new UpdateSchooOrInstitEvent(mInstitution));
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mInstitution.id);
        if (editType == 1){
            params.put("avatar", mInstitution.avatar);
        } else if (editType == 2){
            params.put("name", mInstitution.name);
        }
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).updateInstitution(RequestParams.toRequestBody(params)).
                compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                dismissLoading();
                // Success needs a non-null response that passes isCode00000000. Otherwise the
                // server's msgInfo is shown, or a generic retry text when it is empty.
                if (response != null && response.isCode00000000()) {
                    ToastUtils.showDeduped(InstitutionInfoEditAct.this, "更新成功~");
                    if (editType == 2){
                        // Only name edits refresh the name field; the logo was already drawn
                        // locally when it was picked.
                        mBinding.etGrade.setText(mInstitution.name);
                    }
                } else {
                    if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                        ToastUtils.showDeduped(InstitutionInfoEditAct.this, response.msgInfo);
                    } else {
                        ToastUtils.showDeduped(InstitutionInfoEditAct.this, "更新失败，请重试~");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(InstitutionInfoEditAct.this, e.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 carries the picked and cropped images, and data must be present to read
        // them.
        if (requestCode == 188 && data != null) {
            if (resultCode == RESULT_OK) {
                mIsCommit = true;
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {

                    String cropImagePath = selectList.get(0).getCutPath();
                    if (!cropImagePath.startsWith("file:")) {
                        cropImagePath = "file://" + cropImagePath;
                    }
                    ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, cropImagePath);
                    // The old avatar is cleared so the previous URL is not sent; the upload's
                    // onDone fills it in.
                    mInstitution.avatar = "";
                    mSelectImage = cropImagePath;
                    onUploadAvatar(mSelectImage);
                }
            }
        } else if (requestCode == 699) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK from request 699 is passed on to the caller and closes this screen.
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 11112) {
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("EDIT_DATA_KEY");
                // An empty name is refused with a hint and nothing is sent.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_institution_name_request);
                    return;
                }
                mInstitution.name = name;
                onCommitInfo(2);
            }
        }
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

        // Previews the current avatar URL, which is empty between a new pick and the end of its
        // upload.
        ImagePreviewDialog.getInstance().showPicturePreview(mInstitution.avatar, this, false);
    }

    private void onUploadAvatar(String path) {

        // Turns the file URI back into a file-system path for the compressor.
        String thumbPath = PhotoUtils.getRealPathFromUri(this, Uri.parse(path));

        File avatar = new File(thumbPath);
        // Luban leaves files under 200 KB uncompressed and writes its output to the app's private
        // files directory.
        Luban.with(this)
                .load(avatar).ignoreBy(200)
                .setTargetDir(getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // A compression that finishes after a newer pick is dropped, because its
                        // path no longer matches mSelectImage.
                        if (path.equals(mSelectImage)) {
                            onUploadImage(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showDeduped(InstitutionInfoEditAct.this, "更新失败，请重试~");
                    }
                }).launch();
    }

    private void onUploadImage(String filePath) {

        // Captured now so onDone can compare it with whatever pick is latest by then.
        final String selectImage = mSelectImage;
        RxSchedulers.execute(new BackgroundTask() {

            private String mUploaded;

            @Override
            public void onTask() throws Exception {
                // The object name is an MD5 of the user id plus a random UUID, so every upload
                // gets a fresh name.
                String fileName = Md5Utils.md5(AndroidApp.getUserInfo()._id + UUID.randomUUID().toString(), "utf-8");
                mUploaded = OssUploader.uploadFile(InstitutionInfoEditAct.this, OssUploader.userInfoBucket, filePath, fileName);
            }

            @Override
            public void onDone() {
                // An upload for a logo that has since been replaced is dropped.
                if (!selectImage.equals(mSelectImage)) {
                    return;
                }
                mInstitution.avatar = mUploaded;

                // A relative key becomes a full URL, so key a.png turns into userInfoBaseUrl +
                // a.png; values already starting with http are kept as they are.
                if (!TextUtils.isEmpty(mInstitution.avatar) && !mInstitution.avatar.startsWith("http")) {
                    mInstitution.avatar = OssUploader.userInfoBaseUrl + mInstitution.avatar;
                }

                if (mIsCommit) {
                    onCommitInfo(1);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed upload only shows a toast and leaves avatar empty, so no update is
                // sent.
                Toast.makeText(InstitutionInfoEditAct.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
