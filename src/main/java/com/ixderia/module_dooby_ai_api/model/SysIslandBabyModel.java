/*
 * Carries the current baby, the full baby list, a latest message count kept as a string, and a
 * popup tied to one baby and lesson system.
 */
package com.ixderia.module_dooby_ai_api.model;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class SysIslandBabyModel extends BaseReqModel {

    /**
     * 当前宝宝
     */
    public BabyMO currentBaby;

    /**
     * 宝宝列表
     */
    public List<BabyMO> babyList;

    /**
     * 消息条数
     */
    public String latestMessageCount;

    public BabyPopupModel babyPopup;

    /**
     * Popup text paired with the baby and system ids it refers to.
     */
    public static class BabyPopupModel extends BaseReqModel {
        public String systemId;
        public String babyId;
        public String popupMessage;
    }

}
