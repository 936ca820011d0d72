/*
 * Fills YABabyFriendsActivity's route fields from its launching Intent: babyId as a long and
 * BABY_NICKNAME as a string. ARouter runs it when the activity calls inject(this).
 */
package com.lornelio.malt.ui.invitation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YABabyFriendsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YABabyFriendsActivity substitute = (YABabyFriendsActivity)target;
    // The current field value is the default, so when the extra is absent mBabyId keeps whatever
    // it held before injection.
    substitute.mBabyId = substitute.getIntent().getLongExtra("babyId", substitute.mBabyId);
    substitute.nickName = substitute.getIntent().getStringExtra("BABY_NICKNAME");
  }
}
