/*
 * Abstract binding for the rv_iv_feed_voice item layout. It exposes the pause icon, Lottie play
 * animation, square root layout and duration label as final fields. It declares no bindable
 * variables, so its role is direct access to those views without lookups. The inflate overloads
 * create the layout through DataBindingUtil and bind wraps an existing root view of it, each using
 * the default DataBindingComponent when none is given.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.publish.view.SquareRelativeLayout;
import com.ixderia.publish.R;

public abstract class RvIvFeedVoiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPause;
    @NonNull
    public final LottieAnimationView lavPlay;
    /**
     * This is the layout's root view itself, held in slot 0 by the implementing class.
     */
    @NonNull
    public final SquareRelativeLayout rlRoot;
    @NonNull
    public final TextView tvDuration;

    /**
     * The views are located and cast by the subclass before this constructor stores them.
     */
    protected RvIvFeedVoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPause, LottieAnimationView lavPlay, SquareRelativeLayout rlRoot, TextView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPause = ivPause;
        this.lavPlay = lavPlay;
        this.rlRoot = rlRoot;
        this.tvDuration = tvDuration;
    }
    @NonNull
    public static RvIvFeedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvFeedVoiceBinding)DataBindingUtil.<RvIvFeedVoiceBinding>inflate(inflater, R.layout.rv_iv_feed_voice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the returned root is not attached anywhere.
        return (RvIvFeedVoiceBinding)DataBindingUtil.<RvIvFeedVoiceBinding>inflate(inflater, R.layout.rv_iv_feed_voice, null, false, bindingComponent);
    }
    public static RvIvFeedVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding wraps the view, which is expected to be the root of
        // rv_iv_feed_voice.
        return (RvIvFeedVoiceBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_voice);
    }
}
