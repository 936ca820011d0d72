/*
 * Binds a TargetMedalMO to a medal dialog. The model's level count and level value drive the
 * rating bar, and its growth description and medal name fill two text views. setModel or
 * setVariable stores the model, sets a dirty bit and calls requestRebind to schedule
 * executeBindings. executeBindings takes and clears the bits under the instance lock, then reads
 * the model and pushes the values into the views. The medal image, button row and two button texts
 * carry no data expression and are located only through the id map.
 */
package com.ixderia.small_target_punch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.api.model.TargetMedalMO;
import com.ixderia.small_target_punch.PunchConstants;
import com.ixderia.small_target_punch.R;

import per.wsj.library.AndRatingBar;

public class StDialogGifAnimationMedalBindingImpl extends StDialogGifAnimationMedalBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_medal, 4);
        sViewsWithIds.put(R.id.ll_buttons, 5);
        sViewsWithIds.put(R.id.tv_i_know, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public StDialogGifAnimationMedalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 covers slots 0 to 7, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StDialogGifAnimationMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable local fields, because the model is stored but not observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (AndRatingBar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, so a later scan does not treat
        // it as an unbound binding tag.
        this.mboundView0.setTag(null);
        this.ratingLevel.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view, even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the initial all-ones value with bit 0x2
                // alone. That bit is still inside the 0x3 mask, so a null model yields empty texts
                // and zero stars.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any waiting dirty bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id PunchConstants.MAX_COUNT is accepted, and its value is cast to
        // TargetMedalMO, so a value of another type throws ClassCastException. Any other id
        // returns false and leaves state untouched.
        if (PunchConstants.MAX_COUNT == variableId) {
            setModel((TargetMedalMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TargetMedalMO Model) {
        // A null model is allowed and clears the texts and stars on the next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on that id are told before the rebind is scheduled.
        notifyPropertyChanged(PunchConstants.MAX_COUNT);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setModel arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TargetMedalMO model = mModel;
        float modelLevelFloat = 0f;
        String modelGrowthValueDesc = null;
        Float modelLevelFloatJavaLangObjectNull = null;
        String modelMedalName = null;
        int modelLevelInt = 0;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 = 1, so both this block and the
        // view block run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults: null texts, levelInt 0 and a
                // null Float.
                if (model != null) {
                    // read model.growthValueDesc
                    modelGrowthValueDesc = model.getGrowthValueDesc();
                    // read model.medalName
                    modelMedalName = model.getMedalName();
                    // read model.levelFloat
                    modelLevelFloatJavaLangObjectNull = model.getLevelFloat();
                    // read model.levelInt
                    modelLevelInt = model.getLevelInt();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.levelFloat)
                modelLevelFloat = ViewDataBinding.safeUnbox(modelLevelFloatJavaLangObjectNull);
        }
        // safeUnbox turns a null levelFloat into 0f, so a missing level never causes an unboxing
        // exception.
        if ((dirtyFlags & 0x3L) != 0) {

            // The star count is set before the rating. Example: levelInt 5 and levelFloat 3.5f
            // give setNumStars(5) and then setRating(3.5f).
            this.ratingLevel.setNumStars(modelLevelInt);
            RatingBarBindingAdapter.setRating(this.ratingLevel, modelLevelFloat);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.tvDesc, modelGrowthValueDesc);
            TextViewBindingAdapter.setText(this.tvTitle, modelMedalName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.null
        flag mapping end*/
}
