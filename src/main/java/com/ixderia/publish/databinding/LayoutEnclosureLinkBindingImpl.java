/*
 * Binds the enclosure link layout to an EnclosureLinkModel. It collects the layout's views into a
 * six-slot array, hands them to the parent constructor, then pushes the model's icon, title,
 * display text and click handling into those views. All scheduling goes through one mDirtyFlags
 * bitmask guarded by synchronized(this): setModel ORs in 0x1, and invalidateAll assigns 0x2. Each
 * of them requests a rebind. executeBindings later takes and clears the mask, and when either bit
 * is set it reads the model once and updates all four bound views.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.BR;
import com.ixderia.publish.R;

public class LayoutEnclosureLinkBindingImpl extends LayoutEnclosureLinkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // fl_delete carries no binding expression, so it is found by its id and stored in slot 5
        // of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_delete, 5);
    }
    // views
    @NonNull
    private final com.loopeer.shadow.ShadowView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public LayoutEnclosureLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: slot 0 is the ShadowView root, slots 1 to 4 hold
        // the bound views, and slot 5 holds fl_delete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutEnclosureLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags are cleared once the views are mapped, which leaves the tag of each
        // view free for other code.
        this.ivLink.setTag(null);
        this.mboundView0 = (com.loopeer.shadow.ShadowView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRoot.setTag(null);
        this.tvLinkName.setTag(null);
        this.tvLinkUrl.setTag(null);
        // Links the root view back to this binding, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is overwritten, which is harmless because
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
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
        // Only BR.model is accepted, and any other id returns false. A value of the wrong type for
        // BR.model throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((com.ixderia.publish_api.model.EnclosureLinkModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixderia.publish_api.model.EnclosureLinkModel Model) {
        // The field is written before the flag is set, so the pass that later sees the flag also
        // reads this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is ever observed and there is no change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setModel arriving after this point
            // sets a fresh bit and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.ixderia.publish_api.model.EnclosureLinkModel model = mModel;
        java.lang.String modelIcon = null;
        java.lang.String modelDisplayText = null;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 = 1, so the model is read. With
        // flags at 0 nothing is read and the views keep their previous values.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all three strings stay null, so both text views get null text
                // and the icon adapter receives null.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.displayText
                    modelDisplayText = model.getDisplayText();
                    // read model.icon
                    modelIcon = model.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lornelio.malt.utils.BindingAdapters.bindLinkIcon(this.ivLink, modelIcon);
            // The whole model, which may be null, goes to the click adapter, not just one of its
            // properties.
            com.lornelio.malt.publish.view.EnclosureLinkView.LinkBindingAdapters.bindLinkClick(this.rlRoot, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkName, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkUrl, modelDisplayText);
        }
    }
}
