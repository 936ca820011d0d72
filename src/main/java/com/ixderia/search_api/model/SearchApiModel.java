/*
 * Request model that adds private name and id fields to BaseReqModel, with no accessors declared
 * here.
 */
package com.ixderia.search_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class SearchApiModel extends BaseReqModel {

    private String name;
    private String id;
}
