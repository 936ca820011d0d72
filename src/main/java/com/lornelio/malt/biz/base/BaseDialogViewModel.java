/*
 * Holds a single LiveData dismiss flag that dialogs share and observe so they close together.
 */
package com.lornelio.malt.biz.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseDialogViewModel extends ViewModel {
    private MutableLiveData<Boolean> dismiss = new MutableLiveData<>();

    public MutableLiveData<Boolean> getDismiss() {
        return dismiss;
    }

    public void setDismiss(boolean b){
        dismiss.setValue(b);
    }
}
