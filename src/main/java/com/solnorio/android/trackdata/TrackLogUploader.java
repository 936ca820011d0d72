package com.solnorio.android.trackdata;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.trackdata.TrackBaseBean;
import com.lornelio.malt.api.model.trackdata.TrackUploadDataMo;

import java.util.List;

/**
 * 批量日志上传: on a background thread, the events TrackDataManager queued in memory are written to
 * its database, and the stored events are sent to the server in one batch every interval; rows the
 * server took are deleted, the others are sent again next time.
 */
public class TrackLogUploader {
    private static final String TAG = "TrackLogUploader";
    static final long INTERVAL_MS = 30_000;

    private static Handler handler;
    private static boolean debug;

    public static synchronized void init(Context context, boolean isDebug) {
        debug = isDebug;
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadOnce();
                } catch (Exception e) {
                    Log.w(TAG, "upload failed", e);
                }
                handler.postDelayed(this, INTERVAL_MS);
            }
        }, INTERVAL_MS);
    }

    /** Stores the queued events, sends the stored ones; true when the server took the batch. */
    static boolean uploadOnce() {
        TrackDataManager.insertTrackEvents(TrackDataManager.pollPendingBeans());
        List<TrackBaseBean> events = TrackDataManager.queryTrackEvents();
        if (events == null || events.isEmpty()) {
            return false;
        }
        TrackUploadDataMo mo = new TrackUploadDataMo();
        mo.data = events;
        mo.source = TrackDataManager.getSource();
        CommonResponse response = MaltApi.uploadTrackData(mo);
        if (debug) {
            Log.d(TAG, "sent " + events.size() + " events, answer " + (response == null ? null : response.success));
        }
        if (response != null && response.success) {
            TrackDataManager manager = TrackDataManager.getInstance();
            return manager.deleteTrackDataUpTo(manager.getMaxRecordId());
        }
        return false;
    }
}
