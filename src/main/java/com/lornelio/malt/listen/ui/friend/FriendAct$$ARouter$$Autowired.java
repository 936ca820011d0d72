/*
 * Copies the TITLE and FRIENDID intent extras into a FriendAct's public fields when ARouter
 * injects it.
 */
package com.lornelio.malt.listen.ui.friend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendAct substitute = (FriendAct)target;
    substitute.title = substitute.getIntent().getStringExtra("TITLE");
    // The field's current value is the default, so friendId keeps whatever it held (0 for a new
    // activity) when FRIENDID is absent.
    substitute.friendId = substitute.getIntent().getLongExtra("FRIENDID", substitute.friendId);
  }
}
