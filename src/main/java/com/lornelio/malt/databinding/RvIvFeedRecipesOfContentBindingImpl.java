/*
 * Renders a FeedInfoViewModel into the recipe layout and forwards clicks on three of its views to
 * the OnClickPresenter. The setters and invalidateAll record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the instance lock
 * and updates only the affected views. Bit 0x4 comes only from invalidateAll and installs the
 * click listeners; bit 0x2 or 0x4 refreshes the title, description and cover. Clicks reach
 * _internalCallbackOnClick, which reads the presenter and view model at that moment, so changing
 * the presenter needs no view update.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvFeedRecipesOfContentBindingImpl extends RvIvFeedRecipesOfContentBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings locates every view
        // through its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags, all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView tvRecipesDescription;
    /**
     * This view is filled from the whole FeedInfo by ImageBindingAdapter.setFeedRecipesCover, not
     * from a single property.
     */
    @NonNull
    private final android.widget.ImageView ivRecipesCover;
    @NonNull
    private final android.widget.TextView tvRecipesTitle;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener feedRecipesClickCallback;
    @Nullable
    private final android.view.View.OnClickListener recipesContentClickCallback;
    @Nullable
    private final android.view.View.OnClickListener recipesFlagClickCallback;

    public RvIvFeedRecipesOfContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots; the constructor below reads each of the indices 0 to 5
        // once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvFeedRecipesOfContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count matches onFieldChange, which tracks nothing; indices 2, 0 and 5
        // hold the three public views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings found these views by their tags, and the tags are cleared so they do not
        // stay on the views.
        this.llFeedRecipes.setTag(null);
        this.llRecipesContent.setTag(null);
        this.tvRecipesDescription = (android.widget.TextView) bindings[1];
        this.tvRecipesDescription.setTag(null);
        this.ivRecipesCover = (android.widget.ImageView) bindings[3];
        this.ivRecipesCover.setTag(null);
        this.tvRecipesTitle = (android.widget.TextView) bindings[4];
        this.tvRecipesTitle.setTag(null);
        this.tvRecipesFlag.setTag(null);
        // Stores this binding on the root view so that later lookups on the same view return this
        // instance.
        setRootTag(root);
        // listeners
        feedRecipesClickCallback = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        recipesContentClickCallback = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        recipesFlagClickCallback = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        // Replaces the all-ones starting value with 0x4, so the first pass installs the listeners
        // and also fills the texts and the cover.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone covers both the listener block and,
                // through the 0x6 mask, the text and cover block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from the presenter setter, even though
            // executeBindings does no view work for 0x1 alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the same ids the two setters pass to notifyPropertyChanged; a value of
        // the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and returns false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // The presenter is read only when a click arrives, so bit 0x1 triggers no view update in
        // executeBindings.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // For example, after the first pass setViewModel leaves mDirtyFlags at 0x2. Because 0x2 &
        // 0x6 is nonzero, the texts and cover refresh; because 0x2 & 0x4 is zero, the listeners
        // are left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during the
        // pass sets fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelFeedInfoDescription = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelFeedInfoTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // If the view model or its feedInfo is null, the title, the description and the
                // FeedInfo stay null, and those nulls are still passed to the views below.
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.description
                    viewModelFeedInfoDescription = viewModelFeedInfo.getDescription();
                    // read viewModel.feedInfo.title
                    viewModelFeedInfoTitle = viewModelFeedInfo.getTitle();
                }
        }
        // Only a full invalidation reinstalls the listeners; the listener objects are final, so
        // installing them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llFeedRecipes.setOnClickListener(feedRecipesClickCallback);
            this.llRecipesContent.setOnClickListener(recipesContentClickCallback);
            this.tvRecipesFlag.setOnClickListener(recipesFlagClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecipesDescription, viewModelFeedInfoDescription);
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedRecipesCover(this.ivRecipesCover, viewModelFeedInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecipesTitle, viewModelFeedInfoTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        // Each of the three ids does the same thing: it passes the clicked view and the current
        // view model, which may be null, to the presenter. Without a presenter the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

}
