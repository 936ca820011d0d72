/*
 * One selectable city for the local channel, with a checked flag for selection.
 */
package com.lornelio.malt.api.model.local;

import com.lornelio.malt.api.model.BaseReqModel;

public class LocalChanelCityMo extends BaseReqModel {
    public String cityCode;
    public String cityName;
    public boolean checked;
}
