/*
 * Holds an int kind code and an optional feed id in public fields; the one-argument constructor
 * leaves feedId null, and neither constructor checks type.
 */
package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class PublishGrowAlbumEvent {
     public static final int NOT_ALBUM = 1;
     public static final int ADD_ALBUM = 2;


     public int type;
     public String feedId;

     public PublishGrowAlbumEvent(int type){
          this.type = type;
     }

     public PublishGrowAlbumEvent(int type, String feedId){
          this.type = type;
          this.feedId = feedId;
     }
}
