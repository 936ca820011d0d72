/*
 * Camera capture screen with a crop frame: initView sizes the frame and the side option panel from
 * the screen's short and long sides, and reveals the preview 500 ms later. The shutter button
 * grabs one preview frame and, on a worker thread, converts it from NV21 through JPEG into a
 * Bitmap. It then cuts out the region under the frame by proportion and switches to the result
 * panel on the UI thread. Cancel re-enables and restarts the preview and restores the capture
 * panel; onStart and onStop resume and pause the preview's shake capture.
 */
package com.lornelio.record.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lornelio.record.R;
import com.lornelio.record.view.surfaceview.CameraHelper;
import com.lornelio.record.view.surfaceview.CameraPreview;
import com.lornelio.record.view.surfaceview.ClickThrottle;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.ByteArrayOutputStream;

public class TestActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private CameraPreview mCameraPreview;
    private FrameLayout mFlCameraOption;
    private View mLlCameraCropContainer;
    private ImageView mIvCameraCrop;
    private View mViewCameraCropLeft;
    private ImageView mIvCameraFlash;
    private View mLlCameraOption;
    private View mLlCameraResult;
    private TextView mViewCameraCropBottom;
    /**
     * Output of cropImage, written on the worker thread started by takePhoto; each new capture
     * replaces it.
     */
    private Bitmap mCropBitmap;


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera_sv);
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks permissions and grantResults in parallel, so both arrays are indexed by the same
        // position.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
    }

    private void init() {
        initView();
        initListener();
    }

    private void initView() {
        mCameraPreview = findViewById(R.id.camera_preview);
        mLlCameraCropContainer = findViewById(R.id.ll_camera_crop_container);
        mIvCameraCrop = findViewById(R.id.iv_camera_crop);
        mIvCameraFlash = findViewById(R.id.iv_camera_flash);
        mLlCameraOption = findViewById(R.id.ll_camera_option);
        mLlCameraResult = findViewById(R.id.ll_camera_result);
        mViewCameraCropBottom = findViewById(R.id.view_camera_crop_bottom);
        mFlCameraOption = findViewById(R.id.fl_camera_option);
        mViewCameraCropLeft = findViewById(R.id.view_camera_crop_left);

        //计算裁切扫描框的大小和摄像头位置
        float v1 = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        float v2 = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // Height is 3/4 of the short side and width keeps 75:47. On a 1080x720 screen: h3 = 540, s3 =
        // 40500/47 = 861 after the int cast.
        float h3 = (int) (0.75 * v1);
        float s3 = (int) (h3 * 75 / 47);
        LinearLayout.LayoutParams cropContainerParams = new LinearLayout.LayoutParams((int) s3,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams cropParams = new LinearLayout.LayoutParams((int) s3,
                (int) h3);
        // The option panel gets half of what the crop frame leaves of the long side: with the
        // 1080x720 example, (1080 - 861) / 2 = 109.5, cast to 109.
        LinearLayout.LayoutParams cameraParams = new LinearLayout.LayoutParams((int) ((v2 - s3) / 2),
                ViewGroup.LayoutParams.MATCH_PARENT);

        mLlCameraCropContainer.setLayoutParams(cropContainerParams);
        mIvCameraCrop.setLayoutParams(cropParams);
        mFlCameraOption.setLayoutParams(cameraParams);


        //延迟500ms显示预览
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler posts this after 500 ms on the looper of the thread that ran
                // initView; runOnUiThread runs it at once when that is already the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCameraPreview.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 500);

    }

    private void initListener() {
        mCameraPreview.setOnClickListener(this);
        mIvCameraFlash.setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
        findViewById(R.id.iv_camera_take).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_ok).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.camera_preview) {
            // Tapping the preview calls the preview's own takePhoto, which is separate from this
            // activity's takePhoto used by the shutter button.
            mCameraPreview.takePhoto();
        } else if (i == R.id.iv_camera_close) {
            finish();
        } else if (i == R.id.iv_camera_take) {
            //防抖动
            if (!ClickThrottle.isTooSoon()) {
                takePhoto();
            }
        } else if (i == R.id.iv_camera_flash) {
            // Toggling is skipped on devices where CameraHelper reports no flash.
            if (CameraHelper.hasFlash(this)) {
                mCameraPreview.toggleFlash();
            }
        } else if (i == R.id.iv_camera_result_ok) {
            confirm();
        } else if (i == R.id.iv_camera_result_cancel) {
            // Undoes the capture state in this order: re-enable the preview that takePhoto
            // disabled, reattach its surface holder callback, restart the stopped preview, then
            // show the capture controls again.
            mCameraPreview.setEnabled(true);
            mCameraPreview.reattachHolderCallback();
            mCameraPreview.restartPreview();
            setTakePhotoLayout();
        }

    }


    private void confirm() {
    }


    private void takePhoto() {
        // A disabled view no longer triggers onClick, so taps on the preview are ignored until
        // cancel re-enables it.
        mCameraPreview.setEnabled(false);

        // A one-shot callback is delivered for only the next preview frame; the preview size is
        // read before stopPreview is called.
        CameraHelper.getCamera().setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                final Camera.Size previewSize = camera.getParameters().getPreviewSize();
                camera.stopPreview();

                // Decoding and cropping run on a new thread to keep the UI thread free; the layout
                // switch is posted back with runOnUiThread because views may only be changed
                // there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int width = previewSize.width;
                        int height = previewSize.height;

                        Bitmap bitmapFromByte = getBitmapFromByte(data, width, height);

                        cropImage(bitmapFromByte);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setCropLayout();
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Wraps raw NV21 bytes of the given size in a YuvImage, compresses the full frame to JPEG at
     * quality 100, then decodes the JPEG into a Bitmap. Returns null when compressToJpeg reports
     * failure; the stream starts with the input array's length as its capacity.
     */
    public static Bitmap getBitmapFromByte(byte[] temp, int previewSizeWidth, int previewSizeHeight) {
        YuvImage image = new YuvImage(temp, ImageFormat.NV21, previewSizeWidth, previewSizeHeight, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(temp.length);
        if (!image.compressToJpeg(new Rect(0, 0, previewSizeWidth, previewSizeHeight), 100, stream)) {
            return null;
        }
        byte[] bytes = stream.toByteArray();

        // convert byte array to Bitmap

        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                bytes.length);

        return bitmap;
    }

    /**
     * Maps the crop frame's on-screen edges to fractions of the preview view, then multiplies them
     * by the bitmap's size, so the cut follows the frame at any preview resolution. For example, a
     * left edge of 109 on a 1080-wide preview gives 0.1009, and on a 1920-wide bitmap the cut
     * starts at x = 193.
     */
    private void cropImage(Bitmap imageBitmap) {
        float l = mViewCameraCropLeft.getWidth();
        float t = mIvCameraCrop.getTop();
        float r = l + mIvCameraCrop.getRight();
        float b = mIvCameraCrop.getBottom();
        float cropLeftRate = l / mCameraPreview.getWidth();
        float cropTopRate = t / mCameraPreview.getHeight();
        float cropRightRate = r / mCameraPreview.getWidth();
        float cropBottomRate = b / mCameraPreview.getBottom();
        mCropBitmap = Bitmap.createBitmap(imageBitmap,
                (int) (imageBitmap.getWidth() * cropLeftRate),
                (int) (imageBitmap.getHeight() * cropTopRate),
                (int) (imageBitmap.getWidth() * (cropRightRate - cropLeftRate)),
                (int) (imageBitmap.getHeight() * (cropBottomRate - cropTopRate)));
    }


    private void setCropLayout() {
        // Hides the frame, the preview and the capture controls, shows the result controls and
        // clears the hint text below the frame.
        mIvCameraCrop.setVisibility(View.GONE);
        mCameraPreview.setVisibility(View.GONE);
        mLlCameraOption.setVisibility(View.GONE);
        mLlCameraResult.setVisibility(View.VISIBLE);

        mViewCameraCropBottom.setText("");
    }

    private void setTakePhotoLayout() {
        // Reverse of setCropLayout: restores the hint text, then calls the preview's own
        // takePhoto, just as a tap on the preview does.
        mIvCameraCrop.setVisibility(View.VISIBLE);
        mCameraPreview.setVisibility(View.VISIBLE);
        mLlCameraOption.setVisibility(View.VISIBLE);
        mLlCameraResult.setVisibility(View.GONE);
        mViewCameraCropBottom.setText("触摸屏幕对焦");
        mCameraPreview.takePhoto();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check covers a start before onInit has looked up the preview.
        if (mCameraPreview != null) {
            mCameraPreview.resumeShakeCapture();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the preview's shake capture whenever the activity stops, paired with the resume
        // in onStart.
        if (mCameraPreview != null) {
            mCameraPreview.pauseShakeCapture();
        }
    }

}
