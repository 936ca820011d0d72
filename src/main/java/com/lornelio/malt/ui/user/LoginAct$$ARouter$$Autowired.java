/*
 * Generated injector for LoginAct: it fetches the router's SerializationService and copies the
 * "isReLogin" intent extra into the activity's field.
 */
package com.lornelio.malt.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginAct substitute = (LoginAct)target;
    // When the intent has no "isReLogin" extra, the field's current value is passed as the
    // default, so it stays unchanged.
    substitute.mIsReLogin = substitute.getIntent().getBooleanExtra("isReLogin", substitute.mIsReLogin);
  }
}
