package com.lornelio.malt.api.model;

/** The answer to publishing recipes (its callers only check that it came). */
public class RecipesResultMo extends BaseReqModel {
}
