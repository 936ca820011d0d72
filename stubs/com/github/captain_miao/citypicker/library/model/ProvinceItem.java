// Stand-in for CityPicker (com.github.captain_miao.citypicker.library, captain-miao, JitPack/jcenter only, not served by the registry):
// a province: its code, name and cities.
package com.github.captain_miao.citypicker.library.model;

import java.util.List;

public interface ProvinceItem {
    String getCode();

    String getName();

    List<? extends CityItem> getCities();
}
