package com.lornelio.malt.api.model;

public class RecipesResultMo extends BaseReqModel {

}
