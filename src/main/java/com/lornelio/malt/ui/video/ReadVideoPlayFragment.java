/*
 * Plays one video of a reading album and lets the user pick another from the album's list.
 * onViewCreated copies the arguments into fields, shows titles and cover, and starts two
 * independent requests: loadAlbum for the album's title and model, and loadContent for the video's
 * own record. onResume starts playback through initAndStartVideo unless mPlayOnResume is false,
 * onPause pauses, and onDestroyView stops the player and forgets mPreparedUrl. The current video's
 * fields can be replaced by playMedia after a choice in the list, or filled in by loadContent when
 * only an id was passed.
 */
package com.lornelio.malt.ui.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.read.ReadAlbumModel;
import com.lornelio.malt.api.model.read.ReadMediaModel;
import com.lornelio.malt.api.service.ReadContentApi;
import com.lornelio.malt.ui.video.view.ReadVideoListDialog;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseDataFragment;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;

import java.util.Map;

/**
 * The player page of ReadVideoActivity (route "/read/video/play"): one video of a reading album,
 * with its cover until it plays. The album title opens ReadVideoListDialog, whose chosen item plays
 * here in place; the full-screen button (and Back in landscape, through the activity) turns the
 * screen with switchOrientation.
 */
public class ReadVideoPlayFragment extends BaseDataFragment implements View.OnClickListener {

    private static final String KEY_VIDEO_URL = "videoPath";
    private static final String KEY_COVER_URL = "coverPath";
    private static final String KEY_ALBUM_ID = "albumId";
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_VIDEO_TITLE = "videoTitle";
    private static final String KEY_ALBUM_TITLE = "albumTitle";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SOURCE_ID = "sourceId";

    /** Set once the screen has been turned; the activity then reapplies its immersive flags on focus. */
    public boolean mHasSwitchOrientation;

    private String mVideoUrl;
    private String mCoverUrl;
    /**
     * 0 or less means no album: the album title is hidden, the list cannot open and loadAlbum
     * returns at once.
     */
    private long mAlbumId;
    /**
     * 0 or less skips loadContent, so the page relies entirely on the passed path, title and
     * cover.
     */
    private long mVideoId;
    private String mVideoTitle;
    private String mAlbumTitle;

    /** False while the activity asks the user about playing on mobile data: onResume then waits. */
    private boolean mPlayOnResume = true;
    /** The path handed to the player; another one (a chosen item) is set again before playing. */
    private String mPreparedUrl;

    private PLVideoTextureView mVideoView;
    private ImageView mIvCover;
    private ImageView mIvPlay;
    private TextView mTvVideoTitle;
    private TextView mTvAlbumTitle;

    /**
     * Both are null until their requests succeed; the list dialog receives whatever is set when it
     * opens.
     */
    private ReadMediaModel mMediaModel;
    private ReadAlbumModel mAlbumModel;

    /**
     * Everything goes into the arguments so the page can be rebuilt with the same video after
     * recreation.
     */
    public static ReadVideoPlayFragment newInstance(String videoUrl, String coverUrl, long albumId, long videoId,
                                                    String videoTitle, String albumTitle, String source, String sourceId) {
        Bundle args = new Bundle();
        args.putString(KEY_VIDEO_URL, videoUrl);
        args.putString(KEY_COVER_URL, coverUrl);
        args.putLong(KEY_ALBUM_ID, albumId);
        args.putLong(KEY_VIDEO_ID, videoId);
        args.putString(KEY_VIDEO_TITLE, videoTitle);
        args.putString(KEY_ALBUM_TITLE, albumTitle);
        // Where the page was opened from; it stays in the arguments with the rest.
        args.putString(KEY_SOURCE, source);
        args.putString(KEY_SOURCE_ID, sourceId);
        ReadVideoPlayFragment fragment = new ReadVideoPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_read_video_play, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the strings stay null and the ids 0, which disables both loads and
        // playback.
        Bundle args = getArguments();
        if (args != null) {
            mVideoUrl = args.getString(KEY_VIDEO_URL);
            mCoverUrl = args.getString(KEY_COVER_URL);
            mAlbumId = args.getLong(KEY_ALBUM_ID);
            mVideoId = args.getLong(KEY_VIDEO_ID);
            mVideoTitle = args.getString(KEY_VIDEO_TITLE);
            mAlbumTitle = args.getString(KEY_ALBUM_TITLE);
        }
        mVideoView = view.findViewById(R.id.video_view);
        mIvCover = view.findViewById(R.id.iv_video_cover);
        mIvPlay = view.findViewById(R.id.iv_play);
        mTvVideoTitle = view.findViewById(R.id.tv_video_title);
        mTvAlbumTitle = view.findViewById(R.id.tv_album_title);
        view.findViewById(R.id.img_back).setOnClickListener(this);
        view.findViewById(R.id.iv_full_screen).setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mTvAlbumTitle.setOnClickListener(this);

        mVideoView.setCoverView(mIvCover);
        // Without looping, the end of the video shows the play button again, and tapping it
        // restarts through initAndStartVideo.
        mVideoView.setLooping(false);
        mVideoView.setOnCompletionListener(() -> mIvPlay.setVisibility(View.VISIBLE));
        showTitles();
        showCover();
        // Both requests run in parallel and each checks isAdded before touching views.
        loadAlbum();
        loadContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so a path from the arguments starts at once. With only
        // an id the path is empty here, and loadContent starts playback when the record arrives.
        if (mPlayOnResume) {
            initAndStartVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The play button is shown only when something was actually playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        // Cleared so a rebuilt view calls setVideoPath again instead of calling start on a player
        // with no path.
        mPreparedUrl = null;
    }

    @Override
    public void onRetryLoad() {
        loadContent();
    }

    /**
     * The activity sets false while asking about mobile data and calls initAndStartVideo itself
     * once allowed.
     */
    public void setPlayOnResume(boolean playOnResume) {
        mPlayOnResume = playOnResume;
    }

    /** Hands the current path to the player (again only when it changed) and starts it. */
    public void initAndStartVideo() {
        if (mVideoView == null || TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        // For example, resuming the same video skips this block and start() continues from the
        // paused spot. After playMedia sets a new path, the old one is stopped and the new one is
        // prepared.
        if (!TextUtils.equals(mPreparedUrl, mVideoUrl)) {
            mVideoView.stopPlayback();
            mVideoView.setVideoPath(mVideoUrl);
            mPreparedUrl = mVideoUrl;
        }
        mVideoView.start();
        mIvPlay.setVisibility(View.GONE);
    }

    /** Portrait to landscape and back. */
    public void switchOrientation() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Any requested orientation other than landscape, such as portrait or unspecified,
        // switches to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mHasSwitchOrientation = true;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for every button on the page.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.iv_full_screen) {
            switchOrientation();
        } else if (id == R.id.iv_play) {
            // A tap on play counts as consent, so later resumes play on their own too.
            mPlayOnResume = true;
            initAndStartVideo();
        } else if (id == R.id.tv_album_title) {
            showVideoList();
        }
    }

    private void showVideoList() {
        // The dialog needs a BaseEnjoyActivity host and a real album id; otherwise the tap does
        // nothing.
        if (!(getActivity() instanceof BaseEnjoyActivity) || mAlbumId <= 0) {
            return;
        }
        ReadVideoListDialog dialog = new ReadVideoListDialog((BaseEnjoyActivity) getActivity(), mAlbumId);
        dialog.setData(mMediaModel, mAlbumModel);
        dialog.setOnChooseVideoListener(this::playMedia);
        dialog.show(getChildFragmentManager(), "ReadVideoListDialog");
    }

    /** Plays an item chosen from the album list in place of the current one. */
    private void playMedia(ReadMediaModel model) {
        // Items without a content path are ignored and the current video keeps going.
        if (model == null || TextUtils.isEmpty(model.getContentUrl())) {
            return;
        }
        // The album id and title stay as they are; only the video's fields change.
        mMediaModel = model;
        mVideoId = model.getId();
        mVideoUrl = model.getContentUrl();
        mVideoTitle = model.getTitle();
        mCoverUrl = model.getCover();
        showTitles();
        showCover();
        // Forced to true so the new item plays even if the data prompt had held playback.
        mPlayOnResume = true;
        initAndStartVideo();
    }

    private void showTitles() {
        mTvVideoTitle.setText(mVideoTitle == null ? "" : mVideoTitle);
        mTvAlbumTitle.setText(mAlbumTitle == null ? "" : mAlbumTitle);
        mTvAlbumTitle.setVisibility(mAlbumId > 0 ? View.VISIBLE : View.GONE);
    }

    private void showCover() {
        mIvCover.setVisibility(View.VISIBLE);
        // The view is made visible before loading; with an empty URL it keeps whatever image it
        // already showed.
        if (!TextUtils.isEmpty(mCoverUrl)) {
            GlideUtils.loadImage(getContext(), mCoverUrl, mIvCover);
        }
    }

    /** The album's title (the list's header too); the one passed in stays when the album can't be read. */
    private void loadAlbum() {
        if (mAlbumId <= 0) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mAlbumId);
        onLifecycle(RetrofitClient.getInstance().create(ReadContentApi.class)
                .queryAlbumDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ReadAlbumModel>>() {
                    @Override
                    public void onSuccess(CommonResult<ReadAlbumModel> result) {
                        // isAdded stops a late response from touching a detached page. An empty
                        // server title keeps the one passed in, and a failure is ignored.
                        if (result != null && result.isSuccessCode() && result.model != null && isAdded()) {
                            mAlbumModel = result.model;
                            if (!TextUtils.isEmpty(result.model.getTitle())) {
                                mAlbumTitle = result.model.getTitle();
                                showTitles();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }));
    }

    /**
     * The video's own record: the list marks it as current, and it gives the path, title and cover
     * when the caller passed only the id (a link with videoId alone).
     */
    private void loadContent() {
        if (mVideoId <= 0) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mVideoId);
        onLifecycle(RetrofitClient.getInstance().create(ReadContentApi.class)
                .queryContentDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ReadMediaModel>>() {
                    @Override
                    public void onSuccess(CommonResult<ReadMediaModel> result) {
                        if (result == null || !result.isSuccessCode() || result.model == null || !isAdded()) {
                            return;
                        }
                        mMediaModel = result.model;
                        // Values passed in by the caller win; the record only fills the ones that
                        // are empty.
                        if (TextUtils.isEmpty(mVideoTitle)) {
                            mVideoTitle = result.model.getTitle();
                        }
                        if (TextUtils.isEmpty(mCoverUrl)) {
                            mCoverUrl = result.model.getCover();
                            showCover();
                        }
                        showTitles();
                        // The record's path is used only when none was passed. It plays now only
                        // if the page is resumed and allowed to play; otherwise the next onResume
                        // starts it.
                        if (TextUtils.isEmpty(mVideoUrl) && !TextUtils.isEmpty(result.model.getContentUrl())) {
                            mVideoUrl = result.model.getContentUrl();
                            if (mPlayOnResume && isResumed()) {
                                initAndStartVideo();
                            }
                        }
                    }

                    // A failure is silent here; onRetryLoad runs loadContent again.
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }));
    }
}
