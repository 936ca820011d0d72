/*
 * Global startup configuration with two boolean flags for optimizing app start initialization, one
 * beta and one general, exposed through getters only.
 */
package com.lornelio.malt.api.model;

/****
 * 全局配置
 */
public class ConfigMO extends BaseReqModel {

    //{"appStartInitOptimizeBeta":false,"appStartInitOptimize":false}
    private boolean appStartInitOptimizeBeta;
    private boolean appStartInitOptimize;

    public boolean getAppStartInitOptimizeBeta() {
        return appStartInitOptimizeBeta;
    }

    public boolean getAppStartInitOptimize() {
        return appStartInitOptimize;
    }
}
