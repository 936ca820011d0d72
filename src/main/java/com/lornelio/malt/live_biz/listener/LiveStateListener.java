package com.lornelio.malt.live_biz.listener;

/**
 * Three no-argument callbacks for start, stop and error events.
 */
public interface LiveStateListener {

    public void onStart();

    public void onStop();

    public void onError();
}
