/*
 * Gson-mapped upgrade response that adds a "data" object to the inherited code.
 */
package com.solnorio.android.upgrade.library.upgrade;

import com.solnorio.android.upgrade.library.model.BaseUpgradeResponse;
import com.google.gson.annotations.SerializedName;

public class UpgradeResponse extends BaseUpgradeResponse {

    /**
     * Left null by Gson when the JSON has no "data" key.
     */
    @SerializedName("data")
    public UpgradeInfo data;

    @Override
    public String toString() {
        return "UpgradeResponse{" +
                "data=" + data +
                ", code=" + code +
                '}';
    }
}
