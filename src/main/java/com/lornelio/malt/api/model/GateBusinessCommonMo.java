/*
 * Shared business result holding a description, energy and score values, and a related
 * organization.
 */
package com.lornelio.malt.api.model;

public class GateBusinessCommonMo extends BaseReqModel {

    /**
     * 描述
     */
    public String desc;

    /**
     * 能量
     */
    public double ENERGY_SIGN;

    /**
     * 得分
     */
    public double score;

    /**
     * 关联机构。
     */
    public String organization;

}
