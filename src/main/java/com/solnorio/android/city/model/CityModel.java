package com.solnorio.android.city.model;

import com.github.captain_miao.citypicker.library.model.CityItem;
import com.github.captain_miao.citypicker.library.model.DistrictItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped city. The JSON key areaList fills districtList. getCode() returns the code, getName() the name,
 * and getDistricts() the districts.
 */
public class CityModel implements CityItem {
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("areaList")
    public List<DistrictModel> districtList;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<? extends DistrictItem> getDistricts() {
        return districtList;
    }
}
