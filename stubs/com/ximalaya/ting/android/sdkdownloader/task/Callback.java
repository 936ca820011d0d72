// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// task callback types.
package com.ximalaya.ting.android.sdkdownloader.task;

public interface Callback {
    /** a task was cancelled (paused or removed) */
    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
