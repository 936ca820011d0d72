package com.lornelio.malt.api.model;

public class InstitutionAndSchoolData extends BaseReqModel {

}
