package com.lornelio.ttslecast.model;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** A TV found by the cast search, as a row of the device list: checked when it is the connected one. */
public class TvInfoMO {
    public LelinkServiceInfo model;
    public boolean isChecked;

    public TvInfoMO(LelinkServiceInfo model) {
        this.model = model;
    }

    public String getName() {
        return model == null ? "" : model.getName();
    }
}
