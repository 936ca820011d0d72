/*
 * Carries the string id of the deleted feed, set by the constructor.
 */
package com.lornelio.malt.events;

public class FeedDeleteEvent {

    public String feedId;

    public FeedDeleteEvent(String feedId){

        this.feedId = feedId;
    }

}
