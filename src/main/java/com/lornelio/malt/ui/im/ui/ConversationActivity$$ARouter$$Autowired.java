/*
 * Fills the injected field of a ConversationActivity: inject casts the target and sets its
 * mImClient to the provider that ARouter resolves for the "/im/client" path. It also looks up
 * ARouter's SerializationService and keeps it in a field.
 */
package com.lornelio.malt.ui.im.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.ImClientService;

public class ConversationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConversationActivity substitute = (ConversationActivity)target;
    substitute.mImClient = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
  }
}
