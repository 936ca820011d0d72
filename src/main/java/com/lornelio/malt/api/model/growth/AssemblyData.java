/*
 * Wraps a list of GradeBabyListMO.HasAvatarBabyDTOSBean entries as one BaseReqModel; the list is
 * stored and returned as the same reference.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class AssemblyData extends BaseReqModel {
    private List<GradeBabyListMO.HasAvatarBabyDTOSBean> beanList;

    public List<GradeBabyListMO.HasAvatarBabyDTOSBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<GradeBabyListMO.HasAvatarBabyDTOSBean> beanList) {
        this.beanList = beanList;
    }

}
