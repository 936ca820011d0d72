/*
 * Renders a splash ad inside this FrameLayout and reports how rendering went. bindCreative reads
 * interactiveStyle from the creative JSON and inflates one of three overlay layouts. loadCreative
 * then inserts a video or image at child index 0, beneath that overlay. The render outcome goes to
 * a weakly held SplashListener through onRenderResult: 1 when the media is ready, 0 on failure.
 * Touches on the registered views are debounced and turned into ClickEvents with either the CLOSE
 * or GRAPHIC area. setListener should come before bindCreative, since a local image reports its
 * result synchronously and nothing is sent while no listener is set.
 */
package com.norvabex.sspsdk.ssp.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.media.CreativeCache;
import com.norvabex.sspsdk.component.media.MediaFileUtils;
import com.norvabex.sspsdk.component.media.VideoPlayerView;
import com.norvabex.sspsdk.constants.ClickArea;
import com.norvabex.sspsdk.ssp.adinfo.AdInfo;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.FileUtils2;
import com.norvabex.sspsdk.util.Logger2;
import com.norvabex.sspsdk.util.SspUtils;
import com.norvabex.sspsdk.util.StringUtils2;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 开屏UI
 *
 */
class SplashView extends FrameLayout implements View.OnTouchListener, SuccessCallback {
    private static final String TAG = "ssp_splash";
    /**
     * Weak so this view does not keep the listener alive; once it is cleared, clicks and render
     * results are dropped silently.
     */
    private WeakReference<SplashListener> listenerRef;
    /**
     * 是否可以跳过
     */
    private boolean skippable = true;
    /**
     * 开屏类型： 1 两个按钮；0 带标题，2 全屏开屏
     */
    private int interactiveStyle = 1;

    /**
     * Assigned only by the layout methods. It stays null for styles 1 and 2 when the ad is not
     * skippable, and for unknown styles, so updateCountdown does nothing and the close check in
     * onTouch never matches.
     */
    private TextView countdownView;
    /**
     * Time of the last accepted ACTION_DOWN. It is shared by every registered view for the 500 ms
     * debounce.
     */
    private volatile long lastClickTime = 0;
    /**
     * Non-null only after a "video" creative is loaded; pauseVideo, muteVideo and stopVideo do
     * nothing otherwise.
     */
    private VideoPlayerView videoView = null;

    public SplashView(@NonNull Context context) {
        super(context);
    }

    public void setListener(@NonNull SplashListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    void muteVideo() {
        if (videoView != null) {
            videoView.setMuted(true);
        }
    }

    void stopVideo() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * skippable is stored before the layout is built because the layout methods read it. The
     * overlay is inflated before the creative is added, so the creative can be inserted beneath
     * it. An unknown style inflates nothing, but the creative is still loaded.
     */
    public void bindCreative(@NonNull AdInfo info, boolean skippable, @NonNull QyAdSlot slot) {
        Logger2.log(TAG, "onBand: creative url", info.getCreativeUrl());
        this.skippable = skippable;

        // A missing key falls back to 1, the two-button layout.
        interactiveStyle = info.getCreativeObject().optInt("interactiveStyle", 1);
        int splashLogo;
        switch (interactiveStyle) {
            case 0:
                showNormalTitleLayout(info.getCreativeObject(), slot.getSplashLogo());
                break;
            case 1:
                showNormalButtonLayout(info.getCreativeObject(), slot.getSplashLogo());
                break;
            case 2:
                // The dark logo is preferred here; a value of 0 means none was set, so the regular
                // logo is used instead.
                splashLogo = slot.getSplashLogoDark();
                if (splashLogo == 0) {
                    splashLogo = slot.getSplashLogo();
                }
                showFullScreenLayout(info.getCreativeObject(), splashLogo);
                break;
            default:
                break;
        }
        loadCreative(info.getCreativeUrl(), info.getCreativeType());
    }

    @SuppressLint("")
    public void updateCountdown(int countDown) {
        if (countdownView == null) {
            return;
        }

        countdownView.setVisibility(View.VISIBLE);
        if (countDown > 0) {
            countdownView.setText(skippable ? countDown + "" : "" + countDown);
        } else {
            countdownView.setText(skippable ? "" : "0");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void loadCreative(String creativeUrl, String creativeType) {
        ImageView creativeView;
        if ("video".equals(creativeType)) {
            videoView = new VideoPlayerView(getContext(), 0);

            // No cached path means the video streams from the URL. A cached path whose file no
            // longer exists also falls back to the URL.
            String filePath = CreativeCache.getInstance().getCachedPath(creativeUrl, creativeType);
            if (filePath == null) {
                videoView.setDataSource(creativeUrl);
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    Logger2.log(TAG, "addAdCreative: use local file");
                    videoView.setDataSource(filePath);
                } else {
                    Logger2.log(TAG, "addAdCreative: file is not null but not exists");
                    videoView.setDataSource(creativeUrl);
                }
            }
            videoView.load();
            // Index 0 places the video under the overlay that was inflated earlier, so buttons and
            // countdown stay on top.
            addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.setOnTouchListener(this);
            videoView.setOnPreparedListener(this::onPrepared);
            videoView.setOnErrorListener((mp, what, extra) -> onVideoError(creativeUrl, creativeType, mp, what, extra));
            return;
        } else if ("image".equals(creativeType)) {
            String filePath = CreativeCache.getInstance().getCachedPath(creativeUrl, creativeType);
            // A blank or network cache path makes the image load from creativeUrl itself. The
            // result then arrives asynchronously through onSuccess.
            if (StringUtils2.isBlank(filePath) || FileUtils2.isNetworkPath(filePath)) {
                QYNiceImageView imageView = new QYNiceImageView(getContext());
                creativeView = imageView;
                imageView.loadUrl(creativeUrl);
                imageView.setLoadCallback(this);
            } else {
                File file = new File(filePath);
                Logger2.log(TAG, "addAdCreative: use local file");
                ImageView imageView = new ImageView(getContext());
                creativeView = imageView;
                imageView.setImageURI(Uri.fromFile(file));
                // A local file counts as rendered at once, so success is reported before the view
                // is even added to the layout.
                dispatchCountdown(1);
            }
        } else if ("html".equals(creativeType)) {
            Log.e(TAG, "interactiveStyle_1: error type");
            dispatchCountdown(0);
            return;
        } else {
            // unknown type
            return;
        }
        // Shared tail for both image branches: fill the whole view with a cropped image and route
        // its touches to onTouch.
        creativeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(creativeView, 0, new FrameLayout.LayoutParams(-1, -1));
        creativeView.setOnTouchListener(this);
    }

    /**
     * The surface is resized to crop-fill the screen before success is reported.
     */
    private void onPrepared(MediaPlayer mp) {
        Logger2.log(TAG, "onPrepared: ", mp.getVideoHeight(), "*", mp.getVideoWidth());
        resizeVideo(mp.getVideoWidth(), mp.getVideoHeight());
        dispatchCountdown(1);
    }

    /**
     * Drops the cache entry and deletes the file, so a corrupt download is fetched again next
     * time. Rendering is then reported as failed (0).
     */
    private boolean onVideoError(String creativeUrl, String creativeType, MediaPlayer mp, int what, int extra) {
        String filePath = CreativeCache.getInstance().getCachedPath(creativeUrl, creativeType);
        if (filePath != null) {
            File file = new File(filePath);
            CreativeCache.getInstance().remove(file, creativeType);
            MediaFileUtils.deleteFile(file);
        }
        dispatchCountdown(0);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showNormalTitleLayout(JSONObject jsonData, @DrawableRes int logo) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_qy_splash_screen_normal, this, true);
        RelativeLayout titleBanner = this.findViewById(R.id.qy_splash_normal_title_banner);
        FrameLayout logoFrameLayout = this.findViewById(R.id.qy_splash_normal_logo_banner);
        ImageView logoView = this.findViewById(R.id.qy_splash_normal_logo);
        if (logo != 0) {
            logoView.setImageResource(logo);
        } else {
            logoFrameLayout.setAlpha(0.2f);
        }

        TextView titleView = this.findViewById(R.id.qy_splash_tittle);
        titleView.setText(jsonData.optString("clickTitle"));
        TextView dscView = this.findViewById(R.id.qy_splash_dsc);
        dscView.setText(jsonData.optString("clickDescription"));

        countdownView = this.findViewById(R.id.qy_splash_countdown);

        titleBanner.setVisibility(View.VISIBLE);

        countdownView.setOnTouchListener(this);
        titleBanner.setOnTouchListener(this);
        logoFrameLayout.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showNormalButtonLayout(JSONObject jsonData, @DrawableRes int logo) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_qy_splash_screen_normal, this, true);
        LinearLayout buttonBanner = this.findViewById(R.id.qy_splash_normal_btn_banner);
        FrameLayout logoFrameLayout = this.findViewById(R.id.qy_splash_normal_logo_banner);
        ImageView logoView = this.findViewById(R.id.qy_splash_normal_logo);
        if (logo != 0) {
            logoView.setImageResource(logo);
        } else {
            logoFrameLayout.setAlpha(0.2f);
        }

        buttonBanner.setVisibility(View.VISIBLE);

        if (skippable) {
            countdownView = this.findViewById(R.id.qy_splash_countdown);
            countdownView.setOnTouchListener(this);
        }

        buttonBanner.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showFullScreenLayout(JSONObject jsonData, @DrawableRes int logo) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_qy_splash_screen_full, this, true);

        if (skippable) {
            countdownView = this.findViewById(R.id.qy_splash_countdown_bottom);
            countdownView.setOnTouchListener(this);
        }
        ImageView logoView = this.findViewById(R.id.qy_splash_full_logo);
        if (logo != 0) {
            logoView.setScaleType(ImageView.ScaleType.FIT_XY);
            logoView.setImageResource(logo);
        }
    }

    /**
     * Silently ignored before setListener is called, or after the listener has been collected.
     */
    private void dispatchClick(ClickEvent event) {
        if (listenerRef == null) {
            return;
        }
        SplashListener listener = listenerRef.get();
        if (listener != null) {
            listener.onAdClick(event);
        }
    }

    /**
     * The value is a render result, not a tick: 1 means the creative is ready and 0 means it
     * failed.
     */
    private void dispatchCountdown(int countdown) {
        if (listenerRef == null) {
            return;
        }
        SplashListener listener = listenerRef.get();
        if (listener != null) {
            listener.onRenderResult(countdown);
        }
    }

    /**
     * Scales by the larger of the two screen-to-media ratios so the video covers the screen and
     * the overflow is cropped around the center. For example, a 1080x1920 screen with a 1920x1080
     * video gives ratios 0.5625 and 1.7778. The larger one is used, giving 3413x1920. A zero media
     * dimension gives an infinite scale in double arithmetic rather than an exception.
     */
    private void resizeVideo(int mediaWidth, int mediaHeight) {
        int windowWidth = DisplayUtils.getScreenWidth(getContext());
        float windowHeight = DisplayUtils.getScreenHeight(getContext());
        Logger2.log(TAG, "resizeLayout: ", windowWidth, "*", windowHeight);

        double scaleWidth = windowWidth * 1.0 / mediaWidth;
        double scaleHeight = windowHeight * 1.0 / mediaHeight;
        double scale = Math.max(scaleWidth, scaleHeight);

        View surfaceView = videoView.getVideoView();
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (mediaWidth * scale + 0.5);
        lp.height = (int) (mediaHeight * scale + 0.5);
        surfaceView.setLayoutParams(lp);
        Logger2.log(TAG, "video scale= ", scale, ";width=", mediaWidth, "->", lp.width, ";height=", mediaHeight, "->", lp.height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 500) {
            return false;
        }
        lastClickTime = curTime;

        if (skippable && v == countdownView) {
            dispatchClick(new ClickEvent.Builder()
                    .clickArea(ClickArea.CLOSE)
                    .build());
            return false;
        }

        int viewId = v.getId();
        if (interactiveStyle == 0 &&
                viewId != R.id.qy_splash_normal_title_banner &&
                viewId != R.id.qy_splash_normal_logo_banner) {
            return false;
        }

        dispatchClick(new ClickEvent.Builder()
                .viewInfo(SspUtils.viewBoundsString(v))
                .clickArea(ClickArea.GRAPHIC)
                .touchPoint(event.getRawX(), event.getRawY())
                .build());
        return false;
    }

    @Override
    public void onSuccess(Object data) {
        onCountdown((Integer) data);
    }

    /**
     * Passes the value on as the render result.
     */
    public void onCountdown(Integer data) {
        dispatchCountdown(data);
    }
}
