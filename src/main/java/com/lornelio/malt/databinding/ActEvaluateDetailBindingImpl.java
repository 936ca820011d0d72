/*
 * Binds the evaluation detail screen to an EvaluateMO: the praise state drives the like button and
 * its label, while binding adapters fill the more/delete icon and the addition area from the
 * model. The layout includes a loading layout whose binding is owned here, so invalidation,
 * pending checks, the lifecycle owner and each binding pass are forwarded to it. Bits in
 * mDirtyFlags record model changes and full invalidation until executeBindings consumes them.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActEvaluateDetailBindingImpl extends ActEvaluateDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, with the included loading layout placed inside the root at slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_loading"},
            new int[] {5},
            new int[] {R.layout.include_ll_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 6 to 11, after tagged views 0 to 4 and the include.
        sViewsWithIds.put(R.id.rl_header, 6);
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.iv_nav_back, 7);
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.tv_toolbar_center_title, 8);
        sViewsWithIds.put(R.id.v_line, 9);
        sViewsWithIds.put(R.id.frg_container, 10);
        sViewsWithIds.put(R.id.ll_footer, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * 0x1 marks a model change and 0x2 a full invalidation; 0x4 and 0x8 are set only on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActEvaluateDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActEvaluateDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.like.LikeButton) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.btnPraise.setTag(null);
        this.ivMore.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stored and registered as contained, so the base class treats the loading binding as part
        // of this one.
        this.mboundView01 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well keeps the loading area in step with a full
        // rebind.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for this one.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.EvaluateMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.EvaluateMO Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so any lifecycle-aware bindings in the loading layout follow the same owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.EvaluateMO model = mModel;
        java.lang.String textPraise = null;
        boolean isPraised = false;

        // Mask 0x3 covers a model change or a full invalidation. Example: setModel with a praised
        // model leaves 0x1, so isPraised reads true, 0x8 is set on the local flags, and the label
        // becomes the cancel-like text.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves isPraised false, so the button shows as not liked with the
                // like label, and the adapters receive null.
                if (model != null) {
                    // read model.isPraised
                    isPraised = model.isPraised();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isPraised) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isPraised ? "取消点赞" : "点赞"
                textPraise = ((isPraised) ? ("取消点赞") : ("点赞"));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            MyBindingAdapter.setLikeState(this.btnPraise, isPraised);
            // These adapters take the whole model, so they run again whenever the model or
            // invalidation bit is set.
            EvaluateBindingAdapters.setEvaluateMoreDelete(this.ivMore, model);
            EvaluateBindingAdapters.setEvaluateAddition(this.mboundView2, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, textPraise);
        }
        // Runs the included binding's pending work after this binding's own views are updated.
        executeBindingsOn(mboundView01);
    }
}
