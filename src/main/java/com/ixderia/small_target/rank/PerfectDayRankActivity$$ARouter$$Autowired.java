/*
 * Fills PerfectDayRankActivity's babyId from the launching intent's "babyId" long extra, leaving
 * the field's current value when the extra is absent; it also looks up ARouter's
 * SerializationService.
 */
package com.ixderia.small_target.rank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PerfectDayRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PerfectDayRankActivity substitute = (PerfectDayRankActivity)target;
    substitute.babyId = substitute.getIntent().getLongExtra("babyId", substitute.babyId);
  }
}
