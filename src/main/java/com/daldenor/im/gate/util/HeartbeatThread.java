/*
 * Every three seconds re-sends the packets GateClient still has pending, and ends once none
 * remain.
 */
package com.daldenor.im.gate.util;

import android.util.Log;

import com.daldenor.im.gate.GateClient;

public class HeartbeatThread extends Thread {
    private static final String TAG = HeartbeatThread.class.getName();

    @Override
    public void run() {
        while (!GateClient.getInstance().isPendingEmpty()) {
            GateClient.getInstance().retryPendingPackets();
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
