/*
 * Binds a SmallTargetMO to the publish content layout and passes the same model down to the
 * included footer binding. setModel sets bit 0x2 and schedules a rebind. executeBindings then sets
 * the title and target-title texts, picks the title color from the model's highlighted flag, hands
 * the model to the footer and finally runs the footer's own pending bindings. The footer is also
 * the one observed local field. Invalidation, pending-binding checks and the lifecycle owner are
 * passed down to it so parent and child stay in step.
 */
package com.ixderia.small_target_punch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.publish.view.PublishDescView;
import com.lornelio.malt.publish.view.PublishLocationView;
import com.lornelio.malt.publish.view.PublishMediaView;
import com.lornelio.malt.publish.view.PublishMusicView;
import com.lornelio.malt.publish.view.PublishTitleView;
import com.lornelio.malt.publish.view.PublishVisibleView;
import com.ixderia.small_target_punch.PunchConstants;
import com.ixderia.small_target_punch.R;

public class StLayoutTargetPublishContentBindingImpl extends StLayoutTargetPublishContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in total; the root (index 0) includes the footer layout, which is stored in
        // slot 4 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"st_layout_target_publish_footer"},
            new int[] {4},
            new int[] {R.layout.st_layout_target_publish_footer});
        // Views with ids but no expressions take slots 5 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.publishTitleView, 5);
        sViewsWithIds.put(R.id.publishDescView, 6);
        sViewsWithIds.put(R.id.publishMediaView, 7);
        sViewsWithIds.put(R.id.publishMusicView, 8);
        sViewsWithIds.put(R.id.publishLocationView, 9);
        sViewsWithIds.put(R.id.publishVisibleView, 10);
        sViewsWithIds.put(R.id.iv_tips, 11);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * This is the unnamed inner container, held only so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView2;

    public StLayoutTargetPublishContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 12 covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private StLayoutTargetPublishContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the footer binding is observed as local field id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[11]
            , (StLayoutTargetPublishFooterBinding) bindings[4]
            , (PublishDescView) bindings[6]
            , (PublishLocationView) bindings[9]
            , (PublishMediaView) bindings[7]
            , (PublishMusicView) bindings[8]
            , (PublishTitleView) bindings[5]
            , (PublishVisibleView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root RelativeLayout, and slot 2 is the inner LinearLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTargetTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which lies inside the 0x6 mask. The footer is invalidated as
                // well, so both layouts rebind even without a model.
                mDirtyFlags = 0x4L;
        }
        layoutTargetPublishFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending work here, because executeBindings also
        // drives the footer.
        if (layoutTargetPublishFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id PunchConstants.MAX_COUNT is accepted, and its value is cast to
        // SmallTargetMO. Any other id returns false.
        if (PunchConstants.MAX_COUNT == variableId) {
            setModel((SmallTargetMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SmallTargetMO Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask that gates this layout's views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PunchConstants.MAX_COUNT);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included footer the same owner as this binding.
        layoutTargetPublishFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the footer, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTargetPublishFooter((StLayoutTargetPublishFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTargetPublishFooter(StLayoutTargetPublishFooterBinding LayoutTargetPublishFooter, int fieldId) {
        switch (fieldId) {
            // Only field id PunchConstants.DEFAULT_VALUE sets bit 0x1, and returning true asks the
            // base class for a rebind. Because 0x1 lies outside the 0x6 mask, that rebind skips
            // this layout's views and only reaches executeBindingsOn for the footer.
            case PunchConstants.DEFAULT_VALUE: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits under the lock so updates during the pass start another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the resolved title color.
        int androidxDatabindingViewDataBindingSafeUnboxTitleViewAndroidColorColorFf9600AndroidxDatabindingViewDataBindingSafeUnboxTitleViewAndroidColorColorFc5855 = 0;
        String modelTitle = null;
        SmallTargetMO model = mModel;
        String modelTargetTitle = null;
        boolean modelHighlighted = false;

        // Example: after setModel the flags are 0x2, and 0x2 & 0x6 = 2, so this block runs. With
        // only 0x1 set, 0x1 & 0x6 = 0 and it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves both texts null and highlighted false.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.targetTitle
                    modelTargetTitle = model.getTargetTitle();
                    // read model.highlighted
                    modelHighlighted = model.isHighlighted();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelHighlighted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.highlighted ? @color/color_ff9600 : @color/color_fc5855
                androidxDatabindingViewDataBindingSafeUnboxTitleViewAndroidColorColorFf9600AndroidxDatabindingViewDataBindingSafeUnboxTitleViewAndroidColorColorFc5855 = ((modelHighlighted) ? (getColorFromResource(tvTitle, R.color.color_ff9600)) : (getColorFromResource(tvTitle, R.color.color_fc5855)));
        }
        // A highlighted model gets the color_ff9600 resource and any other model, including null,
        // gets color_fc5855. Both are read through tvTitle's context.
        if ((dirtyFlags & 0x6L) != 0) {

            // The footer receives the same model, null included, on every pass that touches these
            // views, and sets its own dirty bit.
            this.layoutTargetPublishFooter.setModel(model);
            TextViewBindingAdapter.setText(this.tvTargetTitle, modelTargetTitle);
            TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
            this.tvTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTitleViewAndroidColorColorFf9600AndroidxDatabindingViewDataBindingSafeUnboxTitleViewAndroidColorColorFc5855);
        }
        // Runs after the footer has received the model so the footer binds in the same pass. It
        // runs even when the block above is skipped.
        executeBindingsOn(layoutTargetPublishFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTargetPublishFooter
        flag 1 (0x2L): model
        flag 2 (0x4L): model.null
        flag mapping end*/
}
