/*
 * Parent-side response holding goal instances, punch groups and whether a goal can be added.
 * convertPunchList turns each punch group into a SmallTargetListMo marked PUNCH so both kinds can
 * share one list.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.QueryPunchListResp;
import com.lornelio.malt.api.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长端模型
 */
public class SmallTargetListResp extends BaseReqModel {
    public boolean canAddGoal;
    public List<SmallTargetListMo> goalInstanceList;
    public List<QueryPunchListResp> punchList;

    public List<SmallTargetListMo> convertPunchList() {
        // An input that FormatUtils.isListEmpty reports as empty yields a new empty list, never
        // null.
        if (FormatUtils.isListEmpty(punchList)) return new ArrayList<>();
        List<SmallTargetListMo> newList = new ArrayList<>();
        // One new card per response, in input order; each card shares its item list with the
        // response. The same fields are set as in SmallTargetListMo.fillFromPunchList, and
        // goalInstanceList is left unchanged.
        for (QueryPunchListResp punchListResp : punchList) {
            SmallTargetListMo smallTargetListMo = new SmallTargetListMo();
            smallTargetListMo.headTitle = punchListResp.title;
            smallTargetListMo.headSubTitle =punchListResp.subTitle;
            smallTargetListMo.punchList = punchListResp.item;
            smallTargetListMo.targetType = "PUNCH";
            smallTargetListMo.isAllFinished = punchListResp.allFinished;
            newList.add(smallTargetListMo);
        }
        return newList;

    }
}
