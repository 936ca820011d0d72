/*
 * Works like the plain leave application screen but reads a source type from the intent. Source
 * type 1 switches it into an add-leave mode, which changes the toolbar title and removes the
 * record-list menu. LeaveApplyFragment4C receives the intent's extras as arguments.
 */
package com.lornelio.malt.ui.leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.leave.LeaveRecordListAct;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class LeaveApplyAct4C extends BaseEnjoyActivity {

    /**
     * Read from the source_type extra, defaulting to 0; only the value 1 changes behaviour.
     */
    private int mSourceType;

    @Override
    public String getToolbarTitle() {
        // Example: source_type 1 gives the add-leave title, while 0 or any other value gives the
        // leave-application title.
        return mSourceType == 1 ? "添加请假" : "请假申请";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

        setContentView(R.layout.act_frg_with_leave_apply);
        Intent intent = getIntent();
        // This must run before the toolbar setup below, because the title depends on it.
        mSourceType = intent.getIntExtra("source_type", 0);

        if (mToolbar != null && mToolbar.getToolbar() != null) {
            setSupportActionBar(mToolbar.getToolbar());
            setToolbarTitle(getToolbarTitle());
        }

        // The fragment is added only on first creation; after recreation the restored one is
        // reused.
        if (savedInstanceState == null) {
            Bundle args = null;
            if (getIntent() != null) {
                args = getIntent().getExtras();
            } else {
                args = new Bundle();
            }
            LeaveApplyFragment4C frg = LeaveApplyFragment4C.newInstance(LeaveApplyFragment4C.class, args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frg_container, frg).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add mode no menu is inflated, so the record-list entry cannot be chosen.
        if (mSourceType != 1) {
            getMenuInflater().inflate(R.menu.menu_leave_record, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_leave){
            // The record list opens with the same extras this screen received.
            RouteUtils.startActivity(LeaveApplyAct4C.this, LeaveRecordListAct.class, getIntent().getExtras());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
