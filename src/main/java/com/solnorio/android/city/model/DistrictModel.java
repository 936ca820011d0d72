package com.solnorio.android.city.model;

import com.github.captain_miao.citypicker.library.model.DistrictItem;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped district. getCode() returns the code and getName() the name.
 */
public class DistrictModel implements DistrictItem {
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }
}
