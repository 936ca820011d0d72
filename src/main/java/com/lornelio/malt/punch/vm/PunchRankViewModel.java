/*
 * Builds one row of the punch ranking list. The row's position picks a medal icon, and the punch
 * type picks the unit word in the streak text taken from the record.
 */
package com.lornelio.malt.punch.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpListMO;
import com.lornelio.malt.publish.vm.BaseSelectViewModel;

public class PunchRankViewModel extends BaseSelectViewModel {
    public int rankIcon;

    public String rankText;

    public boolean visible = true;

    public PickUpListMO pickUpList;

    public String rankType;

    /**
     * type is the 0-based rank position. Positions 0 to 2 get the first-, second- and third-place
     * icons, and any other position hides the icon through visible.
     */
    public PunchRankViewModel(PickUpListMO pickUpListMO, int type, String puchType){
        this.pickUpList = pickUpListMO;
        if (type == 0){
            rankIcon = R.mipmap.ic_number_one;
        }else if (type == 1){
            rankIcon = R.mipmap.ic_number_two;
        }else if(type == 2){
            rankIcon = R.mipmap.ic_number_three;
        }else{
            visible = false;
        }

        this.rankType = puchType;
        // pickUpListMO is read only inside these branches, so it must be non-null whenever
        // puchType is one of the three codes. For example, punchNum 5 with "DAY" gives "已坚持打卡5天".
        // An unknown type leaves rankText null.
        if ("ONE".equals(puchType)){
            rankText = "已坚持打卡" + pickUpListMO.getPunchNum() + "次";
        }else if ("DAY".equals(puchType)){
            rankText = "已坚持打卡" + pickUpListMO.getPunchNum() + "天";
        }else if ("WEEK".equals(puchType)){
            rankText = "已坚持打卡" + pickUpListMO.getPunchNum() + "周";
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_punch_rank_list;
    }
}
