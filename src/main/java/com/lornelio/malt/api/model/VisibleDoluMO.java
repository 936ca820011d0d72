package com.lornelio.malt.api.model;

import java.util.List;

/** Where a dooluu account's post shows: on its home page, and in which of its shops. */
public class VisibleDoluMO extends BaseReqModel {
    public boolean indexShow;
    public List<Long> shopShow;
}
