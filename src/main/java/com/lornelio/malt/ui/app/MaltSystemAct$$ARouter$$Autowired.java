package com.lornelio.malt.ui.app;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaltSystemAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    MaltSystemAct substitute = (MaltSystemAct)target;
    // Copies the "system_maintain_key" string extra into mMsgInfo; if the extra is absent the
    // field becomes null.
    substitute.mMsgInfo = substitute.getIntent().getStringExtra("system_maintain_key");
  }
}
