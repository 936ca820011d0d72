/*
 * Collects user and feed fields; the three constructors each set a different subset and leave the
 * rest at 0 or null, and no constructor sets dooluuId, x, y or viewModel.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class UserEvent {

     public String uid;
     public String dooluuId;
     public int announcer;
     public int x;
     public int y;
     public int type;
     public static final int FEED_EDITOR = 6666;
     public int feedPosition;
     public FeedInfoViewModel viewModel;


     public UserEvent(String uid){
          this.uid = uid;
     }

     public UserEvent(int announcer, String uid){
          this.announcer = announcer;
          this.uid = uid;
     }

     /**
      * Only this constructor sets type, so isFeedEditor is true just when it receives 6666; the
      * others leave type 0.
      */
     public UserEvent(int type, int feedPosition){
          this.type = type;
          this.feedPosition = feedPosition;
     }

     public boolean isFeedEditor(){
          return type == FEED_EDITOR;
     }
}
