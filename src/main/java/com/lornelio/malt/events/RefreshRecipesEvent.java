/*
 * Holds the Date reference as given, without copying it, in a public field.
 */
package com.lornelio.malt.events;

import java.util.Date;

public class RefreshRecipesEvent {
     public Date curDate;

     public RefreshRecipesEvent(Date date){
          curDate = date;
     }
}
