/*
 * Wraps one int code from the constructor, stored without any check.
 */
package com.lornelio.malt.events;

public class WeChatPayEvent {
     public int code;


     public WeChatPayEvent(int code) {
          this.code = code;
     }
}
