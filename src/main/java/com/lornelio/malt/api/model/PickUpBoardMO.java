package com.lornelio.malt.api.model;

public class PickUpBoardMO extends BaseReqModel {

}
