// Stand-in for NewbieGuide (com.app.hubert.guide, huburt-Hu, JitPack only; this app uses a fork with a shown-label check),
// which the registry does not serve:
// told when a guide appears and when it goes.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
