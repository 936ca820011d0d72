/*
 * Injects routed services into an ArticleActivity: inject casts the target, which must be an
 * ArticleActivity or the cast throws, then resolves each field by its route path through ARouter
 * navigation, matching the paths in the activity's Autowired annotations.
 */
package com.ixderia.article;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.LiveShareService;
import com.solnorio.android.iprovider.PageRouterService;

public class ArticleActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleActivity substitute = (ArticleActivity)target;
    substitute.mShareService = (LiveShareService)ARouter.getInstance().build("/app/live/share").navigation();
    substitute.mPageRouterService = (PageRouterService)ARouter.getInstance().build("/app/router").navigation();
  }
}
