/*
 * Binds the all-evaluate screen: a root LinearLayout holds a ConstraintLayout with four included
 * sub-layouts, and a fifth included layout sits directly under the root. A view model and a click
 * presenter come in through setVariable or the typed setters, and each setter marks its own bit in
 * mDirtyFlags and requests a rebind. executeBindings reads the view model's evaluate object and
 * uses its three flags to show or hide three of the includes. It then pushes the same view model
 * and presenter into all five child bindings and runs their pending work in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to the five children as well.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.malt.R;

public class IncludeAllEvaluateBindingImpl extends IncludeAllEvaluateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: the four includes at slots 2 to 5 live inside the view at slot 1,
        // and the bottom include at slot 6 lives inside the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_all_evaluate_content", "include_all_evaluate_append_content", "include_all_evaluate_product", "include_all_evaluate_org"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.include_all_evaluate_content, R.layout.include_all_evaluate_append_content, R.layout.include_all_evaluate_product, R.layout.include_all_evaluate_org});
        sIncludes.setIncludes(0, 
            new String[] {"include_all_evaluate_bottom"},
            new int[] {6},
            new int[] {R.layout.include_all_evaluate_bottom});
        // No view is found by id alone; every mapped view comes from a tag or an include.
        sViewsWithIds = null;
    }
    /**
     * The inner ConstraintLayout at slot 1 that hosts the four content includes; held so its
     * mapping tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView1;

    public IncludeAllEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a seven-element array using sIncludes; the
        // private constructor then unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeAllEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per included binding, and their ids 0 to 4
        // are the cases in onFieldChange. The arguments follow the parent constructor's parameter
        // order rather than slot order, so slot 3 comes first.
        super(bindingComponent, root, 5
            , (com.lornelio.malt.databinding.IncludeAllEvaluateAppendContentBinding) bindings[3]
            , (com.lornelio.malt.databinding.IncludeAllEvaluateBottomBinding) bindings[6]
            , (com.lornelio.malt.databinding.IncludeAllEvaluateContentBinding) bindings[2]
            , (com.lornelio.malt.databinding.IncludeAllEvaluateProductBinding) bindings[4]
            , (com.lornelio.malt.databinding.IncludeAllEvaluateOrgBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Tags placed on views for mapping are cleared once the views have been found.
        this.llAllEvaluateRoot.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, and both masks in executeBindings contain it, so the next pass
                // rereads the view model and resends the presenter.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated before requestRebind so that the executeBindingsOn calls at the
        // end of the scheduled pass reapply each of them as well.
        includeContent.invalidateAll();
        includeAppendContent.invalidateAll();
        includeProduct.invalidateAll();
        includeShopOrDooluu.invalidateAll();
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit or any child has pending
            // work. The children are checked in the order content, append content, product,
            // includeShopOrDooluu, bottom, and checking stops at the first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        if (includeAppendContent.hasPendingBindings()) {
            return true;
        }
        if (includeProduct.hasPendingBindings()) {
            return true;
        }
        if (includeShopOrDooluu.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable id 1: onClickPresenter, 2: viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 2 map to the presenter and the view model; any other id changes nothing and
        // returns false. A value of the wrong type fails the cast with a ClassCastException, while
        // null passes the cast and clears the field through the setter.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.tabs.vm.AllEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // The field is written before the dirty bit, so a pass that takes the flags and then reads
        // mOnClickPresenter sees the new value.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // 0x20 falls inside the 0xa0 mask, so the next pass forwards the presenter to all five
            // children.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.AllEvaluateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 falls inside the 0xc0 mask, so the next pass calls getEvaluate again,
            // recomputes the three visibilities and forwards the view model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so any lifecycle-aware observation inside them follows
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        includeContent.setLifecycleOwner(lifecycleOwner);
        includeAppendContent.setLifecycleOwner(lifecycleOwner);
        includeProduct.setLifecycleOwner(lifecycleOwner);
        includeShopOrDooluu.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the observed-field order: 0 product, 1 bottom, 2
        // includeShopOrDooluu, 3 append content, 4 content. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeProduct((com.lornelio.malt.databinding.IncludeAllEvaluateProductBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBottom((com.lornelio.malt.databinding.IncludeAllEvaluateBottomBinding) object, fieldId);
            case 2 :
                return onChangeIncludeShopOrDooluu((com.lornelio.malt.databinding.IncludeAllEvaluateOrgBinding) object, fieldId);
            case 3 :
                return onChangeIncludeAppendContent((com.lornelio.malt.databinding.IncludeAllEvaluateAppendContentBinding) object, fieldId);
            case 4 :
                return onChangeIncludeContent((com.lornelio.malt.databinding.IncludeAllEvaluateContentBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole binding
    private boolean onChangeIncludeProduct(com.lornelio.malt.databinding.IncludeAllEvaluateProductBinding IncludeProduct, int fieldId) {
        // Only a change of the whole child binding (field id 0) marks bit 0x1; a change to one of
        // the child's properties returns false and leaves the flags alone. Returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeIncludeProduct, with bit 0x2 for the bottom include.
     */
    private boolean onChangeIncludeBottom(com.lornelio.malt.databinding.IncludeAllEvaluateBottomBinding IncludeBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x4 for includeShopOrDooluu.
     */
    private boolean onChangeIncludeShopOrDooluu(com.lornelio.malt.databinding.IncludeAllEvaluateOrgBinding IncludeShopOrDooluu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x8 for the append-content include.
     */
    private boolean onChangeIncludeAppendContent(com.lornelio.malt.databinding.IncludeAllEvaluateAppendContentBinding IncludeAppendContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x10 for the content include.
     */
    private boolean onChangeIncludeContent(com.lornelio.malt.databinding.IncludeAllEvaluateContentBinding IncludeContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three evaluate flags start false, so a null view model or a null evaluate hides the
        // product, append-content and includeShopOrDooluu includes.
        boolean viewModelEvaluateIsProductOrOrderMaster = false;
        int androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateIsProductOrOrderMaster = 0;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.tabs.vm.AllEvaluateViewModel viewModel = mViewModel;
        boolean viewModelEvaluateHasAddition = false;
        int androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateHasAddition = 0;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;
        int androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateIsDooluuOrShopMaster = 0;
        boolean viewModelEvaluateIsDooluuOrShopMaster = false;

        // 0xc0 is the view-model bit or the full-refresh bit; a presenter-only change (0x20) skips
        // all evaluate reads.
        if ((dirtyFlags & 0xc0L) != 0) {

                // read viewModel != null ? viewModel.getEvaluate() : null
                if (viewModel != null) {
                    viewModelEvaluate = viewModel.getEvaluate();
                }

        // Example: with hasAddition true, isProductOrOrderMaster false and isDooluuOrShopMaster
        // true, the three values below become 0, 8 and 0. Append content and includeShopOrDooluu
        // are then shown (View.VISIBLE), and product is removed from the layout (View.GONE).
        if (viewModelEvaluate != null) {
            // read viewModelEvaluate.isProductOrOrderMaster()
            viewModelEvaluateIsProductOrOrderMaster = viewModelEvaluate.isProductOrOrderMaster();
            // read viewModelEvaluate.hasAddition()
            viewModelEvaluateHasAddition = viewModelEvaluate.hasAddition();
            // read viewModelEvaluate.isDooluuOrShopMaster()
            viewModelEvaluateIsDooluuOrShopMaster = viewModelEvaluate.isDooluuOrShopMaster();
        }

            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModelEvaluateIsProductOrOrderMaster) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModelEvaluateHasAddition) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModelEvaluateIsDooluuOrShopMaster) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

        // read viewModelEvaluate.isProductOrOrderMaster() ? 0 : 8
        androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateIsProductOrOrderMaster = ((viewModelEvaluateIsProductOrOrderMaster) ? (0) : (8));

        // read viewModelEvaluate.hasAddition() ? 0 : 8
        androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateHasAddition = ((viewModelEvaluateHasAddition) ? (0) : (8));
        // read viewModelEvaluate.isDooluuOrShopMaster() ? 0 : 8
        androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateIsDooluuOrShopMaster = ((viewModelEvaluateIsDooluuOrShopMaster) ? (0) : (8));

            }

            // Visibility is set on each include's root view. includeBottom receives the view
            // model, but its visibility is not changed here.
            if ((dirtyFlags & 0xc0L) != 0) {

                this.includeAppendContent.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateHasAddition);
                this.includeAppendContent.setViewModel(viewModel);
                // includeBottom's setViewModel marks its own dirty bit and requests a rebind; the
                // executeBindingsOn calls at the end run that pending child work now.
                this.includeBottom.setViewModel(viewModel);
                this.includeContent.setViewModel(viewModel);
                this.includeProduct.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateIsProductOrOrderMaster);
                this.includeProduct.setViewModel(viewModel);
                this.includeShopOrDooluu.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelEvaluateIsDooluuOrShopMaster);
                this.includeShopOrDooluu.setViewModel(viewModel);
            }
        // 0xa0 is the presenter bit or the full-refresh bit, so a change to the view model alone
        // does not resend the presenter.
        if ((dirtyFlags & 0xa0L) != 0) {

                this.includeAppendContent.setOnClickPresenter(onClickPresenter);
                this.includeBottom.setOnClickPresenter(onClickPresenter);
                this.includeContent.setOnClickPresenter(onClickPresenter);
                this.includeProduct.setOnClickPresenter(onClickPresenter);
                this.includeShopOrDooluu.setOnClickPresenter(onClickPresenter);
        }
        // Runs each child's pending bindings synchronously, in this order, so the whole screen is
        // updated when this pass returns.
        executeBindingsOn(includeContent);
        executeBindingsOn(includeAppendContent);
        executeBindingsOn(includeProduct);
        executeBindingsOn(includeShopOrDooluu);
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeProduct
        flag 1 (0x2L): includeBottom
        flag 2 (0x4L): includeShopOrDooluu
        flag 3 (0x8L): includeAppendContent
        flag 4 (0x10L): includeContent
        flag 5 (0x20L): onClickPresenter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
