/*
 * Row view model for one baby in a picker: it holds the baby record and a checked flag that the
 * layout reads as selected. The flag starts false, since the constructor sets only the record.
 */
package com.ixderia.growth_book.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.growth_book.R;

public class PublishGrowBabyViewModel extends BaseViewModel {

    public ObservableBoolean checked = new ObservableBoolean(false);
    /** The same flag as checked, under the name the item layout binds. */
    public ObservableBoolean selected = checked;

    public BabyMO baby;

    public PublishGrowBabyViewModel(BabyMO baby) {
        this.baby = baby;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_publish_growth_baby;
    }
}
