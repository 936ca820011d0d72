/*
 * Runs three one-shot countdowns on java.util.Timer threads and reports each expiry to one shared
 * TimerListener. The auto-close countdown fires after 10 seconds and then chains straight into the
 * 3-second short countdown, while the 15-second long countdown runs on its own. Each start makes a
 * fresh Timer whose task cancels that same Timer after notifying, so each background thread ends
 * after its single run. Callbacks arrive on the Timer thread, not on the caller's thread.
 * cancelAllTimers stops whichever countdowns were started and clears their fields.
 */
package com.lornelio.malt.listen.ui.album;

import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {

    Timer autoCloseTimer;
    Timer shortTimer;
    Timer longTimer;
    public TimerListener listener;

    /*
    * 设置计时回调
    * */
    public void setListener(TimerListener mListener) {
        listener = mListener;
    }

    /*
    * 自动关闭事件
    * */
    public void startAutoCloseTimer(){
        // Restarting drops any pending auto-close, so only one 10-second countdown is live at a
        // time.
        if (autoCloseTimer!=null){
            autoCloseTimer.cancel();
        }
        // Kept in a final local so the task cancels its own Timer even if the field has since been
        // replaced by a newer one.
        final Timer timer = new Timer();
        autoCloseTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener!=null){
                    listener.onAutoClose();
                }
                // Chaining here means every auto-close is followed 3 seconds later by
                // onShortTimeout.
                startShortTimer();
                // Cancelling from inside the task lets this run finish and then ends the Timer's
                // thread.
                timer.cancel();
            }
        }, 10*1000);
    }

    public void cancelAutoCloseTimer(){
        autoCloseTimer.cancel();
    }

    /*短时间timer*/
    public void startShortTimer(){
        final Timer timer = new Timer();
        shortTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener!=null){
                    listener.onShortTimeout();
                }
                timer.cancel();
            }
        }, 3*1000);
    }

    public void cancelShortTimer(){
        shortTimer.cancel();
    }

    /*长时间timer*/
    public void startLongTimer(){
        if (longTimer!=null){
            longTimer.cancel();
        }
        final Timer timer = new Timer();
        longTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener!=null){
                    listener.onLongTimeout();
                }
                timer.cancel();
            }
        }, 15*1000);
    }

    public void cancelLongTimer(){
        longTimer.cancel();
    }
    /*取消所有*/
    public void cancelAllTimers(){
        // The null checks let this run before any timer was started; nulling afterwards marks each
        // one as gone.
        if (autoCloseTimer!=null){
            cancelAutoCloseTimer();
            autoCloseTimer = null;
        }
        if (shortTimer!=null){
            cancelShortTimer();
            shortTimer = null;
        }
        if (longTimer!=null){
            cancelLongTimer();
            longTimer = null;
        }
    }


    public interface TimerListener {
        /**
         * 自动隐藏
         */
        void onAutoClose();

        /**
         * 短时间超时
         */
        void onShortTimeout();



        /**
         * 长时间超时
         */
        void onLongTimeout();

    }
}
