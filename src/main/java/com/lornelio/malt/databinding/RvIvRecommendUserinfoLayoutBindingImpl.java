/*
 * Binds a brand logo and name from a RecommendInfoViewModel to a user-info row and routes taps on
 * the icon and on the name to an OnClickPresenter. The setters or invalidateAll set bits in
 * mDirtyFlags, and executeBindings consumes them. Bit 0x1 marks the presenter, 0x2 the view model
 * and 0x4 a full invalidation. Two PositionClickListener instances with ids 1 and 2 feed
 * _internalCallbackOnClick. Its switch sends both taps to the presenter with the current view
 * model, so the presenter gets the tapped view but no separate id.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

public class RvIvRecommendUserinfoLayoutBindingImpl extends RvIvRecommendUserinfoLayoutBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener iconClickListener;
    @Nullable
    private final android.view.View.OnClickListener nameClickListener;

    // notifies when viewModel is updated
    @Override
    public void setViewModel (@Nullable RecommendInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks only the view model; the content refresh in executeBindings runs for 0x2 or
            // 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // notifies when onClickPresenter is updated
    @Override
    public void setOnClickPresenter (@Nullable OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            // No branch of executeBindings tests 0x1, because the presenter is read only when a
            // tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * All bits stay set until the constructor calls invalidateAll, which resets the flags to
     * exactly 0x4.
     */
    private long mDirtyFlags = -1L;

    public RvIvRecommendUserinfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root LinearLayout, 1 the icon and 2 the name, as
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendUserinfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor assigns the icon and name to the public final fields, so those
        // fields are set before the tag clearing below uses them.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivWfUserIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWfUserName.setTag(null);
        setRootTag(root);
        // listeners
        iconClickListener = new PositionClickListener(this, 1);
        nameClickListener = new PositionClickListener(this, 2);
        // invalidateAll comes last so both listeners exist when the first full binding attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit, including a presenter-only change that causes no view
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ones the setters pass to notifyPropertyChanged; any other id is
        // rejected with false.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((RecommendInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0), so only
        // the setters trigger rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a bit set by a concurrent
            // setter survives into a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecommendBrandName = null;
        java.lang.String viewModelRecommendBrandLogo = null;
        com.lornelio.malt.api.model.HomeWaterRecommendMo viewModelRecommend = null;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;

        // When the view model or its recommend is null, logo and name stay null and are still
        // pushed to the views below, which clears them. For example, setViewModel(null) sets 0x2,
        // and 0x2 & 0x6 = 2, so both views receive null.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.recommend
            viewModelRecommend = (viewModel != null) ? viewModel.recommend : null;



            if (viewModelRecommend != null) {
                // read viewModel.recommend.brandLogo
                viewModelRecommendBrandLogo = viewModelRecommend.getBrandLogo();
                // read viewModel.recommend.brandName
                viewModelRecommendBrandName = viewModelRecommend.getBrandName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageRectangle(this.ivWfUserIcon, viewModelRecommendBrandLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWfUserName, viewModelRecommendBrandName);
        }
        // Listeners are attached only on full invalidation and then stay in place across later
        // view-model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivWfUserIcon.setOnClickListener(iconClickListener);
            this.tvWfUserName.setOnClickListener(nameClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;



                // Locals hold the presenter and view model, so the check and the call see one
                // consistent pair; without a presenter the tap is ignored.
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;



                // Handled the same way as the icon case: the presenter gets the name view and the
                // current view model, which may be null.
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
