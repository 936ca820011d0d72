/*
 * Shows a horizontal strip of video thumbnails with left and right handles that trim a time
 * selection, and a progress bar that sweeps across the selection while a MediaPlayer plays it.
 * loadVideo must be called first: it fixes the selection bounds, picks how many milliseconds one
 * thumbnail width stands for (frameIntervalMs), extracts thumbnails on an IO thread, appends them
 * on the main thread and binds the handle touch listeners. Every pixel-to-time conversion uses the
 * scale frameIntervalMs / frameWidth, with the strip's scroll offset giving viewStartMs and the
 * handles' paddings giving the selection. playSelection and layoutAndPlay seek to the selection
 * start and animate the bar over duration / speed, restarting when it reaches the end. Dragging
 * pauses through VideoOperateListener, and selection lengths go to FrameEditListener.
 */
package com.lornelio.malt.ui.videoedit.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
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

import com.lornelio.malt.R;
import com.lornelio.record.adapter.FrameViewAdapter;
import com.lornelio.record.view.ObservableRecycleView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 视频编辑进度view
 */
public class YAVideoFrameView extends FrameLayout {

    //左侧滑块
    private ImageView leftHandler;
    //右侧滑块
    private ImageView rightHandler;
    //进度滑块
    private View progressHandler;
    //帧列表View
    private ObservableRecycleView frameRecycler;
    /**
     * Wraps frameBitmaps itself, so bitmaps appended to that list later appear after
     * notifyDataSetChanged.
     */
    private FrameViewAdapter adapter;
    private Context context;
    /**
     * Pixel width of one thumbnail, read from a dimension resource; together with frameIntervalMs
     * it is the pixel-to-time scale.
     */
    private int frameWidth;
    /**
     * Static, so shared by every instance: whole seconds of the last loaded video, raised to at
     * least 1. Handle listeners are bound only when it is above 2.
     */
    public static int videoSeconds;
    //view的宽度
    private int viewWidth;
    //左侧可以滑动的最小距离
    private int minLeftPx;
    //右侧可以滑动的最小距离
    private int minRightPx;
    //滑块宽度
    private int handlerWidth;
    /**
     * Full length of the loaded media file in milliseconds.
     */
    private long videoDurationMs;
    /**
     * Time the progress bar stands for; set to selectedBeginMs when playback starts and moved by
     * dragging the progress bar, clamped to 0..selectedEndMs.
     */
    public long playPositionMs;
    /**
     * Selection bounds in milliseconds; begin stays 0 unless a valid begin is passed or a handle
     * or scroll moves it.
     */
    private long selectedBeginMs;
    private long selectedEndMs;
    /**
     * Milliseconds covered by one thumbnail width; the 500 default is replaced in loadVideo.
     */
    private int frameIntervalMs = 500;

    //一般都是在右侧
    private int rightBoundPx = 0;
    /**
     * Last touch positions in the parent's coordinates (the view's x plus the event's x), passed
     * to the handle move methods.
     */
    public float leftTouchX = 0;
    public float rightTouchX = 0;
    //屏幕view移动总位移
    private int scrollX;
    //每次seekTo的 mScrollX
    private int lastSeekX;
    /**
     * Set when the last drag or scroll has moved far enough from lastSeekX to need a player seek;
     * cleared right after seeking.
     */
    private boolean needsSeek;

    //最小选择框的px
    private int minSelectionPx;
    //最大选择时间，单位：秒
    private int maxDurationSec;
    /**
     * Times at the left and right edges of the visible strip, derived from scrollX in
     * updateSelectionFromScroll.
     */
    private long viewStartMs;
    private long viewEndMs;
    /**
     * Public playback state: Playing once an animation starts, Paused on a drag or strip touch.
     */
    public PLShortVideoEditorStatus editorStatus = PLShortVideoEditorStatus.Idle;
    private FrameEditListener frameEditListener;
    private VideoOperateListener operateListener;
    /**
     * True while thumbnails are being extracted; updateSelectionFromScroll returns early while it
     * is set.
     */
    private boolean loading;
    /**
     * Counts delivered frames between adapter refreshes, so the list is redrawn in batches rather
     * than on each frame.
     */
    private int updateCounter;
    /**
     * Counts every delivered index, including dropped frames, so completion can be detected
     * against the requested count.
     */
    private int processedFrames;
    //缩略图列表数据源
    private List<Bitmap> frameBitmaps = new ArrayList<>();
    //进度动画
    private ValueAnimator animator;
    /**
     * Last margin seen by the animator listener, used to spot the first update that reaches the
     * end value.
     */
    private int lastAnimatedValue;
    private MediaPlayer mediaPlayer;
    private PLMediaFile mediaFile;
    /**
     * Thumbnail extraction subscription; disposed before a new load and when the view is detached.
     */
    private Disposable disposable;
    //倍数
    private double speed = 1;

    public enum PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused,
    }

    /**
     * 有变化：
     * 1.左侧handler移动
     * 2.右侧handler移动
     */
    public interface FrameEditListener {
        /**
         * Receives the selection length in milliseconds at normal speed: once on load (capped to
         * the maximum), on setSpeed, and on each handle move.
         */
        void onSelectionChanged(long duration);
    }

    /**
     * Sizes are fixed from the screen width: the strip is the screen minus 40 dp, the right
     * handle's bound is the screen minus 20 dp. On a 1080 px screen at 3 px per dp that is 960 px
     * and 1020 px, with 42 px handles.
     */
    public YAVideoFrameView(@NonNull Context context) {
        super(context);
        this.context = context;
        frameWidth = (int) getResources().getDimension(R.dimen.frame_width);
        viewWidth = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 40);
        minLeftPx = 0;
        minRightPx = minLeftPx;
        handlerWidth = ScreenUtils2.dp2px(context, 14);
        rightBoundPx = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 20);
        initView();
    }

    public void setFrameEditListener(FrameEditListener frameEditListener) {
        this.frameEditListener = frameEditListener;
    }


    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    public YAVideoFrameView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        frameWidth = (int) getResources().getDimension(R.dimen.frame_width);
        viewWidth = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 40);
        minLeftPx = 0;
        minRightPx = minLeftPx;
        handlerWidth = ScreenUtils2.dp2px(context, 14);
        rightBoundPx = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 20);
        initView();
    }

    /**
     * Inflates the layout into this view, then wires a horizontal LinearLayoutManager and the
     * thumbnail adapter to the strip before adding its listeners.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_frame, this);
        leftHandler = layout.findViewById(R.id.handler_left);
        rightHandler = layout.findViewById(R.id.handler_right);
        progressHandler = findViewById(R.id.handler_progress);
        frameRecycler = findViewById(R.id.rv_frame);
        adapter = new FrameViewAdapter(context, frameBitmaps);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameRecycler.setLayoutManager(layoutManager);
        frameRecycler.setAdapter(adapter);
        setupRecyclerListeners();
    }

    /**
     * Sets up the selection and thumbnail scale for a new video, then starts extraction. A maximum
     * of 0 means 180 seconds.
     */
    public void loadVideo(MediaPlayer mediaPlayer, PLMediaFile mediaFile, long selectedBeginMs, long selectedEndMs, int maxDurationSec) {
        this.maxDurationSec = maxDurationSec;
        if (this.maxDurationSec == 0) {
            this.maxDurationSec = 180;
        }
        this.mediaPlayer = mediaPlayer;
        this.mediaFile = mediaFile;
        videoDurationMs = mediaFile.getDurationMs();
        // A begin outside 0 < begin <= duration is ignored and the field keeps its current value.
        if (selectedBeginMs > 0 && selectedBeginMs <= videoDurationMs) {
            this.selectedBeginMs = selectedBeginMs;
        }

        // An invalid end falls back to the whole video, capped at the maximum: a 300 s video with
        // a 180 s maximum ends at 180000 ms.
        if (selectedEndMs > 0 && selectedEndMs <= videoDurationMs) {
            this.selectedEndMs = selectedEndMs;
        } else {
            this.selectedEndMs = videoDurationMs;
            if (this.selectedEndMs > this.maxDurationSec * 1000) {
                this.selectedEndMs = this.maxDurationSec * 1000;
            }
        }
        // The visible window is assumed to end where the selection ends until a scroll recomputes
        // it.
        this.viewEndMs = this.selectedEndMs;
        if (frameEditListener != null) {
            // The reported length is capped at the maximum, though the stored bounds are not.
            long duration = this.selectedEndMs - this.selectedBeginMs;
            if (duration > this.maxDurationSec * 1000) {
                duration = this.maxDurationSec * 1000;
            }
            frameEditListener.onSelectionChanged(duration);
        }
        // The cast applies to videoDurationMs before dividing, giving whole seconds, so a video
        // under one second gives 0 and is raised to 1 below.
        videoSeconds = (int) videoDurationMs / 1000;
        if (videoSeconds == 0) {
            videoSeconds = 1;
        }
        // The selection must be at least as wide as two seconds of the time shown across the
        // view (the whole video or the maximum, whichever is shorter). With a 1000 px view and a
        // 10 s video that is 200 px. videoSeconds is clamped to 1 above and the maximum is never
        // 0, so this never divides by zero.
        minSelectionPx = viewWidth * 2 / Math.min(videoSeconds, this.maxDurationSec);
        int frameCount = 0;

        // A video no longer than the maximum fits the strip exactly: with a 1000 px view and 100
        // px frames, count is 10, ten thumbnails are made, and a 30 s video gives 3000 ms per
        // thumbnail.
        if (videoDurationMs <= this.maxDurationSec * 1000) {
            //多个表示：多个时间刻度帧
            float count = viewWidth * 1.0F / frameWidth;
            //根据屏幕宽度/缩略图宽度取整，计算出需要多少个缩略图
            frameCount = (int) Math.ceil(count);
            //整个屏幕能够平均下来所有时间刻度帧的时间
            frameIntervalMs = (int) (videoDurationMs * 1.0F / count);
        } else {
            // A longer video keeps the maximum across the view and makes the strip scrollable: a
            // 180 s maximum over 10 frames is 18000 ms each, so a 600 s video needs ceil(600000 /
            // 18000) = 34 thumbnails.
            float count = viewWidth * 1.0F / frameWidth;
            frameIntervalMs = (int) (this.maxDurationSec * 1000 * 1.0F / count);
            frameCount = (int) Math.ceil(videoDurationMs * 1.0F / frameIntervalMs);
        }

        // A loading dialog is shown only when the stored end lies past the maximum, and only for
        // that activity type; it is dismissed when the last frame is handled.
        if (this.selectedEndMs > this.maxDurationSec * 1000) {
            if (context instanceof BaseEnjoyActivity) {
                ((BaseEnjoyActivity) context).showLoading();
            }
        }
        final int count = frameCount;
        loading = true;
        // Disposing the previous extraction keeps two loads from appending to the same list.
        if (disposable != null) {
            disposable.dispose();
        }
        processedFrames = 0;
        frameBitmaps.clear();
        // Emits one index per thumbnail; because of subscribeOn, emission and frame extraction run
        // on the IO scheduler, and results are delivered on the main thread.
        disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                for (int i = 0; i < count; i++) {
                    if (emitter != null) {
                        emitter.onNext(i);
                    }
                }
            }
        }).map(new Function<Integer, PLVideoFrame>() {
            @Override
            public PLVideoFrame apply(Integer integer) throws Exception {
                // Each thumbnail is taken at index × frameIntervalMs, scaled to 40 × 70 dp.
                PLVideoFrame frame = YAVideoFrameView.this.mediaFile.getVideoFrameByTime(integer * frameIntervalMs, true,
                        ScreenUtils2.dp2px(context, 40), ScreenUtils2.dp2px(context, 70));
                // RxJava 2 does not allow null items in a stream, so a missing frame becomes a
                // placeholder that still reaches the consumer and gets counted.
                if (frame == null) {
                    frame = new PLVideoFrame();
                    //-100 表示未取到帧
                    frame.setWidth(-100);
                }
                return frame;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PLVideoFrame>() {
            @Override
            public void accept(PLVideoFrame plVideoFrame) throws Exception {
                processedFrames++;
                // A placeholder adds no bitmap; it returns early unless it is the last index, so
                // completion still runs.
                if (plVideoFrame.getWidth() == -100) {
                    if (processedFrames < count) {
                        return;
                    }
                } else {
                    frameBitmaps.add(plVideoFrame.toBitmap());
                }
                // Refreshes the adapter on every sixth delivered frame: five calls raise the
                // counter, the sixth redraws and resets it.
                if (updateCounter < 5) {
                    updateCounter++;
                } else {
                    adapter.notifyDataSetChanged();
                    updateCounter = 0;
                }
                // Dropped frames are never added but are still counted, so this completion step
                // runs once every index has been handled. Until then, loading stays true and
                // scroll updates are ignored.
                if (processedFrames == count) {
                    //需要添加的图片均已经添加好了
                    adapter.notifyDataSetChanged();
                    if (context instanceof BaseEnjoyActivity) {
                        ((BaseEnjoyActivity) context).dismissLoading();
                    }
                    loading = false;
                    if (YAVideoFrameView.this.selectedEndMs > maxDurationSec * 1000
                            && (int) (YAVideoFrameView.this.selectedEndMs / frameIntervalMs) > frameBitmaps.size()) {
                        frameBitmaps.size();
                    }
                }
            }
        });
        // Rebinds the handle listeners on each load; they depend on videoSeconds from this load.
        bindHandlerTouch();
    }

    /**
     * Changing speed reports the unscaled selection length and restarts playback, since the
     * animation duration is divided by speed.
     */
    public void setSpeed(double speed) {
        this.speed = speed;
        if (frameEditListener != null) {
            //原速宽度
            frameEditListener.onSelectionChanged(selectedEndMs - selectedBeginMs);
        }
        playSelection();
    }

    public double getSpeed() {
        return speed;
    }


    //每次点击播放的时候，进度条的left和右侧的padding
    public void playSelection() {
        // The context must be an Activity here, or the cast throws.
        if (mediaPlayer != null && !((Activity) context).isDestroyed()) {
            //由上一次儿操作点点位决定开始位置
            FrameLayout.LayoutParams progressLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
            // Handle paddings are their offsets from the strip edges; negative values count as 0.
            int leftOffset = leftHandler.getPaddingLeft();
            int rightOffset = rightHandler.getPaddingRight();
            if (leftOffset < 0) {
                leftOffset = 0;
            }
            if (rightOffset < 0) {
                rightOffset = 0;
            }
            progressLayoutParams.leftMargin = leftOffset;
            progressHandler.setLayoutParams(progressLayoutParams);
            playPositionMs = selectedBeginMs;
            mediaPlayer.seekTo((int) playPositionMs);
            if (operateListener != null) {
                operateListener.onDragEnd();
            }
            editorStatus = PLShortVideoEditorStatus.Playing;
            long duration = selectedEndMs - selectedBeginMs;
            int progressHandlerWidth = progressHandler.getWidth();
            // Before layout the bar reports a width of 0, so a 34 dp default keeps the sweep
            // distance from overshooting the right handle.
            if (progressHandlerWidth < 30) {
                //使用默认值
                progressHandlerWidth = ScreenUtils2.dp2px(context, 34);
            }
            // The sweep distance is the strip width less both handle offsets and the bar's own
            // width, so the bar's right edge stops at the right handle.
            startProgressAnimation(duration, viewWidth - leftOffset - rightOffset - progressHandlerWidth);
        }
    }

    //初始界面布局+播放动画
    public void layoutAndPlay() {
        if (mediaPlayer != null && !((Activity) context).isDestroyed()) {
            //设置前前两个把手，左边的handler
            int leftMargin = 0;
            if (selectedBeginMs > 0 && selectedBeginMs < videoDurationMs) {
                //地左侧的handler的leftPadding
                // An end past the window shown (a long video's later selection) ends at the
                // view's right edge, so the begin moves left by the same time.
                leftMargin = (int) ((selectedBeginMs - Math.max(0, selectedEndMs - Math.min(videoDurationMs, maxDurationSec * 1000L))) * frameWidth / frameIntervalMs);
                // With a 600 s video, a 180 s maximum, a 200–300 s selection, 100 px frames and
                // 18000 ms per frame, the margin is (200000 − 120000) × 100 / 18000 = 444 px.
                leftHandler.setPadding(leftMargin, 0, 0, 0);
            }

            //右侧的handler区算的是屏幕真实位置的放大margin
            int rightMargin = 0;
            // An end at or past the video's end or the maximum leaves the right padding at 0, so
            // the handle sits at the strip's edge.
            if (selectedEndMs > 0 && selectedEndMs < videoDurationMs) {
                if (selectedEndMs < maxDurationSec * 1000) {
                    // Time after the end, within the shown window (the video or the maximum,
                    // whichever is shorter), is scaled to pixels. With a 180 s maximum, an end at
                    // 90 s and a 1000 px view, that is 500 px.
                    long windowMs = Math.min(videoDurationMs, maxDurationSec * 1000L);
                    rightMargin = (int) ((windowMs - selectedEndMs) * viewWidth / windowMs);
                }
                rightHandler.setPadding(0, 0, rightMargin, 0);
            }
            FrameLayout.LayoutParams progressLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
            // Nonzero paddings already on the handles win over the computed margins, so offsets
            // left by an earlier drag are kept.
            int lMargin = leftHandler.getPaddingLeft();
            int rMargin = rightHandler.getPaddingRight();
            if (lMargin != 0) {
                leftMargin = lMargin;
            }
            if (rMargin != 0) {
                rightMargin = rMargin;
            }
            progressLayoutParams.leftMargin = leftMargin;
            progressHandler.setLayoutParams(progressLayoutParams);
            playPositionMs = selectedBeginMs;
            mediaPlayer.seekTo((int) playPositionMs);
            if (operateListener != null) {
                operateListener.onDragEnd();
            }
            editorStatus = PLShortVideoEditorStatus.Playing;
            long time = selectedEndMs - selectedBeginMs;
            int progressHandlerWidth = progressHandler.getWidth();
            if (progressHandlerWidth < 30) {
                progressHandlerWidth = ScreenUtils2.dp2px(context, 34);
            }
            startProgressAnimation(time, viewWidth - leftMargin - rightMargin - progressHandlerWidth);
        }
    }

    /**
     * Pauses rather than cancels, so the animator keeps its position.
     */
    public void pauseAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }


    //进度条动画
    public void animateProgress(long duration, float distance) {
        duration = (long) (duration / speed);
        if (animator != null) {
            animator.cancel();
        }
        if (duration < 0) {
            duration = 0;
        }
        int startMargin = ((FrameLayout.LayoutParams) progressHandler.getLayoutParams()).leftMargin;
        // Starting from the current margin lets a partial sweep continue from wherever the bar was
        // dropped.
        animator = ValueAnimator.ofInt(startMargin, startMargin + (int) distance);
        final int startFinalMargin = startMargin;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An update from an animator that has since been replaced cancels itself, so only
                // the newest animation moves the bar.
                if (animation != animator) {
                    animation.cancel();
                    return;
                }
                FrameLayout.LayoutParams progressLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                progressLayoutParams.leftMargin = (int) (animation.getAnimatedValue());
                progressHandler.setLayoutParams(progressLayoutParams);
                //到达终点
                if ((int) animation.getAnimatedValue() == startFinalMargin + (int) distance) {
                    if (progressLayoutParams.leftMargin != lastAnimatedValue) {
                        //重开一次
                        playSelection();
                    }
                }
                lastAnimatedValue = (int) animation.getAnimatedValue();
            }
        });
    }

    /**
     * Same sweep as animateProgress, used when playback starts or a handle is released.
     */
    public void startProgressAnimation(long duration, float distance) {
        duration = (long) (duration / speed);
        if (animator != null) {
            animator.cancel();
        }
        if (duration < 0) {
            duration = 0;
        }
        int startMargin = ((FrameLayout.LayoutParams) progressHandler.getLayoutParams()).leftMargin;
        animator = ValueAnimator.ofInt(startMargin, startMargin + (int) distance);
        final int startFinalMargin = startMargin;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation != animator) {
                    animation.cancel();
                    return;
                }
                FrameLayout.LayoutParams progressLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                progressLayoutParams.leftMargin = (int) (animation.getAnimatedValue());
                progressHandler.setLayoutParams(progressLayoutParams);
                //到达终点
                if ((int) animation.getAnimatedValue() == startFinalMargin + (int) distance) {
                    if (progressLayoutParams.leftMargin != lastAnimatedValue) {
                        //重开一次
                        playSelection();
                    }
                }
                lastAnimatedValue = (int) animation.getAnimatedValue();
            }
        });
        animator.start();
    }


    /**
     * Scrolling the strip recomputes the selection; a touch-down pauses playback and the bar.
     * Returning false lets the RecyclerView still handle the scroll gesture.
     */
    private void setupRecyclerListeners() {
        this.frameRecycler.setScrollChangeListener(new ObservableRecycleView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                YAVideoFrameView.this.scrollX = scrollX;
                Logger2.log("onScrollChanged", "x=" + scrollX + " oldx=" + oldScrollX);
                YAVideoFrameView.this.updateSelectionFromScroll();
            }
        });
        this.frameRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (operateListener != null) {
                        //开始拖拽，暂停播放
                        operateListener.onDragStart();
                    }
                    if (editorStatus != PLShortVideoEditorStatus.Paused) {
                        editorStatus = PLShortVideoEditorStatus.Paused;
                        pauseAnimation();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Converts the scroll offset and handle paddings into times. With 18000 ms per 100 px frame,
     * scrollX 250 gives viewStartMs 45000; a 50 px left padding makes the begin 54000; a 1000 px
     * view ends at 225000.
     */
    private void updateSelectionFromScroll() {
        if (loading) {
            return;
        }
        if (progressHandler.getAnimation() != null) {
            progressHandler.clearAnimation();
        }
        viewStartMs = frameIntervalMs * scrollX / frameWidth;
        selectedBeginMs = viewStartMs + (long) (leftHandler.getPaddingLeft() * 1.0F / frameWidth * frameIntervalMs);
        viewEndMs = viewStartMs + (long) (1.0F * viewWidth / frameWidth * frameIntervalMs);
        selectedEndMs = viewEndMs - (long) (rightHandler.getPaddingRight() * 1.0F / frameWidth * frameIntervalMs);
        Logger2.log("TAG", "mSelectedBeginMs=" + selectedBeginMs + " mSelectedEndMs=" + selectedEndMs);
        Logger2.log("TAG", "mViewStartTime=" + viewStartMs + " mViewEndTime=" + viewEndMs);
        // Seeks only after the strip has moved more than one thumbnail width since the last seek,
        // to limit player seeks while scrolling.
        int needsSeek = Math.abs(lastSeekX - scrollX);
        if (needsSeek > frameWidth) {
            this.needsSeek = true;
        }
        if (this.needsSeek) {
            mediaPlayer.seekTo((int) selectedBeginMs);
            lastSeekX = scrollX;
            this.needsSeek = false;
        }
    }

    /**
     * Moves the left handle so its inner edge follows x. Padding is x minus one handle width,
     * never below 0. A move is ignored if both handles plus the right padding would leave less
     * than minSelectionPx: with a 1000 px view, 200 px minimum, 42 px handles and no right
     * padding, paddings above 716 px are refused.
     */
    private void moveLeftHandler(float x) {
        LinearLayout.LayoutParams lhLayoutParams = (LinearLayout.LayoutParams) leftHandler.getLayoutParams();
        FrameLayout.LayoutParams phLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        int max = (int) x - handlerWidth;
        if (max < minLeftPx) {
            max = minLeftPx;
        }

        if (max + handlerWidth * 2 + rightHandler.getPaddingRight() > viewWidth - minSelectionPx) {
            return;
        }
        leftHandler.setLayoutParams(lhLayoutParams);
        leftHandler.setPadding(max, 0, 0, 0);
        phLayoutParams.leftMargin = max;
        progressHandler.setLayoutParams(phLayoutParams);
        // The new begin is the visible start plus the padding converted to time at frameIntervalMs
        // per frameWidth.
        selectedBeginMs = viewStartMs + (long) (max * frameIntervalMs * 1.0F / frameWidth);
        if (selectedBeginMs < 0) {
            selectedBeginMs = 0;
        }
        // scrollX is reused as the last dragged position, so seek throttling works the same for
        // handle drags as for scrolls.
        scrollX = phLayoutParams.leftMargin;
        // Handle drags seek once they move more than 1% of the strip width since the last seek.
        if (Math.abs(lastSeekX - scrollX) > viewWidth / 100) {
            needsSeek = true;
        }
        if (needsSeek) {
            mediaPlayer.seekTo((int) selectedBeginMs);
            lastSeekX = scrollX;
            needsSeek = false;
        }
        if (frameEditListener != null) {
            frameEditListener.onSelectionChanged(selectedEndMs - selectedBeginMs);
        }
    }

    /**
     * Moves the right handle so its inner edge follows x, measured back from rightBoundPx. With a
     * 1020 px bound, 42 px handles and x = 900, the right padding is 120 − 42 = 78 px; a result
     * below 0 becomes 0. The same minimum-selection check as the left handle applies.
     */
    private void moveRightHandler(float x) {
        LinearLayout.LayoutParams rhLayoutParams = (LinearLayout.LayoutParams) rightHandler.getLayoutParams();
        //反方向要考虑最大距离,这里是距离右边最大的距离
        int max = rightBoundPx - (int) x;
        if (max - minRightPx - handlerWidth < minRightPx) {
            max = minRightPx;
        } else {
            max = max - minRightPx - handlerWidth;
        }

        //右侧最大移动距离：屏幕宽度-（进度条+leftHandler+右侧左侧位置）
        if (max + handlerWidth * 2 + leftHandler.getPaddingLeft() > viewWidth - minSelectionPx) {
            return;
        }
        rightHandler.setLayoutParams(rhLayoutParams);
        rightHandler.setPadding(0, 0, max, 0);
        //减法
        selectedEndMs = viewEndMs - (int) (frameIntervalMs * max * 1.0F / frameWidth);
        scrollX = max;

        if (Math.abs(lastSeekX - scrollX) > viewWidth / 100) {
            needsSeek = true;
        }
        if (needsSeek) {
            mediaPlayer.seekTo((int) selectedEndMs);
            lastSeekX = scrollX;
            needsSeek = false;
        }
        if (frameEditListener != null) {
            frameEditListener.onSelectionChanged(selectedEndMs - selectedBeginMs);
        }
    }

    /**
     * Drags the progress bar and seeks the player to the matching time. x is shifted left by 25
     * dp; positions left of the left handle or beyond the strip less both handles and 6 dp are
     * ignored rather than clamped.
     */
    private void moveProgressHandler(float x) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
        //这边x是距离边界的距离，所以要清理leftHandler、进度条宽度
        int max = (int) x - ScreenUtils2.dp2px(context, 25);
        if (max < 0) {
            max = 0;
        }
        if (max < leftHandler.getPaddingLeft()) {
            return;
        }
        if (max > viewWidth - handlerWidth * 2 - ScreenUtils2.dp2px(context, 6)) {
            return;
        }

        // Integer arithmetic: max × frameIntervalMs is divided by frameWidth before adding the
        // visible start, then clamped to 0..selectedEndMs.
        playPositionMs = viewStartMs + (long) (max * frameIntervalMs / frameWidth);
        if (playPositionMs < 0) {
            playPositionMs = 0;
        }
        if (playPositionMs > selectedEndMs) {
            playPositionMs = selectedEndMs;
        }
        layoutParams.leftMargin = max;
        progressHandler.setLayoutParams(layoutParams);
        scrollX = max;
        if (Math.abs(lastSeekX - scrollX) > viewWidth / 100) {
            needsSeek = true;
        }
        if (needsSeek) {
            mediaPlayer.seekTo((int) playPositionMs);
            lastSeekX = scrollX;
            needsSeek = false;
        }
    }

    /**
     * Touch handling for both handles and the progress bar is bound only for videos of at least 3
     * whole seconds; shorter videos get no listeners from this call.
     */
    private void bindHandlerTouch() {
        //两个滑块
        if (YAVideoFrameView.videoSeconds > 2) {
            leftHandler.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on a handle stops the sweep, so the bar does not move while a
                    // handle is dragged.
                    if (animator != null) {
                        //取消位移
                        animator.cancel();
                    }
                    //保持手指的状态:移动、抬起
                    int action = event.getAction();
                    //View的left+相对View左侧的距离=左侧的距离
                    float viewX = v.getX();
                    float movedX = event.getX();
                    float touchX = viewX + movedX;
                    leftTouchX = touchX;
                    Logger2.log("MotionEvent", "viewX=" + viewX + " movedX=" + movedX);
                    // The move runs for every action, down and up included, before the
                    // action-specific steps.
                    moveLeftHandler(leftTouchX);
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (operateListener != null) {
                            operateListener.onDragStart();
                        }
                        editorStatus = PLShortVideoEditorStatus.Paused;
                    } else if (action == MotionEvent.ACTION_UP) {
                        if (operateListener != null) {
                            operateListener.onDragEnd();
                        }
                        editorStatus = PLShortVideoEditorStatus.Playing;
                        long duration = selectedEndMs - selectedBeginMs;
                        Log.e("Tag", "ACTION_UP");
                        // On release the sweep restarts from the bar's current margin, which
                        // moveLeftHandler set to the left padding, over the whole selection
                        // length.
                        startProgressAnimation(duration, viewWidth - leftHandler.getPaddingLeft() - rightHandler.getPaddingRight() - progressHandler.getWidth());
                    }
                    return true;
                }
            });

            rightHandler.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (animator != null) {
                        //取消位移
                        animator.cancel();
                    }
                    //其实用getX获取也是一样的，但是需要考虑到一些偏差
                    float viewX = v.getX();
                    float movedX = event.getX();
                    float touchX = viewX + movedX;
                    rightTouchX = touchX;
                    moveRightHandler(rightTouchX);
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (operateListener != null) {
                            operateListener.onDragStart();
                        }
                        editorStatus = PLShortVideoEditorStatus.Paused;
                    } else
                        //手指抬起的时候要继续播放动画了
                        if (action == MotionEvent.ACTION_UP) {
                            if (operateListener != null) {
                                operateListener.onDragEnd();
                            }
                            editorStatus = PLShortVideoEditorStatus.Playing;
                            FrameLayout.LayoutParams progressLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                            // The bar jumps back to the left handle before the sweep, so the new
                            // selection plays from its start.
                            progressLayoutParams.leftMargin = leftHandler.getPaddingLeft();
                            progressHandler.setLayoutParams(progressLayoutParams);
                            long duration = selectedEndMs - selectedBeginMs;
                            startProgressAnimation(duration, viewWidth - leftHandler.getPaddingLeft() - rightHandler.getPaddingRight() - progressHandler.getWidth());
                        }
                    return true;
                }
            });

            //中间的进度条拖拽
            progressHandler.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (animator != null) {
                        animator.cancel();
                    }
                    float viewX = v.getX();
                    float moveX = event.getX();
                    float distance = viewX + moveX;
                    Logger2.log("onTouch", "viewX=" + viewX + " movedX=" + moveX + " distance=" + distance);
                    moveProgressHandler(distance);
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (operateListener != null) {
                            operateListener.onDragStart();
                        }
                        editorStatus = PLShortVideoEditorStatus.Paused;
                    } else
                        //手指抬起的时候要继续播放动画了
                        if (action == MotionEvent.ACTION_UP) {
                            if (operateListener != null) {
                                operateListener.onDragEnd();
                            }
                            editorStatus = PLShortVideoEditorStatus.Playing;

                            // Releasing the bar plays only the rest of the selection, from
                            // playPositionMs to the end, from where the bar was dropped.
                            long duration = selectedEndMs - playPositionMs;
                            FrameLayout.LayoutParams progressLayoutParams = (FrameLayout.LayoutParams) progressHandler.getLayoutParams();
                            animateProgress(duration, viewWidth - rightHandler.getPaddingRight() - progressLayoutParams.leftMargin - progressHandler.getWidth());
                        }
                    return true;
                }
            });
        }

    }

    /**
     * Current selection bounds in milliseconds, as last set by loading, scrolling or a handle
     * drag.
     */
    public long getmSelectedBeginMs() {
        return selectedBeginMs;
    }

    public long getmSelectedEndMs() {
        return selectedEndMs;
    }

    /**
     * onDragStart fires when a strip or handle touch begins; onDragEnd fires on release and
     * whenever playSelection or layoutAndPlay restarts playback.
     */
    public interface VideoOperateListener {
        void onDragStart();

        void onDragEnd();
    }

    public void setVideoOperateListener(VideoOperateListener videoOperateListener) {
        this.operateListener = videoOperateListener;

    }

    /**
     * Disposing the extraction stops further bitmaps and adapter updates after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
