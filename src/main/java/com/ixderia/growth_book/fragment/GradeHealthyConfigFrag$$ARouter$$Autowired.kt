/*
 * Fills the page router service into a GradeHealthyConfigFrag when ARouter.getInstance().inject is
 * called on it, looking the service up by the path /app/router. The object passed in must be a
 * GradeHealthyConfigFrag, or the cast throws ClassCastException.
 */
package com.ixderia.growth_book.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.solnorio.android.iprovider.PageRouterService

class `GradeHealthyConfigFrag$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(
      SerializationService::class.java
      )
    val target: GradeHealthyConfigFrag =`object` as GradeHealthyConfigFrag
    target.mPageRouterService = ARouter.getInstance().build("/app/router").navigation() as PageRouterService?

  }
}
