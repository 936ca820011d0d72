/*
 * Concrete binding for the act_gratified_listen layout. The layout has no includes and no observed
 * fields, so binding work here comes down to bookkeeping of the dirty flag. The public constructor
 * maps the tree into 29 slots, with the root LinearLayout at slot 0 and 28 views found by id at
 * slots 1 to 28. The private constructor casts each slot in the base constructor's order.
 * invalidateAll sets bit 0x1, hasPendingBindings reports whether any bit is set, and
 * executeBindings clears the bits under the instance lock without updating any view.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActGratifiedListenBindingImpl extends ActGratifiedListenBinding {

  /**
   * Null because the layout has no include tags; mapBindings then places only views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The ids map to slots 1 to 28 and slot 0 is kept for the root, giving 29 slots in all. Adding
    // an id means raising the count given to mapBindings and adding a cast in the private
    // constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.csl, 1);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.v_root, 2);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.fl_top, 3);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.toolbar_main, 4);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.tv_bar, 5);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.tabs, 6);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.vp, 7);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_flag, 8);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.pb, 9);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.pb_big, 10);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_play, 11);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_timing, 12);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.tv_timing, 13);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_next, 14);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.cl_rewind, 15);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_rewind, 16);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.cl_forward, 17);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_forward, 18);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.cl_bottom, 19);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_cover, 20);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.tv_tracks_name, 21);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.ll_anthology, 22);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_anthology, 23);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.ll_sub, 24);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_sub, 25);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.tv_sub, 26);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.ll_album_name, 27);
    sViewsWithIds.put(com.lornelio.malt.listen.R.id.tv_album_name, 28);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, because there is no included binding to track separately.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings; with nothing to bind, that pass only clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Only this binding's own flag is checked, since there is no child binding to ask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields the base class has nothing to report here, so every call returns
    // false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets hasPendingBindings report false after this pass.
      mDirtyFlags = 0;
    }
    // batch finished
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActGratifiedListenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 equals the highest slot index from sViewsWithIds (28) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private ActGratifiedListenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 observed fields match onFieldChange returning false. Slots follow the base
    // constructor's parameter order: clBottom is slot 19 and llLoading, the root, is slot 0.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
        , (com.solnorio.android.tabbar.TitleToolbar) bindings[4]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[21]
        , (android.view.View) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
    // llLoading is the root (slot 0); its tag is cleared and the root is then linked to this
    // binding.
    this.llLoading.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x1 and queues the first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
