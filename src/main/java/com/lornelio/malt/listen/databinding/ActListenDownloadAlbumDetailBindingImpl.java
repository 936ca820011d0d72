/*
 * Connects layout act_listen_download_album_detail to its typed binding. The static table maps
 * each id'd view to a slot of the array mapBindings fills; the private constructor casts the slots
 * and passes them to the parent's fields; invalidateAll, hasPendingBindings and executeBindings
 * share one dirty-flag field. With no variables or expressions in the layout, setVariable refuses
 * every id and a rebind only clears the flag.
 */
package com.lornelio.malt.listen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Binds act_listen_download_album_detail.
 */
public class ActListenDownloadAlbumDetailBindingImpl extends ActListenDownloadAlbumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root LinearLayout, so numbering starts at 1 and runs to 9; each
        // number must agree with the cast at that index below.
        sViewsWithIds.put(R.id.srl_ld_album_detail, 1);
        sViewsWithIds.put(R.id.rv_ld_album_detail, 2);
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.iv_dl_album_pic, 4);
        sViewsWithIds.put(R.id.tv_dl_album_name, 5);
        sViewsWithIds.put(R.id.tv_dl_album_had_down, 6);
        sViewsWithIds.put(R.id.tv_dl_album_size, 7);
        sViewsWithIds.put(R.id.btn_down_more, 8);
        sViewsWithIds.put(R.id.ll_album_detial_top, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActListenDownloadAlbumDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the nine id'd views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActListenDownloadAlbumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in the layout is observed, so onFieldChange never has work to
        // do.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the tag clears the marker data binding set on the root view, and setRootTag
        // stores this binding there so it can be found from the view afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so a flag set here is not lost between the read and the clear in
        // executeBindings when the two run on different threads.
        synchronized(this) {
                // The only flag is bit 0; the field's initial all-ones value is narrowed to 0x1 by
                // this call in the constructor.
                mDirtyFlags = 0x1L;
        }
        // Posts a rebind instead of binding at once, so repeated invalidations end in a single
        // executeBindings.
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
        // This layout has no variables, so any BR id gets false back.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read-and-clear is all a rebind does; hasPendingBindings stays false until
        // invalidateAll sets the flag again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    //end
}
