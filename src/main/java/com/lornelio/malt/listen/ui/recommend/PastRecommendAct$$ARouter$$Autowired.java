/*
 * Copies the "AGE" int extra from the launching Intent of the target PastRecommendAct into its age
 * field, leaving the field's current value when the extra is absent; the target must be a
 * PastRecommendAct or the cast throws.
 */
package com.lornelio.malt.listen.ui.recommend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PastRecommendAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PastRecommendAct substitute = (PastRecommendAct)target;
    substitute.age = substitute.getIntent().getIntExtra("AGE", substitute.age);
  }
}
