/*
 * Holds two flags, an int progress and an optional description; the three-argument constructor
 * leaves desc null, while the four-argument one sets it.
 */
package com.lornelio.malt.events;

public class ShowViewOriginEvent {
     public boolean showOrigin;
     public boolean showProgress; // 是否显示进度条
     /**
      * Stored exactly as passed; neither constructor bounds it to any range.
      */
     public int progress;
     public String desc;

     public ShowViewOriginEvent(boolean showOrigin, boolean showProgress, int progress) {
          this.showOrigin = showOrigin;
          this.showProgress = showProgress;
          this.progress = progress;
     }

     public ShowViewOriginEvent(boolean showOrigin, boolean showProgress, int progress, String desc) {
          this.showOrigin = showOrigin;
          this.showProgress = showProgress;
          this.progress = progress;
          this.desc = desc;
     }
}
