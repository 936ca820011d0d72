// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// loads animated pictures for the service screens.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String uri, ImageView imageView, String mimeType);
}
