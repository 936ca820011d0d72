/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.lornelio.malt.events;

// 刷新简介
public class UpdateIntrodEvent {
     public UpdateIntrodEvent() {
     }
}
