/*
 * Declares the typed binding for act_grade_info: nine public final views set once by the
 * constructor and a bindable GradeMO model that subclasses store and render. Callers create an
 * instance through the inflate or bind factories, then hand in data with setModel; getModel
 * returns whatever was last stored, or null before any call. The factories without a
 * DataBindingComponent use DataBindingUtil's default and delegate to the overloads that take one.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.tabbar.TitleToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActGradeInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout gradeContainer;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final LinearLayout llGradeHome;
    @NonNull
    public final LinearLayout logoContainer;
    @NonNull
    public final LinearLayout qrCodeContainer;
    @NonNull
    public final LinearLayout schoolContainer;
    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvChatGroup;
    @NonNull
    public final TextView tvEnterSchool;
    @Bindable
    protected GradeMO mModel;

    /**
     * The nine views arrive in parameter order, already cast by the subclass from its scanned slot
     * array.
     */
    protected ActGradeInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout gradeContainer, CircleImageView ivAvatar, LinearLayout llGradeHome, LinearLayout logoContainer, LinearLayout qrCodeContainer, LinearLayout schoolContainer, TitleToolbar toolbarMain, TextView tvChatGroup, TextView tvEnterSchool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradeContainer = gradeContainer;
        this.ivAvatar = ivAvatar;
        this.llGradeHome = llGradeHome;
        this.logoContainer = logoContainer;
        this.qrCodeContainer = qrCodeContainer;
        this.schoolContainer = schoolContainer;
        this.toolbarMain = toolbarMain;
        this.tvChatGroup = tvChatGroup;
        this.tvEnterSchool = tvEnterSchool;
    }
    /**
     * The implementation stores the model and schedules a rebind; null is accepted and leads to
     * null texts on the next pass.
     */
    public abstract void setModel(@Nullable GradeMO model);

    @Nullable
    public GradeMO getModel() {
        return mModel;
    }
        @NonNull
    public static ActGradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }



    @NonNull
    public static ActGradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates act_grade_info through DataBindingUtil, which creates the layout's concrete
        // binding.
        return (ActGradeInfoBinding) DataBindingUtil.<ActGradeInfoBinding>inflate(inflater, R.layout.act_grade_info, root, attachToRoot, bindingComponent);
    }



    @NonNull
    public static ActGradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the view is created detached and without parent
        // layout params.
        return (ActGradeInfoBinding) DataBindingUtil.<ActGradeInfoBinding>inflate(inflater, R.layout.act_grade_info, null, false, bindingComponent);
    }




    public static ActGradeInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActGradeInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view, passing act_grade_info's layout id so the matching binding is
        // created.
        return (ActGradeInfoBinding)bind(bindingComponent, view, R.layout.act_grade_info);
    }



}
