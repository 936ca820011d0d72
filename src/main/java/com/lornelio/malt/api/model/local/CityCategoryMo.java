/*
 * One city category entry as public strings: code, name, id, jump URL, type, icon and live status.
 */
package com.lornelio.malt.api.model.local;

import com.lornelio.malt.api.model.BaseReqModel;

public class CityCategoryMo extends BaseReqModel {
    public String code;
    public String name;
    public String categoryId;
    public String jumpUrl;
    public String type;
    public String icon;
    public String liveStatus;
}
