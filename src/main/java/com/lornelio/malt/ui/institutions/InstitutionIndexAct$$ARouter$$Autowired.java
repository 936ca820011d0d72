/*
 * Copies the "institutionId" long extra from the launching intent into
 * InstitutionIndexAct.mInstitutionId when ARouter injects the activity, keeping the field's
 * current value when the extra is absent.
 */
package com.lornelio.malt.ui.institutions;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InstitutionIndexAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InstitutionIndexAct substitute = (InstitutionIndexAct)target;
    substitute.mInstitutionId = substitute.getIntent().getLongExtra("institutionId", substitute.mInstitutionId);
  }
}
