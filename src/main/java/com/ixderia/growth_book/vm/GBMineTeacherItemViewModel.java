/*
 * Row view model for one teacher entry in a list. It wraps the teacher detail record and carries
 * bindable flags for check state, divider, loading and row corner shape. The constructor only
 * stores the record, so every flag starts false until other code sets it.
 */
package com.ixderia.growth_book.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.GBMineTeacherListMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.growth_book.R;

public class GBMineTeacherItemViewModel extends BaseViewModel {

    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean showDivider = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);
    /** Row shape flags the item layout binds: a lone row has all corners round, the last row its bottom ones. */
    public ObservableBoolean isCorner = new ObservableBoolean(false);
    public ObservableBoolean isBottom = new ObservableBoolean(false);

    public GBMineTeacherListMO.GBMineTeacherDetailMO teacher;

    public GBMineTeacherItemViewModel(GBMineTeacherListMO.GBMineTeacherDetailMO teacher) {
        this.teacher = teacher;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_growth_mine_teacher;
    }

    public String getStatusText() {
        return teacher.isHasWrite() ? "" : "";
    }
}
