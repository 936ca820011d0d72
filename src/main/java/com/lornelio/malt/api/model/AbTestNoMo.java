/*
 * A config entry with number, status, default flag and value; isFixStatus checks for exactly
 * "FIX".
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class AbTestNoMo extends BaseReqModel {
    public String cfgNo;
    public String status;
    public boolean isDefault;
    public String cfgVal;

    public boolean isFixStatus(){
        return TextUtils.equals(status,"FIX");
    }
}
