/*
 * Performs the field injection that ARouter.inject runs for YAPlayerActivity: it looks up the
 * serialization service, then fills mDuoTingShareService by building and navigating the
 * /duoting/share route.
 */
package com.lornelio.malt.listen.ui.player;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.DuoTingShareService;

public class YAPlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YAPlayerActivity substitute = (YAPlayerActivity)target;
    substitute.mDuoTingShareService = (DuoTingShareService) ARouter.getInstance().build("/duoting/share").navigation();
  }
}
