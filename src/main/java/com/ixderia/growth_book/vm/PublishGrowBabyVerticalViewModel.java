/*
 * Row view model for one baby in a vertical picker. It wraps the baby record, a checked flag and
 * that baby's selected-image count. The count is held in age and can also be read as count.
 */
package com.ixderia.growth_book.vm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.growth_book.R;

public class PublishGrowBabyVerticalViewModel extends BaseViewModel {

    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean showDivider = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableInt age = new ObservableInt(0);
    /** The baby's selected-image count (the value age holds), under the name the item layout binds. */
    public ObservableInt count = age;

    public BabyMO baby;

    public PublishGrowBabyVerticalViewModel(BabyMO baby, boolean checked) {
        this.baby = baby;
        this.checked.set(checked);
        // Seeds age from the baby's selected-image count, so a null baby throws here.
        this.age.set(baby.getSelectImageCount());
    }

    /**
     * Refreshes the count from the given record; because count is the same object as age, bindings
     * on either name see the new value.
     */
    public void updateAge(BabyMO baby) {
        this.age.set(baby.getSelectImageCount());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_publish_growth_baby_v;
    }
}
