/*
 * Abstract base for grade list items that holds one GradeMO and an observable selection starting
 * false; subclasses supply the layout.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 圈子列表item数据类型（一定不是UI组件）
 */
public abstract class BaseCircleGradeViewModel extends BaseViewModel {

    public GradeMO grade;
    public ObservableBoolean selected = new ObservableBoolean(false);

    public BaseCircleGradeViewModel(GradeMO grade) {
        this.grade = grade;
    }
}
