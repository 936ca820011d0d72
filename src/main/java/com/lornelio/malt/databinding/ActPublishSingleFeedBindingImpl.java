/*
 * Binds the act publish single feed layout from a 12-slot array built by mapBindings: container
 * slots 0 to 2, included bindings at 3 to 6 and five views by id at 7 to 11. Only the location and
 * date includes are observed, as local fields 0 and 1 setting bits 0x1 and 0x2. The header and
 * music includes are kept in private fields and are invalidated, checked and rebound alongside the
 * observed ones. invalidateAll sets 0x4, and executeBindings clears the flags under the object
 * lock before running each child's pending bindings.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActPublishSingleFeedBindingImpl extends ActPublishSingleFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 holds the header at slot 3, container slot 1 holds music and location at
        // slots 4 and 5, and container slot 2 holds the date at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"include_publish_feed_music", "include_publish_feed_location"},
            new int[] {4, 5},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_music, com.lornelio.malt.R.layout.include_publish_feed_location});
        sIncludes.setIncludes(2, 
            new String[] {"include_publish_feed_date"},
            new int[] {6},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_date});
        sIncludes.setIncludes(0, 
            new String[] {"publish_header_layout"},
            new int[] {3},
            new int[] {com.lornelio.malt.R.layout.publish_header_layout});
        // Slots 7 to 11 reach the parent in its argument order, not slot order; titleView at slot
        // 7 is passed sixth, after descView at slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 7);
        sViewsWithIds.put(R.id.descView, 8);
        sViewsWithIds.put(R.id.service_recycler_view, 9);
        sViewsWithIds.put(R.id.publishOrgVisibleView, 10);
        sViewsWithIds.put(R.id.tv_feed_delete, 11);
    }
    @Nullable
    private final PublishHeaderLayoutBinding mboundView0;
    /**
     * mboundView01 is the root LinearLayout at slot 0, while mboundView1 is the container at slot
     * 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * The music include from slot 4 has no case in onFieldChange, so its change notices set no bit
     * here.
     */
    @Nullable
    private final IncludePublishFeedMusicBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActPublishSingleFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActPublishSingleFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 for location and 1 for date, as onFieldChange dispatches
        // them.
        super(bindingComponent, root, 2
            , (com.lornelio.malt.publish.view.PublishDescView) bindings[8]
            , (IncludePublishFeedDateBinding) bindings[6]
            , (com.ixderia.publish.databinding.IncludePublishFeedLocationBinding) bindings[5]
            , (com.lornelio.malt.publish.view.PublishOrgVisibleView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.lornelio.malt.publish.view.PublishTitleView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (PublishHeaderLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IncludePublishFeedMusicBinding) bindings[4];
        // Registered as contained like the header, so it rebinds as part of this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Last, because invalidateAll dereferences all four child bindings assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no include behind it; assigning it drops any per-include bits, since
                // every child is invalidated next.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        includeLocation.invalidateAll();
        includeDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then the header, music, location and date, stopping at the
        // first that has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (includeLocation.hasPendingBindings()) {
            return true;
        }
        if (includeDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every child, observed or not, gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        includeLocation.setLifecycleOwner(lifecycleOwner);
        includeDate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 fall through and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLocation((com.ixderia.publish.databinding.IncludePublishFeedLocationBinding) object, fieldId);
            case 1 :
                return onChangeIncludeDate((IncludePublishFeedDateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLocation(com.ixderia.publish.databinding.IncludePublishFeedLocationBinding IncludeLocation, int fieldId) {
        // Only field id 0 counts; starting from 0x4, a location change makes the flags 0x5, and a
        // later date change makes them 0x7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDate(IncludePublishFeedDateBinding IncludeDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so notices that arrive during the rebind schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending work in the same order the children are invalidated.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(includeLocation);
        executeBindingsOn(includeDate);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): includeLocation
        flag 1 (0x2L): includeDate
        flag 2 (0x4L): null
    flag mapping end*/
}
