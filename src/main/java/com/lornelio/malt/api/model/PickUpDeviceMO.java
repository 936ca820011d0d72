/*
 * A pick-up device: its number, school and creation time.
 */
package com.lornelio.malt.api.model;

public class PickUpDeviceMO extends BaseReqModel {
    public String createTime;
    public String deviceNumber;
    public String schoolName;
}
