/*
 * Declares the typed binding for the act_grade_index layout: four public final view fields set
 * once by the constructor, plus static factories. The inflate overloads that omit a
 * DataBindingComponent substitute DataBindingUtil's default and delegate to the overload that
 * takes one, which inflates R.layout.act_grade_index through DataBindingUtil; bind attaches a
 * binding to a view already inflated from that layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.feeds.LockableViewPager;
import com.lornelio.malt.widgets.DragTextView;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActGradeIndexBinding extends ViewDataBinding {
    @NonNull
    public final DragTextView dragTvLayoutGrade;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final LockableViewPager vpFeed;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks; the view arguments arrive already cast from the subclass's scanned slot array.
     */
    protected ActGradeIndexBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , DragTextView dragTvLayoutGrade, LinearLayout llLoading, TitleToolbar toolbarMain, LockableViewPager vpFeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragTvLayoutGrade = dragTvLayoutGrade;
        this.llLoading = llLoading;
        this.toolbarMain = toolbarMain;
        this.vpFeed = vpFeed;
    }
        @NonNull
    public static ActGradeIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }



    @NonNull
    public static ActGradeIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the new tree still gets layout params from root but is not added
        // to it.
        return (ActGradeIndexBinding) DataBindingUtil.<ActGradeIndexBinding>inflate(inflater, R.layout.act_grade_index, root, attachToRoot, bindingComponent);
    }



    @NonNull
    public static ActGradeIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGradeIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the root view is created without parent
        // layout params.
        return (ActGradeIndexBinding) DataBindingUtil.<ActGradeIndexBinding>inflate(inflater, R.layout.act_grade_index, null, false, bindingComponent);
    }




    public static ActGradeIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActGradeIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes act_grade_index's layout id so the binding generated for that layout is the one
        // created.
        return (ActGradeIndexBinding)bind(bindingComponent, view, R.layout.act_grade_index);
    }



}
