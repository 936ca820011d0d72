/*
 * Top-level map payload bundling module, guide and bubble lists; each StudyModuleMo entry carries
 * its own list of StudyComponentMo entries.
 */
package com.lornelio.malt.api.model.study;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonBubbleMO;

import java.util.List;

public class StudyMapMo extends BaseReqModel {
    /**
     * 模块列表
     */
    public List<StudyModuleMo> moduleList;

    /**
     * 新手引导列表
     */
    public List<StudyGuideMo> guideList;

    /**
     * 气泡列表
     */
    public List<CommonBubbleMO> bubbleList;


}
