package com.valratec.android.common.operator.model;

/**
 * 运营开关
 *
 */
public class SwitchModel {

    /**switch_id*/
    public String switch_id;

    /** status */
    public String status;
}
