/*
 * Request model with private id and name fields and no accessors.
 */
package com.ixderia.qiyu_service_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class QiyuServiceApiModel extends BaseReqModel {
    private String id;
    private String name;
}
