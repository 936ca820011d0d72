/*
 * Pairs a guide code and a step index with the component the guide points at.
 */
package com.lornelio.malt.api.model.study;

import com.lornelio.malt.api.model.BaseReqModel;

public class StudyGuidCacheMo extends BaseReqModel {
    public int guideCode;//引导类型
    public int viewIndex;//展示步骤
    public StudyComponentMo moduleComponentMo;//要提示的组件
}
