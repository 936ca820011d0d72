/*
 * Fills the activity's autowired field. It fetches ARouter's SerializationService, casts the
 * target to GradeGrowthBookIndexActivity and sets mPageRouterService from the "/app/router" route;
 * any other target type throws ClassCastException.
 */
package com.ixderia.growth_book.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.solnorio.android.iprovider.PageRouterService

class `GradeGrowthBookIndexActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as GradeGrowthBookIndexActivity
    substitute.mPageRouterService = ARouter.getInstance().build("/app/router").navigation() as PageRouterService?
  }
}
