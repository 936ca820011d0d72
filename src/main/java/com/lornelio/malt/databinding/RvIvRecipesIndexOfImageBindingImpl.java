/*
 * Binds one feed card: the root like-animation view, three LinearLayout containers and seven
 * included sub-bindings, all driven by one FeedInfoViewModel and one click presenter. Each setter
 * stores its variable, sets a dirty bit and requests a rebind. executeBindings passes the view
 * model and presenter down to the included bindings, shows one of the two header containers
 * according to the selected flag, and then runs each child's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cascade to the same seven children, so a new
 * include must be added to each of them.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.malt.R;

public class RvIvRecipesIndexOfImageBindingImpl extends RvIvRecipesIndexOfImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

 @Nullable
 private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
 static {
  // The array has 12 binding slots: 0 is the root, 1 to 3 are the LinearLayouts, 4 to 10 are the
  // included bindings, and 11 is the gift guide found by id.
  sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
  // The include inside the slot-2 container becomes the zone-header binding in slot 4, and the one
  // inside slot 3 becomes the index-header binding in slot 5.
  sIncludes.setIncludes(2
    , new String[] {"rv_iv_feed_zone_header"}
    , new int[] {4}
    , new int[] {R.layout.rv_iv_feed_zone_header});
  // The five includes inside slot 1 map in order to slots 6 to 10, so the names, slot numbers and
  // layout ids must stay in matching positions.
  sIncludes.setIncludes(1
    , new String[] {"rv_iv_feed_recipes_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"}
    , new int[] {6, 7, 8, 9, 10}
    , new int[] {R.layout.rv_iv_feed_recipes_of_content, R.layout.rv_iv_feed_info_of_share, R.layout.rv_iv_feed_info_of_publisher, R.layout.rv_iv_feed_info_of_praises, R.layout.rv_iv_feed_info_of_comment});
  sIncludes.setIncludes(3
    , new String[] {"rv_iv_feed_index_header"}
    , new int[] {5}
    , new int[] {R.layout.rv_iv_feed_index_header});
 }
 @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
 static {
  sViewsWithIds = new android.util.SparseIntArray();
  // ll_gift_guide has no binding tag, so it is found by id and placed in slot 11.
  sViewsWithIds.put(R.id.ll_gift_guide, 11);
 }
 // views
 @NonNull
 private final android.widget.LinearLayout mboundView1;
    /**
     * Each included binding is kept here so this parent can pass variables to it and run its
     * rebinds.
     */
    @Nullable
    private final RvIvFeedRecipesOfContentBinding mboundView11;
    @Nullable
    private final RvIvFeedInfoOfShareBinding mboundView12;
    @Nullable
    private final RvIvFeedInfoOfPublisherBinding mboundView13;
    @Nullable
    private final RvIvFeedInfoOfPraisesBinding mboundView14;
    @Nullable
    private final RvIvFeedInfoOfCommentBinding mboundView15;
 @NonNull
 private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final RvIvFeedZoneHeaderBinding mboundView21;
 @NonNull
 private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final RvIvFeedIndexHeaderBinding mboundView31;
 // listeners
 @Nullable
 private final android.view.View.OnClickListener mCallback;

 public RvIvRecipesIndexOfImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
     // mapBindings fills the 12-slot array described by sIncludes and sViewsWithIds before the
     // private constructor casts each slot.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
 }
 private RvIvRecipesIndexOfImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
     super(bindingComponent, root, 0
        , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
        , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[11]
        );
        // Clears the layout's marker tags on the root and the containers once mapping is done.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (RvIvFeedRecipesOfContentBinding) bindings[6];
        // Registers the child as contained in this binding rather than leaving it as a stand-alone
        // one.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (RvIvFeedInfoOfShareBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (RvIvFeedInfoOfPublisherBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (RvIvFeedInfoOfPraisesBinding) bindings[9];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (RvIvFeedInfoOfCommentBinding) bindings[10];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (RvIvFeedZoneHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (RvIvFeedIndexHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        setRootTag(root);
        // listeners
        mCallback = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Schedules the first full bind; invalidateAll replaces the field's all-ones start value
        // with 0x4.
        invalidateAll();
 }

 @Override
 public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh redraws every included layout and
        // not only this binding's own views.
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        requestRebind();
 }

 @Override
 public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole card report pending, even when this
        // binding's own flags are zero.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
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
        return false;
 }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to the presenter setter and id 2 to the view-model setter, while other ids
        // return false and change nothing. A value of the wrong type throws ClassCastException at
        // the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // 0x1 matches only the 0x5 mask, so a presenter change is passed again to the children
            // without touching visibility or view models.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches only the 0x6 mask, so a new view model is pushed to all seven children
            // and the header visibility is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all seven children so that the included bindings follow the
        // same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView31.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so changes inside the view model reach the
        // views only when setViewModel is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // bind sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // viewModel.selected
        boolean viewModelSelected = false;
        // viewModel.selected ? false : true
        boolean viewModelSelectedBooleanFalseBooleanTrue = false;
        // viewModel.feedInfo
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // selected and feedInfo are read as plain fields; with a null view model, selected
            // stays false and feedInfo stays null.
            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.selected;
                // read viewModel.feedInfo
                viewModelFeedInfo = viewModel.feedInfo;
            }


            // If selected is true, the zone-header container gets true and the index-header
            // container gets false; a null view model or a false selected gives the reverse.
            if (viewModelSelected) {
                viewModelSelectedBooleanFalseBooleanTrue = false;
            } else {
                viewModelSelectedBooleanFalseBooleanTrue = true;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh (0x4), so later variable changes leave this listener
            // as it is.
            this.likeAnimationView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The feed info, possibly null, goes to MyBindingAdapter.setChildViewIdTag for the
            // like view.
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            // The zone-header container gets selected and the index-header container below gets
            // its negation, so exactly one of the two receives true.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelSelected);
            this.mboundView21.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelSelectedBooleanFalseBooleanTrue);
            this.mboundView31.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The presenter goes to six children; mboundView21, the zone-header binding, is not
            // given it.
            this.mboundView11.setOnClickPresenter(onClickPresenter);
            this.mboundView12.setOnClickPresenter(onClickPresenter);
            this.mboundView13.setOnClickPresenter(onClickPresenter);
            this.mboundView14.setOnClickPresenter(onClickPresenter);
            this.mboundView15.setOnClickPresenter(onClickPresenter);
            this.mboundView31.setOnClickPresenter(onClickPresenter);
        }
        // The children run their own pending bindings only after they have received the new
        // variables, so the whole card updates in this one pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // Read when the click happens; without a presenter, the click does nothing.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            // Sends the clicked like view and the current view model, which may be null.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
 private  long mDirtyFlags = 0xffffffffffffffffL;
}
