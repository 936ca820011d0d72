package com.lornelio.malt.ui.newversion;

import android.os.Bundle;

import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.PublishStep1Act;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * Screen with no UI of its own: the target of the recipes tile's link (/cookbookManager/schoolList).
 * A link carries no source_type, so it opens the recipes' child picker as the workbench does for the
 * same link (PublishStep1Act with source_type ERROR_CODE_THIRD), then closes.
 */
public class CookBookSchoolListNewAct extends BaseEnjoyActivity {

    @Override
    public void onInit(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putInt("source_type", QueryLimits.ERROR_CODE_THIRD);
        RouteUtils.startActivity(this, PublishStep1Act.class, bundle);
        finish();
    }

    @Override
    public String getPageName() {
        return "CookBookSchoolListNewAct";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
