/*
 * Extends BaseReqModel and carries a single long id supplied at construction.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.BaseReqModel;

public class RefreshDetailFromSchemeEvent extends BaseReqModel {
     public long id;

     public RefreshDetailFromSchemeEvent(long id){
          this.id = id;
     }

}
