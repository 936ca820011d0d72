/*
 * Wraps one notice detail together with the confirming user and a top warning string.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.UserInfoMO;

/** 通知详情 */
public class NoticeDetailRootMo extends BaseReqModel {
    public UserInfoMO confirmUser;
    public NoticeDetailMo notice;
    public String topWarn;
}
