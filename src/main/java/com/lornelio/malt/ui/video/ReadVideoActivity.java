/*
 * Hosts a ReadVideoPlayFragment for one video, opened either by ARouter path or by a URI whose
 * query parameters carry the same values. onInit prepares the window, fills the fields from the
 * extras and then from the URI, builds the fragment, runs the mobile-data check and only then adds
 * the fragment. On mobile data without a saved choice, playback waits for the user to confirm in a
 * dialog. Back in portrait closes the screen; in any other orientation it asks the fragment to
 * switch orientation.
 */
package com.lornelio.malt.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.ui.video.view.ConfirmDialog;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.ui.BaseEnjoyActivity;

@Route(path = "/read/video/play")
public class ReadVideoActivity extends BaseEnjoyActivity {
  private static final String TAG = "ReadVideoActivity";

  @Autowired(name = "videoPath")
  String mVideoUrl;

  @Autowired(name = "coverPath")
  String mCoverUrl;

  @Autowired(name = "source")
  String mSource;

  @Autowired(name = "sourceId")
  String mSourceId;

  @Autowired(name = "albumId")
  long mAlbumId;

  @Autowired(name = "videoId")
  long mVideoId;

  @Autowired(name = "videoTitle")
  String mVideoTitle;

  @Autowired(name = "albumTitle")
  String mAlbumTitle;

  private ReadVideoPlayFragment mVideoPlayFragment;

  /**
   * Toggled by the dialog checkbox. When it is true at confirm, the choice is stored so the dialog
   * is skipped on later launches.
   */
  private boolean mIsSave = false;

  @Override
  public void onInit(Bundle savedInstanceState) {
    // Keeps the screen on while this window is shown.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    if (Build.VERSION.SDK_INT >= 19) {
      getWindow().getDecorView().setFitsSystemWindows(true);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // Extras are injected before onInitScheme, so URI query parameters, when present, override
    // them; the two titles come only from extras.
    ARouter.getInstance().inject(this);
    setContentView(R.layout.act_read_video_play);
    onInitScheme();

    // Built after both sources are read, so the fragment receives the final values.
    mVideoPlayFragment = ReadVideoPlayFragment.newInstance(mVideoUrl, mCoverUrl, mAlbumId, mVideoId, mVideoTitle,
            mAlbumTitle, mSource, mSourceId);

    // Called before the fragment is committed, so any setPlayOnResume call reaches it first.
    checkWifi();
    getSupportFragmentManager().beginTransaction().replace(R.id.frg_container, mVideoPlayFragment)
            .commitAllowingStateLoss();
  }

  private void onInitScheme() {
    Intent intent = getIntent();
    if (intent != null) {
      Uri data = intent.getData();
      if (data != null) {
        // When a URI is present, all six of these fields are replaced, even by null when a
        // parameter is missing.
        mVideoUrl = data.getQueryParameter("videoPath");
        mCoverUrl = data.getQueryParameter("coverPath");
        mSource = data.getQueryParameter("source");
        mSourceId = data.getQueryParameter("sourceId");
        mVideoId = MediaUtils.parseLong(data.getQueryParameter("videoId"));
        mAlbumId = MediaUtils.parseLong(data.getQueryParameter("albumId"));
      }
    }
  }

  private void checkWifi() {
    String videoStart = SpHelper.getString("video_wifi", "");
    // Any non-empty stored value skips the check; only the confirm path with the box ticked writes
    // it.
    if (TextUtils.isEmpty(videoStart)) {
      // Prompts only when connected and not on Wi-Fi. With no connection, or on Wi-Fi, the
      // fragment's play flag is left untouched here.
      if (NetworkUtil.isNetworkConnected() && !NetworkUtil.isWifi()) {
        mVideoPlayFragment.setPlayOnResume(false);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // Not cancelable, so the user must either leave or play.
        confirmDialog.getDialog().setCancelable(false);
        confirmDialog.showConfirm(new ConfirmDialog.ConfirmListener() {
          @Override
          public void onSuspend() {
            finish();
          }

          @Override
          public void onCheck() {
            // Each checkbox event flips the flag, so an even number of taps leaves it false.
            mIsSave = !mIsSave;
          }

          @Override
          public void onConfirm() {
            if (mIsSave) {
              SpHelper.put("video_wifi", "video_start");
            }
            mVideoPlayFragment.setPlayOnResume(true);
            mVideoPlayFragment.initAndStartVideo();
          }
        });
      }
    }
  }


  @Override
  public String getToolbarTitle() {
    return null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Immersive full screen is reapplied on each focus gain, but only once the fragment has
    // switched orientation.
    if (hasFocus && Build.VERSION.SDK_INT >= 19 && mVideoPlayFragment.mHasSwitchOrientation) {
      int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean flag = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back is always consumed: portrait closes the activity, and any other orientation is handed
      // to the fragment to switch. Other keys go to the default handling.
      if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        finish();
        flag = true;
      } else {
        mVideoPlayFragment.switchOrientation();
        flag = true;
      }
    }
    if (!flag) {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override
  public String getPageName() {
    return TAG;
  }

}
