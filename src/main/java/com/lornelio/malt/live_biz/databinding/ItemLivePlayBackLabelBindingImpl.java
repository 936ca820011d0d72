/*
 * Renders one playback label row: a TextView shows the label's name and selected state, and clicks
 * are forwarded to the presenter. setOnClickPresenter ORs bit 0x1, setViewModel ORs 0x2 and
 * invalidateAll sets 0x4; each then requests a rebind. executeBindings attaches the click listener
 * only when bit 0x4 is set and refreshes the text and selection when 0x2 or 0x4 is set. Clicks go
 * through ClickCallback with source id 1 into _internalCallbackOnClick, which reads the presenter
 * and view model as they are at click time.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.live_biz.BR;
import com.lornelio.malt.live_biz.playback.LivePlayBackLabelViewModel;

public class ItemLivePlayBackLabelBindingImpl extends ItemLivePlayBackLabelBinding implements com.lornelio.malt.live_biz.generated.callback.ClickCallback.ClickCallbackHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }


  @NonNull
  private final LinearLayout containerView;
  @NonNull
  private final TextView labelView;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ItemLivePlayBackLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are mapped: 0 is the root container and 1 is the label TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemLivePlayBackLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.containerView = (android.widget.LinearLayout) bindings[0];
    this.containerView.setTag(null);
    this.labelView = (android.widget.TextView) bindings[1];
    this.labelView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.lornelio.malt.live_biz.generated.callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full refresh; it overwrites any pending setter bits, which the 0x6 mask
        // already covers.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
        }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the presenter and view model ids are accepted; any other id returns false.
      if (BR.onClickPresenter == variableId) {
          setOnClickPresenter((OnClickPresenter) variable);
      }
      else if (BR.viewModel == variableId) {
          setViewModel((LivePlayBackLabelViewModel) variable);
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
        // Bit 0x1 alone passes neither mask in executeBindings, so a presenter change updates no
        // view and takes effect on the next click.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onClickPresenter);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable LivePlayBackLabelViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps a setter that runs during this pass from losing
      // its bit.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lornelio.malt.live_biz.playback.LivePlayBackLabelView.LabelModel labelModel = null;
    com.lornelio.malt.live_biz.playback.LivePlayBackLabelViewModel viewModel = mViewModel;
    java.lang.String stringLabelName = null;
    com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
    boolean aBooleanIsSelected = false;

    // Mask 0x6 covers a view-model change (0x2) and a full refresh (0x4). Example: dirty 0x1 gives
    // 0x1 & 0x6 = 0, so the label is left as it was.
    if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.label
                    labelModel = viewModel.label;
                }


                // A null view model or a null label leaves the name null and the selected state
                // false.
                if (labelModel != null) {
                    // read viewModel.label.name
                    stringLabelName = labelModel.getName();
                    // read viewModel.label.isSelected
                    aBooleanIsSelected = labelModel.isSelected();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
            // Set only on the full-refresh pass, because the listener object never changes.
            this.labelView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
            // Name and selected state are applied together, so the text and the highlight always
            // come from the same label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, stringLabelName);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.labelView, aBooleanIsSelected);
    }
  }
  /**
   * sourceId is ignored because this binding has one listener. With no presenter the click is
   * dropped. The view model is passed as it is, even when null.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // onClickPresenter != null
    boolean onClickPresenterJavaLangObjectNull = false;
    // viewModel
    com.lornelio.malt.live_biz.playback.LivePlayBackLabelViewModel viewModel = mViewModel;
    // onClickPresenter
    com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;



    onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
    if (onClickPresenterJavaLangObjectNull) {


        onClickPresenter.onClick(callbackArg_0, viewModel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
