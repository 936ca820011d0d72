/*
 * Phone decoration: whether it is in use, and the phone number.
 */
package com.lornelio.malt.api.model;

public class DecorationTelMo extends BaseReqModel {

    public boolean inuse;
    public String phone;

}
