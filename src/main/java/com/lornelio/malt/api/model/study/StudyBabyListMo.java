/*
 * Holds a list of child records, the currently selected child, a bubble payload and a popup flag
 * as public fields with no logic.
 */
package com.lornelio.malt.api.model.study;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonBubbleMO;

import java.util.List;

public class StudyBabyListMo extends BaseReqModel{
    /**
     * 小孩信息列表
     */
    public List<BabyMO> babyList;
    /**
     * 当前小孩信息
     */
    public BabyMO currentBaby;
    /**
     * 气泡信息
     */
    public CommonBubbleMO bubble;

    /**
     * Defaults to false; nothing in this class sets it.
     */
    public boolean isLocalDisplayedBabyPopup;
}
