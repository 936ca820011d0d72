/*
 * A list of recipe results plus a role held at list level besides each item's own.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class QueryRecipesRespV2 extends BaseReqModel {
    public List<QueryRecipesResp> dataList;
    public String role;

}
