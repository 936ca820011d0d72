/*
 * Acts as a list click presenter that hands the clicked entry's baby to an OnBabySelectListener
 * and then dismisses the dialog if it is showing.
 */
package com.lornelio.malt.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.ui.vm.BabyViewModel;

public class PublishDialog implements OnClickPresenter {
    private AlertDialog dialog;

    private OnBabySelectListener listener;


    @Override
    public void onClick(View v, AdapterItem model) {
        // Any clicked item that is not a BabyViewModel throws ClassCastException here.
        handleItemClick(v, (BabyViewModel) model);
    }

    public void handleItemClick(View view, BabyViewModel baby) {

        if (listener != null) {
            listener.onBabySelected(baby.baby);
        }

        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns false when no dialog is held.
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }


    public interface OnBabySelectListener {
        public void onBabySelected(BabyMO baby);
    }
}
