/*
 * Records every content-change notification in the shared publish trace, along with the flag
 * saying whether the change was self-caused.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.database.ContentObserver;
import android.os.Handler;

public class MediaChangeObserver extends ContentObserver {

    private final PublishTraceReporter trace;

    public MediaChangeObserver(Handler handler, PublishTraceReporter trace) {
        super(handler);
        this.trace = trace;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        trace.appendTrace("MediaContentObserver.onChange=" + selfChange);
    }
}
