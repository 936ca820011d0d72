/*
 * Concrete binding for act_publish_feed, wiring a root LinearLayout, two inner LinearLayouts,
 * eight included-layout bindings and eight views found by id. mapBindings fills 19 slots as laid
 * out by the static tables. The constructor passes the id-found views to the base class and keeps
 * the containers and child bindings privately. The class has no variables or observed fields of
 * its own, so invalidation, pending checks, lifecycle owner and binding passes are relayed to all
 * eight child bindings. Every relay uses the same order: the header, the five includes under slot
 * 1, then the two under slot 2.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActPublishFeedBindingImpl extends ActPublishFeedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 19 to cover every slot, including the id-only views that have no include entry.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Includes nested in the slot 1 container; the three arrays match by position, so
        // "include_publish_feed_music", the second entry, lands in slot 5 and becomes
        // mboundView12.
        sIncludes.setIncludes(1, 
            new String[] {"include_publish_feed_labels", "include_publish_feed_music", "include_publish_feed_punch", "include_publish_feed_location", "include_publish_feed_class"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_labels, com.lornelio.malt.R.layout.include_publish_feed_music, com.lornelio.malt.R.layout.include_publish_feed_punch, com.lornelio.malt.R.layout.include_publish_feed_location, com.lornelio.malt.R.layout.include_publish_feed_class});
        // Includes nested in the slot 2 container, landing in slots 9 and 10.
        sIncludes.setIncludes(2, 
            new String[] {"include_publish_feed_visible", "include_publish_feed_date"},
            new int[] {9, 10},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_visible, com.lornelio.malt.R.layout.include_publish_feed_date});
        // The root, slot 0, directly contains the header include, placed in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"publish_header_layout"},
            new int[] {3},
            new int[] {com.lornelio.malt.R.layout.publish_header_layout});
        // Views found by id take slots 11 to 18, after the 11 slots used by the root, the
        // containers and the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 11);
        sViewsWithIds.put(R.id.descView, 12);
        sViewsWithIds.put(R.id.service_recycler_view, 13);
        sViewsWithIds.put(R.id.growAlbumView, 14);
        sViewsWithIds.put(R.id.growAlbum4bView, 15);
        sViewsWithIds.put(R.id.productView, 16);
        sViewsWithIds.put(R.id.iv_tips, 17);
        sViewsWithIds.put(R.id.tv_feed_delete, 18);
    }
    /**
     * Despite its name, this is the header binding from slot 3; the root LinearLayout from slot 0
     * is mboundView01.
     */
    @Nullable
    private final com.lornelio.malt.databinding.PublishHeaderLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView11 to mboundView15 are the five include bindings from slots 4 to 8, nested in
     * mboundView1.
     */
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedLabelsBinding mboundView11;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedMusicBinding mboundView12;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedPunchBinding mboundView13;
    /**
     * The location include binding, like the visible one below, comes from a different package's
     * databinding classes.
     */
    @Nullable
    private final com.ixderia.publish.databinding.IncludePublishFeedLocationBinding mboundView14;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedClassBinding mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView21 and mboundView22 are the include bindings from slots 9 and 10, nested in
     * mboundView2.
     */
    @Nullable
    private final com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding mboundView21;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedDateBinding mboundView22;

    public ActPublishFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 19 must equal the highest slot, 18, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActPublishFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 11 to 18 are passed in the base constructor's alphabetical parameter order, not
        // slot order, e.g. descView in slot 12 comes before titleView in slot 11.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.publish.view.PublishDescView) bindings[12]
            , (com.lornelio.malt.publish.view.PublishGrowAlbum4BView) bindings[15]
            , (com.lornelio.malt.publish.view.PublishGrowAlbumView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (com.lornelio.malt.publish.view.PublishProductView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.lornelio.malt.publish.view.PublishTitleView) bindings[11]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (com.lornelio.malt.databinding.PublishHeaderLayoutBinding) bindings[3];
        // Registers the header as a contained binding, so its rebind requests are handled through
        // this parent; each child below is registered the same way.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the container's layout tag; the same is done for the slot 1 and slot 2
        // containers.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lornelio.malt.databinding.IncludePublishFeedLabelsBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.lornelio.malt.databinding.IncludePublishFeedMusicBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.lornelio.malt.databinding.IncludePublishFeedPunchBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.ixderia.publish.databinding.IncludePublishFeedLocationBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.lornelio.malt.databinding.IncludePublishFeedClassBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding) bindings[9];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.lornelio.malt.databinding.IncludePublishFeedDateBinding) bindings[10];
        setContainedBinding(this.mboundView22);
        setRootTag(root);
        // Invalidates this binding and every child, so the first pass rebinds all included
        // layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Children are invalidated before requestRebind, so the one scheduled pass finds them all
        // dirty.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flag is checked first; the children are then checked in relay
            // order, stopping at the first that is pending. It returns false only when all eight
            // children are clean.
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
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner as the parent, so the included layouts observe
        // with that owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id reports true; nothing is forwarded to the child
        // bindings.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock that invalidateAll also takes, so a later invalidation is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings inside this pass, in relay order, instead of leaving
        // them to schedule their own passes.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
