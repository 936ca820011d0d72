/*
 * Binds the act publish punch 4c layout: a header include, a container of four feed includes, a
 * visibility include and six views looked up by id. The static tables tell mapBindings where each
 * include and view lands in a 15-slot array. The constructor casts those slots into the parent's
 * public fields and three private fields. Change notices from five of the includes each set one
 * bit in mDirtyFlags, and invalidateAll sets a separate bit. executeBindings clears the flags
 * under the object lock and then runs the pending bindings of every child, and invalidation,
 * pending checks and lifecycle owners are forwarded to the same six child bindings.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActPublishPunch4cBindingImpl extends ActPublishPunch4cBinding  {

    /**
     * Maps each container slot to the include tags, binding slots and layout ids it holds; slots 0
     * to 2 are the containers and slots 3 to 8 are the included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than through an include, keyed by resource id with their slot
     * number as the value.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 equals the slot count passed to mapBindings in the public constructor, so adding a
        // slot means raising both numbers together.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The container in slot 2 holds one include, the visibility layout, stored at slot 8.
        sIncludes.setIncludes(2, 
            new String[] {"include_publish_feed_visible"},
            new int[] {8},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_visible});
        sIncludes.setIncludes(0, 
            new String[] {"publish_header_layout"},
            new int[] {3},
            new int[] {com.lornelio.malt.R.layout.publish_header_layout});
        // Slot 1 holds four includes in tag order; for example the music layout lands at slot 6,
        // which the constructor then casts to IncludePublishFeedMusicBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_publish_feed_labels", "include_publish_feed_punch", "include_publish_feed_music", "include_publish_feed_location"},
            new int[] {4, 5, 6, 7},
            new int[] {com.lornelio.malt.R.layout.include_publish_feed_labels, com.lornelio.malt.R.layout.include_publish_feed_punch, com.lornelio.malt.R.layout.include_publish_feed_music, com.lornelio.malt.R.layout.include_publish_feed_location});
        // Views by id take slots 9 to 14; et_content at slot 9 becomes the first view argument to
        // the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.split_media, 10);
        sViewsWithIds.put(R.id.publishMediaAndVoiceView, 11);
        sViewsWithIds.put(R.id.growAlbumView, 12);
        sViewsWithIds.put(R.id.switch_visible, 13);
        sViewsWithIds.put(R.id.tv_feed_delete, 14);
    }
    @Nullable
    private final PublishHeaderLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActPublishPunch4cBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array from the inflated root and the two static tables, then hands it to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActPublishPunch4cBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one for each include that onFieldChange
        // handles with ids 0 to 4; every cast below must match the slot number set in the static
        // tables.
        super(bindingComponent, root, 5
            , (com.solnorio.android.views.ScrollViewEditText) bindings[9]
            , (com.lornelio.malt.publish.view.PublishGrowAlbumView) bindings[12]
            , (IncludePublishFeedLabelsBinding) bindings[4]
            , (com.ixderia.publish.databinding.IncludePublishFeedLocationBinding) bindings[7]
            , (IncludePublishFeedMusicBinding) bindings[6]
            , (IncludePublishFeedPunchBinding) bindings[5]
            , (com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.lornelio.malt.publish.view.PublishMediaAndVoiceView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Tags on the root and both containers are cleared before setRootTag attaches this binding
        // to the root view.
        this.llRoot.setTag(null);
        // The header include has no public field, so it is kept here and registered as contained
        // so it follows this binding's rebinds.
        this.mboundView0 = (PublishHeaderLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Must come last, because invalidateAll dereferences mboundView0 and every include field,
        // which are only set by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is bit 5, the one the flag mapping leaves without
                // an include, and any per-include bits are dropped because every child is
                // invalidated next anyway.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated too, since executeBindings only runs the children's own
        // pending work and would otherwise find nothing to do.
        mboundView0.invalidateAll();
        includeLabels.invalidateAll();
        includePunch.invalidateAll();
        includeMusic.invalidateAll();
        includeLocation.invalidateAll();
        includeVisible.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Then checks each child in turn, returning true at the first one with pending work.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (includeLabels.hasPendingBindings()) {
            return true;
        }
        if (includePunch.hasPendingBindings()) {
            return true;
        }
        if (includeMusic.hasPendingBindings()) {
            return true;
        }
        if (includeLocation.hasPendingBindings()) {
            return true;
        }
        if (includeVisible.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every child as well, so the included layouts observe under the
        // same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        includeLabels.setLifecycleOwner(lifecycleOwner);
        includePunch.setLifecycleOwner(lifecycleOwner);
        includeMusic.setLifecycleOwner(lifecycleOwner);
        includeLocation.setLifecycleOwner(lifecycleOwner);
        includeVisible.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows registration order: 0 punch, 1 music, 2 labels, 3 visible, 4
        // location, matching flag bits 0x1 to 0x10; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePunch((IncludePublishFeedPunchBinding) object, fieldId);
            case 1 :
                return onChangeIncludeMusic((IncludePublishFeedMusicBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLabels((IncludePublishFeedLabelsBinding) object, fieldId);
            case 3 :
                return onChangeIncludeVisible((com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding) object, fieldId);
            case 4 :
                return onChangeIncludeLocation((com.ixderia.publish.databinding.IncludePublishFeedLocationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePunch(IncludePublishFeedPunchBinding IncludePunch, int fieldId) {
        // Only field id 0 sets the bit; for example, with 0x20 already set, a change here leaves
        // the flags at 0x21 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMusic(IncludePublishFeedMusicBinding IncludeMusic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLabels(IncludePublishFeedLabelsBinding IncludeLabels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeVisible(com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding IncludeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLocation(com.ixderia.publish.databinding.IncludePublishFeedLocationBinding IncludeLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a notice arriving during the rebind sets
        // a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Apart from clearing the flags, the only work is running each child's pending bindings,
        // header first.
        executeBindingsOn(mboundView0);
        executeBindingsOn(includeLabels);
        executeBindingsOn(includePunch);
        executeBindingsOn(includeMusic);
        executeBindingsOn(includeLocation);
        executeBindingsOn(includeVisible);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): includePunch
        flag 1 (0x2L): includeMusic
        flag 2 (0x4L): includeLabels
        flag 3 (0x8L): includeVisible
        flag 4 (0x10L): includeLocation
        flag 5 (0x20L): null
    flag mapping end*/
}
