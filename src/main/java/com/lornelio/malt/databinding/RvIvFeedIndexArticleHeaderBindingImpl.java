/*
 * Binds a feed article header row. Setting the click presenter or the view model marks dirty bits.
 * The next rebind reads the view model's feedInfo once and pushes it through the binding adapters
 * into the avatar, header, medal, more-button and subtitle views. Two position listeners send
 * clicks on the header and the more button through _internalCallbackOnClick to the current
 * presenter. The dirty-bit word is shared by the setters and executeBindings, and every access to
 * it is guarded by synchronized(this).
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;
import com.luck.picture.lib.R;

public class RvIvFeedIndexArticleHeaderBindingImpl extends RvIvFeedIndexArticleHeaderBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvTitle has no expression of its own; this entry only tells mapBindings to put it in
        // slot 5 of the six-slot array.
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    /**
     * Wraps source id 2 and is attached to ivOperateMore.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback138;

    public RvIvFeedIndexArticleHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-slot array, with slot 5 placed through
        // sViewsWithIds; the private constructor then casts each slot by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvFeedIndexArticleHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are tracked, which is why
        // onFieldChange returns false. The casts must follow the base constructor's order: avatar
        // 1, header root 0, medal 2, more button 4, title 5.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.solnorio.android.views.avater.MedalView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the views that have bindings once they are mapped; tvTitle has no
        // binding, so its tag is left as it is.
        this.commentAvatarView.setTag(null);
        this.ivFeedHeader.setTag(null);
        this.ivMedal.setTag(null);
        this.ivOperateMore.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback137 = new PositionClickListener(this, 1);
        mCallback138 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a pending 0x1 or 0x2 bit is replaced; nothing
                // is lost, because 0x4 alone matches both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until the next pass clears the word, including the 0x1
            // presenter bit that no view update reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects the presenter and id 2 the view model; any other id changes nothing and
        // returns false. A value of the wrong type fails the cast with ClassCastException.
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
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 matches neither the 0x6 mask nor the 0x4 mask, so a presenter change alone
            // updates no views; the click handler reads mOnClickPresenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so the next pass re-reads feedInfo and rewrites all five
            // views but leaves the listeners alone. Example: right after construction the word is
            // 0x4; setViewModel makes it 0x6, and the pass runs both blocks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0 in the constructor), so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter that runs during this pass sets a fresh
        // bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        boolean viewModelFeedInfoStatusZero = false;

        // With a null view model or a null feedInfo, viewModelFeedInfo stays null and the status
        // flag stays false, and those defaults are still passed to the adapters below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.statusZero
                    viewModelFeedInfoStatusZero = viewModelFeedInfo.isStatusOk();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each bindSpmTag call gets the same feedInfo plus a fixed string chosen per view.
            MyBindingAdapter.bindSpmTag(this.commentAvatarView, viewModelFeedInfo, "c1fdflowavt");
            MyBindingAdapter.setFeedHeadRoot(this.ivFeedHeader, viewModelFeedInfo);
            MyBindingAdapter.bindSpmTag(this.ivMedal, viewModelFeedInfo, "c1fdflowavtmedal");
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivOperateMore, viewModelFeedInfoStatusZero);
            MyBindingAdapter.bindSpmTag(this.ivOperateMore, viewModelFeedInfo, "c1fdflowmore");
            MyBindingAdapter.setFeedArticleSubName(this.mboundView3, viewModelFeedInfo);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached once per invalidation and not
        // on every view-model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivFeedHeader.setOnClickListener(mCallback137);
            this.ivOperateMore.setOnClickListener(mCallback138);
        }
    }

    /**
     * Receives clicks from both listeners: id 1 is ivFeedHeader and id 2 is ivOperateMore. Both
     * forward the clicked view and the current view model. A null presenter drops the click, and
     * an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                // onClickPresenter.onClick(viewModel)
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                // onClickPresenter.onClick(viewModel)
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value is replaced with 0x4 by the constructor's invalidateAll. Bit 2 is
     * mapped to null because it stands for invalidation, not for a variable.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
