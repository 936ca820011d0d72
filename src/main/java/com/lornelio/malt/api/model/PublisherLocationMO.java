package com.lornelio.malt.api.model;

public class PublisherLocationMO extends BaseReqModel {

  public String longitude;
  public String latitude;
  public String name;
  public String address;
  public String city;

  /**
   * A null src gives an instance with every field null. Otherwise each value is turned into text;
   * a null city, name or address stays null.
   */
  public static PublisherLocationMO fromMaltLocation(MaltLocationMo src) {
    if (src == null) {
      return new PublisherLocationMO();
    }

    PublisherLocationMO target = new PublisherLocationMO();
    target.latitude = String.valueOf(src.getLatitude());
    target.longitude = String.valueOf(src.getLongitude());
    target.city = src.getCity() != null ? String.valueOf(src.getCity()) : null;
    target.name = src.getPoiName() != null ? String.valueOf(src.getPoiName()) : null;
    target.address = src.getAddress() != null ? String.valueOf(src.getAddress()) : null;
    return target;
  }

}
