// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// the adverts for one sound (this stand-in delivers none).
package com.ximalaya.ting.android.opensdk.model.advertis;

import java.util.ArrayList;
import java.util.List;

public class AdvertisList {
    private List<Advertis> advertisList = new ArrayList<>();

    public List<Advertis> getAdvertisList() {
        return advertisList;
    }
}
