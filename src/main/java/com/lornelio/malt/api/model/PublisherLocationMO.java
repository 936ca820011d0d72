package com.lornelio.malt.api.model;

public class PublisherLocationMO extends BaseReqModel {

  public String longitude;
  public String latitude;
  public String name;
  public String address;
  public String city;

  /**
   * A null src gives an instance with every field null. Otherwise each value is turned into text,
   * so a null city, name or address becomes "null".
   */
  public static PublisherLocationMO fromMaltLocation(MaltLocationMo src) {
    if (src == null) {
      return new PublisherLocationMO();
    }

    PublisherLocationMO target = new PublisherLocationMO();
    target.latitude = String.valueOf(src.getLatitude());
    target.longitude = String.valueOf(src.getLongitude());
    target.city = String.valueOf(src.getCity());
    target.name = String.valueOf(src.getPoiName());
    target.address = String.valueOf(src.getAddress());
    return target;
  }

}
