/*
 * Extends BaseReqModel with no fields of its own, only an empty constructor.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.BaseReqModel;

public class RefreshCalendarEvent extends BaseReqModel {

     public RefreshCalendarEvent() {
     }
}
