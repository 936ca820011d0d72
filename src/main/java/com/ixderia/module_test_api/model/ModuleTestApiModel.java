/*
 * Request model extending BaseReqModel with private id and name fields only.
 */
package com.ixderia.module_test_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class ModuleTestApiModel extends BaseReqModel {
    private String id;
    private String name;
}
