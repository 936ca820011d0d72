/*
 * Fills the injected fields of a LivePlayPublicFullView through ARouter. inject fetches the
 * serialization service, then resolves the IM client and live share providers by route path and
 * assigns them to the target's package-visible fields.
 */
package com.lornelio.malt.live_biz.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.iprovider.LiveShareService;

public class LivePlayPublicFullView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a LivePlayPublicFullView.
    LivePlayPublicFullView substitute = (LivePlayPublicFullView)target;
    substitute.imClientService = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
    substitute.liveShareService = (LiveShareService) ARouter.getInstance().build("/app/live/share").navigation();
  }
}
