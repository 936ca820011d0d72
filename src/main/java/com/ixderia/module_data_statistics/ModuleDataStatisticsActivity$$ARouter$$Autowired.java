/*
 * Fills the activity's two @Autowired service fields when ARouter.inject is called on it: each
 * field is looked up by its route path and cast to its service type.
 */
package com.ixderia.module_data_statistics;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.LiveShareService;
import com.solnorio.android.iprovider.PageRouterService;

public class ModuleDataStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a ModuleDataStatisticsActivity.
    ModuleDataStatisticsActivity substitute = (ModuleDataStatisticsActivity)target;
    substitute.mShareService = (LiveShareService) ARouter.getInstance().build("/app/live/share").navigation();
    substitute.mPageRouterService = (PageRouterService) ARouter.getInstance().build("/app/router").navigation();
  }
}
