/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.lornelio.malt.events;

// 更新组织
public class UpdateOrganizationEvent {
     public UpdateOrganizationEvent(){}
}
