/*
 * Hosts the list of grades taking part in a punch topic. initData reads the punch id from the
 * launching intent, and initAction passes it under the same key to a new PunchJoinGradeFragment
 * placed in the container.
 */
package com.lornelio.malt.punch;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.base.BaseFragmentActivity;
import com.lornelio.malt.R;
import com.solnorio.android.support.library.BaseWeFragment;

/**
 * Function: 打卡参与班级列表
 */

public class PunchJoinGradeAct extends BaseFragmentActivity {

    private static final String TAG = "PunchJoinGradeAct";

    private String               mPunchId;
    private PunchJoinGradeFragment mFragment;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mPunchId = getExtraValue(String.class, "punch_id_key");
        }
    }

    @Override
    protected void initAction() {
        super.initAction();
        setTitle("参与班级");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle arguments = new Bundle();
        arguments.putString("punch_id_key", mPunchId);
        mFragment = BaseWeFragment.newInstance(PunchJoinGradeFragment.class, arguments);
        // commitAllowingStateLoss lets the replace go through even after the activity's state is
        // saved.
        transaction.replace(R.id.frg_container, mFragment).commitAllowingStateLoss();
    }
}
