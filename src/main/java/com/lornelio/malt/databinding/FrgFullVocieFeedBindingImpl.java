/*
 * Binds the full-screen voice feed layout by resolving its views into the fields of
 * FrgFullVocieFeedBinding and holding two included child bindings, a sidebar and a feed detail
 * target. Its own views receive no values; its work is forwarding the FeedInfo and
 * OnClickPresenter variables to both children. Each setter records a dirty bit and requests a
 * rebind. executeBindings later reads and clears those bits under the object lock, pushes only the
 * variables whose bits are set, and then runs the children's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach both children.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class FrgFullVocieFeedBindingImpl extends FrgFullVocieFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 33 slots match the size passed to mapBindings below, one slot for each index from 0
        // to 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The view at index 4 hosts include_feed_detail_target, whose binding lands at index 6,
        // and the view at index 1 hosts layout_full_feed_sidebar at index 5; the constructor casts
        // those same slots to the child binding types, so the numbers here and there must change
        // together.
        sIncludes.setIncludes(4, 
            new String[] {"include_feed_detail_target"},
            new int[] {6},
            new int[] {R.layout.include_feed_detail_target});
        sIncludes.setIncludes(1, 
            new String[] {"layout_full_feed_sidebar"},
            new int[] {5},
            new int[] {R.layout.layout_full_feed_sidebar});
        // Maps each view id to its slot in the bindings array; the constructor reads slots 7 to 32
        // by these numbers, for example cl_punch_title goes to 19 and is read back as
        // bindings[19].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_full_screen, 7);
        sViewsWithIds.put(R.id.iv_play_bg, 8);
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.loading_progress, 10);
        sViewsWithIds.put(R.id.view_up, 11);
        sViewsWithIds.put(R.id.view_bottom, 12);
        sViewsWithIds.put(R.id.view_text_all, 13);
        sViewsWithIds.put(R.id.tv_feed_title, 14);
        sViewsWithIds.put(R.id.ll_title_detail, 15);
        sViewsWithIds.put(R.id.tv_baby_detail, 16);
        sViewsWithIds.put(R.id.tv_show, 17);
        sViewsWithIds.put(R.id.tv_address, 18);
        sViewsWithIds.put(R.id.cl_punch_title, 19);
        sViewsWithIds.put(R.id.tv_punch_title, 20);
        sViewsWithIds.put(R.id.tv_feed_punch_cnt, 21);
        sViewsWithIds.put(R.id.tv_grade_circle, 22);
        sViewsWithIds.put(R.id.tv_recipes_flag, 23);
        sViewsWithIds.put(R.id.tv_editor, 24);
        sViewsWithIds.put(R.id.ll_music_detail, 25);
        sViewsWithIds.put(R.id.tv_music_name, 26);
        sViewsWithIds.put(R.id.iv_voice_play, 27);
        sViewsWithIds.put(R.id.tv_play_time, 28);
        sViewsWithIds.put(R.id.my_progress_bar, 29);
        sViewsWithIds.put(R.id.tv_total_time, 30);
        sViewsWithIds.put(R.id.ya_like, 31);
        sViewsWithIds.put(R.id.fl_gift_guide, 32);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @Nullable
    private final com.lornelio.malt.databinding.LayoutFullFeedSidebarBinding sidebarBinding;
    @Nullable
    private final com.lornelio.malt.databinding.IncludeFeedDetailTargetBinding feedDetailTargetBinding;

    @NonNull
    private final android.widget.LinearLayout bottomLayout;

    // bit 0: onClickPresenter, bit 1: feedInfo, bit 2: full rebind
    private long dirtyFlags = -1L;

    public FrgFullVocieFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an Object[33], using layout tags
        // for slots 0 to 4 and the two static tables for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FrgFullVocieFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the order the base constructor declares its parameters; the 0 is the
        // count of observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[32]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.SeekBar) bindings[29]
            , (com.lornelio.malt.ui.video.view.MyRelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (com.lornelio.malt.ui.video.view.PhilExpandableTextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (com.lornelio.malt.ui.video.view.MarqueTextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[31]
            );
        // Slots 0 to 4 were located through tags set in the layout, and each of those views has
        // its tag cleared once it is mapped.
        this.fblLabels.setTag(null);
        this.llBabyDetail.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.sidebarBinding = (com.lornelio.malt.databinding.LayoutFullFeedSidebarBinding) bindings[5];
        // Registers the sidebar binding as contained in this one, so its rebinding is driven from
        // this binding.
        setContainedBinding(this.sidebarBinding);
        this.bottomLayout = (android.widget.LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.feedDetailTargetBinding = (com.lornelio.malt.databinding.IncludeFeedDetailTargetBinding) bindings[6];
        setContainedBinding(this.feedDetailTargetBinding);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Forces the first executeBindings to push both variables, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-rebind bit alone satisfies both masks in
                // executeBindings.
                dirtyFlags = 0x4L;
        }
        // The children are invalidated too, because executeBindingsOn later runs only the work a
        // child already has pending.
        sidebarBinding.invalidateAll();
        feedDetailTargetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, because this binding's executeBindings is what
        // runs the child's work.
        if (sidebarBinding.hasPendingBindings()) {
            return true;
        }
        if (feedDetailTargetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 1 and 22 are the same ones the setters pass to notifyPropertyChanged.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (22 == variableId) {
            setFeedInfo((com.lornelio.malt.api.model.FeedInfo) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Only the flag is updated under the lock; executeBindings reads the field after
            // taking its own snapshot.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // can share one pass.
        super.requestRebind();
    }
    @Override
    public void setFeedInfo(@Nullable com.lornelio.malt.api.model.FeedInfo FeedInfo) {
        this.mFeedInfo = FeedInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the children observe against the same lifecycle as this binding.
        sidebarBinding.setLifecycleOwner(lifecycleOwner);
        feedDetailTargetBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark anything dirty
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically; a setter running after the copy sets a fresh
        // bit and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo feedInfo = mFeedInfo;

        // Mask 0x6 matches the FeedInfo bit or the full-rebind bit; after only setFeedInfo the
        // flags are 0x2, so 0x2 & 0x6 pushes FeedInfo while 0x2 & 0x5 skips the presenter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.sidebarBinding.setFeedInfo(feedInfo);
            this.feedDetailTargetBinding.setFeedInfo(feedInfo);
        }
        // Mask 0x5 matches the presenter bit or the full-rebind bit; after invalidateAll the flags
        // are 0x4, which passes both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            this.sidebarBinding.setOnClickPresenter(onClickPresenter);
            this.feedDetailTargetBinding.setOnClickPresenter(onClickPresenter);
        }
        // Runs the children's pending bindings now, after their variables were updated above.
        executeBindingsOn(sidebarBinding);
        executeBindingsOn(feedDetailTargetBinding);
    }
}
