/*
 * Hosts a fragment container screen: onInit calls initData, then inflates the bound layout into
 * mBinding, then calls initAction to wire the toolbar back button and hide the save button.
 */
package com.lornelio.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.library.R;
import com.solnorio.android.user.library.databinding.ActBaseFragmentContainerBinding;

public abstract class BaseFragmentActivity extends BaseEnjoyActivity {
    private static final String TAG = "BaseFragmentActivity";
    protected ActBaseFragmentContainerBinding mBinding;
    @Override
    public void onInit(Bundle savedInstanceState) {
        // This runs before setContentView, so an initData override must not use mBinding, which is
        // still null here.
        initData();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_base_fragment_container);
        initAction();
    }

    protected void initData() {
    }

    protected void initAction() {
        mBinding.ivNavBack.setOnClickListener(view ->{
            finish();
        });
        // INVISIBLE hides the save button but keeps its space in the toolbar layout.
        mBinding.tvSave.setVisibility(View.INVISIBLE);
    }

    protected void setTitle(String title){
        mBinding.tvToolbarCenterTitle.setText(title);
    }
}
