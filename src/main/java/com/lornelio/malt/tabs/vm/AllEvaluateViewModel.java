package com.lornelio.malt.tabs.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.EvaluateMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * An evaluation row of the evaluation lists; replaced in place when the evaluation is updated.
 */
public class AllEvaluateViewModel extends BaseViewModel {

    public EvaluateMO evaluate;

    public AllEvaluateViewModel(EvaluateMO evaluate) {
        this.evaluate = evaluate;
    }

    public EvaluateMO getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateMO evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.include_all_evaluate;
    }
}
