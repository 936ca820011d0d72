/*
 * Holds one menu entry: its icon, title, jump URL and key.
 */
package com.lornelio.malt.api.model;

public class BizDefinitionMenuMo extends BaseReqModel {
    public String icon;

    public String title;

    public String jumpUrl;
    public String key;
}
