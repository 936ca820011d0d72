// Stand-in for the Zego LiveRoom SDK (vendor download, not served): only the members the project calls.
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

public interface IZegoLiveEventCallback {
    void onLiveEvent(int event, HashMap<String, String> info);
}
