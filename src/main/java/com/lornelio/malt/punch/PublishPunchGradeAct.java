/*
 * Hosts a PunchPublishGradeFragment built from this activity's intent extras and sets a title and
 * a visible confirm button whose click calls the fragment's onSave.
 */
package com.lornelio.malt.punch;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.base.BaseFragmentActivity;
import com.lornelio.malt.R;

/*
 *  Description   :打卡-发布的班级页面
*/

public class PublishPunchGradeAct extends BaseFragmentActivity {

    private static final String TAG = "PublishPunchGradeAct";
    private PunchPublishGradeFragment mFragment;

    @Override
    protected void initAction() {
        super.initAction();
        initTitle();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Falls back to an empty bundle when there is no intent.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : new Bundle();
        mFragment = PunchPublishGradeFragment.newInstance(PunchPublishGradeFragment.class, bundle);
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        transaction.replace(R.id.frg_container, mFragment).commitAllowingStateLoss();
    }

    private void initTitle() {
        setTitle("发布到");
        mBinding.tvSave.setText("确定");
        mBinding.tvSave.setVisibility(View.VISIBLE);
        // The listener reads mFragment only when clicked, so it depends on initAction having
        // assigned the fragment after this method returns.
        mBinding.tvSave.setOnClickListener(view -> mFragment.onSave());
    }
}
