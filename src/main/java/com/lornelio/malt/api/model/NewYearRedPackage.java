/*
 * homeUrlShowTime is a boxed Integer, so it can be null, unlike an int.
 */
package com.lornelio.malt.api.model;

public class NewYearRedPackage extends BaseReqModel {
    public Integer homeUrlShowTime;

    public String homeUrl;
}
