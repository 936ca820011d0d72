/*
 * Holds entrance and graduation lists of BabyGradeMO and a role, with no accessors in this class.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class BabyGradeDataMO extends BaseReqModel {

    /**
     * 入园列表
     */
    private List<BabyGradeMO> entrance;
    /**
     * 毕业列表
     */
    private List<BabyGradeMO> graduation;
    // 亲友身份:[CREATE-宝宝管理员;COMMON-亲友]
    private String role;
}
