/*
 * Exposes five views of the layout_dolu_evaluate_float_view layout as public final fields: a card
 * view, a close area, a MultipleTypeDisplayView icon, a guide container and a message text. Static
 * factories either inflate the layout or attach to a view already inflated from it. The overloads
 * without a component argument fall back to DataBindingUtil's default component.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.views.MultipleTypeDisplayView;

public abstract class LayoutDoluEvaluateFloatViewBinding extends ViewDataBinding {
    @NonNull
    public final CardView cameraPreview;
    @NonNull
    public final LinearLayout llEvaluateClose;
    @NonNull
    public final MultipleTypeDisplayView rivEvaluateIcon;
    @NonNull
    public final RelativeLayout rlEvaluateGuide;
    @NonNull
    public final TextView tvMessage;

    /**
     * Subclasses look the five views up in the inflated layout and pass them in; the local field
     * count goes to the base class unchanged.
     */
    protected LayoutDoluEvaluateFloatViewBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, CardView cameraPreview, LinearLayout llEvaluateClose,
            MultipleTypeDisplayView rivEvaluateIcon, RelativeLayout rlEvaluateGuide,
            TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreview = cameraPreview;
        this.llEvaluateClose = llEvaluateClose;
        this.rivEvaluateIcon = rivEvaluateIcon;
        this.rlEvaluateGuide = rlEvaluateGuide;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static LayoutDoluEvaluateFloatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoluEvaluateFloatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates layout_dolu_evaluate_float_view through DataBindingUtil; with attachToRoot
        // false the view is only measured against root's layout params and not added to it.
        return androidx.databinding.DataBindingUtil.<LayoutDoluEvaluateFloatViewBinding>inflate(inflater, R.layout.layout_dolu_evaluate_float_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDoluEvaluateFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoluEvaluateFloatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the caller must add the root view to a container itself.
        return androidx.databinding.DataBindingUtil.<LayoutDoluEvaluateFloatViewBinding>inflate(inflater, R.layout.layout_dolu_evaluate_float_view, null, false, component);
    }

    public static LayoutDoluEvaluateFloatViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDoluEvaluateFloatViewBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // Finds the binding for a view already inflated from this layout instead of inflating a
        // new one.
        return (LayoutDoluEvaluateFloatViewBinding)bind(component, view, R.layout.layout_dolu_evaluate_float_view);
    }
}
