package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class PunchListMo extends BaseReqModel {
}
