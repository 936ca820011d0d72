package com.lornelio.malt.api.model;

/** An item of the to-do list on the home feed (its callers pass it on without reading it). */
public class ToDoCommonRootMO extends BaseReqModel {
}
