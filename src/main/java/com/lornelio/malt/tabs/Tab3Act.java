/*
 * Opens a plain tab screen: its layout and toolbar title come from resources, the back arrow is
 * turned off, and the class's TAG is reported as the page name.
 */
package com.lornelio.malt.tabs;

import android.os.Bundle;

import com.lornelio.malt.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class Tab3Act extends BaseEnjoyActivity {
    private static final String TAG = "Tab3Act";

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_tab_03);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_tab_03);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

}
