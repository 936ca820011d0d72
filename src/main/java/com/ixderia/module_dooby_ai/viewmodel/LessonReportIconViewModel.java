/*
 * Supplies the layout for a report icon row in a bound list; the row carries no data.
 */
package com.ixderia.module_dooby_ai.viewmodel;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_dooby_ai.R;

@SuppressWarnings("all")
public class LessonReportIconViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_report_icon_vm;
    }
}
