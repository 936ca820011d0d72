/*
 * Fills the activity's mFeedQueryInfo from the serializable intent extra "feed_query_info" when
 * ARouter injection runs; it stays null if that extra is missing, and the activity then closes
 * itself.
 */
package com.lornelio.malt.ui.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;

public class YAFullScreenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YAFullScreenActivity substitute = (YAFullScreenActivity)target;
    substitute.mFeedQueryInfo = (com.lornelio.malt.ui.video.model.FeedQueryInfo) substitute.getIntent().getSerializableExtra("feed_query_info");
  }
}
