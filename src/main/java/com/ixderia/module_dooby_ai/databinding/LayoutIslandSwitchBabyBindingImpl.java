/*
 * Concrete binding for the switch-baby layout. It finds its five child views by id through a
 * static table and binds no variables, so its binding pass only clears the dirty mask.
 * Construction maps the views, hands them to the superclass in its parameter order, clears the
 * root tag and requests a first bind.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

public class LayoutIslandSwitchBabyBindingImpl extends LayoutIslandSwitchBabyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 5, with slot 0 held by the root LinearLayout. For example,
   * baby_red_view maps to 5, so bindings[5] becomes babyRedView in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_baby_avatar, 1);
    sViewsWithIds.put(R.id.tv_baby_name, 2);
    sViewsWithIds.put(R.id.tv_baby_birthday, 3);
    sViewsWithIds.put(R.id.fl_change_baby, 4);
    sViewsWithIds.put(R.id.baby_red_view, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // General
  private long mDirtyFlags = -1L;

  /**
   * The count 6 sizes the array for the root plus the five id-mapped views.
   */
  public LayoutIslandSwitchBabyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Arguments follow the superclass's parameter order, not slot order: bindings[5] comes first as
   * babyRedView and bindings[1] third as ivBabyAvatar. Each cast must match the view type at that
   * slot.
   */
  private LayoutIslandSwitchBabyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root must be a LinearLayout, or this cast fails during construction.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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

  /**
   * Reports every id as set, although no variable is stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }




  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only takes and resets the mask under the lock; no view depends on a variable.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
