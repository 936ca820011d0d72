/*
 * Supplies the layout for a spacer row placed between report content rows in a data-bound list; it
 * holds no data.
 */
package com.ixderia.module_dooby_ai.viewmodel;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_dooby_ai.R;

/**
 * 报告内容之间的间隔项
 */
public class LessonReportContentGapViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_report_content_gap;
    }
}
