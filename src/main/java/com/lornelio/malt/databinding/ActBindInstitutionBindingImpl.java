/*
 * Implements the institution binding. mapBindings collects ten views, five of them by id in slots
 * 5 to 9; the constructor casts them into fields, and executeBindings pushes the model's text and
 * avatar and the has-data visibility onto them. Each source has its own dirty bit, 0x2 for the
 * model and 0x1 for the flag, while 0x4 marks everything stale, so a change to one source rewrites
 * only its own views. The flag is also watched as observed field 0, so calling set on it schedules
 * a rebind without replacing it.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActBindInstitutionBindingImpl extends ActBindInstitutionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings resolves plain views only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(com.lornelio.record.R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.tv_bind, 8);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActBindInstitutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root, slots 1 to 4 are the views bound
        // by expressions, and slots 5 to 9 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActBindInstitutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[5]
            , (com.solnorio.android.views.LoadingButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // These views were located through their tags, which are cleared now that they have been
        // found.
        this.ivHeadLogo.setTag(null);
        this.llInstitutionContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x4 is set; it lies inside both masks, 0x6 and 0x5, so a full invalidation rewrites
     * every bound view.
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
        // 5 is the variable id for model and 23 the id for hasData; any other id returns false.
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.SchoolVO) variable);
        }
        else if (23 == variableId) {
            setHasData((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model itself is not observed. Changing its fields after this call shows nothing until
     * setModel or invalidateAll runs again, because only those set a bit that covers the model
     * views.
     */
    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.SchoolVO Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setHasData(@Nullable androidx.databinding.ObservableBoolean HasData) {
        // Moves the single listener slot 0 to the new flag; with null nothing is observed and the
        // container is bound with false.
        updateRegistration(0, HasData);
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHasData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableBoolean.set reports; returning true lets
     * the base class schedule a rebind.
     */
    private boolean onChangeHasData(androidx.databinding.ObservableBoolean HasData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared inside the lock, so bits set while binding is running
     * trigger another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.SchoolVO model = mModel;
        androidx.databinding.ObservableBoolean hasData = mHasData;

        java.lang.String modelGetFullAddress = null;
        java.lang.String modelAvatar = null;
        java.lang.String modelName = null;
        boolean hasDataGet = false;

        // Mask 0x6 combines model (0x2) and full invalidation (0x4). A null model leaves all three
        // strings null, and the adapters still receive those nulls.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.getFullAddress()
                    modelGetFullAddress = model.getFullAddress();
                    // read model.avatar
                    modelAvatar = model.avatar;
                    // read model.name
                    modelName = model.name;
                }
        }
        // For example, calling setHasData alone leaves the flags at 0x1. Since 0x1 & 0x6 is zero,
        // the model views are untouched, while 0x1 & 0x5 is nonzero, so only the container's
        // visibility is reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

                if (hasData != null) {
                    // read hasData.get()
                    hasDataGet = hasData.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar adapter receives the raw string, which may be null; what it shows in that
            // case is decided by ImageBindingAdapter.
            ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, modelAvatar);
            // mboundView3 has no id and shows the full address; TextViewBindingAdapter.setText
            // skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelGetFullAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Visibility follows the flag read above, which is false whenever hasData is null.
            VisibilityBindingAdapter.setVisible(this.llInstitutionContainer, hasDataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
