// Stand-in for the Zego LiveRoom SDK (vendor download, not served): only the members the project calls.
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
