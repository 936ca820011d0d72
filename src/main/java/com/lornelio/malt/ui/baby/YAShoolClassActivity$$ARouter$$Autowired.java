/*
 * Fills YAShoolClassActivity.schoolId from the launching intent's schoolId string extra when
 * ARouter injects the activity; the activity's onInitScheme later overwrites this value.
 */
package com.lornelio.malt.ui.baby;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YAShoolClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YAShoolClassActivity substitute = (YAShoolClassActivity)target;
    substitute.schoolId = substitute.getIntent().getStringExtra("schoolId");
  }
}
