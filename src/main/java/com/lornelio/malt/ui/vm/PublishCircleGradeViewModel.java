/*
 * Grade item built on BaseCircleGradeViewModel that renders with the publish layout.
 * createSelected builds one and marks it selected when its id matches the current choice.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;

/**
 * @描述 可发布或已发布的班级
 */
public class PublishCircleGradeViewModel extends BaseCircleGradeViewModel {

    public PublishCircleGradeViewModel(GradeMO grade) {
        super(grade);
    }

    /**
     * @param selectId 当前选中的班级
     */
    public static PublishCircleGradeViewModel createSelected(GradeMO grade, long selectId) {
        PublishCircleGradeViewModel vm = new PublishCircleGradeViewModel(grade);
        // selected is inherited from the base class. For example, selectId 12 with grade.id 12
        // sets it true, while any other id sets it false; a null grade throws on grade.id.
        vm.selected.set(selectId == grade.id);
        return vm;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_grade_publish;
    }
}
