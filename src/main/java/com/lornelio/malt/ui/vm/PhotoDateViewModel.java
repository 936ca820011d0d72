/*
 * Date header item with observable checked, pinned and expanded flags that a binding can watch for
 * changes.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class PhotoDateViewModel extends BaseViewModel {

    public String date;

    public ObservableBoolean checked;
    public ObservableBoolean pinned;
    public ObservableBoolean expanded;

    /**
     * This constructor leaves pinned and expanded null, so anything reading them must assign them
     * first.
     */
    public PhotoDateViewModel(String date, boolean checked) {
        this.date = date;
        this.checked = new ObservableBoolean(checked);
    }

    /**
     * This sets pinned as well, but expanded is assigned in neither constructor and stays null
     * until a caller sets it.
     */
    public PhotoDateViewModel(String date, boolean checked, boolean pinned) {
        this.date = date;
        this.checked = new ObservableBoolean(checked);
        this.pinned = new ObservableBoolean(pinned);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_photo_date;
    }
}
