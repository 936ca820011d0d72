/*
 * Adapts a BabyMO to the BaseListenItem interface. Avatar, nickname and birth-date reads go to the
 * wrapped model, and the class adds its own checked flag for selection.
 */
package com.lornelio.malt.listen.bean;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.biz.model.BaseListenItem;

public class ChooseListenBabyMO extends BaseReqModel implements BaseListenItem {

    public BabyMO model;
    public boolean isChecked;

    /**
     * model must be non-null, since every getter except isChecked dereferences it; isChecked
     * starts false.
     */
    public ChooseListenBabyMO(BabyMO model) {
        this.model = model;
    }

    @Override
    public String getAvatar() {
        return model.avatar;
    }

    @Override
    public String getNickName() {
        return model.nickName;
    }

    @Override
    public String getBirthYearDay() {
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
