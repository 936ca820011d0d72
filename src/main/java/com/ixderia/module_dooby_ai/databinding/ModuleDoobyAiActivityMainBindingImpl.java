/*
 * Implements the main activity layout binding by finding the 22 id-tagged views and the root
 * LinearLayout in one pass and passing the views to the parent constructor, which exposes them as
 * fields. With no variables and no observed fields, the dirty-flag word only ever carries the
 * invalidate-all bit. executeBindings clears that bit without touching any view, and setVariable
 * turns down every id.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

/**
 * Binds module_dooby_ai_activity_main.
 */
public class ModuleDoobyAiActivityMainBindingImpl extends ModuleDoobyAiActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot from 1 to 22, with slot 0 taken by the root, which is why the
        // array size below is 23.
        sViewsWithIds.put(R.id.btn_debug, 1);
        sViewsWithIds.put(R.id.btn_preload, 2);
        sViewsWithIds.put(R.id.et_scene_baby_id, 3);
        sViewsWithIds.put(R.id.et_scene_system_id, 4);
        sViewsWithIds.put(R.id.btn_preload_dialog, 5);
        sViewsWithIds.put(R.id.btn_scene_class, 6);
        sViewsWithIds.put(R.id.et_scene_lesson_id, 7);
        sViewsWithIds.put(R.id.btn_phonics_class, 8);
        sViewsWithIds.put(R.id.et_phonic_baby_id, 9);
        sViewsWithIds.put(R.id.et_phonic_lesson_id, 10);
        sViewsWithIds.put(R.id.et_phonic_system_id, 11);
        sViewsWithIds.put(R.id.btn_extend_list, 12);
        sViewsWithIds.put(R.id.et_bbaby_id, 13);
        sViewsWithIds.put(R.id.et_blesson_id, 14);
        sViewsWithIds.put(R.id.et_bsystem_id, 15);
        sViewsWithIds.put(R.id.btn_cartoon_read, 16);
        sViewsWithIds.put(R.id.btn_island, 17);
        sViewsWithIds.put(R.id.btn_book_read, 18);
        sViewsWithIds.put(R.id.btn_prepare_lesson, 19);
        sViewsWithIds.put(R.id.btn_sys_island, 20);
        sViewsWithIds.put(R.id.btn_sys_island_permission, 21);
        sViewsWithIds.put(R.id.btn_publish, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleDoobyAiActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns each view by slot; the private constructor
        // casts slots 1 to 22 in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ModuleDoobyAiActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root, then setRootTag records this binding on the root
        // so a later bind call on it can return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding defines; requestRebind then schedules a pass that
                // just clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, since no setter ever
            // sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id, valid or not, returns false and the value
        // is ignored.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only delegates; with nothing observable in this binding, the owner has nothing of its
        // own to watch here.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; nothing else follows, because no view
            // here depends on binding data.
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
