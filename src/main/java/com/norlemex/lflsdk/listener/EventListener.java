package com.norlemex.lflsdk.listener;

/**
 * Events of the LFL page for the host app.
 */
public interface EventListener {
    /** the page asked to be closed (or its activity finished) */
    void onPageClose();
}
