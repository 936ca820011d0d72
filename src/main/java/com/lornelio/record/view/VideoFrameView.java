/*
 * Lets the user pick a time range of a video from a horizontal strip of thumbnails. Dragging the
 * left and right handles sets their padding, and a progress handle's leftMargin is animated across
 * the range during playback. setVideo must run first: it works out the time per thumbnail,
 * extracts frames on an io thread into a list shared with the adapter, and installs the handle
 * touch listeners. Every pixel offset becomes milliseconds through the ratio frameIntervalMs per
 * frameWidth, and strip scrolling shifts the visible window. Touches pause the editor and seek it,
 * releases resume playback, and the progress animation restarts playSelection each time it reaches
 * its end, so playback loops. release stops the animator and disposes the extraction.
 */
package com.lornelio.record.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.record.R;
import com.lornelio.record.adapter.FrameViewAdapter;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * VideoFrameView.java
 * <p>
 * VideoFrameView
 * 封装视频关键帧选择，含动画播放和拖动关键帧操作逻辑
 */
public class VideoFrameView extends FrameLayout {

    /**
     * Static, so it is shared by every instance; setVideo sets it to at least 1, and the handle
     * listeners are installed only when it is above 2.
     */
    public static int durationSeconds;
    private ImageView leftHandler, rightHandler;
    private View progressHandler;
    private ObservableRecycleView recyclerView;
    private FrameViewAdapter adapter;

    /**
     * Pixel width of the visible strip: screen width minus 20dp on each side.
     */
    private int trackWidth;
    private int minLeftMargin;
    private int minRightMargin;
    /**
     * Offset subtracted from a handle's touch x, and counted twice as the handles' own width when
     * the minimum gap is checked.
     */
    private int handlerPadding;

    /**
     * Divides every progress animation duration: speed 2 turns a 6000 ms selection into a 3000 ms
     * sweep.
     */
    private double speed = 1.0f;

    /**
     * Written both by strip scrolling and by handle drags, with margin or padding values; together
     * with lastSeekX it only throttles seeks.
     */
    private int scrollX;
    //视频帧间隔时间 单位ms
    private int frameIntervalMs = 500;
    /**
     * Smallest gap allowed between the two handles, trackWidth * 2 / durationSeconds: a 1000 px
     * track and a 50 s video give 40 px.
     */
    private int secondWidth;
    /**
     * Pixel width of one thumbnail; frameIntervalMs milliseconds of video map onto this many
     * pixels.
     */
    private int frameWidth;

    /**
     * Screen x of the track's right edge; moveRightHandler measures the right padding back from
     * it.
     */
    private int rightStartX = 0;

    private ValueAnimator animator;


    /**
     * Last handle touch positions, in the parent's coordinates.
     */
    public float touchX = 0, rightTouchX = 0;
    private PLMediaFile mediaFile;
    private PLShortVideoEditor editor;

    public PLShortVideoEditorStatus status = PLShortVideoEditorStatus.Idle;
    private List<Bitmap> bitmaps = new ArrayList<>();

    public enum PLShortVideoEditorStatus {
        Idle, Playing, Paused
    }

    private Context context;

    //当前关键帧开始时间 单位ms
    private long viewStartMs;
    /**
     * Time at the strip's right edge; moveRightHandler subtracts the right padding's time from it.
     */
    private long viewEndMs;
    //选中的开始和结束时间
    private long selectedBeginMs;
    private long selectedEndMs;

    //视频播放的当前位置
    public long currentPositionMs;
    //开始seek的x坐标
    private int lastSeekX;
    //是否需要seek
    private boolean seeking;
    //视频总时间
    private long durationMs;

    /**
     * Counts frames since the last adapter refresh, so the list is refreshed once per six arrivals
     * rather than on each one.
     */
    private int frameCounter;

    private Disposable disposable;
    private OperateListener operateListener;
    private FrameEditListener frameEditListener;
    /**
     * True while frames are being extracted; scroll changes are ignored until the last one
     * arrives.
     */
    private boolean loading;
    /**
     * Margin from the previous animation step; it keeps playSelection from firing again when the
     * end value repeats.
     */
    private int lastLeftMargin;
    /**
     * Length of the time window the track shows; 0 means 180 s.
     */
    private int maxDurationSeconds;

    public interface OperateListener {
        void onOperateStart();

        void onOperateEnd();

    }

    public VideoFrameView(@NonNull Context context) {
        this(context, null);
    }

    public VideoFrameView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        frameWidth = (int) getResources().getDimension(R.dimen.frame_width);
        trackWidth = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 20 * 2);
        minLeftMargin = 0;
        minRightMargin = 0;
        handlerPadding = ScreenUtils2.dp2px(context, 14);
        rightStartX = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 20);
        initViews();
    }

    public interface FrameEditListener {
        void onProgress(long selectedRealRange);
    }

    public void setFrameEditListener(FrameEditListener frameEditListener) {
        this.frameEditListener = frameEditListener;
    }


    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_frame, this);
        leftHandler = view.findViewById(R.id.handler_left);
        rightHandler = (ImageView) view.findViewById(R.id.handler_right);
        progressHandler = findViewById(R.id.handler_progress);
        recyclerView = findViewById(R.id.rv_frame);

        adapter = new FrameViewAdapter(context, bitmaps);
        LinearLayoutManager frameViewManager = new LinearLayoutManager(context);
        frameViewManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(frameViewManager);
        recyclerView.setAdapter(adapter);

        setScrollListeners();
    }

    /**
     * 提取关键帧相关初始化数据
     *
     * @param videoTextureView
     * @param mediaFile
     * @param selectedBeginMs
     * @param selectedEndMs
     * @param showSelectedDurationSeconds
     */
    public void setVideo(final PLShortVideoEditor videoTextureView, PLMediaFile mediaFile, long selectedBeginMs, long selectedEndMs, int showSelectedDurationSeconds) {
        this.maxDurationSeconds = showSelectedDurationSeconds;
        if (maxDurationSeconds == 0) {
            maxDurationSeconds = 180;
        }
        this.editor = videoTextureView;
        this.mediaFile = mediaFile;

        durationMs = this.mediaFile.getDurationMs();
        // A begin outside (0, durationMs] leaves the field unchanged, which is 0 before any
        // selection.
        if (selectedBeginMs > 0 && selectedBeginMs <= durationMs) {
            this.selectedBeginMs = selectedBeginMs;
        }
        // An end outside (0, durationMs] falls back to the whole video, capped at the window: a
        // 300000 ms video with 180 s gives 180000.
        if (selectedEndMs > 0 && selectedEndMs <= durationMs) {
            this.selectedEndMs = selectedEndMs;
        } else {
            this.selectedEndMs = durationMs;
            if (this.selectedEndMs > maxDurationSeconds * 1000) {
                this.selectedEndMs = maxDurationSeconds * 1000;
            }
        }
        viewEndMs = this.selectedEndMs;

        // Reports the starting range, capped at the window length.
        if (frameEditListener != null) {
            long selectedRange = this.selectedEndMs - this.selectedBeginMs;
            if (selectedRange > maxDurationSeconds * 1000) {
                selectedRange = maxDurationSeconds * 1000;
            }
            frameEditListener.onProgress(selectedRange);
        }
        // Kept at least 1 because secondWidth divides by it.
        durationSeconds = (int) durationMs / 1000;
        if (durationSeconds == 0) {
            durationSeconds = 1;
        }
        secondWidth = trackWidth * 2 / durationSeconds;

        int totalFrameNumber;
        // A video that fits the window has its frames fill the track exactly: a 1000 px track and
        // 50 px frames give 20 slots, so 60000 ms yields 3000 ms per frame and 20 frames. A longer
        // video spreads the window over the track instead: 180000 / 20 gives 9000 ms, so a 300000
        // ms video yields ceil(33.3) = 34 frames and the strip scrolls.
        if (durationMs <= maxDurationSeconds * 1000) {
            float totalFramewidth = trackWidth * 1.0f / frameWidth;
            totalFrameNumber = (int) Math.ceil(totalFramewidth);
            frameIntervalMs = (int) (durationMs * 1.0f / totalFramewidth);
        } else {
            //间隔距离=最大限制秒数*每个单位帧的宽度/总宽度（等分）的总秒数
            float totalFramewidth = (trackWidth * 1.0f / frameWidth);
            frameIntervalMs = (int) (maxDurationSeconds * 1000 * 1.0f / totalFramewidth);
            totalFrameNumber = (int) Math.ceil(durationMs * 1.0f / frameIntervalMs);
        }
        // The host's loading indicator appears only when the given end lies past the window.
        if (this.selectedEndMs > maxDurationSeconds * 1000) {
            if (context instanceof BaseEnjoyActivity) {
                ((BaseEnjoyActivity) context).showLoading();
            }
        }
        loading = true;

        // This list is the same object handed to the adapter, so clearing it also empties the
        // strip.
        bitmaps.clear();
        final int finalTotalFrameNumber = totalFrameNumber;
        // Held in an array so the subscriber's inner class can change it.
        final int[] failedFrames = {0};
        // Frame indices 0 to N-1 are emitted in one pass on the io thread, then mapped to frames
        // there and delivered on the main thread.
        disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                for (int i = 0; i < finalTotalFrameNumber; i++) {
                    if (emitter != null) emitter.onNext(i);
                }
            }
        }).map(new Function<Integer, PLVideoFrame>() {
            @Override
            public PLVideoFrame apply(Integer integer) throws Exception {
                // Grabs the frame at index * frameIntervalMs, scaled to 40 by 70 dp.
                PLVideoFrame frame = VideoFrameView.this.mediaFile.getVideoFrameByTime(integer * frameIntervalMs, true, ScreenUtils2.dp2px(VideoFrameView.this.context, 40), ScreenUtils2.dp2px(VideoFrameView.this.context, 70));
                // RxJava 2 does not allow map to return null, so a missing frame becomes a
                // placeholder marked with width -100.
                if (frame == null) {
                    frame = new PLVideoFrame();
                    frame.setWidth(-100);
                }
                return frame;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PLVideoFrame>() {
                               @Override
                               public void accept(PLVideoFrame plVideoFrame) throws Exception {
                                   // Marked frames count as failures and get no thumbnail.
                                   if(plVideoFrame.getWidth() == -100){
                                       failedFrames[0]++;
                                   } else {
                                       bitmaps.add(plVideoFrame.toBitmap());
                                   }
                                   if (frameCounter < 5) {
                                       frameCounter++;
                                   } else {
                                       adapter.notifyDataSetChanged();
                                       frameCounter = 0;
                                   }
                                   // Added plus failed frames equal the total only after the last
                                   // arrival; that triggers a final refresh, hides the loading
                                   // indicator and reopens scroll handling.
                                   if (bitmaps.size() + failedFrames[0] == finalTotalFrameNumber) {
                                       adapter.notifyDataSetChanged();
                                       if (context instanceof BaseEnjoyActivity) {
                                           ((BaseEnjoyActivity) context).dismissLoading();
                                       }
                                       loading = false;
                                       if (VideoFrameView.this.selectedEndMs > maxDurationSeconds * 1000) {
                                           int needSize = (int) (VideoFrameView.this.selectedEndMs / frameIntervalMs);
                                           if (needSize > bitmaps.size()) {
                                               bitmaps.size();
                                           }
                                       }
                                   }
                               }
                           }
                );
        setHandlerTouchListeners();

    }

    /**
     * The reported range is not divided by speed; playback then restarts from the selection's
     * beginning.
     */
    public void setSpeed(double speed2) {
        speed = speed2;
        if (frameEditListener != null) {
            frameEditListener.onProgress(selectedEndMs - selectedBeginMs);
        }
        playSelection();
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * 播放当前选择的视频关键帧
     */
    public void playSelection() {
        // Needs an editor from setVideo and a context that is an Activity, since the cast below
        // assumes one.
        if (editor == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        FrameLayout.LayoutParams progressHandlerLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        int leftPadding = leftHandler.getPaddingLeft();
        int rightPadding = rightHandler.getPaddingRight();
        // Negative padding is treated as 0 so the progress handle never starts left of the track.
        if (leftPadding < 0) {
            leftPadding = 0;
        }
        if (rightPadding < 0) {
            rightPadding = 0;
        }
        // The progress handle is reset to the left handle's edge before seeking to the beginning.
        progressHandlerLayoutParams.leftMargin = leftPadding;
        progressHandler.setLayoutParams(progressHandlerLayoutParams);

        currentPositionMs = selectedBeginMs;

        editor.seekTo((int) selectedBeginMs);

        if (operateListener != null) {
            operateListener.onOperateEnd();
        }
        editor.resumePlayback();
        status = PLShortVideoEditorStatus.Playing;
        long selectedDuration = selectedEndMs - selectedBeginMs;
        int progressHandlerWidth = progressHandler.getWidth();
        // Below 30 px the handle is taken as not yet measured, and 34dp is used instead.
        if (progressHandlerWidth < 30) {
            progressHandlerWidth = ScreenUtils2.dp2px(context, 17 * 2);
        }
        // The sweep covers the pixels between the two handles less the progress handle's own
        // width, over the selection's duration.
        animateProgressAndStart(selectedDuration, trackWidth - leftPadding - rightPadding - progressHandlerWidth);
    }

    /**
     * Works like playSelection, but first derives the handle paddings from the selected times, for
     * example when a range was passed to setVideo.
     */
    public void playSelectionPadded() {

        if (editor == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        int leftPadding = 0;
        int rightPadding = 0;
        if (selectedBeginMs > 0 && selectedBeginMs < durationMs) {
            long selectedRange;
            selectedRange = selectedBeginMs - viewStartMs;
            // Converts the begin's offset from viewStartMs to pixels: begin 9000 ms, view start 0,
            // 50 px frames and 3000 ms per frame give 150 px.
            leftPadding = (int) (selectedRange * frameWidth / frameIntervalMs);
            leftHandler.setPadding(leftPadding, 0, 0, 0);
        }
        if (selectedEndMs > 0 && selectedEndMs < durationMs) {
            long selectedRange;
            // The right padding is the shown span's share past the end (the window, or the whole
            // video if shorter): showMs 180000, end 120000 and
            // trackWidth 1000 give 333 px, and it is 0 when the end is at or beyond the span.
            int showMs = (int) Math.min(maxDurationSeconds * 1000L, durationMs);
            if (selectedEndMs < showMs) {
                selectedRange = showMs - selectedEndMs;
                rightPadding = (int) (selectedRange * trackWidth / showMs);
            }
            rightHandler.setPadding(0, 0, rightPadding, 0);
        }
        FrameLayout.LayoutParams progressHandlerLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        int leftIndentation = leftHandler.getPaddingLeft();
        int rightIndentation = rightHandler.getPaddingRight();
        // A nonzero padding already on a handle wins, so a handle left unset above because its
        // time is at a boundary keeps its earlier position.
        if (leftIndentation != 0) {
            leftPadding = leftIndentation;
        }
        if (rightIndentation != 0) {
            rightPadding = rightIndentation;
        }
        progressHandlerLayoutParams.leftMargin = leftPadding;
        progressHandler.setLayoutParams(progressHandlerLayoutParams);

        currentPositionMs = selectedBeginMs;
        editor.seekTo((int) selectedBeginMs);

        if (operateListener != null) {
            operateListener.onOperateEnd();
        }
        editor.resumePlayback();
        status = PLShortVideoEditorStatus.Playing;
        long selectedDuration = selectedEndMs - selectedBeginMs;
        int progressHandlerWidth = progressHandler.getWidth();
        if (progressHandlerWidth < 30) {
            progressHandlerWidth = ScreenUtils2.dp2px(context, 17 * 2);
        }
        animateProgressAndStart(selectedDuration, trackWidth - leftPadding - rightPadding - progressHandlerWidth);
    }

    public void resumeAnimation() {
        // Resumes only a paused animator and pauses only a running one, so calling either one out
        // of turn does nothing.
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    public void pauseAnimation() {

        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /**
     * Moves the progress handle linearly from its current margin by distance over duration / speed
     * ms, with negative durations treated as 0. The previous animator is cancelled first. Steps
     * from an animator that is no longer the current one cancel it, and reaching the end value
     * restarts playSelection, which loops playback.
     */
    public void animateProgress(final long duration, final float distance) {
        long durationLong = (long) (duration / speed);
        if (animator != null) {
            animator.cancel();
        }
        if (durationLong < 0) {
            durationLong = 0;
        }
        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        final int startMargin = progressParams.leftMargin;
        animator = ValueAnimator.ofInt(startMargin, (int) distance + startMargin);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durationLong).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation != animator) {
                    animation.cancel();
                    return;
                }

                FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                progressParams.leftMargin = (Integer) animation.getAnimatedValue();
                progressHandler.setLayoutParams(progressParams);
                if ((Integer) animation.getAnimatedValue() == startMargin + (int) distance && progressParams.leftMargin != lastLeftMargin) {
                    playSelection();
                }
                lastLeftMargin = (Integer) animation.getAnimatedValue();
            }
        });
    }

    /**
     * Same sweep as animateProgress; the handle touch listeners and both play methods use this
     * variant.
     */
    public void animateProgressAndStart(final long duration, final float distance) {
        long durationLong = (long) (duration / speed);
        if (animator != null) {
            animator.cancel();
        }
        if (durationLong < 0) {
            durationLong = 0;
        }
        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        final int startMargin = progressParams.leftMargin;
        animator = ValueAnimator.ofInt(startMargin, (int) distance + startMargin);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durationLong).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation != animator) {
                    animation.cancel();
                    return;
                }

                FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                progressParams.leftMargin = (Integer) animation.getAnimatedValue();
                progressHandler.setLayoutParams(progressParams);
                if ((Integer) animation.getAnimatedValue() == startMargin + (int) distance && progressParams.leftMargin != lastLeftMargin) {
                    playSelection();
                }
                lastLeftMargin = (Integer) animation.getAnimatedValue();
            }
        });
        animator.start();
    }

    /**
     * recyclerview滑动监听，更新选择区域的开始和结束时间
     */
    private void setScrollListeners() {
        // Every scroll offset change updates scrollX and recomputes the selection times.
        recyclerView.setScrollChangeListener(new ObservableRecycleView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                scrollX = x;
                Logger2.log("onScrollChanged", "x=" + x + " oldx=" + oldx);
                updateSelectionFromScroll();
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (operateListener != null) {
                            operateListener.onOperateStart();
                        }
                        // A touch on the strip pauses playback and the sweep unless they are
                        // already paused. Returning false lets the RecyclerView still scroll.
                        if (status != PLShortVideoEditorStatus.Paused) {
                            editor.pausePlayback();
                            status = PLShortVideoEditorStatus.Paused;
                            pauseAnimation();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    private void updateSelectionFromScroll() {
        // Skipped while frames load, because the strip is still growing.
        if (loading) {
            return;
        }
        if (progressHandler.getAnimation() != null) {
            progressHandler.clearAnimation();

        }
        // Converts the scroll offset to time: scrollX 500, 9000 ms per frame and 50 px frames give
        // viewStartMs 90000. The handle paddings then trim the selection from both ends of the
        // visible window.
        viewStartMs = frameIntervalMs * scrollX / frameWidth;
        selectedBeginMs = viewStartMs + (long) (leftHandler.getPaddingLeft() * 1.0f / frameWidth * frameIntervalMs);
        viewEndMs = viewStartMs + (long) (trackWidth * 1.0f / frameWidth * frameIntervalMs);
        selectedEndMs = viewEndMs - (long) (rightHandler.getPaddingRight() * 1.0f / frameWidth * frameIntervalMs);
        Logger2.log("TAG", "mSelectedBeginMs=" + selectedBeginMs + " mSelectedEndMs=" + selectedEndMs);
        Logger2.log("TAG", "mViewStartTime=" + viewStartMs + " mViewEndTime=" + viewEndMs);

        // The editor seeks only once the strip has moved more than one frame width since the last
        // seek, so slow scrolling does not seek on every pixel.
        if (Math.abs(lastSeekX - scrollX) > frameWidth) {
            seeking = true;
        }
        if (seeking) {
            editor.seekTo((int) selectedBeginMs);
            lastSeekX = scrollX;
            seeking = false;
        }
    }

    /**
     * x is in parent coordinates. The new padding is x minus handlerPadding, clamped at 0, and the
     * move is refused when both paddings plus the handles' width would leave less than
     * secondWidth.
     */
    private void moveLeftHandler(float x) {
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftHandler.getLayoutParams();
        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        int finalX = (int) x - handlerPadding;
        if (finalX < minLeftMargin) {
            finalX = minLeftMargin;
        }
        if (finalX + handlerPadding * 2 + rightHandler.getPaddingRight() > trackWidth - secondWidth) {
            return;
        }

        leftHandler.setLayoutParams(leftParams);
        leftHandler.setPadding(finalX, 0, 0, 0);
        progressParams.leftMargin = finalX;
        progressHandler.setLayoutParams(progressParams);

        // Begin time is viewStartMs plus the padding in frame time, floored at 0.
        selectedBeginMs = viewStartMs + (long) (finalX * frameIntervalMs * 1.0f / frameWidth);
        if (selectedBeginMs < 0) {
            selectedBeginMs = 0;
        }
        scrollX = progressParams.leftMargin;
        // On a drag, the editor seeks only after the handle has moved more than 1% of the track
        // width since the last seek.
        if (Math.abs(lastSeekX - scrollX) > (trackWidth / 100)) {
            seeking = true;
        }
        if (seeking) {
            editor.seekTo((int) selectedBeginMs);
            lastSeekX = scrollX;
            seeking = false;
        }
        if (frameEditListener != null) {
            frameEditListener.onProgress(selectedEndMs - selectedBeginMs);
        }

    }

    private void moveRightHandler(float x) {
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightHandler.getLayoutParams();
        // Padding is measured back from rightStartX: rightStartX 1040, x 900 and handlerPadding 42
        // give 98 px.
        int finalX = rightStartX - (int) x - minRightMargin - handlerPadding;
        if (finalX < minRightMargin) {
            finalX = minRightMargin;
        }
        if (finalX + handlerPadding * 2 + leftHandler.getPaddingLeft() > trackWidth - secondWidth) {
            return;
        }

        rightHandler.setLayoutParams(rightParams);
        rightHandler.setPadding(0, 0, finalX, 0);
        // End time is viewEndMs less the padding in frame time. The editor seeks to the end, so
        // the preview shows the frame where the selection stops.
        selectedEndMs = viewEndMs - (int) (frameIntervalMs * finalX * 1.0f / frameWidth);
        scrollX = finalX;
        if (Math.abs(lastSeekX - scrollX) > (trackWidth / 100)) {
            seeking = true;
        }
        if (seeking) {
            editor.seekTo((int) selectedEndMs);
            lastSeekX = scrollX;
            seeking = false;
        }
        if (frameEditListener != null) {
            frameEditListener.onProgress(selectedEndMs - selectedBeginMs);
        }
    }

    private void moveProgressHandler(float x) {

        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        // A touch is ignored when it lands left of the left handle's padding or past the track's
        // usable end. The time it gives is clamped to [0, selectedEndMs].
        int finalX = (int) x - ScreenUtils2.dp2px(context, 25);
        if (finalX < 0) {
            finalX = 0;
        }
        if (finalX < leftHandler.getPaddingLeft()) {
            return;
        }
        if (finalX > trackWidth - handlerPadding * 2 - ScreenUtils2.dp2px(context, 3 * 2)) {
            return;
        }
        currentPositionMs = viewStartMs + frameIntervalMs * finalX / frameWidth;
        if (currentPositionMs < 0) {
            currentPositionMs = 0;
        }
        if(currentPositionMs > selectedEndMs){
            currentPositionMs = selectedEndMs;
        }
        progressParams.leftMargin = finalX;
        progressHandler.setLayoutParams(progressParams);

        scrollX = finalX;
        if (Math.abs(lastSeekX - scrollX) > (trackWidth / 100)) {
            seeking = true;
        }
        if (seeking) {
            editor.seekTo((int) currentPositionMs);
            lastSeekX = scrollX;
            seeking = false;
        }

    }

    private void setHandlerTouchListeners() {
        // Videos of 2 s or less get no handle listeners, so their handles cannot be dragged.
        if (durationSeconds > 2) {
            leftHandler.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    final int action = motionEvent.getAction();

                    float x = view.getX();
                    float movedX = motionEvent.getX();
                    touchX = x + movedX;
                    Logger2.log("MotionEvent", "viewX=" + x + " movedX=" + movedX);
                    // Every event moves the handle, DOWN and UP included. DOWN pauses the editor,
                    // UP resumes it and restarts the sweep from the new left edge, and returning
                    // true keeps every event of the gesture for this handle.
                    moveLeftHandler(touchX);
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (operateListener != null) {
                            operateListener.onOperateStart();
                        }
                        editor.pausePlayback();
                        status = PLShortVideoEditorStatus.Paused;

                    } else if (action == MotionEvent.ACTION_UP) {
                        if (operateListener != null) {
                            operateListener.onOperateEnd();
                        }
                        editor.resumePlayback();
                        status = PLShortVideoEditorStatus.Playing;
                        final long selectedDuration = selectedEndMs - selectedBeginMs;
                        Log.e("Tag", "ACTION_UP");
                        animateProgressAndStart(selectedDuration, trackWidth - leftHandler.getPaddingLeft() - rightHandler.getPaddingRight() - progressHandler.getWidth
                                ());
                    }
                    return true;
                }
            });
            rightHandler.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    if (animator != null) {
                        animator.cancel();
                    }

                    float x = view.getX();
                    float movedX = motionEvent.getX();
                    rightTouchX = x + movedX;
                    moveRightHandler(rightTouchX);
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (operateListener != null) {
                            operateListener.onOperateStart();
                        }
                        editor.pausePlayback();
                        status = PLShortVideoEditorStatus.Paused;
                    } else if (action == MotionEvent.ACTION_UP) {

                        if (operateListener != null) {
                            operateListener.onOperateEnd();
                        }
                        editor.resumePlayback();
                        status = PLShortVideoEditorStatus.Playing;
                        // Releasing the right handle puts the progress handle back at the left
                        // edge before the sweep restarts over the new range.
                        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                        progressParams.leftMargin = leftHandler.getPaddingLeft();
                        progressHandler.setLayoutParams(progressParams);
                        final long selectedDuration = selectedEndMs - selectedBeginMs;
                        animateProgressAndStart(selectedDuration, trackWidth - leftHandler.getPaddingLeft() - rightHandler.getPaddingRight() - progressHandler.getWidth
                                ());
                    }
                    return true;
                }
            });
            progressHandler.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    if (animator != null) {
                        animator.cancel();
                    }
                    float x = view.getX();
                    float movedX = motionEvent.getX();
                    float distance = x + movedX;
                    Logger2.log("onTouch", "viewX=" + x + " movedX=" + movedX + " distance=" + distance);
                    moveProgressHandler(distance);
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (operateListener != null) {
                            operateListener.onOperateStart();
                        }
                        editor.pausePlayback();
                        status = PLShortVideoEditorStatus.Paused;
                    } else if (action == MotionEvent.ACTION_UP) {
                        if (operateListener != null) {
                            operateListener.onOperateEnd();
                        }
                        editor.resumePlayback();
                        status = PLShortVideoEditorStatus.Playing;
                        // Releasing the progress handle plays only what remains, from
                        // currentPositionMs to the end, across the pixels left before the right
                        // handle.
                        long selectedDuration = selectedEndMs - currentPositionMs;
                        android.widget.FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                        animateProgress(selectedDuration, trackWidth - rightHandler.getPaddingRight() - progressParams.leftMargin - progressHandler.getWidth());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Call when the view goes away: it stops the sweep and disposes a frame extraction that is
     * still running.
     */
    public void release() {
        if (animator != null) {
            animator.end();
            animator.cancel();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public long getmSelectedBeginMs() {
        return selectedBeginMs;
    }

    public long getmSelectedEndMs() {
        return selectedEndMs;
    }

    public void setVideoOperateListener(OperateListener listener) {
        operateListener = listener;
    }


}
