/*
 * Typed references for the act_album_update layout: an included empty-state binding and a title
 * toolbar. Its inflate and bind factories all resolve R.layout.act_album_update and default to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActAlbumUpdateBinding extends ViewDataBinding {
    @NonNull
    public final IncludeListenEmptyViewBinding inEmpty;
    @NonNull
    public final TitleToolbar toolbarMain;
    /**
     * inEmpty is registered with setContainedBinding so the included empty-view binding is tracked
     * as a child of this one.
     */
    protected ActAlbumUpdateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, IncludeListenEmptyViewBinding inEmpty, TitleToolbar toolbarMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inEmpty = inEmpty;
        setContainedBinding(this.inEmpty);
        this.toolbarMain = toolbarMain;
    }

    /**
     * Inflates under root, attaching only when attachToRoot is true.
     */
    @NonNull
    public static ActAlbumUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActAlbumUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActAlbumUpdateBinding>inflate(inflater, R.layout.act_album_update, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with a null root and attachToRoot false; the caller must add the view to
     * a parent.
     */
    @NonNull
    public static ActAlbumUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActAlbumUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActAlbumUpdateBinding>inflate(inflater, R.layout.act_album_update, null, false, component);
    }
    /**
     * Binds an existing act_album_update view tree with the default component.
     */
    public static ActAlbumUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActAlbumUpdateBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent component) {
        // The view must be the root of an act_album_update tree; the result is cast to this type.
        return (ActAlbumUpdateBinding)bind(component, view, R.layout.act_album_update);
    }
}
