/*
 * Fills LiveUserDetailDialog's autowired field: inject casts the target to that dialog and sets
 * mImClient to the service navigated from route "/im/client", so a target of any other type fails
 * the cast.
 */
package com.lornelio.malt.live_biz.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.ImClientService;

public class LiveUserDetailDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveUserDetailDialog substitute = (LiveUserDetailDialog)target;
    substitute.mImClient = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
  }
}
