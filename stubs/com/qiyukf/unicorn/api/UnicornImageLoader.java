// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// loads pictures for the service screens.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
