/*
 * Copies the "albumId" long extra from the launching Intent of the target SimilarAct into its
 * albumId field, keeping the current value when the extra is absent; the target must be a
 * SimilarAct.
 */
package com.lornelio.malt.listen.ui.recommend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SimilarAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SimilarAct substitute = (SimilarAct)target;
    substitute.albumId = substitute.getIntent().getLongExtra("albumId", substitute.albumId);
  }
}
