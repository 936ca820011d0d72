/*
 * Request model holding a private id and name.
 */
package com.ixderia.module_dooby_ai_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class ModuleDoobyAiApiModel extends BaseReqModel {

    private String id;
    private String name;

}
