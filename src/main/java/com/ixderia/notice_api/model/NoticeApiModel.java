/*
 * Request model holding a private id and name, with no accessors.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class NoticeApiModel extends BaseReqModel {
    private String id;
    private String name;
}
