/*
 * Binds act_add_baby_step_2: the baby's nickname, birthday and relation go into text views, and
 * one of three icons is marked selected according to the index value. The constructor looks up
 * every view once through mapBindings, using sViewsWithIds for views referenced only by id and
 * fixed array slots for views the bindings write. setBaby and setIndex record changes as bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. Index is also observed, so calling set
 * on the ObservableInt itself marks it dirty through onFieldChange.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActAddBabyStep2BindingImpl extends ActAddBabyStep2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry pairs a view id with its slot in the array filled by mapBindings; slots 9 to 19
    // belong to views the bindings never write, while slots 0 to 8 have no entry here and are
    // found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_main, 9);
    sViewsWithIds.put(R.id.user_avatar, 10);
    sViewsWithIds.put(R.id.iv_avatar, 11);
    sViewsWithIds.put(R.id.tv_avatar_tips, 12);
    sViewsWithIds.put(R.id.tv_relation, 13);
    sViewsWithIds.put(R.id.relation_father, 14);
    sViewsWithIds.put(R.id.relation_mother, 15);
    sViewsWithIds.put(R.id.relation_other, 16);
    sViewsWithIds.put(R.id.tv_confirm, 17);
    sViewsWithIds.put(R.id.tv_cancel, 18);
    // This id is read from com.lornelio.record.R, not from this module's R.
    sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 19);
  }
  // views
  @NonNull
  private final FrameLayout frameRoot;
  @NonNull
  private final LinearLayout linearRoot;
  @NonNull
  private final ImageView indexTwoIcon;
  @NonNull
  private final ImageView indexOneIcon;
  @NonNull
  private final ImageView indexThreeIcon;

  public ActAddBabyStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the length of the bindings array, covering slots 0 through 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActAddBabyStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count because index is the only observable this binding
    // registers; each slot is cast to the view type the parent constructor expects in that
    // position.
    super(bindingComponent, root, 1
        , (EditText) bindings[2]
        , (RoundedImageView) bindings[11]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[16]
        , (TitleToolbar) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        , (TextView) bindings[18]
        , (TextView) bindings[17]
        , (TextView) bindings[4]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[10]
        );
    // Views found through binding tags have those tags cleared once stored, so the tags do not
    // stay on the hierarchy.
    this.etPetName.setTag(null);
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    this.linearRoot = (LinearLayout) bindings[1];
    this.linearRoot.setTag(null);
    this.indexTwoIcon = (ImageView) bindings[5];
    this.indexTwoIcon.setTag(null);
    this.indexOneIcon = (ImageView) bindings[6];
    this.indexOneIcon.setTag(null);
    this.indexThreeIcon = (ImageView) bindings[7];
    this.indexThreeIcon.setTag(null);
    this.tvBirthday.setTag(null);
    this.tvLunarYear.setTag(null);
    this.tvRelationOther.setTag(null);
    // Stores this binding on the root view so a later bind on the same view returns it.
    setRootTag(root);
    // Ensures the first executeBindings fills every bound view even if neither variable is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the initial all-ones value; 0x4 lies in both masks
        // 0x6 and 0x5, so every bound view is refreshed.
        mDirtyFlags = 0x4L;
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
    // Any id other than 29 or 24 changes nothing and returns false, telling the caller this layout
    // has no such variable.
    if (29 == variableId) {
      setBaby((BabyMO) variable);
    }
    else if (24 == variableId) {
      setIndex((ObservableInt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaby(@Nullable BabyMO Baby) {
    this.mBaby = Baby;
    synchronized(this) {
      // Setting 0x2 refreshes only the baby-driven views, because 0x2 falls inside mask 0x6 but
      // not 0x5.
      mDirtyFlags |= 0x2L;
    }
    // The id matches the one setVariable routes to setBaby, so observers of this binding see which
    // property changed.
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setIndex(@Nullable ObservableInt Index) {
    // Moves listener slot 0 from the previous ObservableInt to the new one, or to none when null,
    // so changes to an old object no longer mark this binding dirty.
    updateRegistration(0, Index);
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the index registered in setIndex, is observed; changes reported for
    // other slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeIndex((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIndex(ObservableInt Index, int fieldId) {
    // Only a change reported with field id 0 sets flag 0x1; any other id returns false and leaves
    // the flags unchanged.
    if (fieldId == 0) {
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
      // Copying and clearing under the lock means a setter running during this pass sets fresh
      // bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String babyRelation = null;
    ObservableInt index = mIndex;
    BabyMO baby = mBaby;
    String babyKeyBirthdayBBirthdayChinese = null;
    String babyNickName = null;
    String babyRelationName = null;
    int indexGet = 0;
    boolean indexIs1 = false;
    boolean indexIs2 = false;
    boolean indexIs3 = false;

    // Example: after only setBaby, dirtyFlags is 0x2; 0x2 AND 0x6 is nonzero, so the baby fields
    // are read, while 0x2 AND 0x5 is zero, so index is skipped and the icons keep their state.
    if ((dirtyFlags & 0x6L) != 0) {
                // With a null baby all four strings stay null and are still handed to the adapters
                // below.
                if (baby != null) {
                    // read baby.relation
                    babyRelation = baby.relation;
                    // read baby.getBirthdayChinese()
                    babyKeyBirthdayBBirthdayChinese = baby.getBirthdayChinese();
                    // read baby.nickName
                    babyNickName = baby.nickName;
                    // read baby.getRelationName()
                    babyRelationName = baby.getRelationName();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
                // A null index leaves indexGet at 0.
                if (index != null) {
                    // read index.get()
                    indexGet = index.get();
                }
                // At most one of these is true: index 2 selects only indexTwoIcon, and 0 or any
                // value outside 1 to 3 selects none of the icons.
                indexIs3 = indexGet == 3;
                indexIs2 = indexGet == 2;
                indexIs1 = indexGet == 1;
    }
    // Views are written only after every value has been read, using the same masks as the reads.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.etPetName, babyNickName);
        MyBindingAdapter.setBabyBirthday(this.tvBirthday, babyKeyBirthdayBBirthdayChinese);
        MyBindingAdapter.setBabyLunarYear(this.tvLunarYear, babyKeyBirthdayBBirthdayChinese);
        MyBindingAdapter.setBabyRelation(this.tvRelationOther, babyRelation, babyRelationName);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        VisibilityBindingAdapter.setIsSelected(this.indexTwoIcon, indexIs2);
        VisibilityBindingAdapter.setIsSelected(this.indexOneIcon, indexIs1);
        VisibilityBindingAdapter.setIsSelected(this.indexThreeIcon, indexIs3);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): index
      flag 1 (0x2L): baby
      flag 2 (0x4L): null
    flag mapping end*/
}
