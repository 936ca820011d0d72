/*
 * Shows or hides parts of the start-live screen from a LiveRoomMO. setModel stores the model, ORs
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later
 * takes and clears the flags. When either bit is set, it reads createStatus and countDownFinished
 * and passes them to VisibilityBindingAdapter.setVisible for the root and the countdown view.
 * mDirtyFlags is the state that setters and the binding pass share, so every access to it is
 * synchronized on the instance.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.BR;
import com.lornelio.malt.live_biz.R;

public class IncludeStartLiveBindingImpl extends IncludeStartLiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The numbers are slots in the seven-entry bindings array. Slots 0 and 1, the root and the
    // countdown view, have no entry here; they are the two views that receive bound values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_surface, 2);
    sViewsWithIds.put(R.id.ll_count_down, 3);
    sViewsWithIds.put(R.id.btn_start, 4);
    sViewsWithIds.put(R.id.textView4, 5);
    sViewsWithIds.put(R.id.tv_rules, 6);
  }

  public IncludeStartLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and returns seven views indexed by the slot numbers above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private IncludeStartLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields are tracked; each cast pairs a slot with a constructor parameter, for
    // example slot 4 is btnStart and slot 1 is tvCountdown.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (com.lornelio.malt.live_biz.view.LiveCountDownView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the tags that were used to locate these views during mapping.
    this.root.setTag(null);
    this.tvCountdown.setTag(null);
    setRootTag(root);
    // Forces a first binding pass, so visibility is applied even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
        mDirtyFlags = 0x2L;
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
      // Only the model variable is accepted; any other id returns false.
      if (BR.model == variableId) {
          setModel((com.lornelio.malt.api.model.LiveRoomMO) variable);
      }
      else {
          variableSet = false;
      }
        return variableSet;
    }

  @Override
  public void setModel(@Nullable LiveRoomMO Model) {
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this always returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a setModel that races with this pass set a fresh
      // bit and get its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean aBooleanCountDownFinished = false;
    com.lornelio.malt.api.model.LiveRoomMO model = mModel;
    boolean aBooleanCountDownFalse = false;
    boolean createStatusModel = false;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null model both booleans stay false, so setVisible gets false for the root
            // and true for the countdown. Example: createStatus true and countDownFinished true
            // give true for the root and false for the countdown.
            if (model != null) {
                // read Model.createStatus
                createStatusModel = model.isCreateStatus();
                // read Model.countDownFinished
                aBooleanCountDownFinished = model.isCountDownFinished();
            }


            // read !Model.countDownFinished
            aBooleanCountDownFalse = !aBooleanCountDownFinished;
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.root, createStatusModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvCountdown, aBooleanCountDownFalse);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
