/*
 * Shows a strip of video thumbnails with a draggable cover indicator so the user can pick a cover
 * time for a clip. setVideoSource must be called first: it stores the editor and media file and
 * divides the clip into one slot per thumbnail width. It then decodes one thumbnail per slot on an
 * IO thread, appends each on the main thread, and places the indicator at the preset cover time.
 * Touches on the strip or the indicator go through updateIndicator, which maps x back to a time,
 * asks the hosting CoverChooseActivity to seek, and shows the nearest cached thumbnail in the
 * indicator. release disposes the decoding stream and recycles the bitmaps.
 */
package com.lornelio.record.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.lornelio.record.R;
import com.lornelio.record.activity.CoverChooseActivity;
import com.lornelio.record.adapter.FrameViewCoverAdapter;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.ScreenUtils2;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频帧缩略图列表
 */
public class VideoFrameCoverView extends FrameLayout {
    /**
     * Both are set by setVideoSource. The touch listeners that pause the editor are only installed
     * there, and getFrameAt needs the media file to be set first.
     */
    private PLShortVideoEditor shortVideoEditor;
    private PLMediaFile mediaFile;

    /**
     * Cover time in ms, seeded from selectCoverStart and rewritten on every drag by
     * updateIndicator.
     */
    public long selectedProgressMs;

    /**
     * Only pauseEditor sets this to Paused, and nothing here sets it back. Other code must reset
     * it, or later pauseEditor calls skip pausePlayback.
     */
    public VideoFrameView.PLShortVideoEditorStatus editorStatus = VideoFrameView.PLShortVideoEditorStatus.Idle;

    private ImageView progressHandler;
    private ObservableRecycleView frameRecyclerView;
    private FrameViewCoverAdapter adapter;
    private ScrollLinearLayoutManager layoutManager;

    /**
     * setVideoSource adds baseStartTime to both, so they hold absolute times; endTimeMs is the
     * upper clamp in updateIndicator.
     */
    private long startTimeMs;  //从第几毫秒开始处理
    private long endTimeMs;   //到第几毫秒结束
    private long durationMs; //总共的时间
    /**
     * setVideoSource replaces this with durationMs / screenCount, so one thumbnail of frameWidth
     * px covers intervalMs of video.
     */
    private float intervalMs = 500; //每张缩略图对应的时长，默认500ms
    private Context context;
    private int frameWidth;   // frame_cover_width
    /**
     * Decode size in px passed to getVideoFrameByTime, separate from the on-screen frameWidth.
     */
    private int frameSizePx;  // 缩略图的宽度
    private int viewWidth;    // 减去两边边距的屏幕宽度
    private int margin;

    /**
     * The same list instance is handed to the adapter, so appends appear after
     * notifyDataSetChanged; index i stands for the slot starting at i * intervalMs.
     */
    private List<Bitmap> frameBitmaps = new ArrayList<>();
    private io.reactivex.disposables.Disposable disposable;

    private int lastLeftMargin;
    /**
     * touchStarted and touchStartTime time the current press for the delayed enlarge, enlarged
     * keeps it to once per press, and animatorSet holds the latest animation so it can be
     * cancelled.
     */
    private boolean touchStarted = false;
    private long touchStartTime = 0L;
    private boolean enlarged = false;
    private AnimatorSet animatorSet;
    /**
     * Touch handlers subtract half of this to centre the indicator on the finger, and
     * updateIndicator caps x at viewWidth - offsetPx.
     */
    private int offsetPx; //浮标当前相的偏移量
    /**
     * Non-null only when the view is inflated with a CoverChooseActivity context; seeking and
     * dismissing the loading state are skipped otherwise.
     */
    private CoverChooseActivity activity;

    private OnFrameStatusListener frameStatusListener;

    public interface OnFrameStatusListener {
        void onFramesLoaded();//缩略图加载完成

        void onTouchEnd();  //按压结束

        void onTouchMove();//按压中

        /**
         * Fired once per press, on the first down or move event more than 500 ms after the press
         * began; only tracked while a listener is set.
         */
        void onLongPress();
    }

    public VideoFrameCoverView(@NonNull Context context) {
        super(context);
    }

    /**
     * Sizes are read before initViews. Example: a 1080 px screen with a 30 px float_img_margin
     * gives viewWidth 1020.
     */
    public VideoFrameCoverView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (this.context instanceof CoverChooseActivity) {
            activity = (CoverChooseActivity) this.context;
        }
        frameWidth = (int) (getResources().getDimension(R.dimen.frame_cover_width));
        margin = (int) (getResources().getDimension(R.dimen.float_img_margin));
        frameSizePx = 90;
        viewWidth = ScreenUtils2.getScreenWidth(this.context) - (int) (getResources().getDimension(R.dimen.float_img_margin)) * 2;
        offsetPx = ScreenUtils2.dp2px(this.context, 45);
        initViews();
    }

    /**
     * 初始化组建
     */
    private void initViews() {
        // Horizontal scrolling stays off because the slot count is derived so that all thumbnails
        // fit in viewWidth.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_frame_cover, this);
        progressHandler = findViewById(R.id.handler_progress);
        progressHandler.setVisibility(GONE);
        frameRecyclerView = findViewById(R.id.rv_frame);
        adapter = new FrameViewCoverAdapter(context, frameBitmaps);
        layoutManager = new ScrollLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setCanScrollHorizontally(false);
        frameRecyclerView.setLayoutManager(layoutManager);
        frameRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置视频源
     */
    public void setVideoSource(final PLShortVideoEditor editor, final PLMediaFile file, final long baseStartTime, final long selectCoverStart, long start, long end, final long duration) {
        this.shortVideoEditor = editor;
        this.mediaFile = file;
        this.durationMs = duration;

        Logger2.log("CoverChooseActivity", "baseStartTime=" + baseStartTime + ",selectCoverStart=" + selectCoverStart + ",start=" + start + ",end=" + end + ",duration=" + duration);

        //修正开始和结束时间
        if (start > 0 && start <= durationMs) {
            startTimeMs = start;
        }
        if (end > 0 && end <= durationMs) {
            endTimeMs = end;
        } else {
            endTimeMs = durationMs;
        }

        startTimeMs += baseStartTime;
        endTimeMs += baseStartTime;

        this.selectedProgressMs = selectCoverStart;

        // Example: viewWidth 1000 and frameWidth 120 give screenCount 8.33, frameCount 9, and with
        // durationMs 10000 an intervalMs of 1200.
        float screenCount = 1.0f * viewWidth / frameWidth;

        Logger2.log("CoverChooseActivity", "videoFrameCountKey=" + 0 + "/videoFrameCount=" + 0 + ",screenCount=" + viewWidth + "/" + frameWidth + "=" + screenCount);
        layoutManager.setCanScrollHorizontally(false);
        intervalMs = durationMs * 1f / screenCount; //计算每张缩略图对应的时长
        final int frameCount = (int) Math.ceil(screenCount); // 缩略图数量
        // A one-element array lets the anonymous consumer count received frames across calls.
        final int[] receivedCount = new int[1];

        Logger2.log("CoverChooseActivity", ",setVideoPathConfig.Math.ceil=" + frameCount + ",setVideoPathConfig.interval_time=" + intervalMs);
        // Each emitted index becomes one decoded frame. The map runs on an IO thread and the
        // consumer on the main thread, both in index order.
        disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                for (int i = 0; i < frameCount; i++) {
                    if (emitter != null) {
                        emitter.onNext(i);
                    }
                }
            }
        }).map(new Function<Integer, PLVideoFrame>() {
            @Override
            public PLVideoFrame apply(Integer integer) throws Exception {
                // Sample times are offset by baseStartTime and compared against the clip's end
                // (baseStartTime + durationMs). Any time past it is pulled back to 100 ms before the end.
                float timeMs = baseStartTime + integer * intervalMs;
                if (timeMs > baseStartTime + durationMs) {
                    timeMs = baseStartTime + durationMs - 100;
                }
                // If every retry fails until timeMs reaches 100 or less, frame stays null and the
                // empty frame below is returned.
                PLVideoFrame frame = mediaFile.getVideoFrameByTime((long) timeMs, true, frameSizePx, frameSizePx);
                // 取帧失败时每次向前退50ms重试
                while (frame == null && timeMs > 100) {
                    timeMs -= 50;
                    frame = mediaFile.getVideoFrameByTime((long) timeMs, true, frameSizePx, frameSizePx);
                }

                // With no preset cover time, the first frame is shown in the indicator at the
                // strip's left edge. post moves this UI work off the IO thread.
                if (integer == 0 && selectCoverStart <= 0) {
                    final PLVideoFrame firstFrame = frame;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            progressHandler.setVisibility(VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressHandler.getLayoutParams();
                            params.leftMargin = margin;
                            progressHandler.setLayoutParams(params);

                            Bitmap bitmap = toBitmap(firstFrame);
                            if (bitmap != null) {
                                Glide.with(getContext())
                                        .load(bitmap)
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(200))
                                        .into(progressHandler);
                            }
                        }
                    });
                }

                if (frame != null) {
                    return frame;
                }
                // An RxJava 2 map cannot emit null, so an empty frame stands in. toBitmap rejects
                // it when its size is not positive.
                return new PLVideoFrame();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PLVideoFrame>() {
                    @Override
                    public void accept(PLVideoFrame frame) throws Exception {
                        receivedCount[0]++;
                        Bitmap fromBitmap = toBitmap(frame);
                        if (fromBitmap != null) {
                            frameBitmaps.add(fromBitmap);
                        } else {
                            // Repeating the previous bitmap keeps later indices on their slots. If
                            // the very first frame fails, nothing is added and every later
                            // thumbnail shifts one slot left.
                            if (frameBitmaps.size() > 0) {
                                Bitmap bitmap = frameBitmaps.get(frameBitmaps.size() - 1);
                                frameBitmaps.add(bitmap);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Completion runs once frameCount frames have been received.
                        if (receivedCount[0] == frameCount) {
                            // Runs once, on the last expected frame, after the strip is complete.
                            if (activity != null) {
                                activity.dismissLoading();
                            }
                            int framesBitmapCount = frameBitmaps.size();
                            for (int i = 0; i < framesBitmapCount; i++) {
                                Logger2.log("CoverChooseActivity", "selectCoverStart=" + selectCoverStart + ">" + i + "*" + intervalMs + "=" + i * intervalMs);
                                // The lower bound is inclusive, so a cover time lying exactly on a
                                // slot boundary (0, 1200, 2400 ...) matches the slot starting there.
                                // For example, 3000 ms with intervalMs 1200 matches i =
                                // 2 (2400 <= 3000 < 3600).
                                if (selectCoverStart >= i * intervalMs && selectCoverStart < (i + 1) * intervalMs) {
                                    final Bitmap bitmapEnd = frameBitmaps.get(i);
                                    // The next slot's thumbnail, or the same one on the last slot,
                                    // is used when the cover time lies in the second half of the
                                    // slot.
                                    final Bitmap bitmapFirst = (i + 1) >= frameBitmaps.size() ? bitmapEnd : frameBitmaps.get(i + 1);

                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressHandler.setVisibility(VISIBLE);
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressHandler.getLayoutParams();
                                            // Maps the cover time linearly onto the strip.
                                            // Example: 3000 / 10000 * 1000 = 300 px, plus margin.
                                            params.leftMargin = (int) ((selectCoverStart * 1f) / durationMs * viewWidth) + margin;
                                            Logger2.log("CoverChooseActivity", "init mSelectedProgressMs=" + selectCoverStart + ",leftMargin=" + selectCoverStart + "/" + durationMs + "*" + viewWidth + "=" + params.leftMargin);
                                            // Rounds to the nearest slot start. 3000 % 1200 = 600
                                            // is not above 600, so slot 2 is kept; 3100 leaves
                                            // 700, so slot 3's bitmap is shown.
                                            if (selectCoverStart % intervalMs > intervalMs / 2) {
                                                Glide.with(getContext())
                                                        .load(bitmapFirst)
                                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(200))
                                                        .into(progressHandler);
                                            } else {
                                                Glide.with(getContext())
                                                        .load(bitmapEnd)
                                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(200))
                                                        .into(progressHandler);
                                            }
                                            progressHandler.setLayoutParams(params);
                                        }
                                    });
                                    break;
                                }
                            }

                            if (frameStatusListener != null) {
                                frameStatusListener.onFramesLoaded();
                            }
                        }
                    }
                });

        // Each call installs fresh listeners, replacing those from an earlier call.
        setupTouchListeners();
    }


    /**
     * 跳转播放位置
     */
    private void seekPlayer(long progressMs) {
        // The time is cast to int before seeking.
        if (activity != null) {
            activity.seekTo((int) progressMs);
        }
    }

    /**
     * 移动指示器并跳转到对应时间
     */
    private void updateIndicator(float x) {
        // Keeps the indicator inside the strip, leaving offsetPx at the right end.
        if (x < 0) {
            x = 0;
        }
        if (x > viewWidth - offsetPx) {
            x = viewWidth - offsetPx;
        }

        // 根据确定图像的位置换算出视频的毫秒数
        selectedProgressMs = (long) ((1.0f * x / (float) frameWidth) * intervalMs);

        // Since intervalMs = durationMs * frameWidth / viewWidth, this equals x * durationMs /
        // viewWidth, the inverse of the load-time margin. Example: 500 / 120 * 1200 = 5000 ms.
        Logger2.log("CoverChooseActivity", "mSelectedProgressMs=" + x + "/" + frameWidth + "*" + intervalMs + "=" + selectedProgressMs);

        if (selectedProgressMs < 0) {
            selectedProgressMs = 0l;
        }
        // endTimeMs includes baseStartTime, so this cap reaches past the clip length only when
        // baseStartTime is positive.
        if (selectedProgressMs > endTimeMs) {
            selectedProgressMs = endTimeMs;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressHandler.getLayoutParams();
        params.leftMargin = (int) x + margin;
        progressHandler.setLayoutParams(params);
        int lastLeftMargin = params.leftMargin;

        seekPlayer(selectedProgressMs);
        // Uses the cached strip thumbnails rather than decoding a new frame, so dragging needs no
        // decoder call.
        Bitmap bitmapAtTime = getFrameBitmap(selectedProgressMs);
        if (bitmapAtTime != null) {
            Glide.with(getContext())
                    .load(bitmapAtTime)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(200))
                    .into(progressHandler);
        }
        this.lastLeftMargin = lastLeftMargin;
    }


    /**
     * Picks the slot nearest to the time, clamped to the list bounds. Example: 3100 ms at 1200 per
     * slot leaves 700 > 600, so index 3; 2900 leaves 500, so index 2. Returns null while no
     * thumbnail has loaded.
     */
    private Bitmap getFrameBitmap(long selectedProgressMs) {
        if (frameBitmaps.isEmpty()) {
            return null;
        }
        if (selectedProgressMs % intervalMs > intervalMs / 2) {
            int bitmapPosition = (int) (selectedProgressMs / intervalMs) + 1;
            if (bitmapPosition > frameBitmaps.size() - 1) {
                bitmapPosition = frameBitmaps.size() - 1;
            }
            if (bitmapPosition <= 0) {
                bitmapPosition = 0;
            }
            return frameBitmaps.get(bitmapPosition);
        } else {
            int bitmapPosition = (int) (selectedProgressMs / intervalMs);
            if (bitmapPosition > frameBitmaps.size() - 1) {
                bitmapPosition = frameBitmaps.size() - 1;
            }
            if (bitmapPosition <= 0) {
                bitmapPosition = 0;
            }
            return frameBitmaps.get(bitmapPosition);
        }
    }

    /**
     * 获取指定时间点帧的缩略图
     */
    public Bitmap getFrameAt(long timeMs, int srcScaleWidth, int srcScaleHeight) {
        // Tries without the boolean flag first and, if that yields nothing, retries with it set.
        // Needs setVideoSource to have set mediaFile.
        PLVideoFrame frame = mediaFile.getVideoFrameByTime(timeMs, false, srcScaleWidth, srcScaleHeight);
        if (frame == null) {
            frame = mediaFile.getVideoFrameByTime(timeMs, true, srcScaleWidth, srcScaleHeight);
        }
        return toBitmap(frame);
    }


    /**
     * 监听滚动
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListeners() {
        // Strip touches move the indicator to the finger, pause playback, enlarge the indicator
        // after a hold, and report move, long-press and end events.
        frameRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            // 0 means no press is being timed, a positive value is the press start, and -1 means
            // the long press already fired.
            long[] touchTimes = new long[1];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    float viewX = v.getX();
                    float movedX = event.getX();
                    // The finger's x in the parent, shifted left by half of offsetPx so the
                    // indicator centres under it.
                    float distanceX = viewX + movedX - offsetPx / 2.0f;
                    Logger2.log("CoverChooseActivity", "mRvFrame.onTouch viewX=" + viewX + " movedX=" + movedX + " distance=" + distanceX + " v.w=" + progressHandler.getWidth() + " layout.w=" + frameRecyclerView.getWidth());
                    scaleIndicatorUp();
                    updateIndicator(distanceX);
                    pauseEditor();
                    if (frameStatusListener != null) {
                        frameStatusListener.onTouchMove();
                        if (touchTimes[0] == 0) {
                            touchTimes[0] = System.currentTimeMillis();
                        }
                        // Fires only when a down or move event arrives after 500 ms; a finger held
                        // perfectly still produces no such event.
                        if (System.currentTimeMillis() - touchTimes[0] > 500 && touchTimes[0] >= 0) {
                            frameStatusListener.onLongPress();
                            touchTimes[0] = -1;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchTimes[0] = 0;
                    resetIndicatorScale();
                    pauseEditor();
                    if (frameStatusListener != null) {
                        frameStatusListener.onTouchEnd();
                    }
                }
                // Returning false lets the RecyclerView still handle the event.
                return false;
            }
        });

        // Dragging the indicator itself follows the same steps as the strip listener and keeps its
        // own long-press timer.
        progressHandler.setOnTouchListener(new View.OnTouchListener() {
            long[] pressTimes = new long[1];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float viewX = v.getX();
                float movedX = event.getX();
                // The indicator's x already includes margin from its leftMargin, so margin is
                // removed to return to the coordinate updateIndicator expects.
                float distance = viewX + movedX - margin - offsetPx / 2.0f;
                Logger2.log("CoverChooseActivity", "viewX=" + viewX + " movedX=" + movedX + " distance=" + distance + ",mViewWidth=" + viewWidth + ",screenW=" + ScreenUtils2.getScreenWidth(activity) + ",margin=" + getResources().getDimension(R.dimen.float_img_margin) * 2 + ",FrameWith=" + frameWidth);

                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    scaleIndicatorUp();
                    updateIndicator(distance);
                    pauseEditor();
                    if (frameStatusListener != null) {
                        frameStatusListener.onTouchMove();

                        if (pressTimes[0] == 0) {
                            pressTimes[0] = System.currentTimeMillis();
                        }
                        if (System.currentTimeMillis() - pressTimes[0] > 500 && pressTimes[0] >= 0) {
                            frameStatusListener.onLongPress();
                            pressTimes[0] = -1;
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressTimes[0] = 0;
                    resetIndicatorScale();
                    pauseEditor();
                    if (frameStatusListener != null) {
                        frameStatusListener.onTouchEnd();
                    }
                }
                // Consumes the whole gesture so the indicator keeps receiving move and up events.
                return true;
            }
        });
    }

    private void pauseEditor() {
        // Avoids calling pausePlayback again on every move event once playback is paused.
        if (editorStatus != VideoFrameView.PLShortVideoEditorStatus.Paused) {
            shortVideoEditor.pausePlayback();
            editorStatus = VideoFrameView.PLShortVideoEditorStatus.Paused;
        }
    }

    /**
     * 恢复分隔值和浮标大小
     */
    private void resetIndicatorScale() {
        // Always animates from 1.2 back to 1.0, whether or not the enlarge step ran in this press.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        touchStarted = false;
        enlarged = false;
        animateScale(progressHandler, 1.2f, 1.0f);
    }

    private void scaleIndicatorUp() {
        // The first call of a press stamps its start. The enlarge runs once, on the first call
        // more than 300 ms later.
        if (!touchStarted) {
            touchStarted = true;
            touchStartTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - touchStartTime > 300 && (!enlarged)) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            enlarged = true;
            animateScale(progressHandler, 1.0f, 1.2f);
        }
    }

    /**
     * 回收内存
     */
    public void release() {
        // Disposing stops further thumbnails being appended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (frameBitmaps != null && frameBitmaps.size() > 0) {
            for (Bitmap bitmap : frameBitmaps) {
                // A bitmap can appear several times after failed decodes; the isRecycled check
                // skips repeated recycling of the same instance.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Replaces animatorSet, so later cancel calls stop only the most recent scale animation.
     */
    private void animateScale(View view, float startScaleRatio, float endScaleRatio) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScaleRatio, endScaleRatio);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScaleRatio, endScaleRatio);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new ElasticOutInterpolator(0.3f));
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

    /**
     * Elastic ease-out: 2^(-10t) * sin((t - p/4) * 2π / p) + 1. It is 0 at t = 0, overshoots, then
     * settles near 1.0005 at t = 1 with p = 0.3; p sets the wobble period.
     */
    public static class ElasticOutInterpolator implements Interpolator {

        private float period;

        public ElasticOutInterpolator(float factor) {
            period = factor;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (Math.pow(2.0, -10.0f * input) * Math.sin((input - period / 4.0f) * (2.0f * Math.PI) / period) + 1.0);
        }
    }

    /**
     * Returns null for a null frame or one with a non-positive width or height, so callers can
     * skip or substitute.
     */
    public Bitmap toBitmap(PLVideoFrame frame) {
        if (frame != null) {
            return frame.getWidth() <= 0 || frame.getHeight() <= 0 ? null : frame.toBitmap();
        }
        return null;
    }

    /**
     * Needed for the move, long-press and end callbacks; without it, the long-press timers never
     * run.
     */
    public void setOnFrameStatusListener(OnFrameStatusListener listener) {
        frameStatusListener = listener;
    }


}
