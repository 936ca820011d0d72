/*
 * Shows the act_punch_card_theme layout under the punch-card-theme title string and reports TAG as
 * its page name; onInit only inflates that layout and keeps this activity as mContext.
 */
package com.lornelio.malt.ui.homework.activity;

import android.content.Context;
import android.os.Bundle;

import com.lornelio.malt.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class YAPunchCardThemeActivityC extends BaseEnjoyActivity {

    private static final String TAG = "YAPunchCardThemeActivityC";

    private Context mContext;

    @Override
    public void onInit(Bundle savedInstance) {
        setContentView(R.layout.act_punch_card_theme);
        mContext = this;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_punch_card_theme);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
