/*
 * One popup button: its label, a key and a jump url.
 */
package com.lornelio.malt.api.model;

public class AlertButtonMo extends BaseReqModel {
  public String text;
  public String key;
  public String jumpurl;
}
