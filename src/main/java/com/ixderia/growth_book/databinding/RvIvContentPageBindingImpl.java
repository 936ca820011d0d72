/*
 * Binds one page item. It copies a view model's page into the visibility, text and backgrounds of
 * the item's views, and wires four clickable areas to one click presenter. No observable fields
 * are watched, so views refresh only when setViewModel or invalidateAll runs; later edits inside
 * the page object do not show until then. Setters mark bits in mDirtyFlags and request a rebind,
 * and executeBindings applies all page values in one pass. Every click, whatever its source,
 * reaches the presenter as the clicked view plus the current view model.
 */
package com.ixderia.growth_book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.IntConstants;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.listener.PositionClickListener;

/**
 * Serves as the ClickCallback for all four PositionClickListeners built in the constructor.
 */
public class RvIvContentPageBindingImpl extends RvIvContentPageBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_images has no binding tag, so it is found by id and placed in slot 10. It receives no
        // bound values and is not cleared with setTag.
        sViewsWithIds.put(R.id.ll_images, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the page title through setTextOrHide; the view at slot 5 gets publishDesc the same
     * way.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows the page text through setTextOrHide.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Gets the whole page, possibly null, for setNodeCurrentBackground.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Id 3, attached to llRoot.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Id 2, attached to llRevoke.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Id 1, attached to llDelete.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public RvIvContentPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: tagged views 0 to 9 plus ll_images at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RvIvContentPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are watched. Slots map as 0 llRootWindow, 1
        // llDelete, 2 llRevoke, 3 llRoot, 4 llContent, 6 tvEdit, 10 llImages; several share a
        // type, so swapping indices would still compile.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // llImages is skipped because it was found by id, not by tag.
        this.llContent.setTag(null);
        this.llDelete.setTag(null);
        this.llRevoke.setTag(null);
        this.llRoot.setTag(null);
        this.llRootWindow.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.ixderia.growth_book.listener.PositionClickListener(this, 4);
        mCallback7 = new com.ixderia.growth_book.listener.PositionClickListener(this, 3);
        mCallback6 = new com.ixderia.growth_book.listener.PositionClickListener(this, 2);
        mCallback5 = new com.ixderia.growth_book.listener.PositionClickListener(this, 1);
        // Overwrites the all-ones start value so the first pass sets every view and installs the
        // listeners.
        invalidateAll();
    }

    /**
     * 0x4 is in both masks tested by executeBindings, so assigning it alone forces a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter until executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // IntConstants.second sets the presenter and IntConstants.third the view model. Any other
        // id returns false and changes nothing, and a wrong type fails its cast.
        boolean variableSet = true;
        if (IntConstants.second == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (IntConstants.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.PageInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no mask of executeBindings: a new presenter redraws nothing, and each click
     * case reads mOnClickPresenter when the click arrives.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IntConstants.second);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies within 0x6, so a new or null view model refreshes every page-driven view.
     */
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.PageInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.third);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields nothing is registered, so no change is ever acted on here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter called mid-pass sets fresh
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null view model or page: null texts, not revoked, not deletable, not
        // editable. So llContent gets true, while llDelete, llRevoke and tvEdit get false.
        java.lang.String viewModelPageTitle = null;
        java.lang.String viewModelPagePublishDesc = null;
        com.lornelio.malt.api.model.GrowthBookNodeMO viewModelPage = null;
        boolean viewModelPageIsRevoke = false;
        boolean viewModelPageEditable = false;
        java.lang.String viewModelPageText = null;
        boolean canDeleteInViewModelPage = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        boolean viewModelPageIsRevokeViewVISIBLEViewGONE = false;
        com.ixderia.growth_book.vm.PageInfoViewModel ViewModel = mViewModel;

        // 0x6 is view model plus invalidateAll. Example: setViewModel alone leaves 0x2, and 0x2 &
        // 0x6 = 0x2, so the page values are reread.
        if ((dirtyFlags & 0x6L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.page
                    viewModelPage = ViewModel.page;
                }


                // canDelete() is called on every pass that reaches here, not cached.
                if (viewModelPage != null) {
                    // read ViewModel.page.isRevoke
                    viewModelPageIsRevoke = viewModelPage.isRevoke;
                    // read ViewModel.page.canDelete()
                    canDeleteInViewModelPage = viewModelPage.canDelete();
                    // read ViewModel.page.text
                    viewModelPageText = viewModelPage.text;
                    // read ViewModel.page.editable
                    viewModelPageEditable = viewModelPage.editable;
                    // read ViewModel.page.title
                    viewModelPageTitle = viewModelPage.title;
                    // read ViewModel.page.publishDesc
                    viewModelPagePublishDesc = viewModelPage.publishDesc;
                }


                // read !(ViewModel.page.isRevoke)
                viewModelPageIsRevokeViewVISIBLEViewGONE = !(viewModelPageIsRevoke);
        }

        // llContent and llRevoke get opposite values: for a page with isRevoke true, llContent
        // gets false and llRevoke true.
        if ((dirtyFlags & 0x6L) != 0) {

            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.llContent, viewModelPageIsRevokeViewVISIBLEViewGONE);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.llDelete, canDeleteInViewModelPage);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.llRevoke, viewModelPageIsRevoke);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setNodeBackground(this.llRoot, viewModelPage);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setTextOrHide(this.mboundView5, viewModelPagePublishDesc);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setTextOrHide(this.mboundView7, viewModelPageTitle);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setTextOrHide(this.mboundView8, viewModelPageText);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setNodeCurrentBackground(this.mboundView9, viewModelPage);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.tvEdit, viewModelPageEditable);
        }
        // Listeners never change, so they are set only on invalidateAll; a pass caused by
        // setViewModel (0x2) leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llDelete.setOnClickListener(mCallback5);
            this.llRevoke.setOnClickListener(mCallback6);
            this.llRoot.setOnClickListener(mCallback7);
            this.tvEdit.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Switches on the id each listener was built with.
        switch(sourceId) {
            case 1: {

                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = false;
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                // ViewModel
                com.ixderia.growth_book.vm.PageInfoViewModel ViewModel = mViewModel;



                // Delete area: dropped when no presenter is set; otherwise the presenter gets the
                // clicked view and the view model, which may be null.
                OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 2: {

                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = false;
                // ViewModel
                com.ixderia.growth_book.vm.PageInfoViewModel ViewModel = mViewModel;



                // Revoke area, forwarded the same way; the presenter can tell the areas apart only
                // by the view it receives.
                OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 3: {

                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                // ViewModel
                com.ixderia.growth_book.vm.PageInfoViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = false;



                // Root area, forwarded the same way.
                OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 4: {

                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = false;
                // ViewModel
                com.ixderia.growth_book.vm.PageInfoViewModel ViewModel = mViewModel;
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;



                // Edit area. An id outside 1 to 4 matches no case and is ignored.
                OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
