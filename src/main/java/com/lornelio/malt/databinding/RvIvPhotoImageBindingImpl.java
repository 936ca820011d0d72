/*
 * Binds one photo cell. The view model's media supplies the thumbnail path, the selected mask and
 * icon, and the video duration label, while the view model's observable selected flag toggles
 * ivUpload. Setters and the observable callback OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and updates only the views each bit
 * affects. Taps on the root and on llCheck go through two PositionClickListener instances to
 * _internalCallbackOnClick, which hands the tapped view and the current view model to the
 * presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.PhotoViewModel;

public class RvIvPhotoImageBindingImpl extends RvIvPhotoImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final com.luck.picture.lib.widget.SquareRelativeLayout rootView;
  @NonNull
  private final android.view.View maskView;
  @NonNull
  private final android.widget.ImageView selectedIcon;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallbackOne;
  @Nullable
  private final android.view.View.OnClickListener mCallbackTwo;

  public RvIvPhotoImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven views are mapped: 0 root, 1 ivPicture, 2 maskView, 3 llCheck, 4 selectedIcon, 5
    // ivUpload and 6 tvDuration. The private constructor relies on these indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RvIvPhotoImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field is reserved, which matches the slot 0 registration for
    // viewModel.selected.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.ivPicture.setTag(null);
    this.ivUpload.setTag(null);
    this.llCheck.setTag(null);
    this.rootView = (com.luck.picture.lib.widget.SquareRelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.maskView = (android.view.View) bindings[2];
    this.maskView.setTag(null);
    this.selectedIcon = (android.widget.ImageView) bindings[4];
    this.selectedIcon.setTag(null);
    this.tvDuration.setTag(null);
    // Stores this binding on the root view, so it can still be found from the view after the
    // mapping tags were cleared above.
    setRootTag(root);
    // listeners
    mCallbackOne = new com.lornelio.malt.callback.PositionClickListener(this, 1);
    mCallbackTwo = new com.lornelio.malt.callback.PositionClickListener(this, 2);
    // Runs last so the first rebind finds both listeners; flag 0x8 passes every mask and binds all
    // views once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // variable ids: 1 = onClickPresenter, 2 = viewModel
      if (1 == variableId) {
        setOnClickPresenter((OnClickPresenter) variable);
      }
      else if (2 == variableId) {
        setViewModel((PhotoViewModel) variable);
      }
      else {
        // Returning false tells a caller that this layout has no variable with that id.
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
    this.mOnClickPresenter = OnClickPresenter;
    synchronized(this) {
      // executeBindings tests no mask containing 0x2, because the presenter is looked up at click
      // time.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PhotoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x4 passes both 0xc and 0xd, so a new view model reloads the thumbnail, mask, icon
      // and duration and re-registers the selected observable. Since 0x4 & 0x8 is 0, the listeners
      // are not reset.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsUploaded((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsUploaded(androidx.databinding.ObservableBoolean ViewModelIsUploaded, int fieldId) {
    // Only a whole-object change marks 0x1; with that bit alone 0x1 & 0xc is 0, so only ivUpload
    // is refreshed.
    if (fieldId == com.lornelio.malt.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing under the lock lets a change made during this pass set new bits
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickPresenter onClickPresenter = mOnClickPresenter;
    PhotoViewModel viewModel = mViewModel;
    java.lang.String viewModelMediaPath = null;
    boolean viewModelIsUploaded = false;
    androidx.databinding.ObservableBoolean viewModelIsUploadedObservable = null;
    com.lornelio.malt.api.model.MaltMediaMO viewModelMedia = null;
    boolean viewModelMediaSelected = false;
    boolean viewModelMediaIsVideo = false;
    long viewModelMediaVideoDuration = 0;

    long dirtyFlagsTmp = (dirtyFlags & 0xdL);
    if (dirtyFlagsTmp != 0) {


      // media and its fields are plain values, so they are re-read only when the view model is
      // replaced or everything is invalidated. Changing media.isSelected in place leaves the mask
      // and icon as they were until then.
      if (((dirtyFlags & 0xcL) != 0)) {

          if (viewModel != null) {
            // read viewModel.media
            viewModelMedia = viewModel.media;
          }
          // With no media the defaults hold: a null path, not selected, not a video and a duration
          // of 0.
          if (viewModelMedia != null) {
            // read viewModel.media.isSelected
            viewModelMediaSelected = viewModelMedia.isSelected;
            // read viewModel.media.path
            viewModelMediaPath = viewModelMedia.path;
            // read viewModel.media.isVideo()
            viewModelMediaIsVideo = viewModelMedia.isVideo();
            // read viewModel.media.getVideoDuration()
            viewModelMediaVideoDuration = viewModelMedia.getVideoDuration();
          }
      }
      if (viewModel != null) {
        // read viewModel.isUploaded
        viewModelIsUploadedObservable = viewModel.selected;
      }
        // Moves the slot 0 listener to the current view model's selected observable, or drops it
        // when there is no view model, so the cell stops reacting to the view model it showed
        // before.
        updateRegistration(0, viewModelIsUploadedObservable);

      if (viewModelIsUploadedObservable != null) {
        viewModelIsUploaded = viewModelIsUploadedObservable.get();
      }
    }
    // ivPicture, maskView, selectedIcon and tvDuration depend only on media, so they share the 0xc
    // gate. tvDuration gets both the isVideo flag and the duration value, which is 0 when media is
    // null.
    if ((dirtyFlags & 0xcL) != 0) {

        ImageBindingAdapter.setImageGlideThumbnail(this.ivPicture, viewModelMediaPath);
        VisibilityBindingAdapter.setSelected(this.maskView, viewModelMediaSelected);
        VisibilityBindingAdapter.setSelected(this.selectedIcon, viewModelMediaSelected);
        VisibilityBindingAdapter.setVisible(this.tvDuration, viewModelMediaIsVideo);
        MyBindingAdapter.setVideoDuration(this.tvDuration, viewModelMediaVideoDuration);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Uses the 0xd mask so ivUpload follows both a changed observable and a replaced view
        // model; it gets false when either one is missing.
        VisibilityBindingAdapter.setInvisibleWhenFalse(this.ivUpload, viewModelIsUploaded);
    }
    // Listeners are attached only on the 0x8 pass, because the same two objects serve every later
    // view model.
    if ((dirtyFlags & 0x8L) != 0) {

        this.llCheck.setOnClickListener(mCallbackTwo);
        this.rootView.setOnClickListener(mCallbackOne);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        PhotoViewModel viewModel = mViewModel;



        // A null presenter drops the tap; otherwise the presenter receives the tapped root view
        // and the view model current at tap time, which may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        PhotoViewModel viewModel = mViewModel;



        // Same handling for llCheck; the presenter tells the two taps apart only by the view
        // passed in.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.isUploaded
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
