/*
 * Builds a feed card from three included child layouts (media, content, and user info with praise)
 * placed under the llFeedContent container. It fans the parent's view model and click presenter
 * out to each child. Setters record dirty bits and request a rebind. executeBindings pushes only
 * the changed values into the children and then runs each child's pending bindings in include
 * order. invalidateAll, hasPendingBindings and setLifecycleOwner likewise forward to all three
 * children, and tapping the container calls the presenter's onClick with the tapped view and the
 * current view model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvRecommendFeedGeneralBindingImpl extends RvIvRecommendFeedGeneralBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Index 0, the root, holds three includes. The arrays align by position, so layout name i
        // goes into binding slot i+1 with the matching layout resource; reordering one array
        // without the others would put a child binding of the wrong type in a slot.
        sIncludes.setIncludes(0, 
            new String[] {"rv_iv_recommend_feed_media", "rv_iv_recommend_feed_content", "rv_iv_recommend_userinfo_praise_layout"},
            new int[] {1, 2, 3},
            new int[] {com.lornelio.malt.R.layout.rv_iv_recommend_feed_media, com.lornelio.malt.R.layout.rv_iv_recommend_feed_content, com.lornelio.malt.R.layout.rv_iv_recommend_userinfo_praise_layout});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.lornelio.malt.databinding.RvIvRecommendFeedMediaBinding mboundView01;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvRecommendFeedContentBinding mboundView02;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvRecommendUserinfoPraiseLayoutBinding mboundView03;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mPositionClickListener;

    public RvIvRecommendFeedGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: 0 is the root container and 1 to 3 are the child bindings named
        // in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendFeedGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llFeedContent.setTag(null);
        this.mboundView01 = (com.lornelio.malt.databinding.RvIvRecommendFeedMediaBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.lornelio.malt.databinding.RvIvRecommendFeedContentBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.lornelio.malt.databinding.RvIvRecommendUserinfoPraiseLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // listeners
        mPositionClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are reset too, so a full refresh here also redraws every included layout.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or any child still has unapplied changes. Children are checked in
        // include order, and the first hit returns.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.RecommendInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter. Unlike the content child, this class reads the
            // presenter in executeBindings, so the change must schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.RecommendInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        // 0x5 means presenter (0x1) or full refresh (0x4). Example: setOnClickPresenter alone
        // gives flags 0x1; 0x1 & 0x5 is nonzero while 0x1 & 0x6 and 0x1 & 0x4 are zero, so only
        // the presenters are pushed to the children.
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView01.setOnClickPresenter(onClickPresenter);
                this.mboundView02.setOnClickPresenter(onClickPresenter);
                this.mboundView03.setOnClickPresenter(onClickPresenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The media and content children's setters set their own bit 0x2, which
                // executeBindingsOn below then consumes.
                this.mboundView01.setViewModel(viewModel);
                this.mboundView02.setViewModel(viewModel);
                this.mboundView03.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full refresh, which the constructor triggers, since the listener
            // object never changes.
            this.llFeedContent.setOnClickListener(mPositionClickListener);
        }
        // Runs the children after their variables are assigned above, so they bind the new values
        // in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // Fields are read at click time, so a presenter set after binding still receives clicks.
        // With no presenter the click is dropped, while a null view model is passed through as
        // null.
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
