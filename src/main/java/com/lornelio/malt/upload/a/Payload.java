/*
 * Holds a long, Boolean or String value; each constructor sets only its own fields, leaving the
 * rest at 0, null and the text "null".
 */
package com.lornelio.malt.upload.a;

public class Payload {
  public long longValue = 0;
  public Boolean boolValue = null;
  public String stringValue = "null";

  public Payload(long longValue, String stringValue) {
    this.longValue = longValue;
    this.stringValue = stringValue;
  }

  public Payload(long value) {
    this.longValue = value;
  }

  public Payload(Boolean value) {
    this.boolValue = value;
  }

  public Payload(String value) {
    this.stringValue = value;
  }
}
