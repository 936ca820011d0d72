/*
 * Holds one energy transaction: amount, balance afterwards, detail, time, parties, type name and
 * serial number. Only id, gmtCreate, turnover, energy, detail and type have getters. num and
 * energy carry the same field description, and getEnergy returns the energy field.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

/**
 * 赠送能量记录
 */
public class EnergyListMO extends BaseReqModel {
    /**
     * id
     */
    private long id;

    /**
     * 交易数量
     */
    private int num;

    /**
     * 交易后能量值
     */
    private long currentEnergy;

    /**
     * 交易类型
     */
    private String detail;

    /**
     * 交易发生的时间
     */
    private Date gmtCreate;

    /**
     * 交易发起人
     */
    private long fromId;
    /**
     * 发起人姓名
     */
    private String fromName;

    /**
     * 交易接收人
     */
    private long toId;

    /**
     * 用户id
     */
    private long userId;

    /**
     * 接收人姓名
     */
    private String toName;

    /**
     * 交易数量
     */
    private int energy;

    /**
     * 交易名称
     */
    private String type;

    /**
     * 交易流水号
     */
    private String turnover;

    public long getId() {
        return id;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public String getTurnover() {
        return turnover;
    }

    public int getEnergy() {
        return energy;
    }

    public String getDetail() {
        return detail;
    }

    public String getType() {
        return type;
    }
}
