/*
 * Builds the concrete binding for act_publish_punch_4b. The static tables tell mapBindings where
 * each id'd view and each included layout lands in a 32-slot array, and the constructors turn
 * those slots into the parent's typed fields plus two included bindings. The layout has no
 * variables or observed fields, so binding work is only forwarding invalidation, lifecycle and
 * execution to the header and loading bindings. One dirty-flag long, guarded by synchronizing on
 * this, records whether a pass is pending.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActPublishPunch4bBindingImpl extends ActPublishPunch4bBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 31: slot 0 is the root, slot 1 the RelativeLayout, slots 2 and 3 the included
        // bindings, and slots 4 to 31 the 28 views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The view in slot 1 holds the include_ll_loading layout, and that layout's binding object
        // is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_ll_loading"},
            new int[] {3},
            new int[] {com.lornelio.malt.R.layout.include_ll_loading});
        // The root, in slot 0, holds publish_header_layout, whose binding goes to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"publish_header_layout"},
            new int[] {2},
            new int[] {com.lornelio.malt.R.layout.publish_header_layout});
        // Maps each view id to its slot; for example, et_content lands at 10, which the private
        // constructor reads back as etContent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_image, 4);
        sViewsWithIds.put(R.id.ll_punch_template, 5);
        sViewsWithIds.put(R.id.iv_punch_template, 6);
        sViewsWithIds.put(R.id.tv_template_tips, 7);
        sViewsWithIds.put(R.id.iv_template_arrow, 8);
        sViewsWithIds.put(R.id.et_title, 9);
        sViewsWithIds.put(R.id.et_content, 10);
        sViewsWithIds.put(R.id.split_media, 11);
        sViewsWithIds.put(R.id.service_recycler_view, 12);
        sViewsWithIds.put(R.id.layout_punch_content, 13);
        sViewsWithIds.put(R.id.punch_repeat, 14);
        sViewsWithIds.put(R.id.tv_punch_repeat, 15);
        sViewsWithIds.put(R.id.iv_punch_repeat_more, 16);
        sViewsWithIds.put(R.id.punch_start, 17);
        sViewsWithIds.put(R.id.tv_punch_start, 18);
        sViewsWithIds.put(R.id.iv_punch_start_more, 19);
        sViewsWithIds.put(R.id.punch_start_split, 20);
        sViewsWithIds.put(R.id.punch_count_view, 21);
        sViewsWithIds.put(R.id.punch_valid_date_view, 22);
        sViewsWithIds.put(R.id.punch_grade_view, 23);
        sViewsWithIds.put(R.id.punch_visible_view, 24);
        sViewsWithIds.put(R.id.tv_feed_delete, 25);
        sViewsWithIds.put(R.id.ll_operate, 26);
        sViewsWithIds.put(R.id.tv_image, 27);
        sViewsWithIds.put(R.id.tv_video, 28);
        sViewsWithIds.put(R.id.iv_voice, 29);
        sViewsWithIds.put(R.id.iv_link, 30);
        sViewsWithIds.put(R.id.tv_listen, 31);
    }
    // views
    @Nullable
    private final com.lornelio.malt.databinding.PublishHeaderLayoutBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView11;

    /**
     * Walks root once through mapBindings, filling a fresh 32-entry array that the private
     * constructor consumes.
     */
    public ActPublishPunch4bBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActPublishPunch4bBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Each cast index must match the id table: bindings[10] is
        // et_content, bindings[9] is et_title and bindings[0] is the root.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.ScrollViewEditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (com.enjoymalt.im_kit.widget.InputAwareLayout) bindings[0]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (com.lornelio.malt.widgets.PunchContentView) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lornelio.malt.punch.view.PunchCountView) bindings[21]
            , (com.lornelio.malt.punch.view.PunchPublishGradeView) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[20]
            , (com.lornelio.malt.punch.view.PunchValidDateView) bindings[22]
            , (com.lornelio.malt.punch.view.PunchVisibleView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            );
        // The tags on the root and on slot 1 serve only to locate those views during mapping, so
        // they are cleared once the references are held.
        this.iaRoot.setTag(null);
        // Slot 2 holds the header binding included under the root, and setContainedBinding makes
        // this binding its container; slot 3 below holds the loading binding.
        this.mboundView0 = (com.lornelio.malt.databinding.PublishHeaderLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        // Records this binding on the root view. The invalidateAll call then marks it dirty and
        // schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
