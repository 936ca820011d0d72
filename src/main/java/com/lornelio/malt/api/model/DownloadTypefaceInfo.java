/*
 * Carries the URL and name of a downloadable typeface as two public fields.
 */
package com.lornelio.malt.api.model;

public class DownloadTypefaceInfo extends BaseReqModel {

    /** 地址 */
    public String url;
    /** 名称 */
    public String name;
}
