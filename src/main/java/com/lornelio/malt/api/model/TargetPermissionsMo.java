/*
 * Two flags: punchPermissions gates replacement punches, and feedPermissions gates feed creation.
 */
package com.lornelio.malt.api.model;

public class TargetPermissionsMo extends BaseReqModel {
    public boolean punchPermissions;
    public boolean feedPermissions;
}
