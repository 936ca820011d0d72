/*
 * Holds the users listed for a lesson option, whether the viewer may manage them, and a toast text
 * for clicks, all as public fields.
 */
package com.lornelio.malt.api.model.dobby;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.UserInfoMO;

import java.util.List;

public class LessonOptionUserListMo extends BaseReqModel {
    public String clickToast;
    public boolean manageable;
    public List<UserInfoMO> optionUserList;
}
