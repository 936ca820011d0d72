/*
 * Request model that adds private id and name fields, with no accessors, to BaseReqModel.
 */
package com.ixderia.parent_child_punch_c_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class ParentChildPunchCApiModel extends BaseReqModel {

    private String id;

    private String name;
}
