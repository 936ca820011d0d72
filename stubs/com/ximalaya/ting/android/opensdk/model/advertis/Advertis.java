// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// one audio advert (this stand-in plays none).
package com.ximalaya.ting.android.opensdk.model.advertis;

public class Advertis {
    private long adid;
    private String name;

    public long getAdid() {
        return adid;
    }

    public String getName() {
        return name;
    }
}
