/*
 * Binds one recommended-subject card to a RecommendInfoViewModel and forwards taps on the card
 * root to an OnClickPresenter. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags and runs only the view
 * updates those bits select. Bit 0x1 marks the presenter, 0x2 the view model and 0x4 a full
 * invalidation. The presenter is never bound to a view: the click callback reads it when a tap
 * arrives, so swapping presenters needs no view refresh.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

public class RvIvRecommendSubjectBindingImpl extends RvIvRecommendSubjectBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View vSubjectShade;
    @NonNull
    private final android.widget.ImageView ivSubjectCover;
    @NonNull
    private final android.widget.TextView tvSubjectLabel;
    @NonNull
    private final android.widget.TextView tvSubjectStats;
    @NonNull
    private final android.widget.TextView tvTopicButton;
    // variables
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    // notifies when viewModel is updated
    @Override
    public void setViewModel (@Nullable RecommendInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Only the view-model bit is set; executeBindings reads the recommend data whenever
            // 0x2 or 0x4 is present.
            mDirtyFlags |= 0x2L;
        }
        // The id 2 matches the id setVariable maps to setViewModel, so observers see the same id
        // either way.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // notifies when onClickPresenter is updated
    @Override
    public void setOnClickPresenter (@Nullable OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            // A presenter-only change refreshes no view because executeBindings tests only 0x6 and
            // 0x4. For example, flags 0x1 give 0x1 & 0x6 = 0, yet hasPendingBindings still reports
            // true until the next executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with exactly 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public RvIvRecommendSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six views of the layout into an array indexed 0 to 5, which the
        // private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.llSubjectRoot.setTag(null);
        this.ivSubjectCover = (android.widget.ImageView) bindings[1];
        this.ivSubjectCover.setTag(null);
        this.vSubjectShade = (android.view.View) bindings[2];
        this.vSubjectShade.setTag(null);
        this.tvSubjectLabel = (android.widget.TextView) bindings[3];
        this.tvSubjectLabel.setTag(null);
        this.tvSubjectStats = (android.widget.TextView) bindings[4];
        this.tvSubjectStats.setTag(null);
        this.tvTopicButton = (android.widget.TextView) bindings[5];
        this.tvTopicButton.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new PositionClickListener(this, 1);
        // Runs after every view field and the listener are assigned, so the first binding pass
        // with flag 0x4 sets the listener, the size ratios and all content on a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the presenter-only 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for id 1 or 2 throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((RecommendInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super constructor gets a local field count
        // of 0, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter that runs while views are
            // being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecommendTopicButtonText = null;
        com.lornelio.malt.api.model.SubjectMo viewModelRecommendTopic = null;
        com.lornelio.malt.api.model.HomeWaterRecommendMo viewModelRecommend = null;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.SubjectMo androidUtilsTopicTopic = null;
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // A null view model or null recommend leaves the topic and button text null, and those
        // nulls are still passed to the adapters and setText below, which clears the views.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.recommend
            viewModelRecommend = (viewModel != null) ? viewModel.recommend : null;



            if (viewModelRecommend != null) {
                // read viewModel.recommend.topicButtonText
                viewModelRecommendTopicButtonText = viewModelRecommend.getTopicButtonText();
                // read viewModel.recommend.topic
                viewModelRecommendTopic = viewModelRecommend.topic;
            }


            androidUtilsTopicTopic = viewModelRecommendTopic;
        }
        // Only a full invalidation reattaches the root listener and applies the fixed 1.0f ratio
        // to the cover and shade; a view-model change alone skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llSubjectRoot.setOnClickListener(rootClickListener);
            MyBindingAdapter.setRecommendSizeByRatio(this.ivSubjectCover, 1.0f);
            MyBindingAdapter.setRecommendSizeByRatio(this.vSubjectShade, 1.0f);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setRecommendSubjectImage(this.ivSubjectCover, androidUtilsTopicTopic);
            MyBindingAdapter.setRecommendSubjectLabel(this.tvSubjectLabel, androidUtilsTopicTopic);
            MyBindingAdapter.setRecommendSubjectStats(this.tvSubjectStats, androidUtilsTopicTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicButton, viewModelRecommendTopicButtonText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;



        // The fields were copied to locals so the null check and the call use the same presenter
        // even if a setter runs at the same moment. With no presenter the tap is dropped, and the
        // view model passed on may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
