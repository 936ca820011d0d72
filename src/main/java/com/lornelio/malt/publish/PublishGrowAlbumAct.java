/*
 * Hosts PublishGrowAlbumFragment, passing the intent extras on as its arguments, and turns the
 * title bar button into a confirm button that calls the fragment's onSave, which sets the result
 * and finishes.
 */
package com.lornelio.malt.publish;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.base.BaseFragmentActivity;
import com.lornelio.malt.R;

public class PublishGrowAlbumAct extends BaseFragmentActivity {
    private static final String TAG = "PublishGrowAlbumAct";

    private PublishGrowAlbumFragment mFragment;

    @Override
    protected void initAction() {
        super.initAction();
        initTitle();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // getExtras can return null, in which case the fragment gets no arguments and its
        // mFeedInfo stays null.
        Bundle arguments = getIntent() != null ? getIntent().getExtras() : new Bundle();
        mFragment = PublishGrowAlbumFragment.newInstance(PublishGrowAlbumFragment.class, arguments);
        ft.replace(R.id.frg_container, mFragment).commitAllowingStateLoss();
    }

    private void initTitle() {
        setTitle("选择成长册");
        mBinding.tvSave.setText("确定");
        mBinding.tvSave.setVisibility(View.VISIBLE);
        // The lambda reads mFragment at click time, so it is already set by the time initAction
        // has run.
        mBinding.tvSave.setOnClickListener(v -> mFragment.onSave());
    }
}
