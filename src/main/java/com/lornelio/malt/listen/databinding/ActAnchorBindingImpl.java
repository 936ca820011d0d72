/*
 * Concrete binding for the act_anchor layout, built from a ten-slot view array. The
 * CoordinatorLayout root is at slot 0, the included empty-state binding at slot 1, and the views
 * found by id fill slots 2 to 9. The only observed field is the included binding. Its changes set
 * bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and executeBindings clears the flags under
 * the instance lock before running the included binding's pending work. The constructor ends by
 * queuing the first rebind.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.malt.listen.BR;

public class ActAnchorBindingImpl extends ActAnchorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Size 10 covers the root, the include and eight views found by id (slots 2 to 9); it must
    // equal the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Index 0 is the parent view that holds the include; {1} is the slot the included binding is
    // stored in.
    sIncludes.setIncludes(0, 
        new String[]{"include_listen_empty_view"},
        new int[]{1},
        new int[]{com.lornelio.malt.listen.R.layout.include_listen_empty_view});
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to the slot the private constructor reads, so changing a slot here means
    // changing the matching cast too.
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.appBar, 2);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.csl, 3);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.album_tabs, 4);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.vp, 5);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.v_preload, 6);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.fl_top, 7);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.toolbar_main, 8);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.tv_bar, 9);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the all-ones starting value. The include is invalidated too, so both bind
        // together on the next pass.
        mDirtyFlags = 0x2L;
    }
    inEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the same lock the writers use, so a bit set on another thread is seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending only in the include still makes this binding report pending.
    if (inEmpty.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included layout observe lifecycle-aware data as well.
    inEmpty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInEmpty((com.lornelio.malt.listen.databinding.IncludeListenEmptyViewBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeInEmpty(
      com.lornelio.malt.listen.databinding.IncludeListenEmptyViewBinding object, int fieldId) {
    // Only a whole-object change from the include (BR._all) marks this binding dirty; a change to
    // a single property is ignored here.
    if (fieldId == BR._all) {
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
    synchronized(this) {
      // Snapshot and clear happen in one locked step, so a concurrent change is kept for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    executeBindingsOn(inEmpty);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree and fills the ten slots using sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: tabs come from slot
    // 4, appBar from slot 2, the root from slot 0.
    super(bindingComponent, root, 1
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.lornelio.malt.listen.ui.album.views.AnchorHeaderView) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (com.lornelio.malt.listen.databinding.IncludeListenEmptyViewBinding) bindings[1]
        , (com.solnorio.android.tabbar.TitleToolbar) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
    // clAll is the root from slot 0; its tag is cleared and then the root is linked to this
    // binding.
    this.clAll.setTag(null);
    setRootTag(root);
    // Queues the first rebind, which also flushes the included binding.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
