/*
 * Copies the "gradeId" and "babyId" long intent extras into the target activity's fields, leaving
 * each field unchanged when its extra is absent.
 */
package com.lornelio.malt.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GradeIndexAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless target is a GradeIndexAct.
    GradeIndexAct substitute = (GradeIndexAct)target;
    substitute.mGradeId = substitute.getIntent().getLongExtra("gradeId", substitute.mGradeId);
    substitute.mBabyId = substitute.getIntent().getLongExtra("babyId", substitute.mBabyId);
  }
}
