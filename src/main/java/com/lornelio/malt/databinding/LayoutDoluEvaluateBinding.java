/*
 * Exposes four views of the layout_dolu_evaluate layout (a close area, an icon, a guide container
 * and a message text) as public final fields. Static factories either inflate the layout or attach
 * to a view already inflated from it. Each overload without a component argument delegates to the
 * one that takes DataBindingUtil's default component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutDoluEvaluateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEvaluateClose;
    @NonNull
    public final RoundedImageView rivEvaluateIcon;
    @NonNull
    public final RelativeLayout rlEvaluateGuide;
    @NonNull
    public final TextView tvMessage;

    /**
     * Subclasses look the views up in the inflated layout and hand them in here; the local field
     * count passes straight to the base class.
     */
    protected LayoutDoluEvaluateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llEvaluateClose, RoundedImageView rivEvaluateIcon, RelativeLayout rlEvaluateGuide,
            TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEvaluateClose = llEvaluateClose;
        this.rivEvaluateIcon = rivEvaluateIcon;
        this.rlEvaluateGuide = rlEvaluateGuide;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static LayoutDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the layout and returns the binding registered for it;
        // attachToRoot chooses whether the new view is added to root or root only supplies layout
        // params.
        return androidx.databinding.DataBindingUtil.<LayoutDoluEvaluateBinding>inflate(inflater, R.layout.layout_dolu_evaluate, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the view is not attached anywhere and no parent layout
        // params apply.
        return androidx.databinding.DataBindingUtil.<LayoutDoluEvaluateBinding>inflate(inflater, R.layout.layout_dolu_evaluate, null, false, component);
    }

    public static LayoutDoluEvaluateBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDoluEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up the binding for a view already inflated from this layout instead of inflating a
        // new one.
        return (LayoutDoluEvaluateBinding)bind(component, view, R.layout.layout_dolu_evaluate);
    }
}
