/*
 * Fills the injected fields of LivePlayUIActivity. inject fetches a SerializationService, casts
 * the target to LivePlayUIActivity, then looks up the IM client and share service by their route
 * paths.
 */
package com.lornelio.malt.live_biz.play;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.iprovider.ImClientService;

public class LivePlayUIActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LivePlayUIActivity substitute = (LivePlayUIActivity)target;
    // The paths match the names in the activity's @Autowired annotations.
    substitute.mImClient = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
    substitute.mDuotingService = (DuoTingShareService) ARouter.getInstance().build("/duoting/share").navigation();
  }
}
