/*
 * Describes a button on an organization's bar, where type selects between a consult action and a
 * scheme link.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class OrganizationBarButton extends BaseReqModel {
    public String type;// consult / scheme
    public String text;
    public String icon;
    public String scheme;


    //是否为咨询按钮
    public boolean isConsult() {
        return TextUtils.equals(type, "consult");
    }

    //是否为Scheme按钮
    public boolean isScheme() {
        // A scheme button also needs a non-empty scheme; a scheme type with an empty scheme counts
        // as neither kind of button.
        return TextUtils.equals(type, "scheme") && !TextUtils.isEmpty(scheme);
    }

}
