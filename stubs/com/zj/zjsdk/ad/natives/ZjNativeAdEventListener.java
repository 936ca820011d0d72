// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdEventListener {
    void onZjAdShown();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);

    void onZjAdStatusChanged();
}
