/*
 * Collects a new institution's logo, its name and the creator's relation to it, then creates the
 * institution on the server. The form is bound to a CreateInstitutionData that starts with a
 * default logo. A picked logo replaces the default only after it is compressed and uploaded, and
 * mUploadSeq lets only the newest upload write the avatar. Confirm checks the fields and then
 * either creates at once or, if no uploaded URL exists yet, starts another upload with mIsAdd set
 * so that its completion triggers the create. On success the screen posts refresh, tab-switch and
 * added events and closes with RESULT_OK.
 */
package com.lornelio.malt.ui.institutions.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateInstitutionData;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.ActAddInstitutionBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.AddInstitutionEvent;
import com.lornelio.malt.events.RefreshWorkbenchEvent;
import com.lornelio.malt.events.SwitchMainTabEvent;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.loader.PhotoUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddInstitutionAct extends BaseEnjoyActivity implements View.OnClickListener, PhotoPickerDialog.PhotoPickerListener {

    private static final String TAG = "AddInstitutionAct";

    private ActAddInstitutionBinding mBinding;
    /**
     * Form model bound to the layout and sent as the request body. Confirm reads the name from it,
     * and the career picker fills its relation fields.
     */
    private CreateInstitutionData mInstitution = new CreateInstitutionData();

    /**
     * Path of the last picked logo. Confirm uploads it again when no avatar URL is present.
     */
    private String mSelectImage = "";

    /**
     * When true, a finished upload goes on to create the institution. When false, it only ends the
     * confirm button's loading state.
     */
    private boolean mIsAdd = false;

    /**
     * Counts started uploads; only the result of the latest one is applied.
     */
    private int mUploadSeq = 0;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_institution);

        initLoadingView(mBinding.llLoading);
        mBinding.logoContainer.setOnClickListener(this);
        mBinding.llCareer.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.ivGroupChatFaq.setOnClickListener(this);
        mBinding.tvGroupChatTeam.setOnClickListener(this);
        mBinding.setModel(mInstitution);

        // Limits the name input to 40 through ChineseAwareLengthFilter.
        ChineseAwareLengthFilter filter = new ChineseAwareLengthFilter(40);
        mBinding.etGrade.setFilters(new ChineseAwareLengthFilter[]{filter});

        // Sets the default logo so confirm can pass without a pick.
        updateAvatar();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_create_institution_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.logo_container: {
                new PhotoPickerDialog(this).showPickerDialog(this, true);
                break;
            }
            case R.id.ll_career:
                // The chosen relation comes back under request code 901.
                SelectCareerAct.selectInstitutionCareer(this, 901);
                break;
            case R.id.tv_group_chat_team:
            case R.id.iv_group_chat_faq:
                DialogHelper.createMessageDialog(this, getString(R.string.create_institution_group_chat_desc));
                break;
            case R.id.tv_confirm:
                hideSoftInput();
                // Checks run in the order logo, name, relation and stop at the first failure with
                // a hint. A logo counts if either an uploaded URL or a picked path exists.
                if (TextUtils.isEmpty(mInstitution.avatar) && TextUtils.isEmpty(mSelectImage)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_institution_logo_request);
                    return;
                }
                if (TextUtils.isEmpty(mInstitution.name)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_institution_name_request);
                    mBinding.etGrade.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(mInstitution.relation) || TextUtils.isEmpty(mInstitution.relationName)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_institution_relation_request);
                    return;
                }
                // Loading starts before the double-click guard, which then keeps a quick second
                // tap from starting another upload or create.
                mBinding.tvConfirm.startLoading();
                if (!DoubleUtils.isFastDoubleClick()) {
                    // An empty avatar means a pick whose upload has not set a URL yet, so the pick
                    // is uploaded again and mIsAdd makes that upload call onAddGrade. For example,
                    // pick a logo and confirm before its upload ends: the sequence goes from 1 to
                    // 2, upload 1 is dropped and upload 2 does the create.
                    if (TextUtils.isEmpty(mInstitution.avatar)) {
                        mIsAdd = true;
                        onUploadAvatar(mSelectImage);
                    } else {
                        onAddGrade();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            if (resultCode == RESULT_OK) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String cropImagePath = selectList.get(0).getCutPath();
                    if (!cropImagePath.startsWith("file:")) {
                        cropImagePath = "file://" + cropImagePath;
                    }
                    ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, cropImagePath);
                    // The URL, including the default, is cleared until the upload ends. That way
                    // confirm sees the logo is not ready and uploads again instead of sending an
                    // older logo.
                    mInstitution.avatar = "";
                    mSelectImage = cropImagePath;
                    // A new pick only uploads; creating still needs a confirm.
                    mIsAdd = false;
                    onUploadAvatar(mSelectImage);
                }
            }
        } else if (requestCode == 699) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK from request 699 is returned to the caller with a copy of its data
                // and closes this screen.
                setResult(RESULT_OK, new Intent(data));
                finish();
            }
        } else if (requestCode == 901) {
            if (data != null && resultCode == RESULT_OK) {
                // Both code and name must come back, since confirm rejects the form if either is
                // empty.
                mInstitution.relation = data.getStringExtra("baby_relation_code_key");
                mInstitution.relationName = data.getStringExtra("baby_relation_name_key");
                mBinding.tvCareer.setText(mInstitution.relationName);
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

        ImagePreviewDialog.getInstance().showPicturePreview(mInstitution.avatar, this, false);
    }

    private void onUploadAvatar(String path) {
        // Each call takes the next number, and the callbacks compare it with the field to see
        // whether a newer call has started. With calls 1 and 2 in flight, only call 2's results
        // are used.
        final int seq = ++mUploadSeq;

        String thumbPath = PhotoUtils.getRealPathFromUri(this, Uri.parse(path));

        File avatar = new File(thumbPath);
        Luban.with(this)
                .load(avatar).ignoreBy(200)
                .setTargetDir(getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Drops this result if another upload started meanwhile; the newer upload
                        // owns the button state.
                        if (seq != mUploadSeq) {
                            return;
                        }
                        onUploadImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the loading state without a toast, and avatar
                        // stays empty.
                        mBinding.tvConfirm.finishLoading(false);
                        e.printStackTrace();
                    }
                }).launch();
    }

    private void onUploadImage(String filePath) {
        // Read when the upload starts; it equals the compress step's number because onSuccess
        // checked that just before calling here.
        final int seq = mUploadSeq;

        RxSchedulers.execute(new BackgroundTask() {
            private String mUploadedUrl;

            @Override
            public void onTask() throws Exception {
                // The object name is an MD5 of the user id plus a random UUID, so every upload
                // gets a fresh name.
                String fileName = Md5Utils.md5(AndroidApp.getUserInfo()._id + UUID.randomUUID().toString(), "utf-8");
                mUploadedUrl = OssUploader.uploadFile(AddInstitutionAct.this, OssUploader.userInfoBucket, filePath, fileName);
            }

            @Override
            public void onDone() {
                if (seq != mUploadSeq) {
                    return;
                }
                mInstitution.avatar = mUploadedUrl;

                // A relative key gets the base URL prefix; values starting with http are kept.
                if (!TextUtils.isEmpty(mInstitution.avatar) && !mInstitution.avatar.startsWith("http")) {
                    mInstitution.avatar = OssUploader.userInfoBaseUrl + mInstitution.avatar;
                }

                // Creates only if confirm asked for this upload; a plain pick just stops the
                // loading state.
                if (mIsAdd) {
                    onAddGrade();
                } else {
                    mBinding.tvConfirm.finishLoading(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failure ends loading and shows the error. Avatar stays empty, so the next
                // confirm uploads again.
                mBinding.tvConfirm.finishLoading(false);
                Toast.makeText(AddInstitutionAct.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateAvatar() {
        if (TextUtils.isEmpty(mInstitution.avatar)) {
            // Sets and shows a fixed default logo URL when no avatar exists.
            mInstitution.avatar = "https://images.example/institution_default_logo_3x.png";
            ImageBindingUtils.loadImageIfAlive(this, mBinding.ivAvatar, mInstitution.avatar);
        }
    }

    private void onAddGrade() {
        // Confirm stays disabled for the whole request and is enabled again after either outcome.
        mBinding.tvConfirm.setEnabled(false);
        mInstitution.source = "INSTITUTIONADD";
        mInstitution.sourceId = "INSTITUTIONADD_APP";
        // The switch state is sent as the string true or false.
        mInstitution.chat = String.valueOf(mBinding.switchGroupChat.isChecked());
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).addInstitution(mInstitution).
                compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(CommonResult<String> r) {
                mBinding.tvConfirm.finishLoading(true);
                if (r != null && r.isSuccessCode()) {
                    // r.model holds the new id. Only when it is present are the red dot cleared,
                    // the workbench refreshed and the tab switch posted as sticky, so a subscriber
                    // that registers later still receives it.
                    if (!TextUtils.isEmpty(r.model)) {
                        RedDotManager.onRedDotHidden(r.model);
                        EventBus.getDefault().post(new RefreshWorkbenchEvent(r.model, "INSTITUTION"));
                        EventBus.getDefault().postSticky(new SwitchMainTabEvent("WORK_BENCH_TAB"));
                    }
                    ToastUtils.showDeduped(AddInstitutionAct.this, "添加成功~");
                    // The result and the added event are sent on any success, even when no id came
                    // back.
                    setResult(RESULT_OK);
                    EventBus.getDefault().post(new AddInstitutionEvent());
                    finish();
                } else {
                    // On a rejected create, the server's msgInfo is shown, or a generic retry text
                    // when it is empty.
                    if (r != null && !TextUtils.isEmpty(r.msgInfo)) {
                        ToastUtils.showDeduped(AddInstitutionAct.this, r.msgInfo);
                    } else {
                        ToastUtils.showDeduped(AddInstitutionAct.this, "添加失败，请重试~");
                    }
                }
                mBinding.tvConfirm.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(AddInstitutionAct.this, e.getLocalizedMessage());
                // Network or parsing failures show the error and restore the button so the user
                // can confirm again.
                mBinding.tvConfirm.finishLoading(false);
                mBinding.tvConfirm.setEnabled(true);
            }
        }));
    }
}
