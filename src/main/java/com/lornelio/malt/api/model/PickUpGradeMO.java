package com.lornelio.malt.api.model;

/** A grade of the pick-up transfer list (its callers read no field of it yet). */
public class PickUpGradeMO extends BaseReqModel {
}
