/*
 * Binds a PublishProductMO to the select-product screen: its summary fills the edit field
 * etGoodTitle and its title fills tvGoodName. The constructor maps the inflated tree into nine
 * slots, hands eight of the views to the base class, and marks everything dirty so that a first
 * pass runs. setModel sets a dirty bit and requests a rebind. executeBindings later takes the bits
 * under a lock, clears them, and rewrites both texts when the model bit or the full-refresh bit is
 * set. setContext only stores the screen reference.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PublishProductMO;
import com.lornelio.malt.ui.feed.SelectProductAct;

public class ActSelectProductBindingImpl extends ActSelectProductBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the nine-entry bindings array. Slots 0 to 2 (the root,
        // etGoodTitle and tvGoodName) have no entry here because they are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.iv_title_close, 4);
        sViewsWithIds.put(R.id.v_grade_lins, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.btn_del_good, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSelectProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 9, one slot per view. The count
        // must cover the highest slot in use, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActSelectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears the lookup tags from the bound views once they are held in fields. setRootTag
        // then tags the root with this binding so that bind can find it again.
        this.etGoodTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4. The first executeBindings
        // then sees 0x4 & 0x5 != 0 and writes both texts even before a model is set.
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
            // Returns true from any setModel or invalidateAll call until executeBindings clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An object of the wrong type for id 5 or 16 throws ClassCastException. Unknown ids return
        // false so the caller knows this layout has no such variable.
        if (5 == variableId) {
            setModel((PublishProductMO) variable);
        }
        else if (16 == variableId) {
            setContext((SelectProductAct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PublishProductMO Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets bit 0x1. With the rebind request that follows, the texts change on the next
            // scheduled pass, or at once if executePendingBindings is called.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable SelectProductAct Context) {
        // Sets no dirty bit and requests no rebind, so a new screen reference alone leaves the
        // views unchanged; executeBindings never reads it.
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means nothing inside the model is observed. A changed title or summary
        // shows only after setModel or invalidateAll is called.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the bits under the lock. A setModel that runs during this pass then
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        java.lang.String modelSummary = null;
        com.lornelio.malt.api.model.PublishProductMO model = mModel;

        // The mask 0x5 covers the model bit and the full-refresh bit. For example, after setModel
        // alone, 0x1 & 0x5 = 0x1, so both texts are written. With a null model both strings stay
        // null and null is passed to both views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                    // read model.summary
                    modelSummary = model.summary;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGoodTitle, modelSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodName, modelTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}
