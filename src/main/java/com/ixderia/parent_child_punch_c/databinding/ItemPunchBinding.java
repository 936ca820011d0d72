/*
 * Declares the views and the two bindable variables of the item_punch row layout. The views are a
 * root ConstraintLayout, an icon, title, name, date, type, content and tips texts, a progress bar
 * with its text, two action texts and two divider views. The presenter and the view model live in
 * protected fields. The concrete subclass fills them through the abstract setters and reads them
 * when it rebinds the views or handles a click. Instances come only from the static inflate and
 * bind overloads, which all pass R.layout.item_punch to DataBindingUtil.
 */
package com.ixderia.parent_child_punch_c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.parent_child_punch_c.R;
import com.ixderia.parent_child_punch_c.vm.PunchItemViewModel;

public abstract class ItemPunchBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnLeft;
    @NonNull
    public final TextView btnRight;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final RoundedImageView ivIcon;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View vHLine;
    @NonNull
    public final View vVLine;

    /**
     * Read by the subclass when a click happens, not when views are bound, so replacing it changes
     * which presenter receives later clicks without touching any view.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    /**
     * Supplies the PunchInfo and selected flag that the subclass copies into the views on each
     * rebind. When this is null, the subclass passes null texts and a false selected flag to the
     * views.
     */
    @Bindable
    protected PunchItemViewModel mViewModel;

    /**
     * Only stores the views. The subclass passes them from its mapped array, so the order of these
     * parameters must match the casts there.
     */
    protected ItemPunchBinding(DataBindingComponent localBindingComponent, View rootView, int localFieldCount, TextView btnLeft, TextView btnRight, ConstraintLayout clRoot, RoundedImageView ivIcon, ProgressBar progressbar, TextView tvContent, TextView tvDate, TextView tvName, TextView tvProgress, TextView tvTips, TextView tvTitle, TextView tvType, View vHLine, View vVLine) {
        super(localBindingComponent, rootView, localFieldCount);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.progressbar = progressbar;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.vHLine = vHLine;
        this.vVLine = vVLine;
    }

    @Nullable
    public PunchItemViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * The subclass stores the value, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    /**
     * The subclass stores the value, sets dirty bit 2 and requests a rebind, which refreshes every
     * data view.
     */
    public abstract void setViewModel(@Nullable PunchItemViewModel viewModel);

    @NonNull
    public static ItemPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With a root and attachToRoot false, as is usual for list rows, root only supplies layout
        // params.
        return (ItemPunchBinding) DataBindingUtil.inflate(inflater, R.layout.item_punch, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the row is detached and gets no parent layout
        // params.
        return (ItemPunchBinding) DataBindingUtil.inflate(inflater, R.layout.item_punch, null, false, component);
    }

    public static ItemPunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPunchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated item_punch view instead of inflating a new one.
        return (ItemPunchBinding) bind(component, view, R.layout.item_punch);
    }
}
