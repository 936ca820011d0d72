/*
 * Fills one list-item layout from a PastRecommendViewModel. executeBindings reads
 * viewModel.getRecommend() and hands its cover, title, track count, play-count string, reason and
 * creation time to ListenBindingAdapters. Clicks on the root layout and on tvSubsceibe go back to
 * the OnClickPresenter. The two setters store a variable, set its bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the instance lock and updates
 * only what the bits call for. The constructor must create both click listeners before its closing
 * invalidateAll, because that pass is the one that attaches them.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;

/**
 * Passes itself as the ClickCallback to each IndexedClickListener it creates;
 * _internalCallbackOnClick is the callback method it supplies.
 */
public class RvIvListenPastBindingImpl extends RvIvListenPastBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fixes slots 8 to 10 of the bindings array for views looked up by id; none of them
        // receives a value in executeBindings, they are only exposed through the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v, 8);
        sViewsWithIds.put(R.id.iv_listen_num, 9);
        sViewsWithIds.put(R.id.iv_blues, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Listener for tvSubsceibe, while mCallback28 serves the root layout; both are final and built
     * once, so the same instances are reattached whenever the 0x4 bit is processed.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * mapBindings walks root and fills an 11-slot array, indices 0 to 10, whose entries the
     * private constructor casts to the declared view types.
     */
    public RvIvListenPastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields, consistent with onFieldChange watching nothing; the slot order here
     * must follow the base constructor's parameters, or a view lands in the wrong field or fails
     * its cast.
     */
    private RvIvListenPastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        // Clears the tag of each view that takes a bound value or listener; the views found
        // through sViewsWithIds keep theirs.
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlbumName.setTag(null);
        this.tvBlues.setTag(null);
        this.tvListenNum.setTag(null);
        this.tvSubsceibe.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        // Indices 1 and 2 are the sourceId values _internalCallbackOnClick switches on: 1 for the
        // root layout, 2 for tvSubsceibe.
        mCallback29 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        // Runs last so the first pass sees finished fields and listeners; it overwrites the
        // all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x4 alone, which is enough because 0x4 passes
                // both the 0x6 view mask and the 0x4 listener check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from a presenter change that updates no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // CODE_ONE selects the presenter and CODE_TWO the view model; an unknown id changes
        // nothing and returns false, while a value of the wrong type for a known id fails the
        // cast.
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.PastRecommendViewModel) variable);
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
            // Bit 0x1 lies outside the 0x6 mask, so a presenter change alone redraws nothing;
            // clicks still use the new presenter because the callback reads mOnClickPresenter when
            // it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.PastRecommendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass rereads every recommend field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch makes this always report no change, so only the setters and
        // invalidateAll mark the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears in one locked step, so a setter running while views update sets
            // fresh bits and triggers a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // These defaults stay null or 0 unless both viewModel and its recommend are non-null, so
        // an empty row hands nulls and zeros to the adapters.
        java.lang.String viewModelRecommendReason = null;
        long viewModelRecommendGmtCreate = 0;
        java.lang.String viewModelRecommendPlayCountString = null;
        long viewModelRecommendIncludeTrackCount = 0;
        java.lang.String viewModelRecommendTitle = null;
        java.lang.String viewModelRecommendCover = null;
        com.lornelio.malt.listen.ui.vm.PastRecommendViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.listen.ListenRecommendModel viewModelRecommend = null;

        // Example: after only setOnClickPresenter, dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so the
        // reads and adapter calls are skipped; after setViewModel it is 0x2 and both run.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.recommend
                    viewModelRecommend = viewModel.getRecommend();
                }


                if (viewModelRecommend != null) {
                    // read viewModel.recommend.cover
                    viewModelRecommendCover = viewModelRecommend.getCover();
                    // read viewModel.recommend.recommendReason
                    viewModelRecommendReason = viewModelRecommend.getRecommendReason();
                    // read viewModel.recommend.playCountString
                    viewModelRecommendPlayCountString = viewModelRecommend.getPlayCountString();
                    // read viewModel.recommend.gmtCreate
                    viewModelRecommendGmtCreate = viewModelRecommend.getGmtCreate();
                    // read viewModel.recommend.includeTrackCount
                    viewModelRecommendIncludeTrackCount = viewModelRecommend.getIncludeTrackCount();
                    // read viewModel.recommend.title
                    viewModelRecommendTitle = viewModelRecommend.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The placeholder drawable is fetched from the cover view's resources each time this
            // block runs; the literal 4 goes straight to loadAlbumCover.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.loadAlbumCover(this.ivCover, viewModelRecommendCover, getDrawableFromResource(ivCover, R.drawable.img_round_placeholder_default), 4);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setTitle(this.tvAlbumName, viewModelRecommendTitle);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setAlbumTrackCount(this.tvBlues, viewModelRecommendIncludeTrackCount);
            // tvListenNum is filled through setTitle with the play-count string.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setTitle(this.tvListenNum, viewModelRecommendPlayCountString);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setRecommendTitle(this.tvSubtitle, viewModelRecommendReason);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setPastUpdate(this.tvTime, viewModelRecommendGmtCreate);
        }
        // Only invalidateAll sets 0x4, so listeners are attached on that pass and never on
        // setter-driven passes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback28);
            this.tvSubsceibe.setOnClickListener(mCallback29);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1: item root, 2: subscribe button
        switch (sourceId) {
            // Fields are read at click time, so the current presenter and view model are used; a
            // null presenter drops the click, while a null view model is passed on as is.
            case 1: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.listen.ui.vm.PastRecommendViewModel viewModel = mViewModel;
                // OnClickPresenter != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (OnClickPresenter) != (null);
                if (viewModelJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Same body as case 1; only the listener on tvSubsceibe reaches it, and the clicked
            // view passed to onClick tells the two apart.
            case 2: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.listen.ui.vm.PastRecommendViewModel viewModel = mViewModel;
                // OnClickPresenter != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (OnClickPresenter) != (null);
                if (viewModelJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
