package com.lornelio.malt.api.model;

public class ManagerStatusMO extends BaseReqModel {

}
