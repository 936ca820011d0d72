/*
 * Holds a confirmed count and a total count, with no logic.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class NoticeGradeProfileMo extends BaseReqModel {
    public int confirmedCount;
    public int totalCount;
}
