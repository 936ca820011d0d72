/*
 * Binds the full image feed screen by looking up every tagged or id-bearing view into a fixed
 * 35-slot array, then handing the slots to the parent constructor. It holds two included layouts
 * whose bindings receive both variables on each pass. A long bit mask records which variables
 * changed: setters OR in a bit and request a rebind. The binding pass takes a snapshot of the
 * mask, clears it under the lock, and pushes only the changed values into the two child bindings.
 * It then runs the child bindings at once. Invalidation, pending checks and lifecycle owner
 * changes are all forwarded to both children.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.FeedInfo;

public class FrgFullImageFeedBindingImpl extends FrgFullImageFeedBinding {

  /**
   * Tells mapBindings which views are include containers, and which slot each included binding
   * lands in.
   */
  @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Must match the 35 passed to mapBindings, because slot indexes run from 0 to 34.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // The view in slot 4 contains include_feed_detail_target, and that child binding goes into
        // slot 6. Slot 4 is also passed up as fblLabels.
        sIncludes.setIncludes(4, 
            new String[] {"include_feed_detail_target"},
            new int[] {6},
            new int[] {com.lornelio.malt.R.layout.include_feed_detail_target});
        // The view in slot 1 contains layout_full_feed_sidebar, and that child binding goes into
        // slot 5. It is later read into mboundView11.
        sIncludes.setIncludes(1, 
            new String[] {"layout_full_feed_sidebar"},
            new int[] {5},
            new int[] {com.lornelio.malt.R.layout.layout_full_feed_sidebar});
        // Maps view ids to slots 7 through 34 for views found by id rather than by binding tag.
        // Each id needs a distinct slot, or two fields would share one view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_full_screen, 7);
        sViewsWithIds.put(com.lornelio.malt.R.id.img_viewpager, 8);
        sViewsWithIds.put(com.lornelio.malt.R.id.view_up, 9);
        sViewsWithIds.put(com.lornelio.malt.R.id.view_bottom, 10);
        sViewsWithIds.put(com.lornelio.malt.R.id.view_text_all, 11);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_feed_title, 12);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_title_detail, 13);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_baby_detail, 14);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_show, 15);
        sViewsWithIds.put(com.lornelio.malt.R.id.voice_view, 16);
        sViewsWithIds.put(com.lornelio.malt.R.id.lesson_punch_comment, 17);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_address, 18);
        sViewsWithIds.put(com.lornelio.malt.R.id.cl_punch_title, 19);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_punch_title, 20);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_feed_punch_cnt, 21);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_grade_circle, 22);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_dooby_tag, 23);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_recipes_flag, 24);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_editor, 25);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_music_detail, 26);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_music_name, 27);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_viewpager_progress, 28);
        sViewsWithIds.put(com.lornelio.malt.R.id.fl_viewpager_play, 29);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_play, 30);
        sViewsWithIds.put(com.lornelio.malt.R.id.myProgressBar, 31);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_num_hint, 32);
        sViewsWithIds.put(com.lornelio.malt.R.id.ya_like, 33);
        sViewsWithIds.put(com.lornelio.malt.R.id.fl_gift_guide, 34);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1, the container of the sidebar include. Its tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Child binding from slot 5. Both variables and the lifecycle owner are forwarded to it.
     */
    @Nullable
    private final com.lornelio.malt.databinding.LayoutFullFeedSidebarBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Child binding from slot 6. It is treated exactly like mboundView11 everywhere in this class.
     */
    @Nullable
    private final com.lornelio.malt.databinding.IncludeFeedDetailTargetBinding mboundView4;

    /**
     * mapBindings walks the root view and fills a 35-entry array using sIncludes and
     * sViewsWithIds. The private constructor then casts each entry.
     */
    public FrgFullImageFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable fields are tracked. Each cast index
     * must match the slot chosen by the tables above. For example, myProgressBar is slot 31
     * because its id maps to 31.
     */
    private FrgFullImageFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[34]
            , (android.widget.FrameLayout) bindings[29]
            , (com.lornelio.malt.ui.im.widget.ViewPagerFixed) bindings[8]
            , (android.widget.ImageView) bindings[30]
            , (com.lornelio.malt.ui.video.view.FullLessonPunchCommentView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.SeekBar) bindings[31]
            , (com.lornelio.malt.ui.video.view.MyRelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (com.lornelio.malt.ui.video.view.PhilExpandableTextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (com.lornelio.malt.ui.video.view.MarqueTextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (com.lornelio.malt.widgets.FeedSmallVoiceControllerView) bindings[16]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[33]
            );
        // Clears the binding tags that mapBindings matched on, so these views carry no layout tag
        // after binding.
        this.fblLabels.setTag(null);
        this.llBabyDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lornelio.malt.databinding.LayoutFullFeedSidebarBinding) bindings[5];
        // Registers the child with this binding so that it is part of this binding's lifecycle and
        // rebind handling.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.lornelio.malt.databinding.IncludeFeedDetailTargetBinding) bindings[6];
        setContainedBinding(this.mboundView4);
        // Stores this binding on the root view so that a later bind of the same root can find it.
        setRootTag(root);
        // Forces a first full pass, so both children receive the variables even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it forces both pushes in executeBindings. Both masks
                // contain it: 0x4 & 0x6 = 0x4 and 0x4 & 0x5 = 0x4.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated directly, so their own views refresh on the next pass too.
        mboundView11.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has dirty bits or either child still has pending work. The
     * flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids: 1 is onClickPresenter, 22 is feedInfo
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (22 == variableId) {
            setFeedInfo((FeedInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers using id 1, the same id setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2 and notifies id 22. Repeated calls before a pass only re-OR the bit, so they
     * cost one rebind.
     */
    @Override
    public void setFeedInfo(@Nullable FeedInfo FeedInfo) {
        this.mFeedInfo = FeedInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings as well as to the base class.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always returns false, because this binding registers no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. A setter that runs during the pass sets a
     * fresh bit and is picked up next time, rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables after clearing the flags, so each value pushed is at least as new as
        // the bit that triggered it.
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo feedInfo = mFeedInfo;

        // Example: after only setFeedInfo, the flags are 0x2. 0x2 & 0x6 = 0x2, so feedInfo is
        // pushed, and 0x2 & 0x5 = 0, so the presenter is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read feedInfo
            mboundView11.setFeedInfo(feedInfo);
            mboundView4.setFeedInfo(feedInfo);
        }
        // Example: after only setOnClickPresenter, the flags are 0x1. 0x1 & 0x5 = 0x1, so the
        // presenter goes to both children, and 0x1 & 0x6 = 0, so feedInfo is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read onClickPresenter
            mboundView11.setOnClickPresenter(onClickPresenter);
            mboundView4.setOnClickPresenter(onClickPresenter);
        }
        // Runs both children now, within this pass, so they reflect the values just pushed.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): feedInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
