/*
 * Fills the @Autowired service fields of SmallTargetActivity when ARouter injects into it. inject
 * casts the target, then resolves each provider by the same route path named in the field's
 * annotation and assigns it directly to the package-private field.
 */
package com.ixderia.small_target;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallTargetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SmallTargetActivity, otherwise this cast throws ClassCastException.
    SmallTargetActivity substitute = (SmallTargetActivity)target;
    substitute.mShareService = (com.solnorio.android.iprovider.LiveShareService) ARouter.getInstance().build("/app/live/share").navigation();
    substitute.mPageRouterService = (com.solnorio.android.iprovider.PageRouterService) ARouter.getInstance().build("/app/router").navigation();
  }
}
