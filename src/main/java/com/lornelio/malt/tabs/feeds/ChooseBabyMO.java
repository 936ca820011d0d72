/*
 * Wraps a BabyMO as a checkable BaseListItem row. Avatar, title and subtitle come straight from
 * the model's avatar, nickName and birthYearDay, while the checked state lives here and not in the
 * model.
 */
package com.lornelio.malt.tabs.feeds;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.biz.model.BaseListItem;

public class ChooseBabyMO extends BaseReqModel implements BaseListItem {

    public BabyMO model;

    /**
     * The model is never null-checked, so a null BabyMO fails on the first getter the list calls.
     */
    public ChooseBabyMO(BabyMO model) {this.model = model;}

    // 是否已选中;
    public boolean isChecked;

    @Override
    public String getAvatar() {
        return model.avatar;
    }

    @Override
    public String getTitle() {
        return model.nickName;
    }

    @Override
    public String getSubtitle() {
        return model.birthYearDay;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
