/*
 * Extends BaseReqModel and adds one public flag, justRefresh, which defaults to false.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */

public class RefreshBabyDetailEvent extends BaseReqModel {
     public boolean justRefresh;
}
