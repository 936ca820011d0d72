/*
 * Declares the typed handle for the rv_iv_feed_info_of_content_video_v2 layout: three non-null
 * view fields, the presenter and view model variables, and static inflate and bind entry points.
 * Every inflate and bind overload goes through DataBindingUtil with that layout id. Overloads
 * given no component use DataBindingUtil.getDefaultComponent(). The setters are abstract, so
 * values reach the views only through a concrete subclass that marks them dirty and rebinds.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public abstract class RvIvFeedInfoOfContentVideoV2Binding extends ViewDataBinding {
    /**
     * Subclass setters write this field; the getter below returns it without any rebind.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @Bindable
    protected FeedInfoViewModel mViewModel;

    @NonNull
    public final SimpleDraweeView ivVideoCover;
    @NonNull
    public final RelativeLayout videoCover;
    @NonNull
    public final PLVideoTextureView videoView;

    /**
     * localFieldCount tells the base class how many observable slots to reserve; the concrete
     * class passes 0.
     */
    protected RvIvFeedInfoOfContentVideoV2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView ivVideoCover, RelativeLayout videoCover, PLVideoTextureView videoView){
        super(bindingComponent, root, localFieldCount);
        this.ivVideoCover = ivVideoCover;
        this.videoCover = videoCover;
        this.videoView = videoView;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);
    @Nullable
    public FeedInfoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvFeedInfoOfContentVideoV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The two-argument form adds the default component and delegates to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfContentVideoV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when DataBindingUtil maps this layout id to a subclass of this type.
        return (RvIvFeedInfoOfContentVideoV2Binding)DataBindingUtil.<RvIvFeedInfoOfContentVideoV2Binding>inflate(inflater, R.layout.rv_iv_feed_info_of_content_video_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedInfoOfContentVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
        // This path delegates to the overload below, which has no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfContentVideoV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root is returned unattached and gets no
        // layout params from a parent.
        return (RvIvFeedInfoOfContentVideoV2Binding)DataBindingUtil.<RvIvFeedInfoOfContentVideoV2Binding>inflate(inflater, R.layout.rv_iv_feed_info_of_content_video_v2, null, false, bindingComponent);
    }
    public static RvIvFeedInfoOfContentVideoV2Binding bind(@NonNull View view) {
        // The no-component form of bind uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedInfoOfContentVideoV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind wraps a view that is already inflated; the view must be the root of this layout for
        // the cast to succeed.
        return (RvIvFeedInfoOfContentVideoV2Binding)bind(bindingComponent, view, R.layout.rv_iv_feed_info_of_content_video_v2);
    }
}
