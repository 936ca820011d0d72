package com.lornelio.malt.ui.baby;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.databinding.ActHowToAttentionBabyBinding;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * Explains how to follow a baby (ask the baby's family for an invitation); opened from the
 * "follow a baby" entries of AddFirstBabyAct. The button closes it again.
 */
public class HowToAttentionBabyAct extends BaseEnjoyActivity {
    private static final String TAG = "HowToAttentionBabyAct";

    private ActHowToAttentionBabyBinding mBinding;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_how_to_attention_baby);
        mBinding.tvAttentionBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.how_to_attention_baby_title);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
