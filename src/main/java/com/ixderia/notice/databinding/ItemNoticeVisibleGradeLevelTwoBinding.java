/*
 * Declares the views and bindable variables of the level-two grade row: a check icon, an expand
 * icon and a name label, plus a NoticePublishGradeVisibleTwoVM and an OnClickPresenter. A subclass
 * passes the views in through the constructor and implements the two abstract setters, which fill
 * the protected fields that the getters return. The static inflate and bind methods create an
 * instance from the item_notice_visible_grade_level_two layout, or attach one to an existing view,
 * through DataBindingUtil, using the default binding component when none is given.
 */
package com.ixderia.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.notice.publish.vm.NoticePublishGradeVisibleTwoVM;

public abstract class ItemNoticeVisibleGradeLevelTwoBinding extends ViewDataBinding {
    /**
     * Protected so a subclass setter can write it; getViewModel returns it.
     */
    @Bindable
    protected NoticePublishGradeVisibleTwoVM mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    protected ItemNoticeVisibleGradeLevelTwoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCheck
        , ImageView ivExpand
        , TextView tvName
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivExpand = ivExpand;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable NoticePublishGradeVisibleTwoVM viewModel);

    @Nullable
    public NoticePublishGradeVisibleTwoVM getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ItemNoticeVisibleGradeLevelTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that fills in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNoticeVisibleGradeLevelTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNoticeVisibleGradeLevelTwoBinding)DataBindingUtil.<ItemNoticeVisibleGradeLevelTwoBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_grade_level_two, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNoticeVisibleGradeLevelTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNoticeVisibleGradeLevelTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (ItemNoticeVisibleGradeLevelTwoBinding)DataBindingUtil.<ItemNoticeVisibleGradeLevelTwoBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_grade_level_two, null, false, bindingComponent);
    }
    public static ItemNoticeVisibleGradeLevelTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNoticeVisibleGradeLevelTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast works only if the view came from item_notice_visible_grade_level_two.
        return (ItemNoticeVisibleGradeLevelTwoBinding)bind(bindingComponent, view, com.ixderia.notice.R.layout.item_notice_visible_grade_level_two);
    }
}
