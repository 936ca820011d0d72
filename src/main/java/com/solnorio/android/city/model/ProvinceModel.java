package com.solnorio.android.city.model;

import com.github.captain_miao.citypicker.library.model.CityItem;
import com.github.captain_miao.citypicker.library.model.ProvinceItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped province read from name, code and cityList. getCode() returns the code, getName() the name, and
 * getCities() the cities.
 */
public class ProvinceModel implements ProvinceItem {
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("cityList")
    public List<CityModel> cityList;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<? extends CityItem> getCities() {
        return cityList;
    }
}
