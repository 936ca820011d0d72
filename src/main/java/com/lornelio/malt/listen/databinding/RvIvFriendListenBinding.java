/*
 * Declares the friend row binding for layout rv_iv_friend_listen. It exposes the llFriend layout,
 * holds a view model and a LibAppUtil as bindable values, and offers inflate and bind factories.
 * The abstract setters are supplied by the subclass, while the getters here return the stored
 * fields. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.FriendListenViewModel;

public abstract class RvIvFriendListenBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view that the subclass finds by the id ll_friend.
     */
    @NonNull
    public final android.widget.LinearLayout llFriend;
    /**
     * These are bindable values read back by the getters; only the subclass setters assign them.
     */
    @Bindable
    protected FriendListenViewModel mViewModel;
    @Bindable
    protected com.solnorio.android.utils.LibAppUtil mLibAppUtil;
    /**
     * _localFieldCount is the number of observable fields the subclass watches; the subclass
     * passes 0.
     */
    protected RvIvFriendListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llFriend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFriend = llFriend;
    }
    public abstract void setViewModel(@Nullable FriendListenViewModel viewModel);
    @Nullable
    public FriendListenViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLibAppUtil(@Nullable com.solnorio.android.utils.LibAppUtil libAppUtil);
    @Nullable
    public com.solnorio.android.utils.LibAppUtil getLibAppUtil() {
        return mLibAppUtil;
    }
    /**
     * With attachToRoot false, root only supplies layout params and the new view is not added to
     * it.
     */
    @NonNull
    public static RvIvFriendListenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFriendListenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvFriendListenBinding)androidx.databinding.DataBindingUtil.<RvIvFriendListenBinding>inflate(inflater, R.layout.rv_iv_friend_listen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFriendListenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, so the caller must add the returned root to a
     * container.
     */
    @NonNull
    public static RvIvFriendListenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvFriendListenBinding)androidx.databinding.DataBindingUtil.<RvIvFriendListenBinding>inflate(inflater, R.layout.rv_iv_friend_listen, null, false, bindingComponent);
    }
    /**
     * Returns the binding for a view already inflated from rv_iv_friend_listen; the cast assumes
     * the view came from that layout.
     */
    public static RvIvFriendListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFriendListenBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvFriendListenBinding)bind(bindingComponent, view, R.layout.rv_iv_friend_listen);
    }
}
