/*
 * Request model that adds private name and id string fields to BaseReqModel.
 */
package com.ixderia.small_target_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class SmallTargetApiModel extends BaseReqModel {

    private String name;
    private String id;

}
