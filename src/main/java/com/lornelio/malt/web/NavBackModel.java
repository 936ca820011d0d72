/*
 * Holds a web page's request about back navigation: whether it is shown, its callback, and whether
 * it is blocked.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

public class NavBackModel extends BaseReqModel{

    /* 是否展示返回 */
    public boolean showNavBack = false;
    /* 回调处理 */
    public String callbackName;
    /* 是否禁止返回 */
    public boolean forbiddenNavBack;
}
