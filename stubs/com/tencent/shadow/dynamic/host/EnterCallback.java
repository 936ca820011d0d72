// Stand-in for the host side of Tencent Shadow (plugin framework, not served): only the members the project calls.
package com.tencent.shadow.dynamic.host;

import android.view.View;

public interface EnterCallback {
    void onShowLoadingView(View view);

    void onCloseLoadingView();

    void onEnterComplete();
}
