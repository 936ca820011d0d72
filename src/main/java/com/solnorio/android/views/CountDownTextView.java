/*
 * Text view that runs a countdown and reports each tick and the end to a callback, leaving any
 * text changes to that callback. start cancels a running timer before creating a new one, so only
 * the newest countdown keeps ticking; cancel stops it.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CountDownTextView extends AppCompatTextView {

    /**
     * Tick period in milliseconds; it is read only when start builds a timer, so a change applies
     * from the next start.
     */
    public long mCountDownInterval = 1000L;
    private CountDownTimer mCountDownTimer;
    private Callback2 mCallback;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * duration is in seconds and is multiplied by 1000 for the timer; tick values are whole
     * seconds, truncated, so 4500 ms left is reported as 4.
     */
    public void start(long duration) {
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mCountDownTimer = new CountDownTimer(duration * 1000, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCallback != null) mCallback.onTick(CountDownTextView.this, millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (mCallback != null) mCallback.onFinish(CountDownTextView.this);
            }
        };
        mCountDownTimer.start();
    }

    public void cancel() {
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }

    public Callback2 getCallback() {
        return mCallback;
    }

    public void setCallback(Callback2 callback) {
        mCallback = callback;
    }

    public interface Callback2 {

        /**
         * The value passed here is the whole seconds remaining, not milliseconds.
         */
        void onTick(CountDownTextView view, long millisUntilFinished);

        void onFinish(CountDownTextView view);

    }

}
