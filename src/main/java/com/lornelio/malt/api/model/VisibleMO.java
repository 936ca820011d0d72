package com.lornelio.malt.api.model;

import java.util.List;

/**
 * Who may see a post: the visibility type (a VisibleEnum code), the babies it is shown to when
 * chosen one by one, and where a dooluu account's post shows.
 */
public class VisibleMO extends BaseReqModel {
    public int type;
    public List<BabyMO> babyList;
    public VisibleDoluMO dooluuVisible;
}
