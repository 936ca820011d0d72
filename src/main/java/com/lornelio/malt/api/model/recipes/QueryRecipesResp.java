/*
 * One recipe result with the caller's role and whether they own it.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

public class QueryRecipesResp extends BaseReqModel {

    public RecipesMo recipes;

    public String role;
    public boolean owner;
}
