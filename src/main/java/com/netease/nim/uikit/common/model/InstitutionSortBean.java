/*
 * Wraps an InstitutionVO so institutions can be sorted through BaseIndexPinyinBean, with the
 * institution's name as the target string.
 */
package com.netease.nim.uikit.common.model;

import com.lornelio.malt.api.model.InstitutionVO;

/**
 * Description: [机构排序]
 */
public class InstitutionSortBean extends BaseIndexPinyinBean {

    private InstitutionVO mInstitutionVO;

    public InstitutionSortBean(InstitutionVO institutionVO) {
        mInstitutionVO = institutionVO;
    }

    public InstitutionVO getInstitutionVO() {
        return mInstitutionVO;
    }

    public void setInstitutionVO(InstitutionVO institutionVO) {
        mInstitutionVO = institutionVO;
    }

    @Override
    public String getTarget() {
        // Reads the wrapped object directly, so a null InstitutionVO throws NullPointerException
        // here.
        return mInstitutionVO.name;
    }

}
