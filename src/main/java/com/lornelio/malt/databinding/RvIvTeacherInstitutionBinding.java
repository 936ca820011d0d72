/*
 * Declares the abstract binding for the rv_iv_teacher_institution layout. It pairs an
 * OnClickPresenter with an InstitutionViewModel and exposes three views: the outer card, a
 * circular logo image and the institution name text. The constructor receives these views already
 * looked up by the concrete subclass and keeps them in final public fields, so callers can reach
 * them as soon as inflate or bind returns. Each static factory ends in DataBindingUtil with this
 * layout's id, the setters are abstract, and the getters return whatever a setter last stored.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.InstitutionViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvTeacherInstitutionBinding extends ViewDataBinding {
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected InstitutionViewModel mViewModel;

    /**
     * The views arrive in a fixed order (card, logo, name), and the subclass must match that order
     * when it casts them out of its bindings array.
     */
    protected RvIvTeacherInstitutionBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, CardView cardViewOuter, CircleImageView ivHeadLogo,
            TextView tvInstitutionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.ivHeadLogo = ivHeadLogo;
        this.tvInstitutionName = tvInstitutionName;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    /**
     * In RvIvTeacherInstitutionBindingImpl this stores the model and schedules a rebind; the views
     * change only when the pending bindings execute, not during this call.
     */
    public abstract void setViewModel(@Nullable InstitutionViewModel viewModel);

    @Nullable
    public InstitutionViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvTeacherInstitutionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, so no custom adapter component takes
        // part.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherInstitutionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvTeacherInstitutionBinding)DataBindingUtil.<RvIvTeacherInstitutionBinding>inflate(inflater, R.layout.rv_iv_teacher_institution, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvTeacherInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherInstitutionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // A null parent with attach set to false gives a detached root; use the overload that
        // takes a container to get its layout params.
        return (RvIvTeacherInstitutionBinding)DataBindingUtil.<RvIvTeacherInstitutionBinding>inflate(inflater, R.layout.rv_iv_teacher_institution, null, false, component);
    }

    public static RvIvTeacherInstitutionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvTeacherInstitutionBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The cast succeeds only when the view was inflated from rv_iv_teacher_institution.
        return (RvIvTeacherInstitutionBinding)bind(component, view, R.layout.rv_iv_teacher_institution);
    }

    /**
     * Set once in the constructor and never reassigned; these fields are handles into the inflated
     * hierarchy and hold no binding state.
     */
    @NonNull
    public final CardView cardViewOuter;

    @NonNull
    public final CircleImageView ivHeadLogo;

    @NonNull
    public final TextView tvInstitutionName;
}
