/*
 * Keeps the views of a feed header row in step with a FeedInfoViewModel and routes four of its
 * clicks to an OnClickPresenter. The setters store a variable, set a dirty bit and ask for a
 * rebind. executeBindings later takes and clears the bits and updates only the views those bits
 * cover. The dirty bits are shared by the setters, invalidateAll and executeBindings and are
 * guarded by the binding's own lock. Clicks reach _internalCallbackOnClick, which reads the
 * current presenter and view model at click time.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSmallTargetFeedHeaderBindingImpl extends RvIvSmallTargetFeedHeaderBinding implements PositionClickListener.ClickCallback2 {

    /**
     * sIncludes is null because this layout has no included layouts. sViewsWithIds maps iv_medal
     * to slot 12, a view that has an id but no binding expression, so mapBindings still fills that
     * slot for the superclass.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_medal, 12);
    }
    // views
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback261;
    @Nullable
    private final android.view.View.OnClickListener mCallback262;
    @Nullable
    private final android.view.View.OnClickListener mCallback263;
    @Nullable
    private final android.view.View.OnClickListener mCallback264;

    /**
     * mapBindings walks the root's views and returns an array of 13 slots, indices 0 to 12, which
     * the private constructor then casts to each view's type.
     */
    public RvIvSmallTargetFeedHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvIvSmallTargetFeedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Slots 0, 12, 8, 1, 10,
        // 7 and 3 go to the superclass's public fields, and the remaining slots are held privately
        // below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.solnorio.android.views.avater.MedalView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that marked these views for mapBindings are cleared once each view is held in a
        // field.
        this.ivFeedHeader.setTag(null);
        this.ivOperateMore.setTag(null);
        this.llHeadRoot.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAddFeed.setTag(null);
        this.tvRepairCard.setTag(null);
        this.tvTitle.setTag(null);
        // Ties the root view to this binding so DataBindingUtil can later find the binding from
        // the root.
        setRootTag(root);
        // listeners
        mCallback261 = new PositionClickListener(this, 1);
        mCallback262 = new PositionClickListener(this, 2);
        mCallback263 = new PositionClickListener(this, 3);
        mCallback264 = new PositionClickListener(this, 4);
        // Runs last, after all fields and listeners exist, so the first executeBindings sees bit
        // 0x4 and runs every block, including listener attachment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed. Bit 0x4 alone satisfies both masks, since 0x4 &
        // 0x6 = 0x4, so pending 0x1 or 0x2 bits need not survive.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit set by a setter or invalidateAll is still unconsumed by
        // executeBindings.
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
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // The field is written before the dirty bit is set. Bit 0x1 alone updates no view, because
        // 0x1 & 0x6 and 0x1 & 0x4 are both 0; the click handlers read mOnClickPresenter when the
        // click happens.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // Bit 0x2 falls inside the 0x6 mask, so the next pass rereads every value from the view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model reach the views
        // only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPunchRecorded = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelPunchStatusText = null;
        boolean viewModelPunchEditable = false;
        java.lang.String viewModelTitleText = null;
        boolean viewModelPunchRequired = false;
        java.lang.String viewModelAvatarUrl = null;
        boolean viewModelHasFeedInfo = false;
        boolean viewModelPunchRecordedNot = false;
        boolean viewModelPunchEditableNot = false;

        // Mask 0x6 means the view model changed or everything was invalidated. With a null view
        // model the booleans stay false and the strings stay null.
        if ((dirtyFlags & 0x6L) != 0) {



                // The negations are taken after this null check, so a null view model gives true
                // for both negated flags.
                if (viewModel != null) {
                    // read viewModel.isPunchRecorded()
                    viewModelPunchRecorded = viewModel.isPunchRecorded();
                    // read viewModel.isPunchEditable()
                    viewModelPunchEditable = viewModel.isPunchEditable();
                    // read viewModel.getTitleText()
                    viewModelTitleText = viewModel.getTitleText();
                    // read viewModel.getPunchStatusText()
                    viewModelPunchStatusText = viewModel.getPunchStatusText();
                    // read viewModel.getAvatarUrl()
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.isPunchRequired()
                    viewModelPunchRequired = viewModel.isPunchRequired();
                    // read viewModel.hasFeedInfo()
                    viewModelHasFeedInfo = viewModel.hasFeedInfo();
                }
            // read !viewModel.isPunchRecorded()
            viewModelPunchRecordedNot = !viewModelPunchRecorded;
            // read !viewModel.isPunchEditable()
            viewModelPunchEditableNot = !viewModelPunchEditable;
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

                    // Listeners are attached only on full invalidation, because the listener
                    // fields never change after construction.
                    this.ivOperateMore.setOnClickListener(this.mCallback263);
                    this.llHeadRoot.setOnClickListener(this.mCallback261);
                    this.tvAddFeed.setOnClickListener(this.mCallback264);
                    this.tvRepairCard.setOnClickListener(this.mCallback262);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The visibility pairs are complementary. The more icon shows when the punch is
                // editable and mboundView6 when it is not; mboundView5 and mboundView9 show when
                // no punch is recorded and the repair card when one is. The punch icon and time
                // adapters get the view model itself, even when it is null.
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivOperateMore, viewModelPunchEditable);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView11, viewModelHasFeedInfo);
                com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.mboundView2, viewModelAvatarUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPunchStatusText);
                MyBindingAdapter.setTargetPunchIcon(this.mboundView5, viewModel);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView5, viewModelPunchRecordedNot);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView6, viewModelPunchEditableNot);
                MyBindingAdapter.setTargetPunchTime(this.mboundView9, viewModel);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView9, viewModelPunchRecordedNot);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvAddFeed, viewModelPunchRequired);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvRepairCard, viewModelPunchRecorded);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All four cases do the same thing, and the clicked view lets the presenter tell the
        // sources apart. The fields are copied into locals so the null check and the call use the
        // same presenter. When no presenter is set the click is dropped, and unknown ids fall to
        // default.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean javaLangObjectNull = false;

                javaLangObjectNull = (onClickPresenter) != (null);
                if (javaLangObjectNull) {

                        onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean javaLangObjectNull = false;

                javaLangObjectNull = (onClickPresenter) != (null);
                if (javaLangObjectNull) {

                        onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean javaLangObjectNull = false;

                javaLangObjectNull = (onClickPresenter) != (null);
                if (javaLangObjectNull) {

                        onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean javaLangObjectNull = false;

                javaLangObjectNull = (onClickPresenter) != (null);
                if (javaLangObjectNull) {

                        onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
