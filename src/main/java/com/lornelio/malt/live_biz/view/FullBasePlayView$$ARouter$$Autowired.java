/*
 * Sets the imClient field of a FullBasePlayView to the service that ARouter finds at the path
 * "/im/client"; the view runs this from initViews.
 */
package com.lornelio.malt.live_biz.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.ImClientService;

public class FullBasePlayView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FullBasePlayView substitute = (FullBasePlayView)target;
    // The result is cast to ImClientService, so the route must resolve to that type.
    substitute.imClient = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
  }
}
