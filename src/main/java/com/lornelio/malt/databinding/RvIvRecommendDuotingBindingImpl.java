/*
 * Concrete binding for the duoting item. The constructor maps the views, creates the click
 * listener and marks everything dirty; each setter sets one bit of mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under the object lock, reads the view model's
 * recommend once, and writes the cover, avatar, texts and visibility only for the bits that are
 * set. Clicks on flListenContent reach the presenter through mCallback and
 * _internalCallbackOnClick. Bit 0x4 means full invalidation and also triggers the one-time
 * listener and cover-ratio setup.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

public class RvIvRecommendDuotingBindingImpl extends RvIvRecommendDuotingBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_type is located by id, into slot 8; the other slots are filled from the layout's
        // binding tags, which is why ivType is the only view not untagged below.
        sViewsWithIds.put(R.id.iv_type, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.TextView tvRelationText;
    @NonNull
    private final android.widget.TextView tvDuotingTitle;
    @NonNull
    private final android.widget.TextView tvPlayCount;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public RvIvRecommendDuotingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into a nine-slot array, indices 0 to 8, before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendDuotingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices here must match the layout tags and sViewsWithIds; 0 observed fields means
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.flListenContent.setTag(null);
        this.ivCover.setTag(null);
        this.ivWfUserIcon.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.tvRelationText = (android.widget.TextView) bindings[3];
        this.tvRelationText.setTag(null);
        this.tvDuotingTitle = (android.widget.TextView) bindings[4];
        this.tvDuotingTitle.setTag(null);
        this.tvPlayCount = (android.widget.TextView) bindings[7];
        this.tvPlayCount.setTag(null);
        this.tvWfUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Sets bit 0x4 so the first pass writes every view, including the listener and ratio that
        // only that bit applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 or 0x2 bit is replaced; nothing is
                // lost because 0x4 alone passes both the 0x6 and 0x4 tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false so a generic caller knows the variable is absent, and a value of the wrong
        // type fails the cast.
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
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 alone updates no view in executeBindings; the new presenter takes effect
            // because the click handler reads mOnClickPresenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RecommendInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRelationText = null;
        java.lang.String viewModelAnnouncerAvatar = null;
        java.lang.String viewModelDuotingImage = null;
        com.lornelio.malt.api.model.HomeWaterRecommendMo viewModelRecommend = null;
        java.lang.String viewModelDuotingPlayCountText = null;
        java.lang.String viewModelAnnouncerName = null;
        boolean tvRelationTextVisible = false;
        java.lang.String viewModelDuotingTitle = null;
        boolean tvDuotingTitleVisible = false;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;

        // Mask 0x6 is viewModel or full invalidation. With a null viewModel or null recommend
        // every string stays null and both flags stay false, so each adapter below gets nulls; an
        // empty relationText likewise gives visibility false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.recommend
                viewModelRecommend = viewModel.recommend;
            }
            if (viewModelRecommend != null) {
                viewModelRelationText = viewModelRecommend.relationText;
                viewModelDuotingTitle = viewModelRecommend.getDuotingTitle();
                viewModelAnnouncerName = viewModelRecommend.getAnnouncerName();
                viewModelDuotingImage = viewModelRecommend.getDuotingImage();
                viewModelAnnouncerAvatar = viewModelRecommend.getAnnouncerAvatar();
                viewModelDuotingPlayCountText = viewModelRecommend.getDuotingPlayCountText();
            }
            // the relation text and title are only shown when they have content
            tvRelationTextVisible = !TextUtils.isEmpty(viewModelRelationText);
            tvDuotingTitleVisible = !TextUtils.isEmpty(viewModelDuotingTitle);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.flListenContent.setOnClickListener(mCallback);
            // Runs only on full invalidation, because mCallback is final and the cover ratio is
            // the constant 1, so passes after a setter skip it.
            MyBindingAdapter.setRecommendSizeByRatio(this.ivCover, (float) 1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setRecommendImage(this.ivCover, viewModelRecommend, viewModelDuotingImage);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageRectangle(this.ivWfUserIcon, viewModelAnnouncerAvatar);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvRelationText, tvRelationTextVisible);
            TextViewBindingAdapter.setText(this.tvRelationText, viewModelRelationText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvDuotingTitle, tvDuotingTitleVisible);
            TextViewBindingAdapter.setText(this.tvDuotingTitle, viewModelDuotingTitle);
            MyBindingAdapter.setBindingText(this.tvPlayCount, viewModelDuotingPlayCountText);
            MyBindingAdapter.setBindingText(this.tvWfUserName, viewModelAnnouncerName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time, so the most recently set presenter and view model
        // are used.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel recommendInfoViewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // With no presenter the click is dropped; the view model passed on may still be null.
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, recommendInfoViewModel);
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
