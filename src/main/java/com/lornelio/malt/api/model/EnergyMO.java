/*
 * Holds current and total earned energy and an int guide flag; only currentEnergy has a getter.
 */
package com.lornelio.malt.api.model;

public class EnergyMO extends BaseReqModel {
    /**
     * 当前的能量值
     */
    private long currentEnergy;

    /**
     * 总共赚取能量
     */
    private long totalEnergy;


    /**
     * 是否需要提示
     */
    private int guide;

    public long getCurrentEnergy() {
        return currentEnergy;
    }
}
