/*
 * Binds act_add_baby_step_3: the cloudProgress value sets the ProgressBar and the baby's avatar
 * goes to a CircleImageView through ImageBindingAdapter. The views are looked up once by
 * mapBindings in the constructor. setBaby and setCloudProgress set bits in mDirtyFlags and request
 * a rebind, and executeBindings takes and clears those bits under the lock before refreshing only
 * the affected views. cloudProgress is observed, so calling set on that ObservableInt also marks
 * it dirty through onFieldChange.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.biz.views.RollingTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActAddBabyStep3BindingImpl extends ActAddBabyStep3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tv_rolling is found by id, at slot 3; slots 0 to 2 are found through binding tags.
    sViewsWithIds.put(R.id.tv_rolling, 3);
  }
  // views
  @NonNull
  private final LinearLayout linearRoot;
  @NonNull
  private final CircleImageView cloudAvatar;

  public ActAddBabyStep3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the bindings array length, slots 0 through 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActAddBabyStep3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field, since cloudProgress is the only observable registered.
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[2]
        , (RollingTextView) bindings[3]
        );
    this.cloudProgress.setTag(null);
    this.linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    this.cloudAvatar = (CircleImageView) bindings[1];
    this.cloudAvatar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4, which lies in both masks 0x5 and 0x6, so the first pass sets the progress
        // and the avatar.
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
    // Ids other than 29 and 10 change nothing and return false.
    if (29 == variableId) {
      setBaby((BabyMO) variable);
    }
    else if (10 == variableId) {
      setCloudProgress((ObservableInt) variable);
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
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setCloudProgress(@Nullable ObservableInt CloudProgress) {
    // Moves listener slot 0 to the new ObservableInt, or drops it when null, so an old object's
    // changes stop marking this binding dirty.
    updateRegistration(0, CloudProgress);
    this.mCloudProgress = CloudProgress;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCloudProgress((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCloudProgress(ObservableInt CloudProgress, int fieldId) {
    // Only field id 0 sets flag 0x1; other ids return false.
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
      // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BabyMO baby = mBaby;
    String babyAvatar = null;
    int cloudProgressGet = 0;
    ObservableInt cloudProgress = mCloudProgress;

    // Example: a set call on the observed ObservableInt raises 0x1; 0x1 AND 0x5 is nonzero, so the
    // progress updates, while 0x1 AND 0x6 is zero, so the avatar is not reloaded.
    if ((dirtyFlags & 0x6L) != 0) {
                if (baby != null) {
                    // read baby.avatar
                    babyAvatar = baby.avatar;
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
                // A null cloudProgress leaves the value at 0, so the bar is set to 0.
                if (cloudProgress != null) {
                    // read cloudProgress.get()
                    cloudProgressGet = cloudProgress.get();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.cloudProgress.setProgress(cloudProgressGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // When baby is null, babyAvatar stays null and is still passed to the adapter.
        ImageBindingAdapter.setAvatarUrlOrDefault(this.cloudAvatar, babyAvatar);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): cloudProgress
      flag 1 (0x2L): baby
      flag 2 (0x4L): null
    flag mapping end*/
}
