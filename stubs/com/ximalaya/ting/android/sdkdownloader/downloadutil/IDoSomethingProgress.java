// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// the progress of one queue operation (add, delete, clear): begin, then success or fail.
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

import com.ximalaya.ting.android.sdkdownloader.exception.BaseRuntimeException;

public interface IDoSomethingProgress<T extends BaseRuntimeException> {
    void begin();

    void success();

    void fail(T e);
}
