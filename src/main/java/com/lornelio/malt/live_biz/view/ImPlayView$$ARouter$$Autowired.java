/*
 * Injects the share service into an ImPlayView: inject looks up a SerializationService, then
 * resolves the "/duoting/share" route through ARouter and stores the result in the view's
 * shareService field.
 */
package com.lornelio.malt.live_biz.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.DuoTingShareService;

public class ImPlayView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImPlayView substitute = (ImPlayView)target;
    // The cast requires the route to yield a DuoTingShareService, or it throws ClassCastException.
    substitute.shareService = (DuoTingShareService) ARouter.getInstance().build("/duoting/share").navigation();
  }
}
