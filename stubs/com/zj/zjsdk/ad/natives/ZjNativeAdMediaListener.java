// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdMediaListener {
    void onZjVideoInit();

    void onZjVideoLoading();

    void onZjVideoReady();

    void onZjVideoLoaded(int videoDuration);

    void onZjVideoStart();

    void onZjVideoPause();

    void onZjVideoResume();

    void onZjVideoCompleted();

    void onZjVideoError(ZjAdError error);

    void onZjVideoStop();

    void onZjVideoClicked();
}
