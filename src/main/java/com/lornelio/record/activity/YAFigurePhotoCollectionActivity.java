/*
 * Lets the user photograph a child's face with the camera or pick a photo from the album, then
 * uploads it, asks the server whether the face matches the existing avatar, and submits the
 * portrait. After permissions are granted, initView opens the back camera inside a CameraPreview.
 * A shutter tap or an album pick feeds processImage, which hands a bitmap to
 * uploadCoverAndStartLive; the upload callback then calls compareOldAvatar, which may go through
 * showDialogHint to submitBabyPortrait. The fields ossFile and imageData carry state between these
 * async steps. Every failure path calls startPreview to re-enable capture, and a final result is
 * sent through the IM client before the activity finishes.
 */
package com.lornelio.record.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.malt.api.model.growth.FaceNeedCheckMO;
import com.lornelio.malt.api.model.growth.ResultsubmitMO;
import com.lornelio.malt.api.service.GrowthAlbumApi;
import com.lornelio.record.R;
import com.lornelio.record.utils.FormatUtils;
import com.lornelio.record.utils.PhotoUploadTask;
import com.lornelio.record.view.cameraview.CameraPreview;
import com.lornelio.record.view.cameraview.OverCameraView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.views.CenterDialog;
import com.solnorio.android.views.CenterHintDialog;
import com.solnorio.android.views.LoadingDialog;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 拍摄或从相册选择宝宝正脸照片，上传后提交人脸采样
 */
public class YAFigurePhotoCollectionActivity extends BaseEnjoyActivity implements View.OnClickListener {

    public static final String KEY_IMAGE_PATH = "KEY_IMAGE_PATH";
    private CameraPreview preview;
    private Handler mHandler = new Handler();

    private ImageView ivPlayCamera;
    private TextView tvSelect, tvStateHint;
    private LinearLayout llBottom;
    private ImageView ivNavBack, ivCameraHint;
    private Camera mCamera;
    private FrameLayout mPreviewLayout;
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID
    };
    /**
     * ossFile holds the uploaded file path returned by the upload callback; an empty value tells
     * compareOldAvatar and submitBabyPortrait that the upload did not succeed.
     */
    private String ossFile, babyId, gradeId, babyName;
    private ImClientService mImClient;

    private OverCameraView mOverCameraView;
    private Runnable mRunnable;

    /**
     * Raw picture bytes from the last camera capture, read by processImage; startPreview clears
     * them back to null.
     */
    private byte[] imageData;

    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set while a touch-focus attempt is in progress so that further touches are ignored until
     * autofocus reports back or the 3-second timeout clears it.
     */
    private boolean isFoucing;

    private static final int FRONT = 1;//前置摄像头标记  
    private static final int BACK = 2;//后置摄像头标记  
    /**
     * Stays -1 until openCamera runs; processImage uses it to choose the rotation for captured
     * bytes.
     */
    private int currentCameraType = -1;//当前打开的摄像头标记  


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_figure_photo_collection);
        mImClient = ARouter.getInstance().navigation(ImClientService.class);
        // gradeId falls back to an empty string so later checks and the result message never see
        // null.
        babyId = getExtraValue(String.class, "babyId");
        gradeId = getExtraValue(String.class, "grade_id");
        if (TextUtils.isEmpty(gradeId)) {
            gradeId = "";
        }
        babyName = getExtraValue(String.class, "BABY_NAME_KEY");
        // The camera is opened only once every permission in NEEDED_PERMISSIONS is held; otherwise
        // initView runs from the permission callback.
        if (!isPermissionGranted(NEEDED_PERMISSIONS)) {
            onRequestPermissions(this);
        } else {
            initView();
        }
    }


    /**
     * Fires when a touch-triggered autofocus ends, whether it succeeded or not: it clears the
     * focus flag, removes the focus rectangle and cancels the pending 3-second timeout so that it
     * cannot run late.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            isFoucing = false;
            mOverCameraView.setFoucuing(false);
            mOverCameraView.disDrawTouchFocusRect();
            mHandler.removeCallbacks(mRunnable);
        }
    };


    /**
     * Starts a tap-to-focus at the touch point on ACTION_DOWN, but only when no focus is already
     * running. The focus flag is set even when no focus call is made (no camera, or a photo was
     * taken), and in that case only the timeout runnable clears it again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取点击的坐标
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isFoucing) {
            float touchX = event.getX();
            float touchY = event.getY();
            isFoucing = true;
            if (null != mCamera && !isTakePhoto) {
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, touchX, touchY);
            }

            // Fallback that hides the focus rectangle and unlocks focusing if the autofocus
            // callback has not fired within 3000 ms; a callback that fires first removes this
            // runnable.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    //移除对焦框
                    if (mOverCameraView != null) {
                        isFoucing = false;
                        mOverCameraView.setFoucuing(false);
                        mOverCameraView.disDrawTouchFocusRect();
                    }
                }
            };

            mHandler.postDelayed(mRunnable, 3000);

        }
        return super.onTouchEvent(event);
    }


    /**
     * Scans every camera and records the index of the last front-facing and the last back-facing
     * one, then opens the one requested. It returns null when the device has no camera with that
     * facing, and currentCameraType is updated even then.
     */
    private Camera openCamera(int type) {
        int frontIndex = -1;
        int backIndex = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }

        currentCameraType = type;
        if (type == FRONT && frontIndex != -1) {
            return Camera.open(frontIndex);
        } else if (type == BACK && backIndex != -1) {
            return Camera.open(backIndex);
        }
        return null;
    }


    /**
     * 标识是否在拍照，如果在拍照则无法对焦
     */
    private boolean isTakePhoto;

    /**
     * 拍照
     */
    private void takePhoto() {
        isTakePhoto = true;
        // Only the JPEG callback is supplied. The UI switches to the uploading state first, so the
        // shutter and the album button cannot be used again while the bytes are processed; preview
        // is stopped after processing has started.
        mCamera.takePicture(null, null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                setStateCamera(false);
                imageData = data;
                processImage(null);
                mCamera.stopPreview();
            }
        });
    }


    /**
     * @param canSelect 是否允许拍照和选择照片
     */
    private void setStateCamera(boolean canSelect) {
        // true restores the capture prompt, the normal shutter icon and the normal album text
        // colour; false shows the uploading prompt with greyed controls. Both buttons'
        // clickability follows the flag.
        if (canSelect) {
            tvStateHint.setText("请拍摄宝宝的清晰正脸照片");
            ivPlayCamera.setImageResource(R.drawable.icon_camera_play);
            tvSelect.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        } else {
            tvStateHint.setText("上传中...");
            ivPlayCamera.setImageResource(R.drawable.icon_camera_play_gray);
            tvSelect.setTextColor(ContextCompat.getColor(this, R.color.color_ccc));
        }
        ivPlayCamera.setClickable(canSelect);
        tvSelect.setClickable(canSelect);
    }

    /**
     * Returns the screen to capture mode after a failure or a retry: it re-enables the buttons,
     * restarts the preview if a camera is open and drops the previous capture bytes.
     */
    private void startPreview() {
        setStateCamera(true);
        if (null != mCamera) {
            mCamera.startPreview();
        }
        imageData = null;
    }


    /**
     * Sends the final portrait to the server. isRemoveAlbum becomes the deleteImage flag and
     * feature is the value returned by the comparison step. On a success code it sends a
     * submit-success message with the avatar path, child and grade through the IM client and
     * closes the activity; any other outcome shows a toast and returns to preview.
     */
    public void submitBabyPortrait(boolean isRemoveAlbum, String feature) {
        // Without an uploaded file path there is nothing to submit: a hint dialog is shown, closed
        // again after 2 seconds, and capture is re-enabled.
        if (TextUtils.isEmpty(ossFile)) {
            preview.post(new Runnable() {
                @Override
                public void run() {
                    CenterHintDialog.show(YAFigurePhotoCollectionActivity.this, "上传失败，请重试。", false, null);
                }
            });

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CenterHintDialog.dismiss();
                }
            }, 2 * 1000);
            startPreview();
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", babyId);
        params.put("feature", feature);
        // gradeId is sent only when LibAppUtil.isMalt4C() returns false and a grade was passed in.
        if (!LibAppUtil.isMalt4C() && !TextUtils.isEmpty(gradeId)) {
            params.put("gradeId", gradeId);
        }
        params.put("ossFile", ossFile);
        params.put("deleteImage", isRemoveAlbum);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).submitBabyPortrait(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(CommonResult<String> result) {
                if (null != result && result.isSuccessCode()) {
                    ResultsubmitMO messageMO = new ResultsubmitMO();
                    messageMO.setAvatarUrl(ossFile);
                    messageMO.setBabyId(babyId);
                    messageMO.setGradeId(gradeId);
                    messageMO.setBabyName(babyName);
                    messageMO.setSubmitSuccess(true);
                    mImClient.sendGrowthResult(YAFigurePhotoCollectionActivity.this, messageMO);
                    finish();
                } else {
                    startPreview();
                    if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, "重试失败，请重试~");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                startPreview();
                ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, e.getLocalizedMessage());
            }
        }));
    }

    /**
     * Builds the bitmap to upload from one of two sources: a non-null argument (album pick) or,
     * when the argument is null, the camera bytes in imageData. The camera path rotates the image
     * and crops it; the album path only trims the size. Both paths end in uploadCoverAndStartLive
     * with an empty image path.
     */
    private void processImage(Bitmap bitmap) {
        Bitmap newBitmap;
        // Processing continues only if an album bitmap was given or the captured bytes decode to a
        // bitmap; otherwise a retry toast is shown and capture is re-enabled.
        if ((null == imageData || null == Bytes2Bimap(imageData)) && null == bitmap) {
            ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, "识别失败，请重新拍照~");
            startPreview();
            return;
        }
        if (null == bitmap) {
            Bitmap bMap = Bytes2Bimap(imageData);
            Matrix m = new Matrix();
            // Captured bytes are rotated 90 degrees for the back camera and 270 for the front
            // camera, about the image centre; for any other camera type the matrix stays the
            // identity.
            if (currentCameraType == BACK) {
                m.setRotate(90, (float) bMap.getWidth() / 2, (float) bMap.getHeight() / 2);
            } else if (currentCameraType == FRONT) {
                m.setRotate(270, (float) bMap.getWidth() / 2, (float) bMap.getHeight() / 2);
            }
            // Width and height are trimmed down to multiples of 4 before the matrix is applied,
            // e.g. a 4001x3001 source uses a 4000x3000 region, which becomes 3000x4000 after a
            // 90-degree rotation.
            bMap = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth() - bMap.getWidth() % 4, bMap.getHeight() - bMap.getHeight() % 4, m, true);


            // Both crop values are screen ratios scaled to the bitmap height. For example, a 480
            // px hint image over a 1920 px preview gives 0.25, which is 1000 px for a 4000 px tall
            // bitmap. The second value uses the back button height over the preview layout height
            // in the same way.
            float cameraTopHeight = ivCameraHint.getHeight() * 1.0f / preview.getHeight();
            float cameraBottomHeight = cameraTopHeight * bMap.getHeight();
            float cameraLeftWidth = ivNavBack.getHeight() * 1.0f / mPreviewLayout.getHeight();
            float cameraRightWidth = cameraLeftWidth * bMap.getHeight();
            newBitmap = FormatUtils.cropBitmap(bMap, (int) cameraRightWidth, (int) cameraBottomHeight, true);

        } else {
            // Album images skip rotation and cropping, but the controls still switch to the
            // uploading state here, as the camera path does in its callback.
            setStateCamera(false);
            // Trims the album bitmap to multiples of 4 in both dimensions, cut from the top-left
            // corner, the same way as the camera path.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - bitmap.getWidth() % 4, bitmap.getHeight() - (bitmap.getHeight() % 4));
        }
        uploadCoverAndStartLive("", newBitmap);
    }

    //将字节数组转换为ImageView可调用的Bitmap对象
    public static Bitmap Bytes2Bimap(byte[] b) {
        // An empty array gives null without a decode attempt; BitmapFactory also returns null for
        // bytes it cannot decode, which processImage treats as a failed capture.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * Opens the back camera, attaches the preview and the focus overlay, sets the title from the
     * child name, and wires the click handlers. It runs once, either straight from onInit or from
     * the permission callback.
     */
    private void initView() {
        mCamera = openCamera(BACK);
        mPreviewLayout = findViewById(R.id.camera_preview_layout);
        TextView tvTitle = findViewById(R.id.tv_title);
        String babyName = "";
        if (!TextUtils.isEmpty(this.babyName)) {
            babyName = this.babyName;
        }
        tvTitle.setText(babyName + "人脸采样");
        // The security note opens a single-button dialog, and its only action closes it.
        findViewById(R.id.tv_security).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CenterDialog dialog = new CenterDialog(YAFigurePhotoCollectionActivity.this);
                dialog.showSingleButtonDialog("宝宝面部信息仅限用于", getString(R.string.act_string_hint), "我知道了", R.color.color_333333);
                dialog.setListener(new CenterDialog.ClickListener() {
                    @Override
                    public void onClick(int state) {
                        dialog.dismiss();
                    }
                });
            }
        });


        tvSelect = findViewById(R.id.tv_select);
        tvStateHint = findViewById(R.id.tv_state_hint);
        tvStateHint.setText("请拍摄宝宝的清晰正脸照片");
        llBottom = findViewById(R.id.ll_bottom);
        ivPlayCamera = findViewById(R.id.iv_play_camera);
        // The preview is built with the camera opened above, which may be null if the device has
        // no back camera.
        preview = new CameraPreview(this, mCamera); //创建Preview并设置为FrameLayout中的唯一子View
        mOverCameraView = new OverCameraView(this);

        mPreviewLayout.addView(preview);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) preview.getLayoutParams();
        // The preview height is fixed at 1920 pixels, not derived from the screen, while the width
        // follows DensityUtils.screenWidth; the crop ratios in processImage are measured against
        // this view.
        layoutParams.height = 1920;
        layoutParams.width = DensityUtils.screenWidth;
        preview.setLayoutParams(layoutParams);


        ivNavBack = findViewById(R.id.iv_nav_back);
        ivCameraHint = findViewById(R.id.iv_camera_hint);
        ivNavBack.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ivPlayCamera.setOnClickListener(this);
    }


    private void savePhoto(Bitmap bitmap) {
        String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
        File dirs = new File(filePath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        //文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String path = dirs.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg";
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(FormatUtils.bitmapToPngBytes(bitmap, true));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                Intent intent = new Intent();
                intent.putExtra(KEY_IMAGE_PATH, path);
                setResult(RESULT_OK, intent);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    setResult(1);
                }
            }
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isFirst = false;
    }

    //停掉摄像头
    public void stopPreview() {
        // Stops preview, detaches the preview callback and releases the camera, then nulls the
        // field so that repeated calls do nothing.
        if (mCamera != null) {
            //关闭预览并释放资源
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean isFirst = true;

    private void refreshCamera() {
        if (null != mCamera) {
            mCamera.startPreview();
        }
    }

    /**
     * Starts an upload task for the prepared bitmap. The task reports the stored path through
     * onSuccess and then calls compareOldAvatar from onFinished; a null bitmap gets only a
     * data-error toast.
     */
    private void uploadCoverAndStartLive(String imagePath, Bitmap bitmap) {
        if (!TextUtils.isEmpty(imagePath)) {
            ossFile = "";
            PhotoUploadTask photoUploadTask = new PhotoUploadTask(this).setSourcePath("").setCallback(new PhotoUploadTask.UploadCallback() {
                @Override
                public void onSuccess(String ossfilePath) {
                    ossFile = ossfilePath;
                }

                @Override
                public void onFinished() {
                    compareOldAvatar();
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
            photoUploadTask.execute();
        } else if (null != bitmap) {
            // ossFile is cleared before each upload, so a path from an earlier attempt can never
            // be mistaken for this one; compareOldAvatar will see an empty value unless onSuccess
            // sets it.
            ossFile = "";


            PhotoUploadTask photoUploadTask = new PhotoUploadTask(this).setBitmap(bitmap).setCallback(new PhotoUploadTask.UploadCallback() {
                @Override
                public void onSuccess(String ossfilePath) {
                    ossFile = ossfilePath;
                }

                @Override
                public void onFinished() {
                    // The comparison step reads ossFile, so it depends on onSuccess having run
                    // before onFinished.
                    compareOldAvatar();
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
            photoUploadTask.execute();
        } else {
            ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, "数据异常~");
        }
    }


    /**
     * Asks the server to compare the uploaded face with the child's existing one. If alignment
     * succeeds, the flow goes on to showDialogHint with the need-check flag and feature. If it
     * fails, a failure message with the reason is sent through the IM client and the activity
     * finishes. A bad or empty response returns to preview with a toast.
     */
    private void compareOldAvatar() {
        if (TextUtils.isEmpty(ossFile)) {
            preview.post(new Runnable() {
                @Override
                public void run() {
                    CenterHintDialog.show(YAFigurePhotoCollectionActivity.this, "上传失败，请重试。", false, null);
                }
            });

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CenterHintDialog.dismiss();
                }
            }, 2 * 1000);
            startPreview();
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", babyId);
        params.put("imageUrl", ossFile);

        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).compareOldAvatar(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<FaceNeedCheckMO>>() {
            @Override
            public void onSuccess(CommonResult<FaceNeedCheckMO> result) {
                // The model must be present as well as the success code, because both branches
                // below read fields from it.
                if (null != result && null != result.model && result.isSuccessCode()) {
                    if (result.model.isAlignSuccess()) {
                        showDialogHint(result.model.isNeedCheck(), result.model.getFeature());
                    } else {
                        ResultsubmitMO messageMO = new ResultsubmitMO();
                        messageMO.setBabyName(babyName);
                        messageMO.setGradeId(gradeId);
                        messageMO.setBabyId(babyId);
                        messageMO.setAvatarUrl(ossFile);
                        // This branch is reached only when alignment failed, so the message always
                        // carries a false submit flag together with the server's failure reason.
                        messageMO.setSubmitSuccess(result.model.isAlignSuccess());
                        messageMO.setFailReason(result.model.getAlignFailReason());
                        mImClient.sendGrowthResult(YAFigurePhotoCollectionActivity.this, messageMO);
                        finish();
                    }
                } else {
                    startPreview();
                    if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, "重试失败，请重试~");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                startPreview();
                ToastUtils.showDeduped(YAFigurePhotoCollectionActivity.this, e.getLocalizedMessage());
            }
        }));
    }


    /**
     * @param isNeedCheck 是否需要判断
     */
    private void showDialogHint(boolean isNeedCheck, String feature) {
        // When the server flags low similarity, a non-cancelable two-button dialog makes the user
        // decide before submitting: state 0 submits with deleteImage true and any other state with
        // false. Without the flag the portrait is submitted straight away, keeping the old photos.
        if (isNeedCheck) {
            CenterDialog dialog = new CenterDialog(context);
            dialog.showDialogWithButtons("新的人脸和原人脸相似度过低", "如果不是同一个宝宝，我们建议你将原来识别到的照片移出。移出不会删除原始照片，你也可以稍后手动移出。", "移出原照片", "保留原照片", "", ContextCompat.getColor(context, R.color.color_fc5855), ContextCompat.getColor(context, R.color.color_333333));
            dialog.setNotCancelable();
            dialog.setListener(new CenterDialog.ClickListener() {
                @Override
                public void onClick(int state) {
                    if (state == 0) {
                        submitBabyPortrait(true, feature);
                    } else {
                        submitBabyPortrait(false, feature);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            submitBabyPortrait(false, feature);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_select) {
            PictureHelper.openAlbumCrop(this);
        } else if (id == R.id.iv_play_camera) {
            // Rapid repeated shutter taps are dropped so that takePicture is not called again
            // while a capture is pending.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            takePhoto();
        } else if (id == R.id.iv_nav_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册选择结果
        if (requestCode == 188 && null != data && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            String sourcePath = "";
            if (null != result && result.size() > 0) {
                sourcePath = result.get(0).getPath();
            }
            // An empty or missing path ends in the caught FileNotFoundException, and the user gets
            // no message and the controls stay as they were.
            try {
                FileInputStream fileInputStream = new FileInputStream(sourcePath);
                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);

                processImage(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is released here, so leaving the screen frees it for other apps.
        LoadingDialog.dismiss();
        stopPreview();
        super.onDestroy();
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param permissions 需要检测的权限
     * @return 全部已授权时为 true
     */
    @Override
    public boolean isPermissionGranted(String[] permissions) {
        // A null or empty list counts as granted. Otherwise the checks are ANDed, so a single
        // missing permission makes the result false.
        if (permissions == null || permissions.length == 0)
            return true;
        boolean result = true;
        for (String permission : permissions) {
            result &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * Requests the needed permissions through PermissionManager. Granting all of them builds the
     * camera screen, and a denial shows a toast and closes the activity, because the capture
     * screen cannot work without them.
     */
    public void onRequestPermissions(final Context context) {
        PermissionManager.with(context)
                .permissions(NEEDED_PERMISSIONS)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        initView();
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(context, "视频拍摄/录制权限被拒绝");
                        finish();
                    }
                })
                .request();
    }
}
