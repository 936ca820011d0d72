// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// tracks could not be added to the download queue.
package com.ximalaya.ting.android.sdkdownloader.exception;

public class AddDownloadException extends BaseRuntimeException {
    public AddDownloadException(String message) {
        super(message);
    }
}
