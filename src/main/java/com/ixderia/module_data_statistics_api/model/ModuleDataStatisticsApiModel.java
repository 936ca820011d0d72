/*
 * Request model carrying an id and a name, built on BaseReqModel.
 */
package com.ixderia.module_data_statistics_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class ModuleDataStatisticsApiModel extends BaseReqModel {
    private String id;
    private String name;
}
