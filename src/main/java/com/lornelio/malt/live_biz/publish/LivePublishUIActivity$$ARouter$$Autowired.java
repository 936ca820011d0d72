/*
 * Fills the activity's two service fields by building the "/im/client" and "/duoting/share" paths
 * with ARouter, navigating them and casting the returned objects. inject casts its argument
 * without a check, so it must be given a LivePublishUIActivity instance.
 */
package com.lornelio.malt.live_biz.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.iprovider.ImClientService;

public class LivePublishUIActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LivePublishUIActivity substitute = (LivePublishUIActivity)target;
        substitute.mImClient = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
        substitute.mDuotingService = (DuoTingShareService) ARouter.getInstance().build("/duoting/share").navigation();
    }
}
