/*
 * Gson-mapped upgrade response base carrying the numeric "code" field.
 */
package com.solnorio.android.upgrade.library.model;

import com.google.gson.annotations.SerializedName;

public class BaseUpgradeResponse extends BaseUpgradeMo {

    @SerializedName("code")
    public int code;
}
