/*
 * Wraps one lesson unit as a list row for the lesson-unit layout and exposes the unit through a
 * public field for binding.
 */
package com.ixderia.module_dooby_ai.vm;

import com.lornelio.malt.api.model.lesson.LessonUnitMo;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_dooby_ai.R;

public class LessonUnitViewModel extends BaseViewModel {

    public LessonUnitMo unit;

    public LessonUnitViewModel(LessonUnitMo unit) {
        this.unit = unit;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_lesson_unit_layout;
    }
}
