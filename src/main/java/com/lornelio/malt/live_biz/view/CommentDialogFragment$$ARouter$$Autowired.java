/*
 * Fills the autowired imClient field of a CommentDialogFragment with the service that ARouter
 * finds at the path "/im/client"; the fragment runs it at the end of onCreateDialog.
 */
package com.lornelio.malt.live_biz.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.ImClientService;

public class CommentDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentDialogFragment substitute = (CommentDialogFragment)target;
    // The result is cast to ImClientService, so the route must resolve to that type or the cast
    // throws ClassCastException.
    substitute.imClient = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
  }
}
