/*
 * Wraps a single weChatToken string passed to the constructor.
 */
package com.lornelio.malt.events;

public class WeChatEvent {

     public String weChatToken;

     public WeChatEvent(String weChatToken) {
          this.weChatToken = weChatToken;
     }
}
