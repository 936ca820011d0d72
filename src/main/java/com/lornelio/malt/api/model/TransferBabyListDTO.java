package com.lornelio.malt.api.model;

public class TransferBabyListDTO extends BaseReqModel {

}
