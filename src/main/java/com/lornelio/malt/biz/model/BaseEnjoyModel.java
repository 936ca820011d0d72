package com.lornelio.malt.biz.model;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * Base of the models the app keeps in its own database (face catalogue, local photos): they are
 * serializable like the request models, so screens can hand them over in intents.
 */
public class BaseEnjoyModel extends BaseReqModel {
}
