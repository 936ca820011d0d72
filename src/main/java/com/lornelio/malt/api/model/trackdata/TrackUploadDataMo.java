package com.lornelio.malt.api.model.trackdata;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class TrackUploadDataMo extends BaseReqModel {


    /**
     * The list holds any TrackBaseBean subclass, so one upload can mix event types.
     */
    public List<TrackBaseBean> data;

    /** The app the events come from (TrackDataManager.setSource). */
    public String source;
}
