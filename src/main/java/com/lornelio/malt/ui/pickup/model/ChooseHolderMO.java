/*
 * Wraps a FriendsBabyMO as a selectable list item: avatar and name (its nickname) come from the
 * wrapped model, the subtitle is always empty, and the checked flag is kept here.
 */
package com.lornelio.malt.ui.pickup.model;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.FriendsBabyMO;
import com.lornelio.malt.biz.model.BaseListItem;

public class ChooseHolderMO extends BaseReqModel implements BaseListItem{
    public boolean isChecked;
    public FriendsBabyMO model;

    @Override
    public String getAvatar() {
        return model.getAvatar();
    }

    @Override
    public String getName() {
        return model.getNickName();
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean selected) {
        isChecked = selected;
    }

    /**
     * getAvatar and getName dereference the model, so it must not be null.
     */
    public ChooseHolderMO(FriendsBabyMO model) {
        this.model = model;
    }
}
