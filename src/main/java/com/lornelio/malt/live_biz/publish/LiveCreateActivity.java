/*
 * Lets a user set up a live broadcast before it starts: it previews the camera, collects a title
 * and cover, and adjusts resolution, orientation, camera and mirroring, recording each choice in
 * one LiveRoomMO. Permissions are requested at init; once granted, the preview room starts, and on
 * live state 1 the current resolution is applied. Starting the live checks for a non-WiFi network,
 * uploads either the picked cover or a preview snapshot, and asks LiveApi to create the room. It
 * then opens LivePublishUIActivity with the server's room and returns that room to the caller as
 * the result.
 */
package com.lornelio.malt.live_biz.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveResolutionDTO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.ImageUploadTask;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.cover.SimpleTextChangeListener;
import com.lornelio.malt.api.util.FormatUtils;
import com.solnorio.android.common.NumberParser;
import com.lornelio.malt.live_biz.databinding.ActivityLiveCreateBinding;
import com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentHBinding;
import com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentVBinding;
import com.lornelio.malt.live_biz.view.LiveResolutionDialog;
import com.lornelio.malt.live_lib.callback.LiveStateCallback;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibNetworkUtil;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class LiveCreateActivity extends BaseEnjoyActivity {

    private static final String TAG = "LiveCreateActivity";
    /**
     * Root binding; its preview view owns the live room used for capture settings and snapshots.
     */
    private ActivityLiveCreateBinding mBinding;

    /**
     * Portrait and landscape content panes; both exist at once, and switchOrientation shows one
     * and hides the other.
     */
    private IncludeLiveCreateContentVBinding mContentBindingV;
    private IncludeLiveCreateContentHBinding mContentBindingH;

    /** 分辨率选择弹窗 */
    private LiveResolutionDialog mDialog;
    /** 当前分辨率 */
    private LiveResolutionDTO mCurrentResolution = LiveApplication.instance.defaultResolution;

    /** 当前可用分辨率 */
    private List<LiveResolutionDTO> resolutionList = LiveApplication.instance.resolutions;
    /** 直播房间信息 */
    LiveRoomMO mLiveRoomMO;
    /** 是否允许在非wifi环境直播 */
    private boolean mAllowNetLive = false;

    /**
     * Starts creation without a chat ID; the caller gets the created room back in onActivityResult
     * under the "live_room" extra.
     */
    public static void show(Activity activity, String organizationId, String type, int requestCode) {
        Intent intent = new Intent(activity, LiveCreateActivity.class);
        intent.putExtra("live_organization_id", organizationId);
        intent.putExtra("live_type", type);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Same as the other overload, but also passes a chat ID, which initData copies into the room.
     */
    public static void show(Activity activity, String organizationId, String chatId, String type, int requestCode) {
        Intent intent = new Intent(activity, LiveCreateActivity.class);
        intent.putExtra("live_organization_id", organizationId);
        intent.putExtra("live_chat_id", chatId);
        intent.putExtra("live_type", type);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Views and room data are set up before the permission request, because the granted callback
     * uses mBinding and switchResolution needs mLiveRoomMO.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        initView();
        initData();

        PermissionManager.with(this)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Starts the preview room only after the permissions are granted; the
                        // capture controls revealed below stay hidden until it reports state 1.
                        mBinding.preview.startRoom(LiveConstants2.APP_ID, LiveConstants2.APP_SIGN, LiveApplication.instance.logEnabled);
                        mBinding.preview.setOnPublishListener(new LiveStateCallback() {
                            @Override
                            public void onLiveStateChanged(int state) {
                                // On state 1 the preview starts, the capture controls are
                                // revealed, and the current resolution is pushed to the live room.
                                if (state == 1) {
                                    mBinding.preview.startPreview();
                                    mBinding.tvResolution.setVisibility(View.VISIBLE);
                                    mBinding.ivOrientation.setVisibility(View.VISIBLE);
                                    mBinding.ivCamera.setVisibility(View.VISIBLE);
                                    mBinding.ivMirror.setVisibility(View.VISIBLE);
                                    switchResolution(mCurrentResolution);

                                }
                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(LiveCreateActivity.this, "视频拍摄/录制权限被拒绝");
                        // A denial closes the screen through onBackPressed, which also finishes
                        // with a fade.
                        onBackPressed();
                    }
                }).request();
    }

    private void initView() {
        // Keeps the screen on while the preview runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideNavigationBar();
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setFitsSystemWindows(true);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Immersive and translucent flags are set before the content view is inflated.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_create);

        mContentBindingH = DataBindingUtil.bind(findViewById(R.id.layout_content_h));
        mContentBindingV = DataBindingUtil.bind(findViewById(R.id.layout_content_v));

        // Both panes write into the same room title on every edit, so the model follows whichever
        // pane is being typed in; the setText copies in switchOrientation also pass through here.
        mContentBindingH.etTitle.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mLiveRoomMO.setTitle(s.toString());
            }
        });
        mContentBindingV.etTitle.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mLiveRoomMO.setTitle(s.toString());
            }
        });
    }

    private void initData() {
        mLiveRoomMO = new LiveRoomMO();

        if (getIntent() != null) {
            mLiveRoomMO.setOrganizationId(getIntent().getStringExtra("live_organization_id"));
            // Falls back to a long extra when the ID was passed as a number: a long 42 becomes
            // "42", while a missing extra becomes "-1" and is rejected below.
            if (TextUtils.isEmpty(mLiveRoomMO.getOrganizationId())) {
                // 过滤兼容取值
                mLiveRoomMO.setOrganizationId("" + getIntent().getLongExtra("live_organization_id", -1));
            }
            mLiveRoomMO.setChatId(getIntent().getStringExtra("live_chat_id"));
            mLiveRoomMO.setType(getIntent().getStringExtra("live_type"));
        }

        /** 必要数据设置 */
        if (TextUtils.isEmpty(mLiveRoomMO.getOrganizationId()) || NumberParser.parseLongOrDefault(mLiveRoomMO.getOrganizationId(), -1L) < 0) {
            // Rejects an empty ID, or one that is negative or not a number (parseLongOrDefault
            // then gives -1), and finishes the screen.
            ToastUtils.showDeduped(LiveCreateActivity.this, "组织ID不能为空");
            finish();
            return;
        }

        // Default capture settings are back camera, no mirroring and portrait. The resolution
        // stored here may be replaced below; switchResolution writes the current one again once
        // the preview reaches state 1.
        mLiveRoomMO.setResolution(mCurrentResolution);
        mLiveRoomMO.putConfig("camera", "back");
        mLiveRoomMO.putConfig("mirror", "false");
        mLiveRoomMO.putConfig("orientation", "portrait");

        // A non-empty server resolution list overrides the application defaults; its selected
        // entry wins, otherwise the first entry is used.
        if (!FormatUtils.isListEmpty(LiveApplication.getGlobalConfig().getLiveResolutionList())) {
            resolutionList = LiveApplication.getGlobalConfig().getLiveResolutionList();
            if (LiveApplication.getGlobalConfig().getSelectedLiveResolution() != null) {
                mCurrentResolution = LiveApplication.getGlobalConfig().getSelectedLiveResolution();
            } else {
                mCurrentResolution = resolutionList.get(0);
            }
        }

    }

    /**
     * Takes the title from the visible pane and posts the room to LiveApi. On a successful
     * response with a model, it continues to the publish screen. Loading is dismissed on both the
     * success and the error path.
     */
    final void createLiveRoom() {
        String title = getLiveTitle();
        mLiveRoomMO.setTitle(title);
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class)
                .createLive(mLiveRoomMO)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> response) {
                        dismissLoading();
                        // A null response, a null model or a failure code only shows the server
                        // message (or an empty toast) and keeps the user on this screen.
                        if (response == null || response.model == null || !response.isSuccessCode()) {
                            ToastUtils.showDeduped(LiveCreateActivity.this, response != null ? response.msgInfo : "");
                            return;
                        }
                        // The server's room replaces the local one, so local-only fields must be
                        // copied back afterwards, as intentToLiveRoom does for mAllowNetLive.
                        mLiveRoomMO = response.model;

                        intentToLiveRoom();
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showDeduped(LiveCreateActivity.this, "创建直播间失败：" + t.getMessage());
                        dismissLoading();
                    }
                }));
    }

    private void intentToLiveRoom() {
        mBinding.preview.releaseRoom();
        // Restores the user's mobile-data consent onto the server-returned room, which replaced
        // the local object in createLiveRoom.
        mLiveRoomMO.mAllowNetLive = mAllowNetLive;
        LivePublishUIActivity.show(LiveCreateActivity.this, mLiveRoomMO, true);
        Intent data = new Intent();
        // The caller receives the created room under "live_room" with RESULT_OK, after which this
        // screen finishes.
        data.putExtra("live_room", mLiveRoomMO);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the pane that matches the requested orientation; in portrait the vertical pane's text
     * is used.
     */
    private String getLiveTitle() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ?
                mContentBindingV.etTitle.getText().toString() :
                mContentBindingH.etTitle.getText().toString();
    }

    /**
     * The dialog is built once with the resolution current at that time; later calls only refresh
     * its list. Each choice goes through switchResolution.
     */
    public void showResolutionDialog(View view) {
        if (mDialog == null) {
            mDialog = new LiveResolutionDialog(mCurrentResolution, this);
            mDialog.setOnChooseListener(resolution -> {
                switchResolution(resolution);
            });
        }

        mDialog.setResolutions(resolutionList);
    }

    /**
     * Applies a resolution to both the room model and the live stream: label, bitrate, fps and
     * publish size. Width and height are swapped outside portrait, e.g. a 720x1280 entry publishes
     * 720x1280 in portrait and 1280x720 in landscape.
     */
    private void switchResolution(LiveResolutionDTO targetResolution) {
        this.mCurrentResolution = targetResolution;
        mLiveRoomMO.setResolution(mCurrentResolution);
        mBinding.tvResolution.setText(mCurrentResolution.getName());
        mBinding.preview.getLiveRoom().setVideoBitrate(mCurrentResolution.getKps());
        mBinding.preview.getLiveRoom().setVideoFps(mCurrentResolution.getFps());
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mBinding.preview.getLiveRoom().setPublishResolution(mCurrentResolution.getWidth(), mCurrentResolution.getHeight());
        } else {
            mBinding.preview.getLiveRoom().setPublishResolution(mCurrentResolution.getHeight(), mCurrentResolution.getWidth());
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void switchOrientation(View view) {
        // Toggles between portrait and user landscape. It tells the live room the app orientation
        // (0 portrait, 1 landscape), swaps the publish size as switchResolution does, shows the
        // matching pane and records the orientation in the room config.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            mBinding.preview.getLiveRoom().setAppOrientation(1);
            mBinding.preview.getLiveRoom().setPublishResolution(mCurrentResolution.getHeight(), mCurrentResolution.getWidth());
            mContentBindingH.getRoot().setVisibility(View.VISIBLE);
            mContentBindingV.getRoot().setVisibility(View.GONE);
            mLiveRoomMO.putConfig("orientation", "landscape");

            // Copies the title into the pane being shown, so getLiveTitle reads what the user
            // typed.
            mContentBindingH.etTitle.setText(mContentBindingV.etTitle.getText());
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mBinding.preview.getLiveRoom().setAppOrientation(0);
            mBinding.preview.getLiveRoom().setPublishResolution(mCurrentResolution.getWidth(), mCurrentResolution.getHeight());
            mContentBindingV.getRoot().setVisibility(View.VISIBLE);
            mContentBindingH.getRoot().setVisibility(View.GONE);
            mLiveRoomMO.putConfig("orientation", "portrait");

            mContentBindingV.etTitle.setText(mContentBindingH.etTitle.getText());
        }
    }

    /**
     * The view's selected state tracks the front camera: unselected means back, matching the
     * initial "back" config. Each tap flips it and records "front" or "back".
     */
    public void switchCamera(View view) {
        boolean frontCam = view.isSelected();
        view.setSelected(!frontCam);
        mBinding.preview.getLiveRoom().setFrontCam(!frontCam);
        mLiveRoomMO.putConfig("camera", !frontCam ?
                "front" :
                "back");

        // Re-applies the room's mirror setting after the camera change.
        mBinding.preview.getLiveRoom().enableCaptureMirror(mLiveRoomMO.isMirror());
    }

    /**
     * The current mirror state is read from the room config, not from the view, and the view's
     * selection is set to the new state.
     */
    public void switchMirror(View view) {
        boolean mirror = mLiveRoomMO.isMirror();
        view.setSelected(!mirror);
        mBinding.preview.getLiveRoom().enableCaptureMirror(!mirror);
        mLiveRoomMO.putConfig("mirror", !mirror ? "true" : "false");
    }


    public void close(View view) {
        onBackPressed();
    }

    /**
     * Opens a single-image gallery picker without camera, crop or compression; the chosen path
     * arrives in onActivityResult.
     */
    public void openSystemAlbum(View view) {

        PictureSelectionModel model = PictureSelector.create(LiveCreateActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(false);
        onOpen(model);
    }


    /**
     * Shared picker styling. The code passed to forResult must match the 188 checked in
     * onActivityResult.
     */
    private void onOpen(PictureSelectionModel pictureSelectorModel) {
        pictureSelectorModel.isZoomAnim(true)
                .theme(R.style.PictureStyle)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(200)
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; the first selected
        // item becomes the cover.
        if (resultCode == RESULT_OK && requestCode == 188) {
            if (data != null) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (!FormatUtils.isListEmpty(selectList)) {
                    MaltMediaMO mediaMO = selectList.get(0);
                    // The local path is stored as the cover source; uploadCoverAndStartLive
                    // uploads it instead of taking a preview snapshot.
                    mLiveRoomMO.setCoverPath(mediaMO.path);
                    // One decoded bitmap is shown in both panes and both cover-edit overlays are
                    // revealed, so the cover survives an orientation switch.
                    Bitmap bitmap = BitmapFactory.decodeFile(mediaMO.path);
                    mContentBindingH.ivSurface.setImageBitmap(bitmap);
                    mContentBindingV.ivSurface.setImageBitmap(bitmap);
                    mContentBindingV.clEditSurface.setVisibility(View.VISIBLE);
                    mContentBindingH.clEditSurface.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private CenterDialog mWifiCheckDialog;

    private void showWifiCheckDialog() {
        if (mWifiCheckDialog == null) {
            mWifiCheckDialog = new CenterDialog(this).setTitleColor(getResources().getColor(R.color.color_030303))
                    .setRightButtonColor(getResources().getColor(R.color.color_ff9600))
                    .setBoldTitle(true);
            // Any choice dismisses the dialog; only which == 1 grants mobile-data consent and
            // continues to upload and creation.
            mWifiCheckDialog.setCallback(which -> {
                mWifiCheckDialog.dismiss();
                switch (which) {
                    case 1:
                        mAllowNetLive = true;
                        uploadCoverAndStartLive();
                        break;
                }
            });
        }

        mWifiCheckDialog.showTwoButtonNoContent("当前在非WIFI环境下，是否使用流量继续进行直播？", "取消", "确定");
    }

    /**
     * Asks for consent only when a connection exists and is not WiFi; on WiFi, or with no
     * connection, it proceeds straight away.
     */
    public void startLive(View view) {
        if (LibNetworkUtil.isNetworkConnected(this) && !LibNetworkUtil.isWifi(this)) {
            showWifiCheckDialog();
        } else {
            uploadCoverAndStartLive();
        }

    }

    /**
     * Shows progress, uploads a cover, and creates the room from the upload's onFinish callback. A
     * picked cover path is uploaded directly; without one, a snapshot of the live preview is taken
     * and uploaded as the cover.
     */
    private void uploadCoverAndStartLive() {
        showProgressDialog();
        if (!TextUtils.isEmpty(mLiveRoomMO.getCoverPath())) {
            new ImageUploadTask(this)
                    .setSourcePath(mLiveRoomMO.getCoverPath())
                    .setCallback(new ImageUploadTask.UploadCallback() {
                        @Override
                        public void onSuccess(String resultPath) {
                            // Stores the uploaded cover's result path on the room that
                            // createLiveRoom sends.
                            mLiveRoomMO.setCover(resultPath);
                        }

                        @Override
                        public void onFinish() {
                            // Room creation hangs off onFinish, not onSuccess; onError only shows
                            // a toast.
                            createLiveRoom();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showDeduped(LiveCreateActivity.this, "" + msg);
                        }
                    }).execute();
        } else {
            // Captures the activity in a local, so the snapshot lambda and its inner callback
            // refer to it explicitly.
            LiveCreateActivity activity = LiveCreateActivity.this;
            mBinding.preview.getLiveRoom().takePreviewSnapshot(bitmap -> {
                new ImageUploadTask(activity)
                        .setBitmap(bitmap)
                        .setCallback(new ImageUploadTask.UploadCallback() {
                            @Override
                            public void onSuccess(String resultPath) {
                                mLiveRoomMO.setCover(resultPath);
                            }

                            @Override
                            public void onFinish() {
                                activity.createLiveRoom();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.showDeduped(activity, "" + msg);
                            }
                        }).execute();

            });
        }
    }

    public void intentToLiveRule(View view) {
        ARouter.getInstance().build("/ixderia/webView/")
                .withSerializable("webUrl", "https://app.example/rules/teacher.html")
                .navigation();
    }


    /**
     * Before KitKat only the navigation bar is hidden; from KitKat on, sticky immersive fullscreen
     * flags are used.
     */
    private void hideNavigationBar() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the sticky immersive flags each time the window regains focus on API 19 and
        // above.
        if (hasFocus && Build.VERSION.SDK_INT >= 19)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Closes with a fast fade animation instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }


    private boolean copyAssetAndWrite(String fileName) {
        try {
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                if (outFile.length() > 10) {
                    return true;
                }
            }
            InputStream is = getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
