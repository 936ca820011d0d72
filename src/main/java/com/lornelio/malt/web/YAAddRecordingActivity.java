/*
 * Records voice audio in pausable sections with PLShortAudioRecorder, lets the user audition the
 * joined file, then uploads it and returns an UpdataMusicModel as the activity result. Two
 * SegmentTimers run beside the recorder: timer counts recorded time, and countdownTimer counts how
 * much of the joined file has been played. RecordHandler re-posts itself every 10 ms while either
 * timer runs, and each tick refreshes tvTime through updateTime. The isPlay flag switches the
 * record button between beginning and ending a section. The isUpLoad flag decides what happens
 * once concatSections reports the joined file: it is either played back or uploaded. The upload
 * outcome comes back as a sticky HomeworkEvent of type 8888 or 4444.
 */
package com.lornelio.malt.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.record.utils.AudioConfig;
import com.lornelio.record.utils.RecordPaths;
import com.lornelio.timing.Pair2;
import com.lornelio.timing.SegmentTimer;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.DinTextView;
import com.solnorio.android.views.LoadingDialog;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortAudioRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The recorder's state and save listeners are implemented here, and those callbacks that touch
 * views hand their work to runOnUiThread.
 */
public class YAAddRecordingActivity extends BaseEnjoyActivity implements View.OnClickListener,
        PLRecordStateListener, PLVideoSaveListener {

    private ImageView ivRecord;
    private DinTextView tvTime;
    private TextView tvCancel;
    private TextView tvAdd;
    private TextView tvRetakeAudio;
    private TextView tvAuditionAudio;
    private ChooseCaptureDeviceModel chooseCaptureDeviceModel;
    /**
     * Total recorded time in ms, capped at its maxSegmentDuration; it drives the elapsed display
     * and the duration placed in the result.
     */
    private SegmentTimer timer;
    /**
     * Time played during audition; tvTime shows the recorded total minus this value.
     */
    private SegmentTimer countdownTimer;
    /**
     * True when the next record-button tap should begin a section, false while a section is being
     * recorded.
     */
    private boolean isPlay;
    private static final String TAG = "YAAddRecordingActivity";
    /**
     * Set only for error code 5 and never cleared, so any later error shows the same text again.
     */
    private String mRecordErrorMsg;
    /**
     * Holds the single item handed to the upload task; onEvent reads it back to build the result
     * model.
     */
    private ArrayList<MaltMediaMO> selectImages;
    public Handler handler = new Handler();
    /**
     * Carries the 1111 and 2222 refresh ticks; pending ones are removed and the field nulled in
     * onDestroy.
     */
    private RecordHandler mHandler;
    private PLShortAudioRecorder mShortAudioRecorder;
    /**
     * True after Add, so onSaveVideoSuccess uploads the joined file; false after audition or
     * retake, so it plays the file instead.
     */
    private boolean isUpLoad = false;


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_recording);
        initView();
        mHandler = new RecordHandler(this);
        timer = new SegmentTimer();
        countdownTimer = new SegmentTimer();

        //动态获取权限
        if (!isPermissionGranted(this)) {
            // Only the request is started here; the recorder is prepared in initView whatever the
            // outcome, and both permission callbacks are empty.
            onRequestPermissions(this);
        }
    }

    //获取上一个页面进来的model
    private void initView() {
        // The caller passes the upload target (region, bucket, path) under the "BUCKET_NAME" key;
        // onSaveVideoSuccess uses it.
        chooseCaptureDeviceModel = (ChooseCaptureDeviceModel) getIntent().getSerializableExtra("BUCKET_NAME");

        ivRecord = findViewById(R.id.iv_record);
        tvTime = findViewById(R.id.tv_time);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAdd = findViewById(R.id.tv_add);
        tvRetakeAudio = findViewById(R.id.tv_retake_audio);
        tvAuditionAudio = findViewById(R.id.tv_audition_audio);
        tvTime.setText("00:00");

        mShortAudioRecorder = new PLShortAudioRecorder();
        mShortAudioRecorder.setRecordStateListener(this);

        //设置音频
        PLMicrophoneSetting plMicrophoneSetting = new PLMicrophoneSetting();
        // Mono when the first configured channel count is 1, stereo otherwise; the encoder gets
        // the same count, so the two settings agree.
        plMicrophoneSetting.setChannelConfig(AudioConfig.channels[0] == 1 ?
                AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO); // 单双通道设置
        PLAudioEncodeSetting plAudioEncodeSetting = new PLAudioEncodeSetting();
        plAudioEncodeSetting.setHWCodecEnabled(true);//开启硬编
        plAudioEncodeSetting.setChannels(AudioConfig.channels[0]);

        PLRecordSetting setting = new PLRecordSetting();
        // 1800000 ms is 30 minutes; onRecordCompleted handles reaching it.
        setting.setMaxRecordDuration(1800000L);//设置录音最大时长，单位 ms
        //设置录音文件缓存文件夹的路径
        setting.setVideoCacheDir(RecordPaths.rootDir);
        //设置录音文件存储路径
        setting.setVideoFilepath(RecordPaths.audioRecordPath);

        // beginSection relies on this prepare call; readiness is reported through onReady, which
        // enables the record button.
        mShortAudioRecorder.prepare(this, plMicrophoneSetting, plAudioEncodeSetting, setting);

        // Starts idle, so the first tap begins a section.
        isPlay = true;

        tvAuditionAudio.setOnClickListener(this);
        tvRetakeAudio.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new section is started once the recorded total has reached the timer's cap.
                if (timer.getTotals().value >= timer.maxSegmentDuration) {
                    ToastUtils.showDeduped(YAAddRecordingActivity.this, "已达到拍摄总时长");
                    return;
                }
                tvRetakeAudio.setVisibility(View.VISIBLE);
                tvAuditionAudio.setVisibility(View.VISIBLE);
                //开始前先暂停播放
                countdownTimer.pause();
                // The audition countdown is closed and reset, so its total drops to zero and the
                // next audition tap re-joins the sections, which now include the new recording.
                countdownTimer.recordSegment();
                countdownTimer.resetIfStopped();
                tvAuditionAudio.setText("试听");
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().pause();
                }
                // startRecordAudio leaves isPlay true when beginSection fails, so the inner check
                // returns before the timer is started.
                if (isPlay) {
                    startRecordAudio();
                    if (isPlay) {
                        return;
                    }
                } else {
                    pauseRecordAudio();
                }

                // The timer follows the recorder: it starts with a first 1111 tick 10 ms later
                // when a section begins, and pauses when the section ends.
                if (!isRunning()) {
                    timer.start();
                    Message message = mHandler.obtainMessage();
                    message.what = 1111;
                    mHandler.sendMessageDelayed(message, 10);
                } else {
                    timer.pause();
                }
            }
        });

        //初始化显示
        onSectionCountChanged(0, 0);
    }

    /**
     * The UI switches to recording before beginSection is called and is rolled back if it returns
     * false; isPlay becomes false only on success.
     */
    private void startRecordAudio() {
        ivRecord.setImageResource(R.mipmap.icon_voice_pause);
        tvAuditionAudio.setVisibility(View.GONE);
        tvRetakeAudio.setVisibility(View.GONE);
        boolean ret = mShortAudioRecorder.beginSection();
        if (ret) {
            // begin section success
            updateRecordingBtns(true);
        } else {
            // begin section failed
            ToastUtils.showDeduped(this, "无法开始录制~");
            ivRecord.setImageResource(R.mipmap.icon_voice_play);
            tvAuditionAudio.setVisibility(View.VISIBLE);
            tvRetakeAudio.setVisibility(View.VISIBLE);
            return;
        }
        isPlay = false;
    }

    /**
     * Ends the current section and returns to idle; onPause, onError and onRecordCompleted also
     * call it.
     */
    private void pauseRecordAudio() {
        ivRecord.setImageResource(R.mipmap.icon_voice_play);
        tvAuditionAudio.setVisibility(View.VISIBLE);
        tvRetakeAudio.setVisibility(View.VISIBLE);
        mShortAudioRecorder.endSection();
        updateRecordingBtns(false);
        isPlay = true;
    }

    private void updateRecordingBtns(boolean isRecording) {
        ivRecord.setActivated(isRecording);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_add_audio);
    }


    /**
     * This is the only place the record button is enabled again after onResume disables it.
     */
    @Override
    public void onReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivRecord.setEnabled(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard stops a repeated resume from registering twice; because the subscriber is
        // sticky, upload results posted while away arrive on registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isRunning()) {
            timer.pause();
        }
        if (isCountdownRunning()) {
            countdownTimer.pause();
            tvAuditionAudio.setText("暂停");
        }
        AudioPlayer.getInstance().pause();
        // The button stays disabled until the recorder calls onReady.
        ivRecord.setEnabled(false);
        mShortAudioRecorder.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        updateRecordingBtns(false);
        AudioPlayer.getInstance().pause();
        mShortAudioRecorder.pause();
        if (isRunning()) {
            timer.pause();
        }
        // Ends any open section when the screen is left and sets isPlay back to true.
        pauseRecordAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShortAudioRecorder.destroy();
        LoadingDialog.dismiss();
        if (null != mHandler) {
            // Pending ticks are dropped and the handler nulled, so no queued refresh reaches the
            // destroyed views.
            mHandler.removeMessages(1111);
            mHandler.removeMessages(2222);
            mHandler = null;
        }
        //反注册Event
        EventBus.getDefault().removeAllStickyEvents();
        // All sticky events are cleared just before unregistering, so no upload result is left for
        // a later subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(int errorCode) {
        // Only code 5 maps to a message here; other codes show a toast only if an earlier code 5
        // left the text set.
        if (errorCode == 5) {
            mRecordErrorMsg = "麦克风配置错误";
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRecordErrorMsg != null) {
                    ToastUtils.showDeduped(YAAddRecordingActivity.this, mRecordErrorMsg);
                }
                // The section is ended only while recording (isPlay false), then the elapsed timer
                // is stopped.
                if (!isPlay) {
                    pauseRecordAudio();
                }
                if (isRunning()) {
                    timer.pause();
                }
            }
        });
    }

    @Override
    public void onRecordStarted() {
        Log.i(TAG, "record start time: " + System.currentTimeMillis());
    }

    @Override
    public void onRecordStopped() {
        Log.i(TAG, "record stop time: " + System.currentTimeMillis());
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        Log.i(TAG, "section increased incDuration: " + incDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
        // Both section callbacks only log through onSectionCountChanged; tvTime is driven by timer
        // instead.
        onSectionCountChanged(sectionCount, totalDuration);
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        Log.i(TAG, "section decreased decDuration: " + decDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
        onSectionCountChanged(sectionCount, totalDuration);
    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {

    }

    @Override
    public void onRecordCompleted() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //提示已达到最大时长
                ToastUtils.showDeduped(YAAddRecordingActivity.this, "已达到拍摄总时长");
                // The 30-minute limit was reached; ending the section returns the button to idle.
                pauseRecordAudio();
            }

        });
    }

    @Override
    public void onSaveVideoSuccess(String s) {
        Log.i(TAG, "concat sections success filePath: " + s);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same joined file serves both flows: uploaded after Add, played after an
                // audition tap.
                if (isUpLoad) {
                    // The loading dialog stays up until onEvent receives the upload result.
                    showLoading(QueryLimits.MAX_COUNT);
                    selectImages = new ArrayList<>();
                    MaltMediaMO mediaMO = new MaltMediaMO();
                    mediaMO.path = s;
                    mediaMO.type = "VOICE";
                    selectImages.add(mediaMO);
                    // The elapsed timer is frozen, so the duration reported in onEvent matches the
                    // uploaded audio.
                    if (isRunning()) {
                        timer.pause();
                    } else {
                        timer.update();
                    }

                    if (isCountdownRunning()) {
                        countdownTimer.pause();
                    }

                    //上传录音
                    MediaUploadTask.submitUploadTask(chooseCaptureDeviceModel.region, chooseCaptureDeviceModel.bucket, chooseCaptureDeviceModel.path, selectImages);
                } else {
                    LoadingDialog.dismiss();
                    AudioPlayer.getInstance().load(s, false);
                    // The countdown starts together with playback and ticks (what 2222) every 10
                    // ms to show the remaining time.
                    countdownTimer.start();
                    Message message = mHandler.obtainMessage();
                    message.what = 2222;
                    mHandler.sendMessageDelayed(message, 10);
                    tvAuditionAudio.setText("暂停");
                }
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed join only closes the dialog; no message is shown and isUpLoad keeps its
                // value.
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {

    }

    @Override
    public void onProgressUpdate(float v) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "录制进度: " + (int) (v * 100));
            }
        });
    }

    @Override
    public void onDurationTooShort() {

    }

    /**
     * Only logs sectionCount multiplied by 100; totaldur is not used.
     */
    private void onSectionCountChanged(final int sectionCount, final long totaldur) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "录制进度: " + sectionCount * 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retake_audio:
                //重新拍摄
                isUpLoad = false;
                // Retake drops every recorded section. If the timer is stopped it is reset and
                // tvTime refreshed; while it runs, only the current segment is closed.
                mShortAudioRecorder.deleteAllSections();
                if (isRunning()) {
                    timer.recordSegment();
                    updateTime(true);
                } else {
                    timer.resetIfStopped();
                    tvAuditionAudio.setText("试听");
                    updateTime(true);
                }
                break;
            case R.id.tv_audition_audio:
                // A countdown total of at most 200 ms means nothing has been auditioned since the
                // last reset, so the sections are joined first and playback starts in
                // onSaveVideoSuccess. Otherwise the tap toggles the countdown and the player
                // between playing and paused.
                if (countdownTimer.getTotals().value <= 200) {
                    isUpLoad = false;
                    saveAudio();
                    break;
                }
                if (!isCountdownRunning()) {
                    countdownTimer.start();
                    Message message = mHandler.obtainMessage();
                    message.what = 2222;
                    mHandler.sendMessageDelayed(message, 10);
                    tvAuditionAudio.setText("暂停");
                    AudioPlayer.getInstance().start();
                } else {
                    countdownTimer.pause();
                    tvAuditionAudio.setText("试听");
                    AudioPlayer.getInstance().pause();
                }
                break;
            case R.id.tv_add:
                // More than 100 ms must be recorded before Add; for example, a total of 80 ms is
                // refused with a toast.
                if (timer.getTotals().value <= 100) {
                    ToastUtils.showDeduped(this, "请开始你的录制~");
                    break;
                }
                isUpLoad = true;
                saveAudio();
                break;
            case R.id.tv_cancel:
                // Cancel finishes without setting a result.
                isUpLoad = false;
                finish();
                break;
        }
    }

    /**
     * Results arrive in onSaveVideoSuccess or onSaveVideoFailed. The dialog's key listener returns
     * false, so it consumes no key events.
     */
    private void saveAudio() {
        mShortAudioRecorder.concatSections(this);
        LoadingDialog.show(this, "加载中...", (dialog, keyCode, event) -> false);
    }

    /**
     * Runs on the main thread; since the subscription is sticky, a result posted while the
     * activity was unregistered is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        switch (event.eventType) {
            // 8888 is upload success: the result model is filled from the uploaded item.
            case 8888: {
                dismissLoading();
                UpdataMusicModel model = new UpdataMusicModel();
                for (MaltMediaMO mediaMO : selectImages) {
                    mediaMO.setUrl(mediaMO.getCoverUrl());
                    model.setUrl(mediaMO.getRawUrl());
                    model.setBuckName(mediaMO.bucketName);
                    model.setObjectKey(mediaMO.objectKey);
                    // Duration is capped at the timer maximum and turned into whole seconds by
                    // integer division; for example, 65400 ms gives 65 and durationMillis 65400.
                    if (timer.getTotals().value >= timer.maxSegmentDuration) {
                        model.setDuration((int) (timer.maxSegmentDuration / 1000));
                        model.setDurationMillis(timer.maxSegmentDuration);

                    } else {
                        model.setDuration((int) (timer.getTotals().value / 1000));
                        model.setDurationMillis(timer.getTotals().value);
                    }
                }
                // Both timers are closed and reset before the result is returned.
                if (countdownTimer != null) {
                    countdownTimer.recordSegment();
                    countdownTimer.resetIfStopped();
                }
                if (timer != null) {
                    timer.recordSegment();
                    timer.resetIfStopped();
                }
                Intent intent = new Intent();
                // The caller reads the model from the "LOCAL_AUDIO_KEY" extra.
                intent.putExtra("LOCAL_AUDIO_KEY", model);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
            break;
            case 4444: {
                // 4444 is upload failure: the screen stays open with its sections kept, so Add can
                // be tried again.
                dismissLoading();
                ToastUtils.showDeduped(this, "上传失败");
                break;
            }
            default:
                break;
        }
        //移除已处理的粘性事件
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The same three permissions are checked in isPermissionGranted and requested together in
     * onRequestPermissions.
     */
    private String[] mPermission = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * True only if all three are granted; one missing permission causes all three to be requested.
     */
    private boolean isPermissionGranted(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context) {
        PermissionManager.with(context).permissions(mPermission).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {

            }
        }).request();
    }

    @Override
    public String getPageName() {
        return "YAAddRecordingActivity";
    }

    /**
     * Each message refreshes tvTime and posts itself again after 10 ms while its timer runs, so a
     * loop stops by itself once that timer is paused.
     */
    public static class RecordHandler extends Handler {
        private YAAddRecordingActivity activity;

        public RecordHandler(YAAddRecordingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1111 用来启动外部的总数计时器
            // 2222 用来启动试听的计时器
            if (msg.what == 1111) {
                activity.updateTime(true);
                if (activity.isRunning()) {
                    Message message = obtainMessage();
                    message.what = 1111;
                    sendMessageDelayed(message, 10);
                }
            } else if (msg.what == 2222) {
                activity.updateTime(false);
                if (activity.isCountdownRunning()) {
                    Message message = obtainMessage();
                    message.what = 2222;
                    sendMessageDelayed(message, 10);
                }
            }
        }
    }

    //更新时间刷新
    public void updateTime(boolean value) {
        // value true refreshes the elapsed recording time; false shows the time left in the
        // audition.
        Pair2<Long, Long> update = timer.getTotals();
        if (value) {
            // At the cap the display is pinned to maxSegmentDuration and the timer paused, which
            // also ends the 1111 loop.
            if (update.value >= timer.maxSegmentDuration) {
                tvTime.setText(timer.formatTime(timer.maxSegmentDuration));
                timer.pause();
            } else {
                //没有到到最大值
                timer.update();
                tvTime.setText(timer.formatTime(update.value));
            }
        } else {
            //计算差值
            countdownTimer.update();
            // The recorded total is clamped to the cap, so remaining time is measured against at
            // most the maximum.
            if (update.value >= timer.maxSegmentDuration) {
                update.value = timer.maxSegmentDuration;
            }
            //减去本次的时间
            if (update.value - countdownTimer.getTotals().value <= 0) {
                // Playback has reached the end: the full length is shown again and the countdown
                // is reset, so the next audition tap re-joins and replays.
                tvTime.setText(timer.formatTime(update.value));
                countdownTimer.pause(); //暂停
                countdownTimer.recordSegment(); //分段保存时间
                countdownTimer.resetIfStopped();//重置倒计时
                tvAuditionAudio.setText("试听");
            } else {
                // Remaining time; for example, 12000 ms recorded and 4500 ms played shows 7500 ms.
                long nowPlaying = update.value - countdownTimer.getTotals().value;
                tvTime.setText(countdownTimer.formatTime(nowPlaying));
            }
        }
    }
    //是否在计时
    public boolean isRunning() {
        return timer.isRunning();
    }

    //倒计时是否在计时
    public boolean isCountdownRunning() {
        return countdownTimer.isRunning();
    }
}
