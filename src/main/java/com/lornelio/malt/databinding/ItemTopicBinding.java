/*
 * Typed binding for the item_topic layout. It exposes the llMusicDetail row and holds a
 * TopicViewModel and an OnClickPresenter as bindable variables. The static inflate and bind
 * helpers pass the item_topic layout id to DataBindingUtil and cast the result. A concrete
 * subclass implements the abstract setters and applies the values to the views.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.publish.topic.TopicViewModel;

public abstract class ItemTopicBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llMusicDetail;

    /**
     * Set through setViewModel. getViewModel returns it unchanged, so it is null until a view
     * model is set.
     */
    @Bindable
    protected TopicViewModel mViewModel;

    /**
     * Set through setOnClickPresenter and read back by getOnClickPresenter. It is null until set.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * localFieldCount tells the base class how many observable slots to reserve. llMusicDetail
     * comes already resolved from the inflated view tree.
     */
    protected ItemTopicBinding(DataBindingComponent bindings,
            View root_, int localFieldCount, LinearLayout llMusicDetail) {
        super(bindings, root_, localFieldCount);
        this.llMusicDetail = llMusicDetail;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable TopicViewModel viewModel);

    @Nullable
    public TopicViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. With attachToRoot false, root only lends its layout params.
     */
    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast holds because DataBindingUtil builds the binding class that belongs to item_topic.
     */
    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        return (ItemTopicBinding)DataBindingUtil.inflate(inflater,
                R.layout.item_topic, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so no parent layout params are applied.
     */
    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (ItemTopicBinding)DataBindingUtil.inflate(inflater,
                R.layout.item_topic, null, false, component);
    }

    public static ItemTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from item_topic, or the cast to this type fails.
     */
    public static ItemTopicBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (ItemTopicBinding)bind(component, view, R.layout.item_topic);
    }
}
