/*
 * Binds a header layout that includes malt_load_more_view as a nested binding and hands six
 * id-mapped views to its base class. It defines no variables of its own. Its own dirty flag only
 * records a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to the included binding, so header and footer stay in step.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Binds view_head_for_topic_join_list.
 */
public class ViewHeadForTopicJoinListBindingImpl extends ViewHeadForTopicJoinListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots cover the root, the included footer and six id-mapped views. The include is
        // declared under slot 0, the root, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"malt_load_more_view"},
            new int[] {1},
            new int[] {com.lornelio.malt.R.layout.malt_load_more_view});
        sViewsWithIds = new SparseIntArray();
        // Ids go to slots 2 to 7, which the constructor casts in the same order, so the two lists
        // must change together.
        sViewsWithIds.put(R.id.ll_topic_join_list_join_ing, 2);
        sViewsWithIds.put(R.id.ll_topic_join_list_unfinish, 3);
        sViewsWithIds.put(R.id.rv_topic_join_list_join_ing, 4);
        sViewsWithIds.put(R.id.rv_topic_join_list_unfinish, 5);
        sViewsWithIds.put(R.id.tv_topic_join_list_once, 6);
        sViewsWithIds.put(R.id.tv_topic_join_list_unfinish, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewHeadForTopicJoinListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 here must equal the slot count given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewHeadForTopicJoinListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.databinding.MaltLoadMoreViewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Registers the included footer binding as contained in this one.
        setContainedBinding(this.includeTopicJoinListFootView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The footer is invalidated too, so a full refresh of the header also rebinds the included
        // layout.
        includeTopicJoinListFootView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header counts as pending if its own flags are set or the footer still has work.
        if (includeTopicJoinListFootView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // With no variables, every id is rejected and false is returned.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner down gives the included binding the header's lifecycle.
        includeTopicJoinListFootView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared but no header view is bound; the pass consists only of running the
        // footer binding.
        executeBindingsOn(includeTopicJoinListFootView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    //end
}
