/*
 * Base screen for creating or editing a feed post, where subclasses supply the data and this class
 * drives the shared UI for media, date, visibility, class sync, location and background music.
 * onInit runs a fixed sequence: the two subclass checks, then view binding, then list setup, then
 * the subclass finish hook. Every later step reads mFeedInfo, so a subclass must set it before
 * onInitView runs. Music state lives in mFeedInfo.music, mFeedInfo.volume, mMusicUrl and
 * mIsPlaying, and all playback goes through the shared AudioPlayer instance. Picker screens are
 * opened for a result with fixed request codes, and their results come back through the activity
 * result callback.
 */
package com.lornelio.malt.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.MusicMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.PopupGuide;
import com.lornelio.malt.listen.player.manager.AudioFocusManager;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.ui.feed.SelectDateAct;
import com.lornelio.malt.ui.location.YALocationActivity;
import com.lornelio.malt.ui.music.YAMusicSelectionActivity;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.VisibleTextHelper;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：基本发布活动
 */
public abstract class BasePublishAct extends BaseEnjoyActivity implements View.OnClickListener, OnClickPresenter<ImageViewModelV2>, OnLongClickPresenter<ImageViewModelV2>, PhotoPickerDialog.PhotoPickerListener {
    protected static final String TAG = "BasePublishAct";

    protected ImageView mIvNavBack;
    protected TextView mTvSave;
    protected TextView mTvDatetime; //日期
    protected TextView mTvVisible; //可见范围
    protected TextView mTvPublishClass; //发布班级
    protected TextView mTvLocation; //位置
    protected TextView mTvMusicName; //音乐名字
    protected TextView mTvDelete;  //删除按钮

    protected ImageView mIvMusicPlay;
    protected ImageView mIvMusicRefresh;
    protected ImageView mIvMusicDelete;
    protected TextView mTvMusicSound; //音量
    protected SeekBar mMusicSeekBar;

    protected RecyclerView mRecyclerView;

    /**
     * Media currently chosen for the post, kept in selection order until sortLocalMedia reorders
     * it. It is handed to the camera helper so a capture knows the current selection.
     */
    protected ArrayList<MaltMediaMO> mSelectedImages = new ArrayList<>();
    protected Map<String, MaltMediaMO> mImageMap = new HashMap<>();

    protected BaseWrapperRecyclerAdapter<ImageViewModelV2> mAdapter;
    /**
     * Post being edited. onInitView, onInitVolume and the music and label refresh methods read it
     * without a null check, so a subclass must assign it in onInitAct or onInitBiz.
     */
    protected FeedInfo mFeedInfo;
    /**
     * Placeholder media entry whose path is the fixed marker "add_img_default". It is built in
     * onInitView but not added to any list here.
     */
    protected MaltMediaMO mAddItem;
    /**
     * True when mFeedInfo already has a feedId, meaning an existing post is being edited rather
     * than a new one created.
     */
    protected boolean mIsUpdate;

    /**
     * Tracks whether the play button shows the pause state. It is kept in step with AudioPlayer by
     * every method that starts or pauses playback.
     */
    protected boolean mIsPlaying;
    /**
     * URL that play uses. An empty value makes onPlayMusic pause instead of play.
     */
    protected String mMusicUrl;

    protected PopupGuide mPopupGuide;
    protected PopupGuide mCoverPopupGuide;

    @Override
    public final void onInit(Bundle savedInstanceState) {
        if (!onInitAct(savedInstanceState)) {
            finish();
            return;
        }
        if (!onInitBiz()) {
            finish();
            return;
        }
        onInitView();
        onInitList();
        onInitDone();
    }

    @Override
    public void onView() {
    }

    /**
     * Reads launch arguments or saved state. Returning false closes the screen.
     */
    public abstract boolean onInitAct(Bundle savedInstanceState);

    /**
     * Prepares business data, including mFeedInfo. Returning false closes the screen.
     */
    public abstract boolean onInitBiz();

    /**
     * Runs last, after views and the list exist, so it can fill labels and adapter data.
     */
    public abstract boolean onInitDone();

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * 显示操作图
     */
    public void showPopupGuide(View anchorView) {
        if (anchorView != null) {
            anchorView.post(() -> {

                View popupTip = LayoutInflater.from(BasePublishAct.this).inflate(R.layout.feed_popup_tip_layout, null);
                TextView tipText = popupTip.findViewById(R.id.tv_tips);

                tipText.setText("长按排序");

                mPopupGuide = new PopupGuide.Builder(BasePublishAct.this, popupTip).build();
                if (!isFinishing()) {
                    mPopupGuide.show(anchorView,
                            (DensityUtils.dp2px(BasePublishAct.this, 122.0F)),
                            -(DensityUtils.dp2px(BasePublishAct.this, 63f / 3f))
                    );
                }
            });
        }
    }


    /**
     * 显示操作图
     */
    public void showCoverPopupGuide(View anchorView) {
        if (anchorView != null) {
            anchorView.post(() -> {

                View popupTip = LayoutInflater.from(BasePublishAct.this).inflate(R.layout.feed_popup_tip_layout, null);
                TextView tipText = popupTip.findViewById(R.id.tv_tips);

                tipText.setText("封面好看才有更多人看哦~");

                mCoverPopupGuide = new PopupGuide.Builder(BasePublishAct.this, popupTip).build();
                if (!isFinishing()) {
                    mCoverPopupGuide.show(anchorView,
                            (DensityUtils.dp2px(BasePublishAct.this, 72f / 3f)),
                            -(DensityUtils.dp2px(BasePublishAct.this, 63f / 3f))
                    );
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
        mIsPlaying = false;
        mIvMusicPlay.setImageResource(R.mipmap.publish_music_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出页面后释放播放器资源
        AudioPlayer.getInstance().release();
        if (null != mPopupGuide) {
            mPopupGuide.dismiss();
        }
        if (null != mCoverPopupGuide) {
            mCoverPopupGuide.dismiss();
        }
    }

    /**
     * Binds views and wires click listeners. The back, save and delete views are optional and
     * null-checked. The music row and its seek bar and volume text are dereferenced directly, so
     * every subclass layout must contain them.
     */
    protected void onInitView() {
        mAddItem = new MaltMediaMO();
        mAddItem.path = "add_img_default";
        mIsUpdate = !TextUtils.isEmpty(mFeedInfo.feedId);


        mIvNavBack = findViewById(com.lornelio.malt.biz.R.id.iv_nav_back);
        mTvSave = findViewById(com.lornelio.malt.biz.R.id.tv_save);
        if (mIvNavBack != null) {
            mIvNavBack.setOnClickListener(this);
        }

        if (mTvSave != null) {
            mTvSave.setOnClickListener(this);
        }

        mTvDelete = findViewById(R.id.tv_feed_delete);
        if (mTvDelete != null) {
            mTvDelete.setOnClickListener(this);
        }


        mTvDatetime = findViewById(R.id.tv_datetime);
        mTvVisible = findViewById(R.id.tv_visible);
        mTvPublishClass = findViewById(R.id.tv_publish_class);
        mTvLocation = findViewById(R.id.tv_location);

        mTvMusicName = findViewById(R.id.tv_music_name);
        View feedMusic = findViewById(R.id.feed_music);
        feedMusic.setOnClickListener(this);

        mIvMusicPlay = findViewById(R.id.iv_music_play);
        mIvMusicRefresh = findViewById(R.id.iv_music_again);
        mIvMusicDelete = findViewById(R.id.iv_delete);
        mTvMusicSound = findViewById(R.id.tv_music_sound);
        mMusicSeekBar = findViewById(R.id.myProgressBar);
        // Must run after the seek bar and volume text are found, because it writes to both.
        onInitVolume();
        if (mIvMusicPlay != null) {
            mIvMusicPlay.setOnClickListener(this);
        }

        if (mIvMusicRefresh != null) {
            mIvMusicRefresh.setOnClickListener(this);
        }

        if (mIvMusicDelete != null) {
            mIvMusicDelete.setOnClickListener(this);
        }

        mRecyclerView = findViewById(R.id.service_recycler_view);

        if (mMusicSeekBar != null) {
            mMusicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // 音量以10为一档，最低10
                    progress = Math.max(10, progress) / 10 * 10;
                    mFeedInfo.volume = progress;
                    mTvMusicSound.setText(getString(R.string.publish_feed_music_voice_volume, progress));
                    AudioPlayer.getInstance().setVolumePercent(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Keeps the thumb off the very start of the bar after a drag ends. The stored
                    // volume is already floored at 10 by onProgressChanged.
                    if (seekBar.getProgress() <= 1) {
                        seekBar.setProgress(1);
                    }
                }
            });
        }
    }

    /**
     * Sets up a horizontal media strip with an anonymous subclass of the base adapter. This
     * activity receives both taps and long presses on items.
     */
    public void onInitList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAdapter = new BaseWrapperRecyclerAdapter<ImageViewModelV2>() {
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        mAdapter.setOnLongClickPresenter(this);

    }

    /**
     * Gives missing or too-low volumes a default: 20 for video posts and 100 otherwise. For
     * example, a stored 5 becomes 100 on a photo post. It then syncs the bar, label and player,
     * using at least 10.
     */
    public void onInitVolume() {
        if (mFeedInfo.volume == null || mFeedInfo.volume < 10) {
            if (mFeedInfo.isVideoType()) {
                mFeedInfo.volume = 20;
            } else if (!mFeedInfo.isVideoType()) {
                mFeedInfo.volume = 100;
            }
        }
        if (mFeedInfo.volume != null) {
            int progress = Math.max(10, mFeedInfo.volume);
            mMusicSeekBar.setProgress(progress);
            mTvMusicSound.setText(getString(R.string.publish_feed_music_voice_volume, progress));
            AudioPlayer.getInstance().setVolumePercent(progress);
        }
    }

    /**
     * Toggles playback. Audio focus is requested on each start, and pausing only pauses the player
     * without releasing it.
     */
    public void onClickPlayMusic() {
        mIsPlaying = !mIsPlaying;
        if (mIsPlaying) {
            AudioFocusManager audioFocusManager = new AudioFocusManager(AndroidApp.getAppContext());
            audioFocusManager.requestFocus();

            AudioPlayer.getInstance().play(mMusicUrl);

            mIvMusicPlay.setImageResource(R.mipmap.publish_music_pause);
        } else {
            //暂停播放
            AudioPlayer.getInstance().pause();

            mIvMusicPlay.setImageResource(R.mipmap.publish_music_play);
        }
    }

    /**
     * Stops the music and clears both the URL and the post's music, then refreshes the row so it
     * shows the "please select" prompt again.
     */
    public void onClickDeleteMusic() {
        AudioPlayer.getInstance().pause();
        mIsPlaying = false;
        mIvMusicPlay.setImageResource(R.mipmap.publish_music_play);
        mMusicUrl = "";
        mFeedInfo.music = null;
        onUpdateMusic();

    }

    /**
     * Opens the music picker with request code 1005.
     */
    public void onClickSelectMusic() {
        RouteUtils.startActivityForResult(this, YAMusicSelectionActivity.class, 1005);
    }

    public void onClickSelectDateTime(FeedInfo feedInfo) {
        onClickSelectDateTime(feedInfo, null, null, null);
    }

    /**
     * Opens the date picker with request code 801. A missing taken time is first filled from the
     * record time, so the picker always gets a taken time when a record time exists. Each extra is
     * added only when non-null, so the picker sees absent keys rather than null values.
     */
    public void onClickSelectDateTime(FeedInfo feedInfo, Date growAlbumDate, Date minDate, Date maxDate) {
        Bundle bundle = new Bundle();
        if (feedInfo.takenTime == null) {
            feedInfo.takenTime = feedInfo.recordTime;
        }
        if (feedInfo.takenTime != null) {
            bundle.putSerializable("feed_media_taken_time_key", feedInfo.takenTime);
        }
        if (feedInfo.recordTime != null) {
            bundle.putSerializable("feed_media_custom_time_key", feedInfo.recordTime);
        }

        if (minDate != null) {
            bundle.putSerializable("feed_media_custom_start_time_key", minDate);
        }

        if (maxDate != null) {
            bundle.putSerializable("feed_media_custom_end_time_key", maxDate);
        }
        if (growAlbumDate != null) {
            bundle.putSerializable("feed_media_grow_album_time_key", growAlbumDate);
        }
        RouteUtils.startActivityForResult(this, SelectDateAct.class, bundle, 801);
    }

    /**
     * 去选择地址页面
     */
    public void onClickSelectLocation(LocationMO currentLocation, LocationMO mediaLocation) {
        Bundle bundle = new Bundle();
        if (currentLocation != null) {
            bundle.putSerializable("feed_current_location_key", currentLocation);
        }
        if (mediaLocation != null) {
            bundle.putSerializable("feed_media_location_key", mediaLocation);
        }
        RouteUtils.startActivityForResult(this, YALocationActivity.class, bundle, 1006);
    }

    /**
     * 随机获取一个背景音乐
     */
    public void onClickRandomBGMusic(boolean isNeedPlay) {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }

        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryRandomBgMusicList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BGMusic>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BGMusic>> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && result.model.size() > 0) {
                                onUpdateMusic(result.model.get(0));

                                if (isNeedPlay) {
                                    onPlayMusic();
                                }
                            } else if (isNeedPlay) {
                                ToastUtils.showDeduped(BasePublishAct.this, "暂无可替换的音乐");
                            }
                        } else {
                            // On a failed result, the server's message is shown if there is one,
                            // and a generic retry message otherwise.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(BasePublishAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(BasePublishAct.this, "失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors show the exception text and close any loading indicator.
                        ToastUtils.showDeduped(BasePublishAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * Starts playback of mMusicUrl with a usable volume. Unlike onInitVolume, only null or 0
     * triggers the default, so a stored 5 is kept on the post but sent to the player as 10. With
     * no URL, it shows the paused state instead of playing.
     */
    private void onPlayMusic() {
        if (mFeedInfo.volume == null || mFeedInfo.volume == 0) {
            if (!mFeedInfo.isVideoType()) {
                mFeedInfo.volume = 100;
            } else if (mFeedInfo.isVideoType()) {
                mFeedInfo.volume = 20;
            }
        }
        if (mFeedInfo.volume != null) {
            int progress = Math.max(10, mFeedInfo.volume);
            AudioPlayer.getInstance().setVolumePercent(progress);
        }
        if (TextUtils.isEmpty(mMusicUrl)) {
            mIvMusicPlay.setImageResource(R.mipmap.publish_music_play);
            AudioPlayer.getInstance().pause();
            mIsPlaying = false;
        } else {
            mIvMusicPlay.setImageResource(R.mipmap.publish_music_pause);
            AudioPlayer.getInstance().play(mMusicUrl);
            mIsPlaying = true;
        }
    }


    /**
     * Copies a chosen track into the post, reusing an existing MusicMO object if there is one. The
     * post's volume is replaced by the track's own volume, but the seek bar is not updated here.
     * Ignores null.
     */
    public void onUpdateMusic(BGMusic music) {
        if (music == null) return;
        mMusicUrl = music.getUrl();

        if (mFeedInfo.music == null) {
            mFeedInfo.music = new MusicMO();
        }
        mFeedInfo.music.id = music.getId();
        mFeedInfo.music.url = music.getUrl();
        mFeedInfo.music.zhName = music.getZhName();
        mFeedInfo.music.enName = music.getEnName();


        mFeedInfo.volume = music.getVolume();
        onUpdateMusic();
    }

    /**
     * Treats a missing music object or an id of 0 or less as no music. The refresh button is shown
     * only when a track is set.
     */
    public void onUpdateMusic() {
        if (mFeedInfo.music == null || mFeedInfo.music.id <= 0) {
            mTvMusicName.setText(R.string.please_select_music);
            mIvMusicRefresh.setVisibility(View.GONE);
        } else {
            mTvMusicName.setText(mFeedInfo.music.getDisplayName());
            mIvMusicRefresh.setVisibility(View.VISIBLE);
        }
    }

    public void onUpdateVisible() {
        if (mTvVisible != null) {
            // The icon is picked by comparing the rendered text with the "private" string. Any
            // other text, including empty, gets the public icon and the down arrow.
            String visible = VisibleTextHelper.getVisibleText(this, mFeedInfo.visible);
            mTvVisible.setText(visible);
            if (!TextUtils.isEmpty(visible) && TextUtils.equals(visible, getString(R.string.feed_publish_visible_private))) {
                mTvVisible.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_feed_visible_private), null, getResources().getDrawable(R.drawable.icon_down_arrow_8), null);
            } else {
                mTvVisible.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_feed_visible_public), null, getResources().getDrawable(R.drawable.icon_down_arrow_8), null);
            }
        }
    }

    public void onUpdateGrade() {
        if (mTvPublishClass != null) {
            // Both a null grade and a grade id of -1 mean not synced, and both show the prompt
            // text.
            if (mFeedInfo.grade == null) {

                mTvPublishClass.setText("是否同步到班级圈");
            } else if (-1 == mFeedInfo.grade.id) {
                mTvPublishClass.setText("是否同步到班级圈");
            } else {
                mTvPublishClass.setText("已同步到班级圈：" + mFeedInfo.grade.name);
            }
        }
    }

    public void onUpdateLocation() {
        if (mTvLocation != null) {
            mTvLocation.setText(VisibleTextHelper.getLocationText(this, mFeedInfo.getNamedLocation()));
        }
    }

    public void onUpdateDateTime() {
        // A null record time leaves whatever the label already shows.
        if (mFeedInfo.recordTime != null) {
            mTvDatetime.setText(DateUtils2.formatWithPattern(mFeedInfo.recordTime, "yyyy-MM-dd"));
        }
    }

    @Override
    public void onCamera() {
        // Opens the camera capture helper with the current selection and request code 9999.
        PictureSelectHelper.captureMultiImagesForResult(this, mSelectedImages, 9999);
    }

    @Override
    public void onBackPressed() {
        onTryToSave();
    }

    /**
     * 弹出确认对话框
     */
    protected void onTryToSave() {
        CenterDialog centerDialog = new CenterDialog(this)
                .setTitleColor(getResources().getColor(R.color.color_030303))
                .setRightButtonColor(getResources().getColor(R.color.color_ff9600))
                .setBoldTitle(true);
        centerDialog.showTwoButtonNoContent(
                "确认放弃编辑？",
                "取消",
                "确定");
        centerDialog.setCallback((which) -> {
            centerDialog.dismiss();
            switch (which) {
                case 1:
                    // Before closing, deletes the locally cached cover of the first video so an
                    // abandoned post leaves no cover file behind. The delete result is only
                    // logged.
                    if (mFeedInfo != null
                            && mFeedInfo.getFirstVideoMedia() != null
                            && mFeedInfo.getFirstVideoMedia().surface != null
                            && !TextUtils.isEmpty(mFeedInfo.getFirstVideoMedia().surface.localPath)) {
                        File file = new File(mFeedInfo.getFirstVideoMedia().surface.localPath);
                        if (file.exists()) {
                            boolean b = file.delete();
                            Logger2.error(TAG, "give up the feed，del cache cover=" + mFeedInfo.getFirstVideoMedia().surface.localPath + ",result=" + b);
                        }
                    }

                    finish();
                    break;

            }
        });

    }


    /**
     * 重新排序本地的图片和视频
     */
    public void sortLocalMedia(List<MaltMediaMO> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        Collections.sort(images, new Comparator<MaltMediaMO>() {
            @Override
            public int compare(MaltMediaMO imageItem, MaltMediaMO t1) {
                return Long.compare(imageItem.getTimestampMillis(), t1.getTimestampMillis());
            }
        });
    }

    public void dismissPopupGuide() {
        if (mPopupGuide != null) {
            mPopupGuide.dismiss();
        }
    }


    /**
     * The cover tip's shown flag is stored in preferences only when a tip was created, so calling
     * this before the tip exists records nothing.
     */
    public void dismissCoverPopupGuide() {
        if (mCoverPopupGuide != null) {
            mCoverPopupGuide.dismiss();
            SpHelper.put("feed_cover_popup_tip", true);
        }
    }
}
