// Stand-in for CityPicker (com.github.captain_miao.citypicker.library, captain-miao, JitPack/jcenter only, not served by the registry):
// a city: its code, name and districts.
package com.github.captain_miao.citypicker.library.model;

import java.util.List;

public interface CityItem {
    String getCode();

    String getName();

    List<? extends DistrictItem> getDistricts();
}
