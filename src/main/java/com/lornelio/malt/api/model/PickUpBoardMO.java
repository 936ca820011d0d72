package com.lornelio.malt.api.model;

/** The pick-up transfer board of a school (its callers read no field of it yet). */
public class PickUpBoardMO extends BaseReqModel {
}
