/*
 * Adapts a GradeInfoV2 to a checkable BaseListItem row: the avatar and text come from the wrapped
 * model, and the selection state is kept in isChecked.
 */
package com.lornelio.malt.tabs.feeds;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradeInfoV2;
import com.lornelio.malt.biz.model.BaseListItem;

public class ChooseGradeMOV2 extends BaseReqModel implements BaseListItem {
    /**
     * Callers assign this field directly. Every getter dereferences it, so a null model fails the
     * first time the row is shown.
     */
    public GradeInfoV2 model;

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
        return model.name;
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
