/*
 * Records a voice clip in sections with a short-audio recorder, plays the merged result back, and
 * lets the user pick a background colour, a cover image and an avatar image for it. Views,
 * recorder, animator and timer are set up only after the audio and storage permissions are
 * granted. mRecordType drives the screen (0 idle, 1 recording, 2 saved), and showRecordType
 * redraws the controls after most changes. The recorder's save callback supplies mPath, which the
 * MediaPlayer loads on first play. Picked images are compressed and uploaded to Aliyun OSS on a
 * background task, and mIsChangeCover, set before the picker opens, decides where the returned URL
 * is shown.
 */
package com.lornelio.record.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.record.R;
import com.lornelio.record.utils.RecordPaths;
import com.lornelio.record.view.CoverChoosePopup;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLAudioFrameListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortAudioRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener, recorder state listener and save listener, so recorder callbacks
 * land here, and most of them post back to the UI thread before touching views.
 */
public class AudioFeedEditAct extends BaseEnjoyActivity implements View.OnClickListener, PLRecordStateListener, PLVideoSaveListener {

    private TextView mTvContinue;
    private ImageView mIvPlayOperate;
    private TextView mTvReset;
    private LinearLayout mLlPlay;
    private TextView mTvTime;
    private TextView mTvChangeAvatar;
    private ImageView mIvAvatar;
    private ImageView mIvCover;
    private View mViewColor;
    private FrameLayout mFlChooseColor;
    private View mVChooseColor;
    private CircleImageView mIvChooseCover;
    private ImageView mIvRecord;
    private ImageView mIvReturn;
    /**
     * Drawable ids of the gradient backgrounds cycled by chooseColor; filled once in initColorList
     * after permission is granted.
     */
    private ArrayList<Integer> mColorList = new ArrayList<>();
    /**
     * Index of the next colour chooseColor will apply, not the one shown now, so it sits one past
     * the shown entry.
     */
    private int mColorIndex = 0;
    private Timer mTimer;//播放时间
    private int TIME_INTERVAL = 10; //间隔10ms
    private ObjectAnimator mObjectAnimator;//头像旋转动画
    private PLShortAudioRecorder mShortAudioRecorder;
    private MediaPlayer mMediaPlayer; //播放音频
    private boolean mIsChangeCover = true; //选择的图片是否为封面
    /**
     * Runs every TIME_INTERVAL ms on the Timer thread once initData schedules it. It posts to the
     * UI thread because views may only be touched there, and it counts only while mRecordType is
     * 1, so the clock freezes when idle or saved.
     */
    TimerTask mTask = new TimerTask() {
        @Override
        public void run() {
            if (null != mTvContinue) {
                mTvContinue.post(new Runnable() {

                    @Override
                    public void run() {
                        // UITextView显示时钟
                        if (mRecordType == 1) {
                            // Elapsed time is summed from ticks, not read from the recorder, and
                            // shown as minutes:seconds.hundredths; for mPlayTime 75230 the parts
                            // are 75230/1000/60 = 1, 75 % 60 = 15 and 230/10 = 23, giving
                            // 01:15.23.
                            mPlayTime = mPlayTime + TIME_INTERVAL;
                            long hour = mPlayTime / 1000 / 60;
                            String sb = hour < 10 ? "0" + hour : hour + "";
                            long minute = (mPlayTime / 1000) % 60;
                            sb = sb + ":" + (minute < 10 ? "0" + minute : minute + "");
                            long second = (mPlayTime % 1000) / 10;
                            sb = sb + "." + (second < 10 ? "0" + second : second + "");
                            mTvTime.setText(sb);
                        }

                    }
                });
            }
        }
    };
    /**
     * Holds the last upload result for both cover and avatar; onDone turns a relative key into a
     * full URL by prefixing the endpoint.
     */
    private String mAvatarUrl;
    /**
     * Path of the merged recording, set only by onSaveVideoSuccess and read when playback first
     * starts.
     */
    private String mPath;
    /**
     * Milliseconds counted by mTask while recording; zeroed by initRecord on entering state 0 but
     * kept when recording continues, so the clock spans all sections.
     */
    private long mPlayTime;
    private int mRecordType; //录制类型 0 开始  1：录制中  2：录制停止
    private int mPlayType; //播放类型 0 暂停  1：播放中
    /**
     * True when the player must be loaded with mPath before the next start; cleared once loading
     * begins, set again when the player is released or loading fails.
     */
    private boolean isInitAudio = true; //是否需要初始化音频


    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout is set at once, but everything else waits for the permission result; on
        // denial the screen closes and the recorder, timer and animator stay null.
        setContentView(R.layout.activity_audio_feed_edit);
        //动态获取音频与存储读写权限
        PermissionManager.with(context)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)//需要申请的权限
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {//权限被允许时回调此方法
                        initRoot();
                    }

                    @Override
                    public void onPermissionDenied() {//权限被拒绝时回调此方法
                        ToastUtils.showDeduped(context, getString(R.string.permission_record_audio));
                        finish();
                    }
                }).request();
    }

    private void initRoot() {
        // Order matters: colours must exist before chooseColor, and views must exist before
        // initData attaches the animator to mIvAvatar and before chooseColor sets backgrounds.
        initColorList();
        initView();
        initData();
        chooseColor(false);
    }

    private void initColorList() {
        mColorList.add(R.drawable.bg_record_gradient_f8508c);
        mColorList.add(R.drawable.bg_record_gradient_276dfc);
        mColorList.add(R.drawable.bg_record_gradient_454bff);
        mColorList.add(R.drawable.bg_record_gradient_00a899);
        mColorList.add(R.drawable.bg_record_gradient_ff8929);
        mColorList.add(R.drawable.bg_record_gradient_fe3c5f);
        mColorList.add(R.drawable.bg_record_gradient_e3145c);
    }

    /**
     * 选择颜色
     */
    private void chooseColor(boolean isRemoveCover) {
        // Wraps before reading rather than after increasing: with seven colours and the index at
        // 7, the eighth call shows entry 0 and leaves the index at 1.
        if (mColorList.size() == 0) {
            return;
        }
        if (mColorIndex >= mColorList.size()) {
            mColorIndex = 0;
        }
        mVChooseColor.setBackgroundResource(mColorList.get(mColorIndex));
        mViewColor.setBackgroundResource(mColorList.get(mColorIndex));
        mColorIndex += 1;
    }

    private void initView() {
        // The player is created before showRecordType runs, because state 0 calls initRecord,
        // which asks the player whether it is playing.
        mMediaPlayer = new MediaPlayer();
        mTvContinue = findViewById(R.id.tv_continue);
        mIvPlayOperate = findViewById(R.id.iv_play_operate);
        mTvReset = findViewById(R.id.tv_reset);
        mLlPlay = findViewById(R.id.ll_play);
        mTvTime = findViewById(R.id.tv_time);
        mTvChangeAvatar = findViewById(R.id.tv_change_avatar);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mIvCover = findViewById(R.id.iv_cover);
        mViewColor = findViewById(R.id.view_color);
        mFlChooseColor = findViewById(R.id.fl_choose_color);
        mVChooseColor = findViewById(R.id.v_choose_color);
        mIvChooseCover = findViewById(R.id.iv_choose_cover);
        mIvRecord = findViewById(R.id.iv_record);
        mIvReturn = findViewById(R.id.iv_return);

        mTvContinue.setOnClickListener(this);
        mIvPlayOperate.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mFlChooseColor.setOnClickListener(this);
        mIvChooseCover.setOnClickListener(this);
        mIvRecord.setOnClickListener(this);
        mIvReturn.setOnClickListener(this);
        mTvChangeAvatar.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        showRecordType();

        // The recorder is prepared once per screen, so all sections and the merged file use the
        // single output path chosen below.
        mShortAudioRecorder = new PLShortAudioRecorder();
        mShortAudioRecorder.setRecordStateListener(this);
        mShortAudioRecorder.setAudioFrameListener(new PLAudioFrameListener() {
            @Override
            public void onAudioFrameAvailable(byte[] bytes, long l) {

            }

            @Override
            public void onAudioRecordFailed(int i) {

            }
        });

        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        PLRecordSetting recordSetting = new PLRecordSetting();
        // Caps the total of all sections at 600000 ms, the 10 minutes the toast in
        // onRecordCompleted reports.
        recordSetting.setMaxRecordDuration(10 * 60 * 1000);
        recordSetting.setVideoCacheDir(RecordPaths.rootDir);
        recordSetting.setVideoFilepath(RecordPaths.newAudioPath());

        mShortAudioRecorder.prepare(this, microphoneSetting, audioEncodeSetting, recordSetting);
    }

    private void initData() {
        // One full turn every 30 seconds at constant speed, repeated without end; only the
        // recorder callbacks start, pause and resume it.
        mObjectAnimator = ObjectAnimator.ofFloat(mIvAvatar, "rotation", 360);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setDuration(30000);
        mObjectAnimator.setRepeatCount(Animation.INFINITE);
        mTimer = new Timer();
        // Starts at once with a 10 ms period, though the clock advances only in state 1.
        mTimer.schedule(mTask, 0, TIME_INTERVAL);
    }

    private void initRecord() {
        // Resets the clock and play button and stops playback; the null check is needed because
        // releaseMediaPlayer leaves the player null before a reset reaches here.
        mPlayTime = 0;
        mIvPlayOperate.setImageResource(R.mipmap.icon_audio_start);
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    private void showRecordType() {
        // Shows the avatar change option only before recording, the clock from recording on, and
        // the play row only once saved.
        if (mRecordType == 0) {
            initRecord();
            mIvRecord.setImageResource(R.mipmap.icon_audio_bottom_start);
            mTvChangeAvatar.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
            mLlPlay.setVisibility(View.GONE);
        } else if (mRecordType == 1) {
            mIvRecord.setImageResource(R.mipmap.icon_audio_bottom_pause);
            mTvChangeAvatar.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
            mLlPlay.setVisibility(View.GONE);
            // Entering recording drops any playback state, so the play button starts from paused.
            mPlayType = 0;
            mIvPlayOperate.setImageResource(R.mipmap.icon_audio_start);
        } else if (mRecordType == 2) {
            mIvRecord.setImageResource(R.mipmap.icon_text_edit_complete_press);
            mTvChangeAvatar.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
            mLlPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_choose_color) {
            chooseColor(false);
        } else if (id == R.id.iv_choose_cover) {
            mIsChangeCover = true;
            showChooseCamera();
        } else if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.iv_record) {
            // beginSection and endSection return false when the recorder refuses, and then the
            // state is left unchanged.
            if (mRecordType == 0) { //开始录制
                if (mShortAudioRecorder.beginSection()) {
                    mRecordType = 1;
                    showRecordType();
                }
            } else if (mRecordType == 1) { //结束录制
                if (mShortAudioRecorder.endSection()) {
                    // Merging is asynchronous: onSaveVideoSuccess on this listener stores mPath
                    // and redraws, and until then only the loading view changes. In state 2 this
                    // button does nothing.
                    mShortAudioRecorder.concatSections(this);
                    mRecordType = 2;
                    showLoading();
                }
            }
        } else if (id == R.id.tv_reset) {
            // Reset drops every section and releases the player so the next play reloads;
            // showRecordType then zeroes the clock.
            mShortAudioRecorder.deleteAllSections();
            releaseMediaPlayer();
            mRecordType = 0;
            showRecordType();
        } else if (id == R.id.tv_continue) {
            // Continue adds a section after the saved ones; the player is released because the
            // next merge produces a file that must be loaded again.
            if (mShortAudioRecorder.beginSection()) {
                mRecordType = 1;
                releaseMediaPlayer();
                showRecordType();
            }
        } else if (id == R.id.iv_play_operate) {
            // Toggles between the two play states: the first start after loading calls initAudio,
            // later ones resume the same player, and after completion MediaPlayer.start plays
            // again from the beginning.
            if (mPlayType == 0) {
                mPlayType = 1;
                mIvPlayOperate.setImageResource(R.mipmap.icon_audio_pause);
                if (isInitAudio) {
                    initAudio(mPath);
                } else {
                    mMediaPlayer.start();
                }
            } else if (mPlayType == 1) {
                mPlayType = 0;
                mIvPlayOperate.setImageResource(R.mipmap.icon_audio_start);
                mMediaPlayer.pause();
            }
        } else if (id == R.id.tv_change_avatar) {
            mIsChangeCover = false;
            showChooseCamera();
        } else if (id == R.id.iv_avatar) {
            mIsChangeCover = false;
            showChooseCamera();
        }
    }

    /**
     * The parameter shadows the field of the same name; with an empty path it returns before
     * touching the player or the flag.
     */
    private void initAudio(String mPath) {
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        try {
            // Cleared before loading so later presses resume instead of reloading; the catch sets
            // it back.
            isInitAudio = false;
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // On completion only the button returns to start; the file stays loaded, so
            // isInitAudio stays false.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mPlayType = 0;
                    mIvPlayOperate.setImageResource(R.mipmap.icon_audio_start);
                }
            });
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // reset returns the player to its idle state so a later attempt can set a data source
            // again.
            mMediaPlayer.reset();
            isInitAudio = true;
            mPlayType = 0;
            mIvPlayOperate.setImageResource(R.mipmap.icon_audio_start);
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way: the first picked item's path, if not empty,
        // is uploaded.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188 && data != null) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = selectList.get(0).path;
                    if (!TextUtils.isEmpty(path)) {
                        onUploadImage(path);
                    }
                }
            } else if (requestCode == 909 && data != null) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = selectList.get(0).path;
                    if (!TextUtils.isEmpty(path)) {
                        onUploadImage(path);
                    }
                }
            }
        }
    }

    private void onUploadImage(String path) {
        // The loading view shown here is dismissed by onDone or onError.
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Off the main thread, a compressed copy is written to the app's files directory,
                // and that copy, not the original, is uploaded under a generated object key.
                File compactFile = Luban.with(context)
                        .ignoreBy(200)
                        .setTargetDir(context.getFilesDir().getAbsolutePath())
                        .load(path)
                        .get(path);
                mAvatarUrl = AliyunOssUtils.uploadFile(context, AliyunOssUtils.userInfoBucket, compactFile.getAbsolutePath(), AliyunOssUtils.generateObjectKey());
            }

            @Override
            public void onDone() {
                // A result that is empty or already starts with http is not shown; otherwise it is
                // treated as a key and prefixed with the endpoint. mIsChangeCover then picks the
                // targets: a cover goes to both cover views, anything else to the avatar.
                if (TextUtils.isEmpty(mAvatarUrl) || mAvatarUrl.startsWith("http")){
                    dismissLoading();
                }else {
                    dismissLoading();
                    mAvatarUrl = AliyunOssUtils.userInfoEndpoint + mAvatarUrl;
                    if (mIsChangeCover) {
                        Glide.with(context)
                                .load(mAvatarUrl)
                                .into(mIvChooseCover);

                        Glide.with(context)
                                .load(mAvatarUrl)
                                .into(mIvCover);
                        setBgPicture(mAvatarUrl);
                    } else {
                        Glide.with(context).load(mAvatarUrl).into(mIvAvatar);
                    }
                }

            }

            @Override
            public void onError(Throwable error) {
                dismissLoading();
                // Clearing the field means a failed upload leaves no earlier URL behind.
                mAvatarUrl = "";
                Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setBgPicture(String url) {
    }

    /** 显示图片来源选择弹窗 */
    private void showChooseCamera() {
        // Each of the four actions dismisses the popup; album and camera open the picker, whose
        // result comes back through onActivityResult.
        final CoverChoosePopup coverChoosePopup = new CoverChoosePopup(this);
        coverChoosePopup.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureHelper.openAlbum(AudioFeedEditAct.this);
                coverChoosePopup.dismissWithAnimation();
            }
        });
        coverChoosePopup.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureHelper.openCamera2(AudioFeedEditAct.this, new ArrayList<MaltMediaMO>(), 9999);
                coverChoosePopup.dismissWithAnimation();
            }
        });
        coverChoosePopup.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coverChoosePopup.dismissWithAnimation();
            }
        });
        coverChoosePopup.outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coverChoosePopup.dismissWithAnimation();
            }
        });
        coverChoosePopup.show();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until permission is granted, since the recorder is created in initView.
        if (null != mShortAudioRecorder) {
            mShortAudioRecorder.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing playback also resets the play state, so the next press resumes the loaded file
        // with start rather than reloading it.
        if (null != mShortAudioRecorder) {
            mShortAudioRecorder.pause();
        }
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mPlayType = 0;
            mIvPlayOperate.setImageResource(R.mipmap.icon_audio_start);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 权限被拒绝时录音器未创建
        if (null != mShortAudioRecorder) {
            mShortAudioRecorder.destroy();
        }
        if (null != mTimer) {
            // Cancelling the Timer ends its thread, so mTask stops posting to views of a finished
            // screen.
            mTimer.cancel();
        }
        if (null != mObjectAnimator) {
            mObjectAnimator.cancel();
        }
        releaseMediaPlayer();
    }

    /** 释放音频播放器 */
    private void releaseMediaPlayer() {
        // Leaves the field null and the flag true, so initAudio must create and load a new player;
        // initRecord checks for null for this reason.
        if (null != mMediaPlayer) {
            isInitAudio = true;
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onSectionIncreased(long l, long l1, int i) {

    }

    @Override
    public void onSectionDecreased(long l, long l1, int i) {

    }

    @Override
    public void onRecordStarted() {
        // Posted to mIvAvatar so the animator is driven on the UI thread, as the callback may
        // arrive on another thread. Resuming a paused animator keeps the angle from the last
        // section instead of restarting the turn.
        mIvAvatar.post(new Runnable() {
            @Override
            public void run() {
                if (null != mObjectAnimator) {
                    if (mObjectAnimator.isPaused()) {
                        mObjectAnimator.resume();
                    } else {
                        mObjectAnimator.start();
                    }
                }
            }
        });
    }

    @Override
    public void onRecordStopped() {
        mIvAvatar.post(new Runnable() {
            @Override
            public void run() {
                if (null != mObjectAnimator) {
                    // Pausing rather than cancelling lets the next onRecordStarted resume from the
                    // same angle.
                    mObjectAnimator.pause();
                }
            }
        });
    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {

    }

    @Override
    public void onRecordCompleted() {
        // Moved to the UI thread because the toast cannot be shown from a thread without a looper;
        // the recording state itself is left unchanged.
        AudioFeedEditAct.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showDeduped(context, "已达到录制总时长10分钟");
            }
        });
    }

    @Override
    public void onDurationTooShort() {

    }

    @Override
    public void onError(int i) {

    }

    /**
     * 录制片段合并保存成功后回调。
     *
     * @param s 音频文件路径
     */
    @Override
    public void onSaveVideoSuccess(String s) {
        // Posted to the UI thread; stores the merged file path and enters state 2, showing the
        // play row. onClick already set state 2, so this call mainly dismisses loading and
        // redraws.
        mIvRecord.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                mPath = s;
                mRecordType = 2;
                showRecordType();
            }
        });

    }

    @Override
    public void onSaveVideoFailed(int i) {

    }

    @Override
    public void onSaveVideoCanceled() {

    }

    @Override
    public void onProgressUpdate(float v) {

    }
}
