/*
 * Fills the product row of layout_live_product from one LiveProductMO: its image URL, its name,
 * and its price and original price, each prefixed with the ￥ sign. setModel, or setVariable with
 * id 5, stores the model, sets dirty bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings later takes and clears the bits under the lock and, if either bit is
 * set, pushes all four values to the views.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Binds layout_live_product.
 */
public class LayoutLiveProductBindingImpl extends LayoutLiveProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the delete icon is found by plain id, into slot 5; slot 0 is the root and slots 1
        // to 4 are the bound views, which is why mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_del_product, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutLiveProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLiveProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers the layout used to locate these views, leaving the
        // views' tags free.
        this.ivProduct.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOriPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvProductName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x2 alone is enough, since executeBindings
                // treats it like a model change and rebinds everything.
                mDirtyFlags = 0x2L;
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
        // Id 5 is the only variable this layout accepts; any other id leaves the binding untouched
        // and returns false.
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.LiveRoomMO.LiveProductMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lornelio.malt.api.model.LiveRoomMO.LiveProductMO model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter running during a pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUrl = null;
        java.lang.String modelName = null;
        java.lang.String modelPriceOrZero = null;
        java.lang.String modelOriginalPriceOrZero = null;
        com.lornelio.malt.api.model.LiveRoomMO.LiveProductMO model = mModel;

        // 0x3 covers both the model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, and string concatenation then
                // makes both prices read "￥null"; a price of "12.5" shows as "￥12.5".
                if (model != null) {
                    // read model.imageUrl
                    modelImageUrl = model.getImageUrl();
                    // read model.name
                    modelName = model.getName();
                    // read model.priceOrZero
                    modelPriceOrZero = model.getPriceOrZero();
                    // read model.originalPriceOrZero
                    modelOriginalPriceOrZero = model.getOriginalPriceOrZero();
                }


                // read "￥" + model.priceOrZero
                modelPriceOrZero = "￥" + modelPriceOrZero;
                // read "￥" + model.originalPriceOrZero
                modelOriginalPriceOrZero = "￥" + modelOriginalPriceOrZero;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivProduct, modelImageUrl);
            // All four setters run on every pass that gets here, so the views are always rewritten
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriPrice, modelOriginalPriceOrZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, modelPriceOrZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    //end
}
