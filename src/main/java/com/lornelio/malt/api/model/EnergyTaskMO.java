/*
 * Describes one energy task: its name, subtitle, sign, type, reward, finish state and times, jump
 * link and tag. Getters expose the name, subtitle, schemaUrl, type and finish. finish is an int,
 * not a boolean, so callers test its value.
 */
package com.lornelio.malt.api.model;

public class EnergyTaskMO extends BaseReqModel {
    /**
     * 任务创建时间
     */
    private long createTime;

    /**
     * 任务名称
     */
    private String actionName;

    /**
     * 第二标题
     */
    private String actionSubName;

    /**
     * 任务标识
     */
    private String actionSign;

    /**
     * 类型
     */
    private String type;

    /**
     * 能量值
     */
    private int energyAmount;

    /**
     * 任务完成情况
     */
    private int finish;

    /**
     * 任务完成时间
     */
    private long finishTime;

    /**
     * 跳转链接
     */
    private String schemaUrl;

    /**
     * 标签
     */
    private String tag;

    public String getActionName() {
        return actionName;
    }

    public String getActionSubName() {
        return actionSubName;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getType() {
        return type;
    }

    public int getFinish() {
        return finish;
    }
}
