/*
 * Binds the publish-feed screen's layout. A static table assigns each included sub-layout and each
 * id-tagged view a slot in a 22-entry array. The constructor casts those slots into the view
 * fields passed to the superclass and into nine nested bindings. Invalidate, pending-check,
 * lifecycle and execute calls are then fanned out to all nine nested bindings. The screen has no
 * variables of its own, so a rebind only clears one dirty bit and runs each nested binding in
 * turn. mDirtyFlags is read and written under the instance lock, while the nested-binding calls
 * happen outside it.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActPublishFeedV2BindingImpl extends ActPublishFeedV2Binding  {

    /**
     * For each parent slot, holds the names, target slots and layout resources of its included
     * layouts; mapBindings reads it to bind each include into its slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    static {
        // Sized 22 to match the slot count given to mapBindings: slots 0 to 3 are the bound
        // containers, 4 to 12 the includes and 13 to 21 the id views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The RelativeLayout in slot 1 hosts the loading include, which is bound into slot 12.
        sIncludes.setIncludes(1, 
            new String[] {"include_ll_loading"},
            new int[] {12},
            new int[] {com.lornelio.malt.R.layout.include_ll_loading});
        // Entries pair up by position across the three arrays, so the visible include goes to slot
        // 10 and the date include to slot 11.
        sIncludes.setIncludes(3, 
            new String[] {"include_publish_feed_visible", "include_publish_feed_date"},
            new int[] {10, 11},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_visible,
                com.lornelio.malt.R.layout.include_publish_feed_date});
        // The root in slot 0 hosts the header include, bound into slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"publish_header_layout"},
            new int[] {4},
            new int[] {com.lornelio.malt.R.layout.publish_header_layout});
        // Slot 2 hosts five includes in slots 5 through 9; all three arrays must keep the same
        // length and order, or names, slots and layouts get mismatched.
        sIncludes.setIncludes(2, 
            new String[] {"include_publish_feed_labels", "include_publish_feed_music", "include_publish_feed_punch", "include_publish_feed_location", "include_publish_feed_class"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_labels,
                com.lornelio.malt.R.layout.include_publish_feed_music,
                com.lornelio.malt.R.layout.include_publish_feed_punch,
                com.lornelio.malt.R.layout.include_publish_feed_location,
                com.lornelio.malt.R.layout.include_publish_feed_class});
        // Maps view ids to slots 13 to 21; those slots become the public view fields handed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.titleView, 13);
        sViewsWithIds.put(com.lornelio.malt.R.id.descView, 14);
        sViewsWithIds.put(com.lornelio.malt.R.id.service_recycler_view, 15);
        sViewsWithIds.put(com.lornelio.malt.R.id.lessonView, 16);
        sViewsWithIds.put(com.lornelio.malt.R.id.growAlbumView, 17);
        sViewsWithIds.put(com.lornelio.malt.R.id.growAlbum4bView, 18);
        sViewsWithIds.put(com.lornelio.malt.R.id.productView, 19);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_tips, 20);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_feed_delete, 21);
    }
    @Nullable
    private final com.lornelio.malt.databinding.PublishHeaderLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedLabelsBinding mboundView21;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedMusicBinding mboundView22;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedPunchBinding mboundView23;
    @Nullable
    private final com.ixderia.publish.databinding.IncludePublishFeedLocationBinding mboundView24;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedClassBinding mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding mboundView31;
    @Nullable
    private final com.lornelio.malt.databinding.IncludePublishFeedDateBinding mboundView32;
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView11;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces this with 0x1,
     * the only bit this screen uses.
     */
    private long mDirtyFlags = -1;

    public ActPublishFeedV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 22-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActPublishFeedV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, so onFieldChange has nothing to
        // handle. The casts follow the superclass parameter order, not slot order; a slot holding
        // a different view type fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.publish.view.PublishDescView) bindings[14]
            , (com.lornelio.malt.publish.view.PublishGrowAlbum4BView) bindings[18]
            , (com.lornelio.malt.publish.view.PublishGrowAlbumView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (com.lornelio.malt.publish.view.PublishLessonView) bindings[16]
            , (com.lornelio.malt.publish.view.PublishProductView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.lornelio.malt.publish.view.PublishTitleView) bindings[13]
            , (android.widget.TextView) bindings[21]
            );
        // Each nested binding is registered with setContainedBinding so its rebind requests are
        // routed through this binding.
        this.mboundView0 = (com.lornelio.malt.databinding.PublishHeaderLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that mapBindings used to locate this view.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[12];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lornelio.malt.databinding.IncludePublishFeedLabelsBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.lornelio.malt.databinding.IncludePublishFeedMusicBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.lornelio.malt.databinding.IncludePublishFeedPunchBinding) bindings[7];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.ixderia.publish.databinding.IncludePublishFeedLocationBinding) bindings[8];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (com.lornelio.malt.databinding.IncludePublishFeedClassBinding) bindings[9];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding) bindings[10];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (com.lornelio.malt.databinding.IncludePublishFeedDateBinding) bindings[11];
        setContainedBinding(this.mboundView32);
        // Stores this binding on the root view so DataBindingUtil can later look it up from that
        // view.
        setRootTag(root);
        // Runs last, after every nested field is assigned, because invalidateAll calls into all
        // nine of them and would hit null earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Nested bindings are invalidated outside the synchronized block, so this binding's lock
        // is not held while they take their own.
        mboundView0.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView11.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        // executeBindingsOn runs a nested binding's pending work now, in the same pass as this
        // one.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView11);
    }
}
