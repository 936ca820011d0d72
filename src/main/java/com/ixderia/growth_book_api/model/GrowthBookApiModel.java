/*
 * Request model that extends BaseReqModel with private id and name fields.
 */
package com.ixderia.growth_book_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class GrowthBookApiModel extends BaseReqModel {
    private String id;
    private String name;
}
