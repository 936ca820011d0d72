/*
 * Notice ad that also exposes its underlying NoticeAdData.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;

public interface NoticeAdWrapper extends NoticeAd {
    NoticeAdData getNoticeData();
}
