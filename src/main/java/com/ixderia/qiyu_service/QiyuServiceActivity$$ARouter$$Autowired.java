/*
 * Fills the activity's @Autowired service fields when ARouter.inject is called on it. Each field
 * is looked up by its route path and cast to the field's declared type, after the serialization
 * service is fetched.
 */
package com.ixderia.qiyu_service;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QiyuServiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QiyuServiceActivity substitute = (QiyuServiceActivity)target;
    // navigation by path returns whatever provider is registered at that route, and a provider of
    // another type makes this cast throw ClassCastException.
    substitute.mShareService = (com.solnorio.android.iprovider.LiveShareService)ARouter.getInstance().build("/app/live/share").navigation();
    substitute.mPageRouterService = (com.solnorio.android.iprovider.PageRouterService)ARouter.getInstance().build("/app/router").navigation();
  }
}
