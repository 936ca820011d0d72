/*
 * Carries a tab key, a red flag and a count as public fields, with the string constants below
 * offered as keys.
 */
package com.lornelio.malt.events;

public class RedDotEvent {
     public static final String MANAGER = "MANAGER";
     public static final String MESSAGE = "MESSAGE";
     public static final String STUDY = "STUDY";

     public static final String MINE = "MINE";
     public static final String FEED = "FEED";
     public static final String RED_PACKAGE_FLAG = "RED_PACKAGE_FLAG";
     public static final String RED_PACKAGE = "RED_PACKAGE";
     public static final String TRENDS_NO_MORE_FLAG = "TRENDS_NO_MORE_FLAG";

     public String tabType;
     public boolean hasRed;
     public int number;

     /**
      * The type argument is stored as tabType unchecked, so a string outside the constants is kept
      * as given; hasRed and number are independent, so a nonzero count may come with hasRed false.
      */
     public RedDotEvent(String type, boolean hasRed, int number) {
          this.tabType = type;
          this.hasRed = hasRed;
          this.number = number;
     }
}
