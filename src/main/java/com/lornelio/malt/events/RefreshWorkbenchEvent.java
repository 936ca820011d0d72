/*
 * Extends BaseReqModel and carries orgId and orgType strings, both stored unchecked from the
 * constructor.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.BaseReqModel;

public class RefreshWorkbenchEvent extends BaseReqModel {
     public String orgId;
     public String orgType;

     public RefreshWorkbenchEvent(String orgId, String orgType) {
          this.orgId = orgId;
          this.orgType = orgType;
     }
}
