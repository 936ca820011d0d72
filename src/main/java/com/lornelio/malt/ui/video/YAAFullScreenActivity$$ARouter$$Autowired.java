/*
 * Copies the intent extras "feed_id_key" and "feed_info" into the activity's feedId and feedInfo
 * fields when ARouter injection runs on a YAAFullScreenActivity.
 */
package com.lornelio.malt.ui.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.FeedInfo;

public class YAAFullScreenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YAAFullScreenActivity substitute = (YAAFullScreenActivity)target;
    substitute.feedId = substitute.getIntent().getStringExtra("feed_id_key");
    // getSerializableExtra returns null when the extra is absent, and onInit treats a null
    // feedInfo as the cue to fetch the feed by id.
    substitute.feedInfo = (com.lornelio.malt.api.model.FeedInfo) substitute.getIntent().getSerializableExtra("feed_info");
  }
}
