/*
 * Defines the typed binding for the rv_iv_feed_index_of_voice layout. It exposes the two views the
 * layout identifies and holds the bindable view model and click presenter, while a concrete
 * subclass supplies the setters. Every inflate overload ends in DataBindingUtil.inflate with that
 * layout id, and the default DataBindingComponent is filled in when none is passed. The bind
 * overloads wrap a view that is already inflated. Callers get an instance from these factories and
 * then set the view model and presenter, which lets the subclass schedule a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.FeedGiftGuideView;

public abstract class RvIvFeedIndexOfVoiceBinding extends ViewDataBinding {

    /**
     * The subclass fills this from mapped slot 0, the layout's root, so the like animation view is
     * the root of the whole item.
     */
    @NonNull
    public final YALikeAnimationView likeAnimationView;

    /**
     * The subclass fills this from slot 12, the slot that the ll_gift_guide id maps to.
     */
    @NonNull
    public final FeedGiftGuideView llGiftGuide;

    /**
     * Only the subclass setter writes this, and getViewModel returns it directly, so it stays null
     * until setViewModel runs.
     */
    @Bindable
    protected FeedInfoViewModel mViewModel;

    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the voice subclass
     * passes 0.
     */
    protected RvIvFeedIndexOfVoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeAnimationView = likeAnimationView;
        this.llGiftGuide = llGiftGuide;
    }

    public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

    @Nullable
    public FeedInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Uses the default component; when attachToRoot is true, the inflated tree is added to root as
     * well.
     */
    @NonNull
    public static RvIvFeedIndexOfVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedIndexOfVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvFeedIndexOfVoiceBinding>inflate(inflater, R.layout.rv_iv_feed_index_of_voice, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent view.
     */
    @NonNull
    public static RvIvFeedIndexOfVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedIndexOfVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvFeedIndexOfVoiceBinding>inflate(inflater, R.layout.rv_iv_feed_index_of_voice, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from rv_iv_feed_index_of_voice instead of inflating a
     * new one, using the default component.
     */
    public static RvIvFeedIndexOfVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedIndexOfVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvFeedIndexOfVoiceBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_index_of_voice);
    }
}
