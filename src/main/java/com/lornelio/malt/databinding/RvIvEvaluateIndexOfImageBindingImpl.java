/*
 * Implements the image-item binding. It wires a like-animation root, a LinearLayout holding eight
 * included sub-layouts and a gift-guide view, then pushes the same view model and click presenter
 * down into every included binding. Each setter records its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, applies only the parts
 * they cover, and runs each child's bindings in the same pass. A click on the like-animation view
 * reaches _internalCallbackOnClick, which hands the clicked view and the current view model to the
 * presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvEvaluateIndexOfImageBindingImpl extends RvIvEvaluateIndexOfImageBinding implements PositionClickListener.ClickCallback2 {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Eleven slots match the count given to mapBindings: slot 0 is the root, slot 1 the
    // LinearLayout, slots 2 to 9 the included bindings and slot 10 the gift guide.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    // The includes sit inside the view at slot 1. The three arrays are parallel, so entry k gives
    // one include's tag, target slot and layout; for example, rv_iv_feed_index_header goes to slot
    // 2.
    sIncludes.setIncludes(1, 
        new String[] {"rv_iv_feed_index_header", "rv_iv_feed_info_of_content_image", "rv_iv_evaluate_info_of_content", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"},
        new int[] {2, 3, 4, 5, 6, 7, 8, 9},
        new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_image, com.lornelio.malt.R.layout.rv_iv_evaluate_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment});
    sViewsWithIds = new android.util.SparseIntArray();
    // The gift guide is located by its resource id rather than by a binding tag, and lands in slot
    // 10.
    sViewsWithIds.put(com.lornelio.malt.R.id.ll_gift_guide, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * Child bindings for the included layouts, in slot order 2 to 9. The methods below call into
   * each one directly, so every include must be present in the layout.
   */
  @Nullable
  private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView11;
  @Nullable
  private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding mboundView12;
  @Nullable
  private final com.lornelio.malt.databinding.RvIvEvaluateInfoOfContentBinding mboundView13;
  @Nullable
  private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView14;
  @Nullable
  private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView15;
  @Nullable
  private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView16;
  @Nullable
  private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView17;
  @Nullable
  private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding mboundView18;
  // variables
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the view tree once and returns the 11-slot array described by sIncludes and
   * sViewsWithIds.
   */
  public RvIvEvaluateIndexOfImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private RvIvEvaluateIndexOfImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
        , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[10]
        );
    // Once a view has been captured, the tag used to locate it is no longer needed, so it is
    // cleared.
    this.likeAnimationView.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[2];
    // setContainedBinding links the child to this parent binding, and the same is done for each
    // include below.
    setContainedBinding(this.mboundView11);
    this.mboundView12 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[3];
    setContainedBinding(this.mboundView12);
    this.mboundView13 = (com.lornelio.malt.databinding.RvIvEvaluateInfoOfContentBinding) bindings[4];
    setContainedBinding(this.mboundView13);
    this.mboundView14 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[5];
    setContainedBinding(this.mboundView14);
    this.mboundView15 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[6];
    setContainedBinding(this.mboundView15);
    this.mboundView16 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[7];
    setContainedBinding(this.mboundView16);
    this.mboundView17 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[8];
    setContainedBinding(this.mboundView17);
    this.mboundView18 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[9];
    setContainedBinding(this.mboundView18);
    // Stores this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    // listeners
    mLikeAnimationCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Only 0x4 is set, which replaces any pending bits. It matches both the 0x6 and 0x5 masks in
   * executeBindings, so everything is reapplied, and it is the only bit that re-attaches the click
   * listener. The children are invalidated too, so their own views refresh.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    mboundView11.invalidateAll();
    mboundView12.invalidateAll();
    mboundView13.invalidateAll();
    mboundView14.invalidateAll();
    mboundView15.invalidateAll();
    mboundView16.invalidateAll();
    mboundView17.invalidateAll();
    mboundView18.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are read under the same lock the setters and executeBindings take. The children
    // are checked afterwards, and the first pending one ends the search.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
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
    if (mboundView16.hasPendingBindings()) {
        return true;
    }
    if (mboundView17.hasPendingBindings()) {
        return true;
    }
    if (mboundView18.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any other id leaves state untouched and returns false, telling the caller this layout has no
    // such variable.
    boolean variableSet = true;
    // 1: onClickPresenter, 2: viewModel
    if (1 == variableId) {
      setOnClickPresenter((OnClickPresenter) variable);
    }
    else if (2 == variableId) {
      setViewModel((FeedInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
    // The field is written before the bit is set, so the bind pass, which reads the field after
    // taking the flags, sees the new value. requestRebind schedules executeBindings rather than
    // running it now.
    this.mOnClickPresenter = OnClickPresenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
    // Same pattern with bit 0x2; several setter calls before the next frame collapse into one bind
    // pass.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passed on to all eight includes so they observe with the same owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
    mboundView12.setLifecycleOwner(lifecycleOwner);
    mboundView13.setLifecycleOwner(lifecycleOwner);
    mboundView14.setLifecycleOwner(lifecycleOwner);
    mboundView15.setLifecycleOwner(lifecycleOwner);
    mboundView16.setLifecycleOwner(lifecycleOwner);
    mboundView17.setLifecycleOwner(lifecycleOwner);
    mboundView18.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A setter that runs during this pass then sets
    // fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
    com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
    com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

    // Mask 0x6 means the view model changed or a full invalidate is pending. A null view model
    // gives a null feedInfo, which is still passed on.
    if ((dirtyFlags & 0x6L) != 0) {
        // read viewModel.feedInfo
        viewModelFeedInfo = (viewModel != null) ? viewModel.feedInfo : null;
    }
    // Runs only on a full invalidate, that is the first bind or an explicit invalidateAll; setter
    // calls never re-attach the listener.
    if ((dirtyFlags & 0x4L) != 0) {
        this.likeAnimationView.setOnClickListener(mLikeAnimationCallback);
    }
    // For example, after setViewModel alone the flags are 0x2, so this block runs and the 0x5
    // block below is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
        this.mboundView11.setViewModel(viewModel);
        this.mboundView12.setViewModel(viewModel);
        this.mboundView13.setViewModel(viewModel);
        this.mboundView14.setViewModel(viewModel);
        this.mboundView15.setViewModel(viewModel);
        this.mboundView16.setViewModel(viewModel);
        this.mboundView17.setViewModel(viewModel);
        this.mboundView18.setViewModel(viewModel);
    }
    // Mask 0x5 means the presenter changed or a full invalidate is pending.
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView11.setOnClickPresenter(onClickPresenter);
        this.mboundView12.setOnClickPresenter(onClickPresenter);
        this.mboundView13.setOnClickPresenter(onClickPresenter);
        this.mboundView14.setOnClickPresenter(onClickPresenter);
        this.mboundView15.setOnClickPresenter(onClickPresenter);
        this.mboundView16.setOnClickPresenter(onClickPresenter);
        this.mboundView17.setOnClickPresenter(onClickPresenter);
        this.mboundView18.setOnClickPresenter(onClickPresenter);
    }
    // Children are bound right away in this pass rather than on a later frame of their own, so the
    // whole item is consistent when this returns.
    executeBindingsOn(mboundView11);
    executeBindingsOn(mboundView12);
    executeBindingsOn(mboundView13);
    executeBindingsOn(mboundView14);
    executeBindingsOn(mboundView15);
    executeBindingsOn(mboundView16);
    executeBindingsOn(mboundView17);
    executeBindingsOn(mboundView18);
  }
  // callback impls
  @Nullable
  private final View.OnClickListener mLikeAnimationCallback;
  /**
   * Reads the presenter and view model at click time, not bind time, so a later setter takes
   * effect without a rebind. With no presenter, the click is ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int rec_index, android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
  }

  /* flag mapping
      flag 0 (0x1L): onClickPresenter
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
