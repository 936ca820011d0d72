/*
 * Generic display card data: title, subtitle, avatar, a schema string and button text.
 */
package com.lornelio.malt.api.model;

public class CommonDataMO extends BaseReqModel {

    public String title;
    public String subTitle;
    public String avatar;
    public String schema;
    public String buttonText;
}
