/*
 * List item holding a list of BabyMO assigned by callers and shown with the attention baby layout;
 * the list stays null until set.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

/**
 * 关注的宝贝
 */
public class AttentionBabyIViewModel extends BaseViewModel {

    public List<BabyMO> babies;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_attention_baby;
    }
}
