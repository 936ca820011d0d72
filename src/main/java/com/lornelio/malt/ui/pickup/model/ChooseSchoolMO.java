/*
 * Wraps a SchoolMO as a selectable list item, reading its avatar and name fields directly; the
 * subtitle is always empty and the checked flag is kept here.
 */
package com.lornelio.malt.ui.pickup.model;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.biz.model.BaseListItem;

public class ChooseSchoolMO extends BaseReqModel implements BaseListItem{
    public boolean isChecked;
    public SchoolMO model;

    @Override
    public String getAvatar() {
        return model.avatar;
    }

    @Override
    public String getName() {
        return model.name;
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
     * getAvatar and getName read fields of the model, so it must not be null.
     */
    public ChooseSchoolMO(SchoolMO model) {
        this.model = model;
    }
}
