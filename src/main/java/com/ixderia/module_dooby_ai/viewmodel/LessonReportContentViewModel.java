/*
 * Wraps one report block as a list row and marks whether it is the first or last block in its run,
 * so the bound layout can treat the two ends differently.
 */
package com.ixderia.module_dooby_ai.viewmodel;

import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_dooby_ai.R;

public class LessonReportContentViewModel extends BaseViewModel {

    public OfflineLessonReportMo.BlocksMo block;

    /**
     * index is the block's position among size blocks, e.g. size 1 and index 0 set both flags;
     * this constructor only sets flags to true and changes the passed block itself.
     */
    public LessonReportContentViewModel(OfflineLessonReportMo.BlocksMo block, int index, int size) {
        if (index == 0) {
            block.setTop(true);
        }
        if (index == size - 1) {
            block.setBottom(true);
        }
        this.block = block;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_lesson_report_content;
    }
}
