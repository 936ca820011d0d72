/*
 * Wraps a SchoolVO so schools can be sorted through BaseIndexPinyinBean, using the school's name
 * as the target string.
 */
package com.netease.nim.uikit.common.model;

import com.lornelio.malt.api.model.SchoolVO;

/**
 * Description: [学校排序]
 */
public class SchoolSortBean extends BaseIndexPinyinBean {

    private SchoolVO mSchoolVO;

    public SchoolSortBean(SchoolVO schoolVO) {
        mSchoolVO = schoolVO;
    }

    public SchoolVO getSchoolVO() {
        return mSchoolVO;
    }

    public void setSchoolVO(SchoolVO schoolVO) {
        mSchoolVO = schoolVO;
    }

    @Override
    public String getTarget() {
        // A null SchoolVO makes this throw NullPointerException.
        return mSchoolVO.name;
    }

}
