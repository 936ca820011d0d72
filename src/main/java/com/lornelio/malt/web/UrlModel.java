/*
 * Request model that carries a single URL in a private field.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

public class UrlModel extends BaseReqModel {
    private String url;
}
