/*
 * Shows the static act_invitation_teacher layout under an empty toolbar title and reports its
 * class name as the page name.
 */
package com.lornelio.malt.ui.invitation;

import android.os.Bundle;

import com.lornelio.malt.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class YABeInviterConfirmActivity extends BaseEnjoyActivity {
    private static final String TAG = "YABeInviterConfirmActivity";

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_invitation_teacher);
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
