package com.lornelio.malt.api.model.scan;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;

/** A photo-release scan the app reports: which scan (uuid), its type, and when it ran. */
public class ScanInfoMO extends BaseReqModel {
    public String uuid;
    public int scanType;
    public Date scanStartDate;
    public Date scanEndDate;
}
