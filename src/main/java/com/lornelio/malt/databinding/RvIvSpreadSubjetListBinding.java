/*
 * Gives typed access to the five views of the rv_iv_spread_subjet_list layout and creates the
 * binding either by inflating that layout or by attaching to a view that is already inflated. Each
 * inflate or bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its sibling, so the real work is done
 * only by the overloads that call DataBindingUtil or ViewDataBinding. A concrete subclass fills
 * the final view fields through the protected constructor.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.loopeer.shadow.ShadowView;

public abstract class RvIvSpreadSubjetListBinding extends ViewDataBinding {

    @NonNull
    public final ShadowView cardItemSpreadSubject;

    @NonNull
    public final LinearLayout llCoverBg;

    @NonNull
    public final MultipleTypeDisplayView multiplyCoverMiddle;

    @NonNull
    public final TextView tvSpreadDesc;

    @NonNull
    public final TextView tvSpreadTitle;

    /**
     * Each view is assigned once here and never changes afterwards, so callers may cache the
     * fields; subclasses must pass the views in this parameter order, which is not the layout
     * order.
     */
    protected RvIvSpreadSubjetListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ShadowView cardItemSpreadSubject, LinearLayout llCoverBg,
        MultipleTypeDisplayView multiplyCoverMiddle, TextView tvSpreadDesc,
        TextView tvSpreadTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardItemSpreadSubject = cardItemSpreadSubject;
        this.llCoverBg = llCoverBg;
        this.multiplyCoverMiddle = multiplyCoverMiddle;
        this.tvSpreadDesc = tvSpreadDesc;
        this.tvSpreadTitle = tvSpreadTitle;
    }

    @NonNull
    public static RvIvSpreadSubjetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvSpreadSubjetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The ViewDataBinding result is cast down; with attachToRoot true the layout is added to
        // root, and with false root only supplies layout parameters.
        return ((RvIvSpreadSubjetListBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_spread_subjet_list, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static RvIvSpreadSubjetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvSpreadSubjetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the root view to a
        // hierarchy itself.
        return ((RvIvSpreadSubjetListBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_spread_subjet_list, null, false, bindingComponent)));
    }

    public static RvIvSpreadSubjetListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvSpreadSubjetListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses views that are already inflated instead of creating new ones.
        return (RvIvSpreadSubjetListBinding)bind(bindingComponent, view, R.layout.rv_iv_spread_subjet_list);
    }
}
