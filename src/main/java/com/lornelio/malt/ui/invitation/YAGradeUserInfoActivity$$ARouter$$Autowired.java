/*
 * Copies the launching intent's "babyId" string extra into the activity's mUserId field when
 * ARouter injection runs, after looking up the router's serialization service and casting the
 * target to the activity.
 */
package com.lornelio.malt.ui.invitation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YAGradeUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YAGradeUserInfoActivity substitute = (YAGradeUserInfoActivity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("babyId");
  }
}
