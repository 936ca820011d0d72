/*
 * Declares the bound views and variables of the rv_iv_story_listen item layout, along with the
 * static entry points that create a binding for it. inflate builds the layout through
 * DataBindingUtil, and bind attaches to a view that is already inflated; both return this abstract
 * type and leave the variable setters to a subclass. The view model, LibAppUtil and presenter sit
 * in protected fields that the getters return as they are.
 */
package com.lornelio.malt.listen.databinding;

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

import com.afollestad.materialdialogs.color.FillGridView;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.StoryListenViewModel;
import com.solnorio.android.utils.LibAppUtil;

public abstract class RvIvStoryListenBinding extends ViewDataBinding {
    @NonNull
    public final FillGridView gvStory;
    @NonNull
    public final LinearLayout llStoryRoot;
    @NonNull
    public final TextView tvStoryChange;
    @Bindable
    protected StoryListenViewModel mViewModel;
    @Bindable
    protected LibAppUtil mLibAppUtil;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    protected RvIvStoryListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FillGridView gvStory, LinearLayout llStoryRoot, TextView tvStoryChange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvStory = gvStory;
        this.llStoryRoot = llStoryRoot;
        this.tvStoryChange = tvStoryChange;
    }
    /**
     * Implemented by the concrete binding, which decides whether a change marks dirty bits and
     * triggers a rebind.
     */
    public abstract void setLibAppUtil(@Nullable LibAppUtil libAppUtil);
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    public abstract void setViewModel(@Nullable StoryListenViewModel ViewModel);
    @Nullable
    public StoryListenViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public LibAppUtil getLibAppUtil() {
        return mLibAppUtil;
    }
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    /**
     * Uses the default DataBindingComponent; the parent only supplies layout parameters unless
     * attachToRoot is true.
     */
    @NonNull
    public static RvIvStoryListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvStoryListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvStoryListenBinding)DataBindingUtil.<RvIvStoryListenBinding>inflate(inflater, R.layout.rv_iv_story_listen, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvStoryListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root is not attached to any
     * view group.
     */
    @NonNull
    public static RvIvStoryListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (RvIvStoryListenBinding)DataBindingUtil.<RvIvStoryListenBinding>inflate(inflater, R.layout.rv_iv_story_listen, null, false, component);
    }
    public static RvIvStoryListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of ViewDataBinding.bind for rv_iv_story_listen, and expects the root view
     * of that layout.
     */
    public static RvIvStoryListenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvStoryListenBinding)bind(component, view, R.layout.rv_iv_story_listen);
    }
}
