/*
 * Wraps a single feed id string in a public field set by the constructor.
 */
package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class PublishLessonFeedEvent {
     public String feedId;

     public PublishLessonFeedEvent(String feedId) {
          this.feedId = feedId;
     }
}
