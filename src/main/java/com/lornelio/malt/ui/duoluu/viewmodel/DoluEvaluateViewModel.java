/*
 * Wraps one evaluation as a list row rendered with item_dolu_evaluate, and exposes an observable
 * anonymous flag taken from the evaluation's master record.
 */
package com.lornelio.malt.ui.duoluu.viewmodel;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.EvaluateMO;
import com.solnorio.android.vm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class DoluEvaluateViewModel extends BaseViewModel {

    public EvaluateMO evaluate;
    /**
     * Stays false unless the constructor finds a master record to copy the flag from.
     */
    public ObservableBoolean anonymous = new ObservableBoolean(false);
    /**
     * Starts empty; nothing in this class adds to it.
     */
    public List<EvaluateMO> evaluateList = new ArrayList<>();

    public DoluEvaluateViewModel(EvaluateMO evaluate) {
        this.evaluate = evaluate;
        // When getMasterDooluu() returns null, the anonymous flag keeps its default of false.
        if (evaluate.getMasterDooluu() != null) {
            anonymous.set(evaluate.getMasterDooluu().isAnonymous());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dolu_evaluate;
    }
}
