package com.lornelio.malt.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.EvaluateMO;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the evaluation center's tabs (activity scoped): the count of orders waiting
 * for an evaluation, the evaluations loaded so far, and a signal that the lists must reload.
 */
public class EvaluateCenterViewModel extends ViewModel {

    private final MutableLiveData<Integer> noEvaluateTotal = new MutableLiveData<>();

    private final MutableLiveData<Boolean> refreshAfterAdd = new MutableLiveData<>();

    private final MutableLiveData<List<EvaluateMO>> allEvaluateList = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<Integer> getNoEvaluateTotal() {
        return noEvaluateTotal;
    }

    public MutableLiveData<Boolean> getRefreshAfterAdd() {
        return refreshAfterAdd;
    }

    public MutableLiveData<List<EvaluateMO>> getAllEvaluateList() {
        return allEvaluateList;
    }

    /** Asks every tab observing refreshAfterAdd to reload (after a new evaluation was added). */
    public void refreshAll() {
        refreshAfterAdd.setValue(true);
    }
}
