/*
 * Runs a segmented short-video recording screen on a GLSurfaceView, with filters, speed, flash,
 * camera switching, tap-to-focus and exposure control. onInit requests camera, audio and storage
 * permissions, and only a grant leads to initview and then init, which builds the recorder
 * settings and prepares the recorder. The RecordButtonView's status callbacks begin and end
 * recorder sections, and the recorder's own callbacks add or remove breakpoints on that button and
 * toggle the controls. Finishing concatenates the sections behind a progress dialog, opens the
 * edit screen for a result with request code 988, and passes that screen's result back. A music
 * player found through ARouter is paused while this screen is shown and resumed in onDestroy if it
 * was playing on entry.
 */
package com.lornelio.record.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.record.R;
import com.lornelio.record.model.FilterInfo;
import com.lornelio.record.utils.AudioConfig;
import com.lornelio.record.utils.IListenPlayUtils;
import com.lornelio.record.utils.MediaUtils;
import com.lornelio.record.utils.TimeFormatUtils;
import com.lornelio.record.view.CustomProgressDialog;
import com.lornelio.record.view.FocusIndicator;
import com.solnorio.android.views.HorizontalScrollListenerView;
import com.lornelio.record.view.PromptDialog;
import com.lornelio.record.view.RecordButtonView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click, focus, record-state and save listener, so recorder events arrive here; UI
 * work from those callbacks is posted to the main thread through View.post or runOnUiThread.
 */
public class VideoRecordActivity extends BaseEnjoyActivity implements View.OnClickListener,
        PLFocusListener, PLRecordStateListener, PLVideoSaveListener {
    private static final String TAG = "VideoRecordActivity";

    private FrameLayout mRoot;
    /**
     * Maximum recording length in seconds; it is replaced by the launching intent's extra,
     * multiplied by 1000 for the recorder, and passed on to the edit screen.
     */
    private int maxTime = 180;
    private Activity activity;
    private TextView mTvRecordTime;
    private RecordButtonView mSectionProgressBar;
    private GLSurfaceView glSurfaceView;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLRecordSetting mRecordSetting;
    private PLShortVideoRecorder mShortVideoRecorder;
    private ImageView mIvRecordPause;
    private CustomProgressDialog mProcessingDialog;
    private ImageView mIvSwitchCamera;
    private TextView mIvSpreed;
    private TextView mIvDelete;
    private TextView mIvComplete;
    private TextView mIvFilter;
    private LinearLayout mLlSpeed;
    private FrameLayout mFlFilter;
    private SeekBar mAdjustBrightnessSeekBar;
    private FocusIndicator mFocusIndicator;
    /**
     * Top-left position for the focus indicator, computed on a tap so that it centres on the touch
     * point, and applied only when the recorder reports that manual focus started.
     */
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;
    private ImageView mIvFlash;
    /**
     * Flash toggle state; the flash button's selected state mirrors it, and it is sent to the
     * recorder on each toggle.
     */
    private boolean mFlashSelect;
    private TextView mSpeedTextView;
    private List<FilterInfo> mBuiltinList;
    private TextView mTvFilterName;
    private TextView mTvFilterCode;
    private LinearLayout mLyFilterTips;
    private ImageView mIvClose;

    /**
     * Current speed multiplier, always one of AudioConfig.RECORD_SPEEDS; it starts at index 2 and
     * is reapplied to the recorder whenever a section begins.
     */
    private double mRecordSpeed;
    /**
     * Recorded length in whole seconds, set from the button's progress (seconds, truncated) or
     * breakpoint time (milliseconds divided by 1000); the complete action refuses to run below 2.
     */
    private long mCurrentTime;
    /**
     * Device rotation snapped to 0, 90, 180 or 270, written into the video metadata when the first
     * section starts.
     */
    private int mOrientation;

    private OrientationEventListener mOrientationListener;

    private GestureDetector mGestureDetector;

    private IListenPlayUtils mListenPlay;
    /**
     * Captured once in onInit; it decides whether the player is re-paused on start, restart and
     * record start, and resumed in onDestroy.
     */
    private boolean mIsListenPlaying;

    /**
     * Width in pixels of one filter thumbnail (56dp), used as the scroll step for the filter
     * strip.
     */
    private int mFilterItemW;
    /**
     * Number of whole thumbnails that fit in the screen width minus 76dp; e.g. a 1080px screen at
     * density 3 gives (1080 - 228) / 168 = 5 after integer division.
     */
    private int mFilterShowCount;

    /**
     * 0 selects the 720p camera preview in init, 1 selects 1080p.
     */
    private int mPreviewSizeLevel = 0; //1 1080p

    /**
     * Index into mBuiltinList of the selected filter; it starts at 1 and wraps around when changed
     * by a fling.
     */
    private int mFilterIndex = 1;

    private HorizontalScrollListenerView mHsFilter;
    private LinearLayout mLyFilter;
    private LinearLayout mLyFilterText;
    private HorizontalScrollListenerView mHsFilterText;

    /**
     * Directory name of the applied filter, reapplied in onResume; the empty string means no
     * filter has been chosen yet.
     */
    private String mCurrentFilterName = "";


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {


        // Keeps the display awake for as long as this window is shown, so the screen does not dim
        // during a long take.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_video_record);


        // Falls back to 180 seconds when the caller gives no limit.
        maxTime = getIntent().getIntExtra("video_crop_max_time", 180);

        activity = this;
        mFilterItemW = ScreenUtils2.dip2px(activity, 56);
        mFilterShowCount = (ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 76)) / mFilterItemW;
        mRoot = findViewById(R.id.root);
        int widthPixels = ScreenUtils2.getScreenWidth(activity);
        int heightPixels = ScreenUtils2.getScreenHeight(activity);
        // The level is chosen only for a portrait-shaped screen; landscape keeps level 0. A width
        // under 1080 picks 1080p only when it is strictly nearer 1080 than 720: 1000px gives 80 vs
        // 280 so level 1, while 900px gives 180 vs 180 so level 0.
        if (widthPixels < heightPixels) {

            if (widthPixels < 1080) {
                if (Math.abs(widthPixels - 1080) < Math.abs(widthPixels - 720)) {
                    mPreviewSizeLevel = 1;
                } else {
                    mPreviewSizeLevel = 0;
                }
            } else {
                mPreviewSizeLevel = 1;
            }

        }

        // The lookup may return null when no such service is registered, which is why every use
        // below checks for null first.
        mListenPlay = (IListenPlayUtils) ARouter.getInstance()
                .build("/app/listenPlay")
                .navigation();

        //暂停播放音乐建议
        if (null != mListenPlay) {
            mIsListenPlaying = mListenPlay.isPlaying();
        }
        // Pauses background playback only if it was actually playing, so that onDestroy resumes
        // only what this screen stopped.
        if (null != mListenPlay && mIsListenPlaying) {
            mListenPlay.pause();
        }
        PermissionManager.with(activity).permissions(

                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // The root is revealed and views are wired only after permissions are granted;
                // initview must run before init because init uses the progress button and the
                // surface view it looks up.
                mRoot.setVisibility(View.VISIBLE);
                initview();
                init();
            }

            @Override
            public void onPermissionDenied() {
                // Without the permissions the screen cannot record, so it shows a notice and
                // closes.
                ToastUtils.showDeduped(activity, getString(R.string.permission_record));
                activity.finish();
            }
        }).request();


    }

    private void initview() {
        glSurfaceView = findViewById(R.id.glsur);
        mHsFilter = findViewById(R.id.hs_filter);
        mHsFilterText = findViewById(R.id.hs_filter_text);
        mLyFilterText = findViewById(R.id.ly_filter_text);
        mIvRecordPause = findViewById(R.id.iv_record_pause);
        mFlFilter = findViewById(R.id.fl_filter);
        mLyFilterTips = findViewById(R.id.ly_filter_tips);
        mTvFilterName = findViewById(R.id.tv_filter_name);
        mTvFilterCode = findViewById(R.id.tv_filter_code);
        mIvClose = findViewById(R.id.iv_close);
        mTvRecordTime = findViewById(R.id.tv_record_time);
        mIvSwitchCamera = findViewById(R.id.iv_switch_camera);
        mLyFilter = findViewById(R.id.ly_filter);
        mLlSpeed = findViewById(R.id.ll_speed);
        mIvFlash = findViewById(R.id.iv_flash);
        mIvSpreed = findViewById(R.id.iv_spreed);
        mIvDelete = findViewById(R.id.iv_delete);
        mIvComplete = findViewById(R.id.iv_complete);
        mIvFilter = findViewById(R.id.iv_filter);
        mFocusIndicator = findViewById(R.id.focus_indicator);
        mAdjustBrightnessSeekBar = findViewById(R.id.adjust_brightness);
        mIvSpreed.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mIvComplete.setOnClickListener(this);
        mIvFilter.setOnClickListener(this);
        mIvFlash.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mIvSwitchCamera.setOnClickListener(this);
        mSectionProgressBar = findViewById(R.id.section_bar);
        mSectionProgressBar.setOnStatusChangeListener(new RecordButtonView.OnStatusChangeListener() {
            @Override
            public void onRecordStart() {
                // No breakpoints means this is the first section, so the orientation is fixed into
                // metadata once; turning the phone between later sections does not change it.
                if (0 == mSectionProgressBar.getBreakPointSize()) {
                    mVideoEncodeSetting.setRotationInMetadata(mOrientation);
                }

                // If the recorder cannot open a section, the button is stopped so that it does not
                // animate a recording that is not happening.
                if (mShortVideoRecorder.beginSection()) {
                    // Speed is set again for every section, so a speed chosen between sections
                    // takes effect.
                    mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
                    mTvRecordTime.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, "无法开始视频段录制", Toast.LENGTH_SHORT).show();
                    mSectionProgressBar.stopRecording();
                }
            }

            @Override
            public void onRecordPause() {
                // Ending the section makes the recorder report onSectionIncreased, which adds the
                // breakpoint mark on the button.
                mShortVideoRecorder.endSection();
            }

            @Override
            public void onProgressChanged(float progress) {
                // Progress is in seconds here and formatDuration takes milliseconds, hence the
                // multiplication by 1000.
                mCurrentTime = (long) progress;
                mTvRecordTime.setText(TimeFormatUtils.formatDuration((int) (progress * 1000)));
            }

            @Override
            public void onRecordFinished() {
                mShortVideoRecorder.endSection();
                mTvRecordTime.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBreakPointTimeChanged(long time) {
                // Breakpoint time arrives in milliseconds; e.g. 3500 gives mCurrentTime 3 and a
                // label formatted from 3500.
                mCurrentTime = time / 1000;
                mTvRecordTime.setText(TimeFormatUtils.formatDuration(time));
                // Zero total time means every section has been deleted, so there is nothing to
                // delete or finish.
                if (time == 0) {
                    mIvDelete.setVisibility(View.GONE);
                    mIvComplete.setVisibility(View.GONE);
                }
            }
        });

        // Hides every control, then re-shows only the pre-recording set; delete and complete stay
        // hidden until a section has been recorded.
        hintWidget();
        mIvSpreed.setVisibility(View.VISIBLE);
        mIvFilter.setVisibility(View.VISIBLE);
        mIvFlash.setVisibility(View.VISIBLE);
        mIvSwitchCamera.setVisibility(View.VISIBLE);
        mLyFilterTips.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all controls and both option panels; used at setup and whenever recording starts.
     */
    private void hintWidget() {
        mIvSpreed.setVisibility(View.GONE);
        mIvDelete.setVisibility(View.GONE);
        mIvComplete.setVisibility(View.GONE);
        mIvFilter.setVisibility(View.GONE);
        mLlSpeed.setVisibility(View.GONE);
        mFlFilter.setVisibility(View.GONE);
        mIvFlash.setVisibility(View.GONE);
        mIvSwitchCamera.setVisibility(View.GONE);
        mLyFilterTips.setVisibility(View.GONE);
    }

    /**
     * Restores controls after a section stops, including delete and complete; it leaves the speed
     * and filter panels closed.
     */
    private void showWidget() {
        mIvSpreed.setVisibility(View.VISIBLE);
        mIvDelete.setVisibility(View.VISIBLE);
        mIvComplete.setVisibility(View.VISIBLE);
        mIvFilter.setVisibility(View.VISIBLE);
        mIvFlash.setVisibility(View.VISIBLE);
        mIvSwitchCamera.setVisibility(View.VISIBLE);
        mLyFilterTips.setVisibility(View.VISIBLE);
    }

    private void initFilter() {
        // Builds two parallel rows, thumbnails and labels, so that child i of each row belongs to
        // list entry i; only thumbnails are clickable.
        mBuiltinList = MediaUtils.loadFilters(getApplicationContext());

        mLyFilter.removeAllViews();
        mLyFilterText.removeAllViews();
        if (null != mBuiltinList) {
            int size = mBuiltinList.size();
            for (int i = 0; i < size; i++) {
                FilterInfo filterInfo = mBuiltinList.get(i);

                View view = LayoutInflater.from(activity).inflate(R.layout.layout_filter_item, null);

                View viewText = LayoutInflater.from(activity).inflate(R.layout.layout_filter_text_item, null);

                ImageView imageView = view.findViewById(R.id.image);
                TextView textView = viewText.findViewById(R.id.text);
                // The label of the current index starts in the highlight colour, all others in
                // white.
                if (i == mFilterIndex) {
                    textView.setTextColor(activity.getResources().getColor(R.color.color_ffbd29));
                } else {
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                }
                if (null != filterInfo) {
                    // Thumbnails load from the app assets, using the filter's directory name.
                    Glide.with(activity)
                            .load("file:///android_asset/filters/" + filterInfo.dir + "/thumb.jpg")
                            .into(imageView);
                    textView.setText(filterInfo.code);
                    int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap passes smoothScroll as true, which makes chooseFilter skip its
                            // auto-scroll because the tapped item is already on screen.
                            mFilterIndex = finalI;
                            chooseFilter(filterInfo, finalI, true, false);

                        }
                    });

                    mLyFilter.addView(view);
                    mLyFilterText.addView(viewText);
                }
            }
        }
        // Index 1 is applied as the default only when at least two filters exist; with one or
        // none, no filter is applied here.
        if (null != mBuiltinList && mBuiltinList.size() > 1) {
            mFilterIndex = 1;
            chooseFilter(mBuiltinList.get(mFilterIndex), mFilterIndex, true, false);
        }

        // Each row copies the other's scroll position so that thumbnails and labels stay aligned.
        mHsFilter.setOnScrollListener(new HorizontalScrollListenerView.OnScrollListener() {
            @Override
            public void onScroll(int left, int top) {
                mHsFilterText.scrollTo(left, top);
            }
        });

        mHsFilterText.setOnScrollListener(new HorizontalScrollListenerView.OnScrollListener() {
            @Override
            public void onScroll(int left, int top) {
                mHsFilter.scrollTo(left, top);
            }
        });
    }

    private void init() {
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Readings within 10 degrees of 0 (350 to 10) snap to 0, and within 10 degrees of
                // 90, 180 or 270 snap to that value; anything else, e.g. 45, returns early and
                // keeps the previous orientation.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int newOrientation;
                if (orientation <= 350 && orientation >= 10) {
                    if (orientation > 80 && orientation < 100) {
                        newOrientation = 90;
                    } else if (orientation > 170 && orientation < 190) {
                        newOrientation = 180;
                    } else if (orientation > 260 && orientation < 280) {
                        newOrientation = 270;
                    } else {
                        return;
                    }
                } else {
                    newOrientation = 0;
                }
                mOrientation = newOrientation;
                Log.e("Tag", "orientation=" + mOrientation);
            }
        };

        // Listening is enabled only when the device has a usable orientation sensor.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }

        // The listeners must be set before prepare so that onReady and focus events reach this
        // activity.
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        mShortVideoRecorder.setFocusListener(this);

        // camera capture setting
        PLCameraSetting cameraSetting = new PLCameraSetting();
        // Always starts on the back camera; the preview level comes from the screen-width check in
        // onInit.
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        if (mPreviewSizeLevel == 0) {
            cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        } else if (mPreviewSizeLevel == 1) {
            cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P);
        }
        // microphone capture setting
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        // video encode setting
        mVideoEncodeSetting = new PLVideoEncodeSetting(activity);
        // Encodes 720x1280 at 3,072,000 bits per second and 25 fps using the hardware encoder.
        mVideoEncodeSetting.setPreferredEncodingSize(720, 1280);

        mVideoEncodeSetting.setEncodingBitrate(3072 * 1000);
        mVideoEncodeSetting.setEncodingFps(25);
        mVideoEncodeSetting.setHWCodecEnabled(true);

        // audio encode setting
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        // All three beauty strengths are zero, so no beautifying effect is applied.
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(0.0f, 0.0f, 0.0f);

        mRecordSetting = new PLRecordSetting();
        // The recorder takes milliseconds, e.g. 180 seconds becomes 180000.
        mRecordSetting.setMaxRecordDuration(maxTime * 1000);

        // Sections are cached in an app-private directory from Context.getDir (mode 0 is
        // MODE_PRIVATE), and the joined file is named by the current Unix time in seconds.
        File buryFile = context.getDir("maltfiltermedia1malt", 0);
        File fileSaveTemp = new File(buryFile, System.currentTimeMillis() / 1000 + ".mp4");
        mRecordSetting.setVideoCacheDir(buryFile.getAbsolutePath());
        mRecordSetting.setVideoFilepath(fileSaveTemp.getAbsolutePath());

        // The button counts in seconds from 0 up to maxTime.
        mSectionProgressBar.setFirstPointTime(0);
        mSectionProgressBar.setMaxTime(maxTime);

        mProcessingDialog = new CustomProgressDialog(this);
        // Cancelling the dialog stops concatenation; the recorder then reports
        // onSaveVideoCanceled.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mShortVideoRecorder.cancelConcat();
            }
        });

        // Prepare runs after every setting is built; initFilter runs after it because chooseFilter
        // calls setBuiltinFilter on the prepared recorder.
        mShortVideoRecorder.prepare(glSurfaceView, cameraSetting, microphoneSetting, mVideoEncodeSetting,
                audioEncodeSetting, faceBeautySetting, mRecordSetting);
        initFilter();
        // Normal speed (index 2) is the default, and the normal-speed label is remembered so that
        // the first speed choice clears its highlight.
        mRecordSpeed = AudioConfig.RECORD_SPEEDS[2];
        mSpeedTextView = findViewById(R.id.normal_speed_text);

        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        mSectionProgressBar.setProceedingSpeed(mRecordSpeed);
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Offsets by half the indicator size so that it centres on the tap.
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;

                // Focus is requested at the raw tap point; the indicator moves only once
                // onManualFocusStart reports success.
                mShortVideoRecorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A vertical drag changes the exposure bar by at most one step per scroll event.
                // Pixels per step is 150dp / 100, e.g. 4 at density 3: distanceY 10 gives
                // ceil(2.5) = 3, clamped to 1; distanceY -10 gives -2, clamped to -1; and -2 gives
                // ceil(-0.5) = 0.
                int screenHeight = ScreenUtils2.dip2px(activity, 150);
                int tempCount = screenHeight / 100;

                // distanceY is the previous position minus the current one, so dragging upward is
                // positive and raises the bar.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {//排除横向滑动
                    int seekValue = (int) Math.ceil(distanceY / tempCount);
                    if (seekValue > 1) {
                        seekValue = 1;
                    }
                    if (seekValue < -1) {
                        seekValue = -1;
                    }
                    int progress = mAdjustBrightnessSeekBar.getProgress() + seekValue;

                    if (progress < 0) {
                        progress = 0;
                    }
                    if (progress > 100) {
                        progress = 100;
                    }
                    mAdjustBrightnessSeekBar.setProgress(progress);
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // A fling counts as a filter swipe only when it moves more than 120px
                // horizontally; right to left selects the next filter and left to right the
                // previous one, wrapping at both ends.
                float startX = e1.getX();
                float endX = e2.getX();

                if ((startX - endX) > 120 && Math.abs(velocityX) > 0) {
                    // The speed button is hidden while recording, so filters cannot be changed
                    // mid-section by swiping.
                    if (mIvSpreed.getVisibility() == View.VISIBLE) {
                        mFilterIndex++;
                        if (mFilterIndex >= mBuiltinList.size()) {
                            mFilterIndex = 0;
                        }
                        if (mFilterIndex < mBuiltinList.size()) {
                            chooseFilter(mBuiltinList.get(mFilterIndex), mFilterIndex, false, true);
                        }
                    }

                } else if ((endX - startX) > 120 && Math.abs(velocityX) > 0) {
                    if (mIvSpreed.getVisibility() == View.VISIBLE) {
                        mFilterIndex--;
                        if (mFilterIndex < 0) {
                            mFilterIndex = mBuiltinList.size() - 1;
                        }
                        if (mFilterIndex < mBuiltinList.size()) {
                            chooseFilter(mBuiltinList.get(mFilterIndex), mFilterIndex, false, false);
                        }
                    }
                }
                return false;
            }
        });

        // Returning true consumes every touch, so the detector receives whole gesture sequences
        // and not just the first event.
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });


    }

    /**
     * Applies a filter and updates its name and code labels with animations. It recolours the
     * label row, and, only for swipes (smoothScroll false), scrolls the thumbnail strip so that
     * the selection stays visible; the label row follows through the mirrored scroll listener.
     */
    private void chooseFilter(FilterInfo filterInfo, int finalI, boolean smoothScroll, boolean isRight) {
        mCurrentFilterName = filterInfo.dir;
        mShortVideoRecorder.setBuiltinFilter(filterInfo.dir);
        mTvFilterName.setText(filterInfo.name);
        mTvFilterCode.setText(filterInfo.code);

        Animation loadAnimation1 = AnimationUtils.loadAnimation(activity, R.anim.anim_filter_name);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.anim_filter_code);
        mTvFilterName.clearAnimation();
        mTvFilterCode.clearAnimation();
        // The name label plays the code animation and the code label plays the name animation.
        mTvFilterName.startAnimation(loadAnimation2);
        mTvFilterCode.startAnimation(loadAnimation1);
        int childCount = mLyFilterText.getChildCount();
        boolean isShowAll = true;
        for (int i = 0; i < childCount; i++) {
            View childAt = mLyFilterText.getChildAt(i);
            TextView textView = childAt.findViewById(R.id.text);
            if (i == finalI) {
                int[] location = new int[2];
                childAt.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
                childAt.getLocationOnScreen(location);
                // A selection whose label starts within 38dp of either screen edge is treated as
                // not fully visible, which switches from a one-item nudge to an absolute scroll.
                if (location[0] < ScreenUtils2.dip2px(activity, 38)
                        || location[0] > (ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 38))) {
                    isShowAll = false;
                }

                textView.setTextColor(activity.getResources().getColor(R.color.color_ffbd29));
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.white));
            }

        }
        if (!smoothScroll) {
            // First and last items scroll to the strip's start and to their own offset; e.g. index
            // 9 with 168px items scrolls to 1512.
            if (finalI == 0) {
                mHsFilter.smoothScrollTo(0, 0);
            } else if (finalI == mBuiltinList.size() - 1) {
                mHsFilter.smoothScrollTo(mFilterItemW * finalI, 0);
            } else {
                // If the item is visible, the strip shifts by one item in the swipe direction.
                // Otherwise a rightward swipe puts the item at the left edge, and a leftward swipe
                // puts it (mFilterShowCount - 2) items from the left: with a count of 5 and index
                // 4, it scrolls to (4 - 3) * W.
                if (isShowAll) {
                    if (isRight) {
                        mHsFilter.smoothScrollBy(mFilterItemW, 0);
                    } else {
                        mHsFilter.smoothScrollBy(-mFilterItemW, 0);
                    }

                } else {
                    if (isRight) {
                        mHsFilter.smoothScrollTo(finalI * mFilterItemW, 0);
                    } else {
                        mHsFilter.smoothScrollTo((finalI - (mFilterShowCount - 2)) * mFilterItemW, 0);
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The recorder exists only after permission was granted, hence the null check; the chosen
        // filter is reapplied after resume.
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.resume();
            if (!TextUtils.isEmpty(mCurrentFilterName)) {
                mShortVideoRecorder.setBuiltinFilter(mCurrentFilterName);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and orientation sensor, then resumes music only if this screen
        // paused it.
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.destroy();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        // 恢复播放音乐建议
        if (null != mListenPlay && mIsListenPlaying) {
            mListenPlay.play();
        }
    }

    @Override
    protected void onRestart() {
        // Returning from another screen, such as the edit screen, pauses the music again in case
        // it resumed meanwhile.
        super.onRestart();

        // 暂停播放音乐建议
        if (null != mListenPlay && mIsListenPlaying) {
            mListenPlay.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 暂停播放音乐建议
        if (null != mListenPlay && mIsListenPlaying) {
            mListenPlay.pause();
        }
    }

    @Override
    public void onReady() {
        // The exposure range is known only once the recorder is ready, so the bar is configured
        // then, on the main thread.
        mLyFilter.post(new Runnable() {
            @Override
            public void run() {
                refreshSeekBar();
            }
        });
    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onRecordStarted() {
        // Starts the button's timer and hides the controls for the duration of the section.
        mLyFilter.post(new Runnable() {
            @Override
            public void run() {
                // 暂停播放音乐建议
                if (null != mListenPlay && mIsListenPlaying) {
                    mListenPlay.pause();
                }

                mIvRecordPause.setVisibility(View.VISIBLE);
                mSectionProgressBar.startRecording();
                hintWidget();
            }
        });
    }

    @Override
    public void onRecordStopped() {
        // Stops the button's timer and restores controls, including delete and complete.
        mLyFilter.post(new Runnable() {
            @Override
            public void run() {
                showWidget();
                mIvRecordPause.setVisibility(View.GONE);
                mSectionProgressBar.stopTimer();
            }
        });
    }

    @Override
    public void onSectionIncreased(long l, long l1, int i) {
        // Each new section adds a mark on the button at the first argument, tagged with the speed
        // it was recorded at.
        mSectionProgressBar.addBreakPoint(l, mRecordSpeed);
    }

    @Override
    public void onSectionDecreased(long l, long l1, int i) {
        // Deleting a section removes the button's last mark.
        mSectionProgressBar.removeLastBreakPoint();
    }

    @Override
    public void onRecordCompleted() {

    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before the recorder exists are ignored.
        if (mShortVideoRecorder == null) {
            return;
        }
        int id;
        id = view.getId();
        if (id == R.id.iv_spreed) {
            // The speed and filter panels are exclusive: opening one closes the other.
            mFlFilter.setVisibility(View.GONE);
            if (mLlSpeed.getVisibility() == View.VISIBLE) {
                mLlSpeed.setVisibility(View.GONE);
            } else {
                mLlSpeed.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_delete) {
            PromptDialog dialog = new PromptDialog(activity, "");
            dialog.setListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    // Only the last section is removed; the recorder then reports
                    // onSectionDecreased.
                    mShortVideoRecorder.deleteLastSection();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else if (id == R.id.iv_complete) {
            // Fewer than 2 whole seconds recorded refuses concatenation and shows a notice.
            if (mCurrentTime < 2) {
                Toast.makeText(activity, "请至少录制两秒", Toast.LENGTH_SHORT).show();
                return;
            }
            // This activity receives the save callbacks; the dialog is reset to 0 before it is
            // shown.
            mShortVideoRecorder.concatSections(this);
            mProcessingDialog.setProgress(0);
            mProcessingDialog.show();
        } else if (id == R.id.iv_filter) {

            mLlSpeed.setVisibility(View.GONE);
            if (mFlFilter.getVisibility() == View.VISIBLE) {
                mFlFilter.setVisibility(View.GONE);
            } else {
                mFlFilter.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_flash) {
            if (!mFlashSelect) {
                mIvFlash.setSelected(true);
                mFlashSelect = true;
            } else {
                mIvFlash.setSelected(false);
                mFlashSelect = false;
            }

            mShortVideoRecorder.setFlashEnabled(mFlashSelect);
        } else if (id == R.id.iv_switch_camera) {
            mShortVideoRecorder.switchCamera();
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    private void refreshSeekBar() {
        // When both limits are 0, exposure compensation is taken as unsupported and the bar gets
        // no listener.
        final int maxExposureCompensation = mShortVideoRecorder.getMaxExposureCompensation();
        final int minExposureCompensation = mShortVideoRecorder.getMinExposureCompensation();
        boolean seekBarEnabled;
        seekBarEnabled = !(maxExposureCompensation == 0 && minExposureCompensation == 0);

        // The bar runs from 0 to max + |min|, and progress p maps to compensation p + min; e.g.
        // min -4 and max 4 give a range of 0..8, starting at 4, which is compensation 0.
        mAdjustBrightnessSeekBar.setOnSeekBarChangeListener(!seekBarEnabled ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mShortVideoRecorder.setExposureCompensation(progress + minExposureCompensation);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mAdjustBrightnessSeekBar.setMax(maxExposureCompensation + Math.abs(minExposureCompensation));
        mAdjustBrightnessSeekBar.setProgress(Math.abs(minExposureCompensation));
    }


    /**
     * Called with one of the five speed labels as the view. It highlights that label, clears the
     * previous one, maps its id to RECORD_SPEEDS index 0 to 4, and applies the result to both the
     * recorder and the progress button.
     */
    public void onSpeedClicked(View v) {
        // Unless constant frame rate and variable record speed are both enabled, changing speed
        // during an active section is refused with a notice.
        if (!mVideoEncodeSetting.IsConstFrameRateEnabled() || !mRecordSetting.IsRecordSpeedVariable()) {
            if (mSectionProgressBar.isRecording()) {
                Toast.makeText(activity, "变帧率模式下，无法在拍摄中途修改拍摄倍数！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mSpeedTextView != null) {
            mSpeedTextView.setTextColor(getResources().getColor(R.color.speedTextNormal));
            mSpeedTextView.setBackground(null);
        }

        TextView speedTextView = (TextView) v;
        speedTextView.setTextColor(getResources().getColor(R.color.speedTextPress));
        speedTextView.setBackgroundResource(R.drawable.bg_speed_text_press);
        mSpeedTextView = speedTextView;
        int id = v.getId();
        if (id == R.id.super_slow_speed_text) {
            mRecordSpeed = AudioConfig.RECORD_SPEEDS[0];
        } else if (id == R.id.slow_speed_text) {
            mRecordSpeed = AudioConfig.RECORD_SPEEDS[1];
        } else if (id == R.id.normal_speed_text) {
            mRecordSpeed = AudioConfig.RECORD_SPEEDS[2];
        } else if (id == R.id.fast_speed_text) {
            mRecordSpeed = AudioConfig.RECORD_SPEEDS[3];
        } else if (id == R.id.super_fast_speed_text) {
            mRecordSpeed = AudioConfig.RECORD_SPEEDS[4];
        }
        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        if (!(mRecordSetting.IsRecordSpeedVariable() && mVideoEncodeSetting.IsConstFrameRateEnabled())) {
            mSectionProgressBar.setProceedingSpeed(mRecordSpeed);
        } else {
            mSectionProgressBar.setProceedingSpeed(mRecordSpeed);
        }

    }

    @Override
    public void onProgressUpdate(final float v) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Converts the fraction to a truncated percentage, e.g. 0.427 becomes 42.
                mProcessingDialog.setProgress((int) (100 * v));
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // Wraps the joined file as a video media object (the same path serves as both original and
        // compressed path, and times are set to now) and opens the edit screen with the same time
        // limit, expecting a result under request code 988.
        Log.i(TAG, "concat sections success filePath: " + filePath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProcessingDialog.dismiss();
                Bundle bundle = new Bundle();
                MaltMediaMO maltMediaMO = new MaltMediaMO();
                maltMediaMO.setOrgSts(true);
                maltMediaMO.path = filePath;
                maltMediaMO.compressPath = filePath;
                maltMediaMO.imageTime = new Date();
                maltMediaMO.createTime = new Date();
                maltMediaMO.type = MediumTypeEnum.VIDEO.code;
                bundle.putSerializable("local_video_key", maltMediaMO);
                bundle.putInt("video_crop_max_time", maxTime);
                RouteUtils.startActivityForResult(activity, VideoEditActivity.class, bundle, 988);
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the progress dialog and shows the recorder's error code in a notice.
                mProcessingDialog.dismiss();
                Toast.makeText(activity, "拼接视频段失败 errorCode=" + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        // Reached after the progress dialog was cancelled and concatenation stopped.
        mProcessingDialog.dismiss();
    }

    @Override
    public void onManualFocusStart(boolean b) {
        // The indicator is moved and animated only when the focus request succeeded, using the
        // position stored at the tap.
        if (b) {
            Log.i(TAG, "manual focus begin success");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
                    layoutParams.leftMargin = mFocusIndicatorX;
                    layoutParams.topMargin = mFocusIndicatorY;
                    mFocusIndicator.setLayoutParams(layoutParams);
                    mFocusIndicator.startFocus();
                }
            });
        }
    }

    @Override
    public void onManualFocusStop(boolean b) {
        Log.i(TAG, "manual focus end result: " + b);
    }

    @Override
    public void onManualFocusCancel() {
        Log.i(TAG, "manual focus canceled");
    }

    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void onAutoFocusStop() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted edit forwards the edited media extra as this screen's own result and closes,
        // so the caller receives the final video directly.
        if (resultCode == Activity.RESULT_OK && requestCode == 988) {
            Intent intent = new Intent();
            intent.putExtra("local_video_key", data.getSerializableExtra("local_video_key"));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {

    }

    @Override
    public void onDurationTooShort() {

    }

}
