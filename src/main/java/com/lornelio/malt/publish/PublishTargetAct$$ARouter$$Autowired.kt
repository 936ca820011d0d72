package com.lornelio.malt.publish

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.solnorio.android.iprovider.AppService

/** ARouter's injector of PublishTargetAct's @Autowired field (ARouter.inject looks it up by this name). */
class `PublishTargetAct$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    (`object` as PublishTargetAct).mAppService = ARouter.getInstance().build("/app/service/main").navigation() as AppService?
  }
}
