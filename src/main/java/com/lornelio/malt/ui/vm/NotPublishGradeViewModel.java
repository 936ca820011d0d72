/*
 * Grade item built on BaseCircleGradeViewModel that renders with the not-publish layout.
 * createSelected builds one and marks it selected when its id matches the current choice.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;

/**
 * @描述 不是可发布的班级
 */
public class NotPublishGradeViewModel extends BaseCircleGradeViewModel {

    public NotPublishGradeViewModel(GradeMO grade) {
        super(grade);
    }

    /**
     * @param selectId 当前选中的班级
     */
    public static NotPublishGradeViewModel createSelected(GradeMO grade, long selectId) {
        NotPublishGradeViewModel vm = new NotPublishGradeViewModel(grade);
        // selected is inherited and already exists here. For example, selectId 7 with grade.id 7
        // sets it true, while 8 sets it false; a null grade throws on grade.id.
        vm.selected.set(selectId == grade.id);
        return vm;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_grade_not_publish;
    }
}
