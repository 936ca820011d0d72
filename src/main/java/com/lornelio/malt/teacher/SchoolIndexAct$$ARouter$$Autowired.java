/*
 * ARouter injector for SchoolIndexAct: inject casts the target to that activity and copies the
 * long intent extra schoolId into its mSchoolId field.
 */
package com.lornelio.malt.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchoolIndexAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SchoolIndexAct substitute = (SchoolIndexAct)target;
    // When the extra is absent, the field's current value is passed back as the default and kept.
    substitute.mSchoolId = substitute.getIntent().getLongExtra("schoolId", substitute.mSchoolId);
  }
}
