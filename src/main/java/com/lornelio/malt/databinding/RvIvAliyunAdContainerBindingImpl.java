/*
 * Concrete binding for the ad container row. The constructor maps the layout's two views, then
 * marks everything dirty so the first pass runs. Setting the view model raises a dirty bit and
 * requests a rebind. executeBindings later swaps the bits out under the lock. When the view model
 * bit or the full-refresh bit is set, it hands the model's feedInfo to
 * MyBindingAdapter.registerAliyunAd on the ad area. The presenter is stored but never read by any
 * binding here.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.AliyunAdDisplayArea;

public class RvIvAliyunAdContainerBindingImpl extends RvIvAliyunAdContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public RvIvAliyunAdContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots by tag, with no included layouts and no id-only views: slot
        // 0 is the root FrameLayout, slot 1 the ad area.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvIvAliyunAdContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AliyunAdDisplayArea) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The tags only served to locate views during mapBindings and are cleared once each view
        // is held in a field.
        this.rootLayout.setTag(null);
        this.stAdDisplayArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh; it satisfies the 0x6 test in executeBindings,
                // so the ad is registered again.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1 and 2 select the presenter and the view model; any other id returns false
        // so the caller knows it does not belong to this layout.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // Only stores the presenter: no dirty bit or rebind is needed, since executeBindings never
        // reads it.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: after a pass the flags are 0; this makes them 0x2, and 0x2 & 0x6 is
            // nonzero, so the next pass re-registers the ad.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so there is never a
        // change to react to and it returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter called during this pass sets bits
            // for another pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        FeedInfoViewModel viewModel = mViewModel;
        // viewModel.feedInfo
        FeedInfo viewModelFeedInfo = null;

        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs with a null feedInfo when the view model is null.
            MyBindingAdapter.registerAliyunAd(this.stAdDisplayArea, viewModelFeedInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
