/*
 * Wraps one url string from the constructor in a public field.
 */
package com.lornelio.malt.events;

public class UpdateFaceUrlEvent {

     public String url;

     public UpdateFaceUrlEvent(String url) {
          this.url = url;
     }
}
