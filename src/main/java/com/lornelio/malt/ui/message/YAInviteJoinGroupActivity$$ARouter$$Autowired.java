/*
 * Fills the activity's teamType field from the launching intent's "MESSAGE_TEAM_TYPE" string extra
 * when ARouter injection runs, after first looking up the router's SerializationService.
 */
package com.lornelio.malt.ui.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YAInviteJoinGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a YAInviteJoinGroupActivity; any other object fails this cast.
    YAInviteJoinGroupActivity substitute = (YAInviteJoinGroupActivity)target;
    substitute.teamType = substitute.getIntent().getStringExtra("MESSAGE_TEAM_TYPE");
  }
}
