/*
 * Binds the feed-editing layout, which has no variables of its own. It finds the layout's views
 * and seven included sub-layouts, keeps each included binding, and passes every binding lifecycle
 * call on to them. The public constructor has mapBindings fill a 16-slot array: slots 0 to 2 are
 * the LinearLayouts that host includes, 3 to 9 are the included bindings, and 10 to 15 are views
 * found by id. The private constructor hands the id-found views to the superclass and keeps the
 * rest. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding first, then on the seven included bindings in a fixed order.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActEditFeedBindingImpl extends ActEditFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 16 slots that mapBindings fills, so every index used below must stay
        // under 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view in slot 0 includes the header layout, whose binding lands in slot 3. The three
        // arrays are parallel, with one entry per include.
        sIncludes.setIncludes(0, 
            new String[] {"publish_header_layout"},
            new int[] {3},
            new int[] {R.layout.publish_header_layout});
        // The container in slot 2 includes the visibility and date rows, bound into slots 8 and 9
        // in that order.
        sIncludes.setIncludes(2, 
            new String[] {"include_publish_feed_visible", "include_publish_feed_date"},
            new int[] {8, 9},
            new int[] {R.layout.include_publish_feed_visible,
                R.layout.include_publish_feed_date});
        // The container in slot 1 includes four rows, bound into slots 4 to 7 in array order; for
        // example, the music row goes to slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_publish_feed_labels", "include_publish_feed_music", "include_publish_feed_location", "include_publish_feed_class"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.include_publish_feed_labels,
                R.layout.include_publish_feed_music,
                R.layout.include_publish_feed_location,
                R.layout.include_publish_feed_class});
        // These views are reached by resource id rather than by a binding tag. They fill slots 10
        // to 15 and become the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 10);
        sViewsWithIds.put(R.id.descView, 11);
        sViewsWithIds.put(R.id.service_recycler_view, 12);
        sViewsWithIds.put(R.id.growAlbumView, 13);
        sViewsWithIds.put(R.id.growAlbum4bView, 14);
        sViewsWithIds.put(R.id.tv_feed_delete, 15);
    }
    // views
    @Nullable
    private final PublishHeaderLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final IncludePublishFeedLabelsBinding mboundView11;
    @Nullable
    private final IncludePublishFeedMusicBinding mboundView12;
    @Nullable
    private final com.ixderia.publish.databinding.IncludePublishFeedLocationBinding mboundView13;
    @Nullable
    private final IncludePublishFeedClassBinding mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding mboundView21;
    @Nullable
    private final IncludePublishFeedDateBinding mboundView22;

    public ActEditFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If slot counts or include positions change, this 16 must stay in step with the arrays
        // above and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActEditFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.publish.view.PublishDescView) bindings[11]
            , (com.lornelio.malt.publish.view.PublishGrowAlbum4BView) bindings[14]
            , (com.lornelio.malt.publish.view.PublishGrowAlbumView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.lornelio.malt.publish.view.PublishTitleView) bindings[10]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (PublishHeaderLayoutBinding) bindings[3];
        // Registers the header binding as contained by this one, so it is rebound as part of this
        // binding's pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The container views' tags only served mapBindings to locate them, so they are cleared
        // once each view sits in its field.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IncludePublishFeedLabelsBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (IncludePublishFeedMusicBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.ixderia.publish.databinding.IncludePublishFeedLocationBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (IncludePublishFeedClassBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (IncludePublishFeedDateBinding) bindings[9];
        setContainedBinding(this.mboundView22);
        // Marks the root so the library can return this binding for the same view later instead of
        // binding it again.
        setRootTag(root);
        // Runs last so that every included binding is already assigned before it is invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable of this binding feeds any expression. The
                // nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock. The included bindings are asked afterwards,
            // outside it, and the first pending one ends the check.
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
        // Each included binding gets the same owner, so any lifecycle-aware data in the
        // sub-layouts follows this screen.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id although nothing is stored, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change arriving mid-pass sets fresh bits
        // for the next pass. The copy is not read further, because only the included bindings have
        // work to do.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs any pending bindings of each included layout, starting with the
        // header.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
