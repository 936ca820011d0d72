/*
 * Holds one banner's order number, image, jump URL and statistics string.
 */
package com.lornelio.malt.api.model;

public class HomeRecommendBannerMo extends BaseReqModel{
    public String orderNum;
    public SupportImageMo image;
    public String jumpUrl;
    public String uploadStatisticsEx;
}
