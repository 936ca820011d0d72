/*
 * Holds a location whose primitive double coordinates default to 0 when absent, unlike
 * LocationMO's nullable ones. It also carries address, city, area, province and point name text.
 */
package com.lornelio.malt.api.model;

public class MaltLocationMo extends BaseReqModel{

    public double latitude;//double 浮点
    public double longitude;//double 浮点
    public String address;
    public String city;
    public String area;
    public String province;
    public String poiName;

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }
}
