/*
 * Copies the launching intent's long extra "schoolId" into a SchoolIndexNewAct's mGradeId when
 * ARouter injects it, and leaves the field unchanged if the extra is absent; inject also fetches a
 * SerializationService through ARouter.
 */
package com.lornelio.malt.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchoolIndexNewAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SchoolIndexNewAct substitute = (SchoolIndexNewAct)target;
    substitute.mGradeId = substitute.getIntent().getLongExtra("schoolId", substitute.mGradeId);
  }
}
