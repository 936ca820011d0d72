/*
 * Implements the full-video feed binding. It maps the inflated hierarchy onto the view fields,
 * registers the two included layouts as child bindings, and pushes the feed and click presenter
 * down into both includes. Each setter records its change as a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, forwards only the
 * changed values, then runs the includes' own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on both included bindings, so the includes are refreshed,
 * queried and given a lifecycle together with this binding.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

 public class FrgFullVideoFeedBindingImpl extends FrgFullVideoFeedBinding  {

  /**
   * Describes which slots of the 35-entry bindings array hold included layouts; filled once in the
   * static block.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to fixed slots 7 to 34 of the bindings array. Slots 0 to 4 are found through
   * layout tags, and slots 5 and 6 hold the include bindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The view in slot 4 contains the include_feed_detail_target layout, whose binding goes into
    // slot 6. The view in slot 1 contains layout_full_feed_sidebar, whose binding goes into slot
    // 5.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
    sIncludes.setIncludes(4, 
            new String[] {"include_feed_detail_target"},
            new int[] {6},
            new int[] {com.lornelio.malt.R.layout.include_feed_detail_target});
        sIncludes.setIncludes(1, 
            new String[] {"layout_full_feed_sidebar"},
            new int[] {5},
            new int[] {com.lornelio.malt.R.layout.layout_full_feed_sidebar});
        // Example: the view with id video_view lands in bindings[7], which the constructor casts
        // to PLVideoTextureView and passes on as videoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 7);
        sViewsWithIds.put(R.id.player_view, 8);
        sViewsWithIds.put(R.id.iv_coverimg, 9);
        sViewsWithIds.put(R.id.view_up, 10);
        sViewsWithIds.put(R.id.view_bottom, 11);
        sViewsWithIds.put(R.id.view_text_all, 12);
        sViewsWithIds.put(R.id.tv_feed_title, 13);
        sViewsWithIds.put(R.id.ll_title_detail, 14);
        sViewsWithIds.put(R.id.tv_baby_detail, 15);
        sViewsWithIds.put(R.id.tv_show, 16);
        sViewsWithIds.put(R.id.lesson_punch_comment, 17);
        sViewsWithIds.put(R.id.tv_address, 18);
        sViewsWithIds.put(R.id.cl_punch_title, 19);
        sViewsWithIds.put(R.id.tv_punch_title, 20);
        sViewsWithIds.put(R.id.tv_feed_punch_cnt, 21);
        sViewsWithIds.put(R.id.tv_grade_circle, 22);
        sViewsWithIds.put(R.id.tv_dooby_tag, 23);
        sViewsWithIds.put(R.id.tv_editor, 24);
        sViewsWithIds.put(R.id.ll_music_detail, 25);
        sViewsWithIds.put(R.id.tv_music_name, 26);
        sViewsWithIds.put(R.id.fl_video_progress_root, 27);
        sViewsWithIds.put(R.id.ll_video_progress, 28);
        sViewsWithIds.put(R.id.iv_video_play, 29);
        sViewsWithIds.put(R.id.tv_play_time, 30);
        sViewsWithIds.put(R.id.myProgressBar, 31);
        sViewsWithIds.put(R.id.tv_total_time, 32);
        sViewsWithIds.put(R.id.ya_like, 33);
        sViewsWithIds.put(R.id.fl_gift_guide, 34);
    }
    /**
     * Root FrameLayout from slot 0; it is kept privately, and no public field exposes it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Child binding of the sidebar include (slot 5). Each binding pass runs it, and it receives
     * the feed and presenter whenever their bits are dirty.
     */
    @Nullable
    private final com.lornelio.malt.databinding.LayoutFullFeedSidebarBinding mboundView5;
    /**
     * Inner LinearLayout from tag slot 3, held privately like the root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Child binding of the detail-target include (slot 6), fed the same values as the sidebar
     * include.
     */
    @Nullable
    private final com.lornelio.malt.databinding.IncludeFeedDetailTargetBinding mboundView6;

    /**
     * Finds all 35 views and include bindings under root with one mapBindings call, then hands the
     * array to the private constructor.
     */
    public FrgFullVideoFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FrgFullVideoFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the abstract constructor's parameter list. Tag-mapped views
        // sit in low slots, so fblLabels is bindings[4] and rlFullScreen is bindings[1], while
        // id-mapped views such as clPunchTitle come from bindings[19]. The 0 is the local field
        // count, matching onFieldChange having nothing to observe.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[34]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (com.lornelio.malt.ui.video.view.FullLessonPunchCommentView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.SeekBar) bindings[31]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.lornelio.malt.ui.video.view.MyRelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (com.lornelio.malt.ui.video.view.PhilExpandableTextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (com.lornelio.malt.ui.video.view.MarqueTextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (com.pili.pldroid.player.widget.PLVideoTextureView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[33]
            );
        // Clears the tags that mapBindings used to locate the tag-mapped views, now that the
        // lookup is finished.
        this.fblLabels.setTag(null);
        this.llBabyDetail.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.lornelio.malt.databinding.LayoutFullFeedSidebarBinding) bindings[5];
        // Registers the include as a child of this binding in the base class.
        setContainedBinding(this.mboundView5);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.lornelio.malt.databinding.IncludeFeedDetailTargetBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.rlFullScreen.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on the root finds it
        // instead of mapping again.
        setRootTag(root);
        // Marks everything dirty, so the first pass forwards both values to the includes even
        // while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 matches both masks in executeBindings (0x4 & 0x6
                // and 0x4 & 0x5 are nonzero), so it alone forces both values through; it also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // The includes keep their own dirty state, so they are invalidated directly as well as
        // through the values forwarded to them.
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also asks both includes, since either can have pending work while this binding has no
        // dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 22 are the property ids the setters also pass to notifyPropertyChanged. Any
        // other id returns false and leaves both values untouched. A value of the wrong type fails
        // its cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (22 == variableId) {
            setFeedInfo((com.lornelio.malt.api.model.FeedInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // The field is written before the bit is set and listeners are notified, so whatever they
        // trigger reads the new presenter.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFeedInfo(@Nullable com.lornelio.malt.api.model.FeedInfo FeedInfo) {
        this.mFeedInfo = FeedInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so they follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered (the count is 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock. A setter that runs
        // during this pass sets a fresh bit and leads to another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each value once into a local, so both includes receive the same instance in this
        // pass.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo feedInfo = mFeedInfo;
        // Example: after only setFeedInfo, dirtyFlags is 0x2. 0x2 & 0x6 is nonzero, so the feed is
        // forwarded, while 0x2 & 0x5 is 0, so the presenter is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            mboundView5.setFeedInfo(feedInfo);
            mboundView6.setFeedInfo(feedInfo);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            mboundView5.setOnClickPresenter(onClickPresenter);
            mboundView6.setOnClickPresenter(onClickPresenter);
        }
        // Runs the includes' pending bindings now, so they show the forwarded values within this
        // same pass, whatever the dirty bits were.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
    // bit 0x1: onClickPresenter, bit 0x2: feedInfo, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
