/*
 * Photo view that reports a tap whenever a finger lifts close to where it went down, while passing
 * every event on to PhotoDraweeView unchanged. dispatchTouchEvent does the detection, because it
 * sees each event before the zoom and pan handling can consume it.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 照片视图（抬起时移动很小则回调点击）
 */
public class YAPhotoView extends PhotoDraweeView {

    private float downX;
    private float downY;
    private float dispatchDownX;
    private float dispatchDownY;
    public YAPhotoView(Context context) {
        this(context,null,0);
    }

    public YAPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener receives onTap; when none is set, tap detection still runs but reports nothing.
     */
    public void setOnSlidingListener(OnSlidingListener listener) {
        this.slidingListener = listener;
    }

    public YAPhotoView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private OnSlidingListener slidingListener;

    public interface OnSlidingListener{
        void onTap();
    }

    private long lastTapTime =0;
    private long tapTime =0;

    /**
     * Example: down at (100, 100) and up at (150, 180) moves 50 and 80 pixels, both under 100, so
     * onTap fires; an up at (100, 250) moves 150 vertically and fires nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case  MotionEvent.ACTION_DOWN:
                dispatchDownX = event.getX();
                dispatchDownY = event.getY();
                break;
            case  MotionEvent.ACTION_UP:
                if(event.getX() - dispatchDownX > 200){
                }else {
                    float dx = event.getX();
                }
                if(Math.abs(dispatchDownY - event.getY()) < 100 && Math.abs(dispatchDownX - event.getX()) < 100){
                    if(lastTapTime > 0){
                        tapTime = System.currentTimeMillis();
                        if(tapTime - lastTapTime < 400){
                            lastTapTime = tapTime;
                        }
                    }
                    lastTapTime = System.currentTimeMillis();
                    if(slidingListener != null){
                        slidingListener.onTap();
                    }
                }
                break;
        }
        // The event always goes on to the parent class, so zooming and panning work whether or not
        // a tap was reported.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Records the down point and checks the lift distance, but the result always comes from the
     * parent class's onTouchEvent.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()){
            case  MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case  MotionEvent.ACTION_UP:
                if(Math.abs(downY - event.getY()) < 100 && Math.abs(downX - event.getX()) < 100){
                    break;
                }
        }
        return super.onTouchEvent(event);
    }
}
