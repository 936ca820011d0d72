/*
 * Fills the activity's two routed service fields by looking up providers at fixed route paths and
 * casting them to their interfaces. ARouter dispatches here when the activity calls
 * ARouter.getInstance().inject(this), so the fields are set only after that call in onInit.
 */
package com.ixderia.parent_child_punch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.LiveShareService;
import com.solnorio.android.iprovider.PageRouterService;

public class ParentChildPunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched on each inject call before the activity fields are filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParentChildPunchActivity substitute = (ParentChildPunchActivity)target;
    substitute.mShareService = (com.solnorio.android.iprovider.LiveShareService)ARouter.getInstance().build("/app/live/share").navigation();
    substitute.mPageRouterService = (com.solnorio.android.iprovider.PageRouterService)ARouter.getInstance().build("/app/router").navigation();
  }
}
