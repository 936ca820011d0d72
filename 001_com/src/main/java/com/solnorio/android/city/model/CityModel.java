package com.solnorio.android.city.model;

import com.github.captain_miao.citypicker.library.model.CityItem;
import com.github.captain_miao.citypicker.library.model.DistrictItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped city. The JSON key areaList fills districtList. a() returns the code, b() the name,
 * and c() the districts.
 */
public class CityModel implements CityItem {
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("areaList")
    public List<DistrictModel> districtList;

    @Override
    public String a() {
        return code;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public List<? extends DistrictItem> c() {
        return districtList;
    }
}
