// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdListener {
    void onZjNativeAdLoaded(ZjNativeAdData data);

    void onZjAdError(ZjAdError error);
}
