/*
 * Adapts a GradeInfo to a checkable BaseListItem row, mapping its avatar, name and school to
 * avatar, title and subtitle. There is no constructor taking the model, so model must be assigned
 * before any getter runs.
 */
package com.lornelio.malt.tabs.feeds;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.biz.model.BaseListItem;

public class ChooseGradeMO extends BaseReqModel implements BaseListItem {
    public GradeInfo model;

    public boolean isChecked;

    @Override
    public String getAvatar() {
        return model.avatar;
    }

    @Override
    public String getTitle() {
        return model.name;
    }

    @Override
    public String getSubtitle() {
        return model.school;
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
