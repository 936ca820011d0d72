// Stand-in for CityPicker (com.github.captain_miao.citypicker.library, captain-miao, JitPack/jcenter only, not served by the registry):
// a district: its code and name.
package com.github.captain_miao.citypicker.library.model;

public interface DistrictItem {
    String getCode();

    String getName();
}
