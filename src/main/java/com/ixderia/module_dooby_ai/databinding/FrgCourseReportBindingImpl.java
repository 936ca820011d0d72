/*
 * Binds the course report fragment layout: a root FrameLayout containing an included loading
 * layout plus three views found by id. The constructor maps the hierarchy into five slots,
 * registers the included binding as contained, and marks everything dirty. Invalidation, pending
 * checks, the lifecycle owner and execution are forwarded to the loading binding, and no observed
 * fields are registered.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FrgCourseReportBindingImpl extends FrgCourseReportBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1 is the loading include taken from another module's resources,
    // and 2 to 4 are the image, refresh layout and list.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
    new String[] {"include_ll_loading"},
    new int[] {1},
    new int[] {com.solnorio.android.user.library.R.layout.include_ll_loading});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.iv_head_bg, 2);
    sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.srf, 3);
    sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.rv, 4);
  }

  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout mboundView01;
  @Nullable
  private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView0;

  public FrgCourseReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 5 must match the slot layout declared in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FrgCourseReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields; arguments come in image, list, refresh order to match the base
    // constructor, not slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        );
    this.mboundView0 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[1];
    // Links the loading binding to this one, so its rebind requests go through this binding's
    // scheduling.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (FrameLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Guarded by the lock, like every other access to the flags.
        mDirtyFlags = 0x1L;
    }
    // Invalidating the include as well means the next pass refreshes it too.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Own flag first, then the loading binding's pending state.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a flag set afterward triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each pass flushes the loading binding's pending work.
    executeBindingsOn(mboundView0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
