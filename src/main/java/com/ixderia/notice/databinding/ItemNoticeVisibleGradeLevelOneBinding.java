/*
 * Declares the views and bindable variables of the level-one grade row: a check icon, an expand
 * icon, a rounded avatar, the row root and a name label, plus a NoticePublishGradeVisibleOneVM and
 * an OnClickPresenter. A subclass passes the views in through the constructor and implements the
 * two abstract setters, which fill the protected fields that the getters return. The static
 * inflate and bind methods create an instance from the item_notice_visible_grade_level_one layout,
 * or attach one to an existing view, through DataBindingUtil. When no binding component is given
 * they use the default one.
 */
package com.ixderia.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.notice.publish.vm.NoticePublishGradeVisibleOneVM;

public abstract class ItemNoticeVisibleGradeLevelOneBinding extends ViewDataBinding {
    /**
     * Protected so the subclass setter can write it; getViewModel returns it, and the subclass's
     * executeBindings and click callbacks read it.
     */
    @Bindable
    protected NoticePublishGradeVisibleOneVM mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    protected ItemNoticeVisibleGradeLevelOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCheck
        , ImageView ivExpand
        , RoundedImageView ivHead
        , RelativeLayout rlRoot
        , TextView tvName
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivExpand = ivExpand;
        this.ivHead = ivHead;
        this.rlRoot = rlRoot;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable NoticePublishGradeVisibleOneVM viewModel);

    @Nullable
    public NoticePublishGradeVisibleOneVM getViewModel() {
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
    public final RoundedImageView ivHead;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ItemNoticeVisibleGradeLevelOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that fills in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNoticeVisibleGradeLevelOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNoticeVisibleGradeLevelOneBinding)DataBindingUtil.<ItemNoticeVisibleGradeLevelOneBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_grade_level_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNoticeVisibleGradeLevelOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNoticeVisibleGradeLevelOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (ItemNoticeVisibleGradeLevelOneBinding)DataBindingUtil.<ItemNoticeVisibleGradeLevelOneBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_grade_level_one, null, false, bindingComponent);
    }
    public static ItemNoticeVisibleGradeLevelOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNoticeVisibleGradeLevelOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view that is already inflated; the cast works only if the view came from
        // item_notice_visible_grade_level_one.
        return (ItemNoticeVisibleGradeLevelOneBinding)bind(bindingComponent, view, com.ixderia.notice.R.layout.item_notice_visible_grade_level_one);
    }
}
