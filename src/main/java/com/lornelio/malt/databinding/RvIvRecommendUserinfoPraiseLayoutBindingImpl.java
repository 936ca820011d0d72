/*
 * Binds a recommendation list row: the view model's recommend item fills a like button, a round
 * brand image and two text views, and an OnClickPresenter receives clicks. setOnClickPresenter and
 * setViewModel, or setVariable with id 1 or 2, store a value, set a dirty bit and request a
 * rebind. executeBindings then reads the bits and updates only the views tied to what changed.
 * Three PositionClickListener objects are built with this binding as callback and attached once,
 * to the image, the name text and the like row. _internalCallbackOnClick forwards the clicked view
 * and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvRecommendUserinfoPraiseLayoutBindingImpl extends RvIvRecommendUserinfoPraiseLayoutBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new presenter, 0x2 a new view model and 0x4 a full invalidation, and every
     * access holds the lock on this binding. The initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public RvIvRecommendUserinfoPraiseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the array mapBindings fills from the root, and slots 0 to 5 are cast to
        // the row's views below, so the casts must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendUserinfoPraiseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.like.LikeButton) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The views are already located in the bindings array, so the tags they carried for
        // mapping are cleared.
        this.btnWfLike.setTag(null);
        this.ivWfUserIcon.setTag(null);
        this.llWfLike.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWfLikeNum.setTag(null);
        this.tvWfUserName.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback30 = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        mCallback28 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback29 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough for a full pass, since 0x4 lies inside the 0x7, 0x6
                // and 0x4 masks that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the flags drop to zero only when
            // it takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. Ids 1 and 2 match the numbers the setters pass to notifyPropertyChanged.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.RecommendInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.RecommendInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The super constructor was given 0 local fields, so no observed field exists and nothing is
     * rebound from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecommendBrandLogo = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelRecommendPraiseCountText = null;
        java.lang.String viewModelRecommendBrandName = null;
        boolean viewModelRecommendIsFeedPraised = false;
        com.lornelio.malt.api.model.HomeWaterRecommendMo viewModelRecommend = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.recommend
                            viewModelRecommend = viewModel.recommend;
                        }

                        // With a null view model or a null recommend, the locals keep null and
                        // false, and the views below are bound with those defaults.
                        if (viewModelRecommend != null) {
                            // read viewModel.recommend.brandLogo
                            viewModelRecommendBrandLogo = viewModelRecommend.getBrandLogo();
                            // read viewModel.recommend.praiseCountText
                            viewModelRecommendPraiseCountText = viewModelRecommend.getPraiseCountText();
                            // read viewModel.recommend.brandName
                            viewModelRecommendBrandName = viewModelRecommend.getBrandName();
                            // read viewModel.recommend.isFeedPraised
                            viewModelRecommendIsFeedPraised = viewModelRecommend.isFeedPraised();
                        }
                }
        }
        // Example: setViewModel alone leaves 0x2, and 0x2 & 0x6 is nonzero, so the recommend
        // fields are read and these four views update. 0x2 & 0x4 is zero, so the listeners are not
        // reattached.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnWfLike.setLiked(viewModelRecommendIsFeedPraised);
            ImageBindingAdapter.setImageRectangle(this.ivWfUserIcon, viewModelRecommendBrandLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWfLikeNum, viewModelRecommendPraiseCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWfUserName, viewModelRecommendBrandName);
        }
        // This also runs on a presenter change. With only 0x1 set, the 0x6 blocks are skipped and
        // the views keep their values, but the like button still gets the new presenter and the
        // current mViewModel.
        if ((dirtyFlags & 0x7L) != 0) {

            MyBindingAdapter.setRecommendLikeClick(this.btnWfLike, onClickPresenter, viewModel);
        }
        // Only a full invalidation attaches the listeners. They read the presenter and view model
        // at click time, so later setter calls need no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivWfUserIcon.setOnClickListener(mCallback28);
            this.llWfLike.setOnClickListener(mCallback30);
            this.tvWfUserName.setOnClickListener(mCallback29);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // All three sources share one path. The fields are read now, so a click uses the
            // latest values, and a null presenter makes the click do nothing.
            case 1:
            case 2:
            case 3: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;

                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }
}
