// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// the answer of an image load.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
