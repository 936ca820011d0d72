package com.lornelio.malt.api.model;

/**
 * The position sent with a feed query ("location"): coordinates as strings, the place names and
 * the city code of the local channel. Without a fix only the city code is set.
 */
public class QueryFeedsLocationMo extends BaseReqModel {

    public String latitude;
    public String longitude;
    public String province;
    public String city;
    public String area;
    public String cityCode;

    public QueryFeedsLocationMo() {
    }

    public QueryFeedsLocationMo(String latitude, String longitude, String province, String city,
                                String area, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.area = area;
        this.cityCode = cityCode;
    }
}
