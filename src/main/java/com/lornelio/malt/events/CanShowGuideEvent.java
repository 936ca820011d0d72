/*
 * Carries one flag, canShow, set once in the constructor, saying whether the guide may be shown.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 是否可以显示新手引导
 */
public class CanShowGuideEvent extends BaseReqModel{

    public boolean canShow;
    public CanShowGuideEvent(boolean canShowGuide){
        canShow = canShowGuide;
    }
}
