/*
 * Binds one face-pick cell: the view model's faceCatalog is drawn into ivPicture, its observable
 * selected flag drives selectedIcon, and taps on the root or on llCheck reach the OnClickPresenter
 * together with the view model. Setters and the observable callback only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes just the views whose bits are set. Bit 0x8, set by invalidateAll in the constructor,
 * makes the first pass bind everything, including both click listeners.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.FacePickViewModel;

public class RvIvPhotoFacePickBindingImpl extends RvIvPhotoFacePickBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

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
  private final android.widget.ImageView selectedIcon;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallbackOne;
  @Nullable
  private final android.view.View.OnClickListener mCallbackTwo;

  public RvIvPhotoFacePickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are mapped: index 0 is the root, 1 ivPicture, 2 llCheck and 3 selectedIcon, and
    // the private constructor casts them in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RvIvPhotoFacePickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field is reserved, which matches the single registration slot 0 used
    // for viewModel.selected.
    super(bindingComponent, root, 1
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.ivPicture.setTag(null);
    this.llCheck.setTag(null);
    this.rootView = (com.luck.picture.lib.widget.SquareRelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.selectedIcon = (android.widget.ImageView) bindings[3];
    this.selectedIcon.setTag(null);
    // The view tags used for mapping were cleared above, so the binding is stored on the root view
    // for later lookup from it.
    setRootTag(root);
    // listeners
    mCallbackOne = new com.lornelio.malt.callback.PositionClickListener(this, 1);
    mCallbackTwo = new com.lornelio.malt.callback.PositionClickListener(this, 2);
    // Must run after both listeners exist, because the first executeBindings attaches them; it
    // also replaces the all-ones starting value of mDirtyFlags with 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because 0x8 alone passes every mask in
        // executeBindings (0xd, 0xc and 0x8).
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
    // Unknown ids return false, so a caller that sets variables generically can tell this layout
    // does not use them.
    boolean variableSet = true;
      // variable ids: 1 = onClickPresenter, 2 = viewModel
      if (1 == variableId) {
        setOnClickPresenter((OnClickPresenter) variable);
      }
      else if (2 == variableId) {
        setViewModel((FacePickViewModel) variable);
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
      // No block in executeBindings tests 0x2, since the presenter is read only when a click
      // arrives; this rebind therefore changes no view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FacePickViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A new view model marks 0x4, which re-reads faceCatalog, re-registers the selected
      // observable and refreshes ivPicture and selectedIcon. It leaves the listeners alone,
      // because 0x4 & 0x8 is 0.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
    // Only a whole-object notification, which is how ObservableBoolean reports a set, marks flag
    // 0x1; any other field id returns false and schedules nothing.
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
    // Taking and clearing the flags in one locked step means a change arriving during this pass
    // sets fresh bits for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickPresenter onClickPresenter = mOnClickPresenter;
    FacePickViewModel viewModel = mViewModel;
    boolean viewModelIsSelected = false;
    androidx.databinding.ObservableBoolean viewModelIsSelectedObservable = null;
    com.lornelio.malt.db.model.FaceCatalog viewModelFaceCatalog = null;

    // 0xd covers the selected observable (0x1), the view model (0x4) and invalidate-all (0x8); the
    // presenter bit 0x2 is left out.
    long dirtyFlagsTmp = (dirtyFlags & 0xdL);
    if (dirtyFlagsTmp != 0) {


      // faceCatalog is a plain field, so it is re-read only when the view model is replaced or all
      // bindings are invalidated. With flag 0x1 alone, 0x1 & 0xc is 0 and the image is not
      // reloaded.
      if (((dirtyFlags & 0xcL) != 0)) {

          if (viewModel != null) {
            // read viewModel.faceCatalog
            viewModelFaceCatalog = viewModel.faceCatalog;
          }
      }
      if (viewModel != null) {
        // read viewModel.isSelected
        viewModelIsSelectedObservable = viewModel.selected;
      }
        // Moves the slot 0 listener onto the current view model's selected observable; with no
        // view model the null argument drops any earlier registration and selected stays false.
        updateRegistration(0, viewModelIsSelectedObservable);

      if (viewModelIsSelectedObservable != null) {
        viewModelIsSelected = viewModelIsSelectedObservable.get();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        ImageBindingAdapter.setFaceImage(this.ivPicture, viewModelFaceCatalog);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.llCheck.setOnClickListener(mCallbackTwo);
        this.rootView.setOnClickListener(mCallbackOne);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Gets false when there is no view model or its selected observable is null.
        VisibilityBindingAdapter.setSelected(this.selectedIcon, viewModelIsSelected);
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
        FacePickViewModel viewModel = mViewModel;



        // With no presenter the tap is dropped; otherwise the presenter receives the tapped root
        // view and the view model current at tap time, which may be null.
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
        FacePickViewModel viewModel = mViewModel;



        // Same handling for llCheck taps; the presenter can tell the two apart only by the view it
        // receives.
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
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
