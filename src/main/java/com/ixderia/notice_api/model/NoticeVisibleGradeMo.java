/*
 * A class in the class-based visible scope, returned by listSelectableGrades. Its inherited
 * expandList holds that class's NoticeVisibleBabyMo entries, and hasBabies reports whether that
 * list is non-empty. babyNum is kept as a string.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseExpandReqModel;
import com.solnorio.android.utils.CommonUtils;

/**
 * 可见范围-按班级选择 外层对象
 **/
public class NoticeVisibleGradeMo extends BaseExpandReqModel<NoticeVisibleBabyMo> {

    private String gradeId;
    private String gradeName;
    private String gradeAvatar;
    private String babyNum;

    /**
     * Boxed, so it can be null as well as true or false, and unboxing a null value throws.
     */
    public Boolean checked;

    public String getBabyNum() {
        return babyNum;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeAvatar() {
        return gradeAvatar;
    }

    public String getGradeName() {
        return gradeName;
    }

    public boolean hasBabies() {
        return !CommonUtils.isListEmpty(expandList);
    }
}
