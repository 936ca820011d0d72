/*
 * A RelativeLayout that watches the touches passing through it to report horizontal swipes and
 * short taps to a listener. dispatchTouchEvent records where each gesture reaching the layout goes
 * down. On release it reports more than 200 px of rightward travel as closing and more than 200 px
 * of leftward travel as starting to slide. onTouchEvent keeps its own down point and reports a
 * release within 100 px on both axes as onDoubleClick. Both methods hand every event on to the
 * superclass.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context) {
        this(context, null);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Down point seen by dispatchTouchEvent, kept apart from touchDownX/Y so the two handlers
     * never overwrite each other's start.
     */
    private float dispatchDownX;
    private float dispatchDownY;

    private float touchDownX;
    private float touchDownY;


    float[] angles = {-30, -20, 0, 20, 30};

    private SlidingListener slidingListener;

    public void setOnSlidingListener(SlidingListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dispatchDownX = ev.getX();
                dispatchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only x travel counts. Down at 100 and up at 350 gives 250 > 200, so closed. Up
                // at 250 gives 150, so neither callback fires.
                if (ev.getX() - dispatchDownX > 200) {

                    if (slidingListener != null) {
                        slidingListener.onSlidingClosed();
                    }

                } else if (dispatchDownX - ev.getX() > 200) {
                    if (slidingListener != null) {
                        slidingListener.onStartSliding();
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e("MotionEvent", "ACTION_CANCEL");
                break;
        }
        // Swipe detection never consumes the event; the result is the superclass's.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Moving 40 px right and 60 px down still counts as a tap; one release is enough
                // to fire onDoubleClick.
                if (Math.abs(touchDownY - event.getY()) < 100 && Math.abs(touchDownX - event.getX()) < 100) {
                   if (slidingListener!=null){
                       slidingListener.onDoubleClick();
                   }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e("MotionEvent", "onTouchEventACTION_CANCEL");
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Callbacks fired from the touch handlers; with no listener set, gestures are detected but
     * ignored.
     */
    public interface SlidingListener {


        void onStartSliding();

        void onSlidingClosed();

        void onDoubleClick();
    }

}
