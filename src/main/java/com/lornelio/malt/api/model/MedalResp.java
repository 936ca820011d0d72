/*
 * Medals grouped by code, each group with an obtained count and its medal list, plus an owner
 * flag.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class MedalResp extends BaseReqModel {

    public boolean isOwner;

    public List<MedalGroupItem> medalGroups;

    public class MedalGroupItem extends BaseReqModel{

        public String groupCode;
        public int obtainedCount;
        public List<MedalMo> medalList;
    }

}
