/*
 * Fills the routed dependency of a LiveShowMsgListController when ARouter.inject runs on it.
 * inject fetches the serialization service, casts the target and sets its imClientService from the
 * /im/client route. The field is package-private, which is what lets this same-package class
 * assign it.
 */
package com.lornelio.malt.live_biz.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.iprovider.ImClientService;

public class LiveShowMsgListController$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LiveShowMsgListController substitute = (LiveShowMsgListController)target;
        substitute.imClientService = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
    }
}
