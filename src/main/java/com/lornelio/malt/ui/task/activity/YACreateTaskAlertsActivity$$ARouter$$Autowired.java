/*
 * Fills YACreateTaskAlertsActivity's four @Autowired string fields from the launching intent's
 * extras, keyed by the names in their annotations, when ARouter injects with the activity as
 * target.
 */
package com.lornelio.malt.ui.task.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YACreateTaskAlertsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YACreateTaskAlertsActivity substitute = (YACreateTaskAlertsActivity)target;
    // getStringExtra yields null for a missing extra, so any of these fields may be left null.
    substitute.strContent = substitute.getIntent().getStringExtra("MESSAGE_TASK_CONTENT");
    substitute.sourceId = substitute.getIntent().getStringExtra("MESSAGE_TASK_SESSION_ID");
    substitute.chatMessageId = substitute.getIntent().getStringExtra("MESSAGE_TASK_CONTENT_ID");
    substitute.mType = substitute.getIntent().getStringExtra("MESSAGE_TASK_TYPE");
  }
}
