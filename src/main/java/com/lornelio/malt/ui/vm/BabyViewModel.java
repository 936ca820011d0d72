/*
 * List item for the user baby layout; with no constructor, both baby and the selected observable
 * stay null until callers assign them.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;

public class BabyViewModel extends BaseViewModel {

    public BabyMO baby;
    public ObservableBoolean selected;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_user_baby;
    }
}
