package com.lornelio.malt.api.model;

public class ToDoCommonRootMO extends BaseReqModel {

}
