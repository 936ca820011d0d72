/*
 * One card in the parent's goal list. The card is either a small target or a group of punch
 * records, and targetType tells which. Punch cards come from QueryPunchListResp, through
 * fillFromPunchList or through SmallTargetListResp.convertPunchList. The hide, moreCount, expand
 * and showFooterTitle fields hold display state for folding the records.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.PressHardOption;
import com.lornelio.malt.api.model.PunchListItemMo;
import com.lornelio.malt.api.model.QueryPunchListResp;

import java.util.List;

/**
 * 家长端模型
 * TARGET 小目标 PUNCH 打卡记录
 */
public class SmallTargetListMo extends BaseReqModel {

    public String targetType = "TARGET";//TARGET 小目标 PUNCH 打卡点评
    public String status;
    public long goalInstanceId;
    public String title;
    public String processDesc;//小目标的进度描述
    public String headTitle;
    public String headSubTitle;
    public String goalLibraryIcon;
    public long goalLibraryId;
    public List<PunchListItemMo> punchList;
    public boolean isAllFinished;
    public String mediaType;
    public String punchMergeStatus;
    public String sourceType;
    public long punchDate;
    public long punchId;

    public List<PressHardOption> pressHardOptList;

    //控制打卡记录是否展开
    public boolean hide;
    public int moreCount;
    public boolean expand;

    public boolean showFooterTitle;
    /**
     * The count is the size of the whole punch list, not only hidden items: five records give a
     * label with 5. A null or empty list gives an empty string.
     */
    public String getExpandLabel() {
        if (punchList != null && punchList.size() > 0) {
            return String.format("展开全部%d篇", punchList.size());
        } else {
            return "";
        }
    }

    /**
     * Stops at the first item whose hide flag is set; a null list gives false.
     */
    public boolean hasHiddenPunch() {
        if (punchList!=null){
            for (PunchListItemMo punchListItemMo:punchList){
                if (punchListItemMo.hide){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The argument must be non-null. The item list is assigned by reference, not copied, and this
     * object is returned so the call can be chained. The mapping matches
     * SmallTargetListResp.convertPunchList.
     */
    public SmallTargetListMo fillFromPunchList(QueryPunchListResp punchListResp) {
        headTitle = punchListResp.title;
        headSubTitle =punchListResp.subTitle;
        punchList = punchListResp.item;
        targetType = "PUNCH";
        this.isAllFinished = punchListResp.allFinished;
        return this;
    }
}
