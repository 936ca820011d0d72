/*
 * Carries a single public name string as a BaseReqModel.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

public class GradeTypeName extends BaseReqModel {
    public String name;
}
