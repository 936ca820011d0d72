/*
 * Hosts the leave application form: it sets the toolbar, puts LeaveApplyFragment into the
 * container using the launching intent's extras, and adds a menu entry that opens the leave record
 * list with those same extras.
 */
package com.lornelio.malt.ui.leave;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.leave.LeaveRecordListAct;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class LeaveApplyAct extends BaseEnjoyActivity {

    /**
     * Holds the first item of the inflated menu.
     */
    private MenuItem mMenuDelete;

    @Override
    public String getToolbarTitle() {
        return "请假申请";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

        setContentView(R.layout.act_frg_with_leave_apply);
        // The title is applied only when the layout provided a toolbar.
        if (mToolbar != null && mToolbar.getToolbar() != null) {
            setSupportActionBar(mToolbar.getToolbar());
            setToolbarTitle(getToolbarTitle());
        }

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle args = null;
            if (getIntent() != null) {
                // This can be null if the intent carried no extras, and the fragment then gets
                // null arguments.
                args = getIntent().getExtras();
            } else {
                args = new Bundle();
            }
            LeaveApplyFragment frg = LeaveApplyFragment.newInstance(LeaveApplyFragment.class, args);
            // commitAllowingStateLoss lets the commit go ahead even after state is saved, at the
            // cost of losing it if the activity is then restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.frg_container, frg).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_leave_record, menu);
        mMenuDelete = menu.getItem(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_leave){
            RouteUtils.startActivity(LeaveApplyAct.this, LeaveRecordListAct.class, getIntent().getExtras());
        }
        // The base class still receives every item, including the record entry.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
