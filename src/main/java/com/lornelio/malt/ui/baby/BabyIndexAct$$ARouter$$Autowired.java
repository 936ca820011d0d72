/*
 * Copies the launching intent's "babyId" and "is_publish_key" extras into a BabyIndexAct's fields,
 * which BabyIndexAct.onInit reaches through ARouter's inject call. A missing extra keeps the
 * field's current value as the default.
 */
package com.lornelio.malt.ui.baby;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyIndexAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a BabyIndexAct fails here with a ClassCastException.
    BabyIndexAct substitute = (BabyIndexAct)target;
    substitute.mBabyId = substitute.getIntent().getLongExtra("babyId", substitute.mBabyId);
    substitute.mIsPublish = substitute.getIntent().getBooleanExtra("is_publish_key", substitute.mIsPublish);
  }
}
