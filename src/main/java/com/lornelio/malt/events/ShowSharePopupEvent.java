/*
 * Extends BaseReqModel and declares only an empty no-argument constructor, adding no fields.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.BaseReqModel;

public class ShowSharePopupEvent extends BaseReqModel{

     public ShowSharePopupEvent(){

     }
}
