/*
 * Concrete binding for rv_iv_listen_album that copies album fields from an AlbumViewModel into the
 * row's views and sends clicks on four of them to an OnClickPresenter. A 64-bit dirty mask
 * connects the parts: the setters and invalidateAll set bits under the instance lock and request a
 * rebind. executeBindings later takes and clears the mask, reads the view model's album once, and
 * calls the ListenBindingAdapters helpers only for the groups whose bits are set. Clicks do not go
 * through the mask; they read the current presenter and view model at the moment of the click.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;

public class RvIvListenAlbumBindingImpl extends RvIvListenAlbumBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by tag; each value is a slot in the bindings array. For
        // example, R.id.iv_tag maps to slot 12, which the private constructor casts into ivTag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_tag, 12);
        sViewsWithIds.put(R.id.iv_sub, 13);
        sViewsWithIds.put(R.id.v1, 14);
        sViewsWithIds.put(R.id.iv_recent_play, 15);
        sViewsWithIds.put(R.id.tv_recent_track, 16);
        sViewsWithIds.put(R.id.tv_hasPlay, 17);
        sViewsWithIds.put(R.id.v2, 18);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each click listener is created once in the constructor with an index from 1 to 4 and
     * attached in executeBindings: mCallback6 serves cslRoot, mCallback7 tvSimilar, mCallback8
     * llSub and mCallback9 clRecent.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public RvIvListenAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 19-slot array before the private
        // constructor unpacks it; slots 0 to 11 are found by tag and slots 12 to 18 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RvIvListenAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, e.g. slot 11 becomes
        // clRecent and slot 0 cslRoot. localFieldCount is 0 because no observable fields are
        // tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            );
        // Clears the tags that mapBindings used to find slots 0 to 11, then tags the root so the
        // binding can later be looked up from that view.
        this.clRecent.setTag(null);
        this.cslRoot.setTag(null);
        this.ivBlues.setTag(null);
        this.ivCover.setTag(null);
        this.ivListenNum.setTag(null);
        this.llSub.setTag(null);
        this.tvAlbumName.setTag(null);
        this.tvBlues.setTag(null);
        this.tvLastUpdate.setTag(null);
        this.tvListenNum.setTag(null);
        this.tvSimilar.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 4);
        mCallback7 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        mCallback6 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        mCallback8 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 3);
        // Runs last so that every view and listener field is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x4 rather than OR-ing it in, which replaces the initial all-ones
     * value. Because executeBindings tests the data group with 0x6, bit 0x4 alone still refreshes
     * both the listeners and every album view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set; the check uses the same lock as the setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: CODE_ONE goes to the presenter setter and CODE_TWO to the
     * view-model setter. Any other id returns false, telling the caller this layout has no such
     * variable. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which neither block in executeBindings tests, so a new presenter updates no
     * views. It takes effect through _internalCallbackOnClick, which reads the field on every
     * click.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which falls inside the 0x6 test, so the next executeBindings re-reads the
     * album and refreshes every data-bound view without reattaching listeners.
     */
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.AlbumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock first, so a setter that runs during this pass
     * re-marks its bit for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.listen.ui.vm.AlbumViewModel viewModel = mViewModel;
        java.lang.String viewModelAlbumTypeName = null;
        long viewModelLastUpdate = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCover = null;
        com.lornelio.malt.api.model.listen.ListenAlbumModel viewModelAlbum = null;
        java.lang.String viewModelPlay = null;
        long viewModelTrack = 0;

        // With a null view model or a null album, every local keeps its default of null or 0, and
        // the adapters below are still called with those values; for example, setLastUpdate
        // receives 0 and setTitle receives null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.album
                    viewModelAlbum = viewModel.getAlbum();
                }


                if (viewModelAlbum != null) {
                    // read viewModel.album.playCount
                    viewModelPlay = viewModelAlbum.getPlayCountString();
                    // read viewModel.album.lastUpdate
                    viewModelLastUpdate = viewModelAlbum.getGmtUpdate();
                    // read viewModel.album.title
                    viewModelTitle = viewModelAlbum.getAlbumTitle();
                    // read viewModel.album.cover
                    viewModelCover = viewModelAlbum.getCoverUrlMiddle();
                    // read viewModel.album.trackCount
                    viewModelTrack = viewModelAlbum.getIncludeTrackCount();
                    // read viewModel.album.albumTypeName
                    viewModelAlbumTypeName = viewModelAlbum.getActPageType();
                }
        }
        // The listeners depend on no variable, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clRecent.setOnClickListener(mCallback9);
            this.cslRoot.setOnClickListener(mCallback6);
            this.llSub.setOnClickListener(mCallback8);
            this.tvSimilar.setOnClickListener(mCallback7);
        }
        // Each adapter receives the album type name, and the three match checks compare it with
        // localized strings: llSub with R.string.similar, and tvLastUpdate and tvSimilar with
        // R.string.subscribe.
        if ((dirtyFlags & 0x6L) != 0) {

            ListenBindingAdapters.setAlbumTypeVisibility(this.ivBlues, viewModelAlbumTypeName);
            ListenBindingAdapters.setSecondIcon(this.ivBlues, viewModelAlbumTypeName);
            // The placeholder drawable is resolved from the cover view's own resources on every
            // pass.
            ListenBindingAdapters.loadAlbumCover(this.ivCover, viewModelCover, getDrawableFromResource(this.ivCover, R.drawable.img_round_placeholder_default), 4);
            ListenBindingAdapters.setAlbumTypeVisibility(this.ivListenNum, viewModelAlbumTypeName);
            ListenBindingAdapters.setFirstIcon(this.ivListenNum, viewModelAlbumTypeName);
            ListenBindingAdapters.setVisibleIfTypeMatches(this.llSub, viewModelAlbumTypeName, this.llSub.getResources().getString(R.string.similar));
            ListenBindingAdapters.setTitle(this.tvAlbumName, viewModelTitle);
            ListenBindingAdapters.setAlbumTrackCount(this.tvBlues, viewModelTrack);
            ListenBindingAdapters.setAlbumTypeVisibility(this.tvBlues, viewModelAlbumTypeName);
            ListenBindingAdapters.setLastUpdate(this.tvLastUpdate, viewModelLastUpdate);
            ListenBindingAdapters.setVisibleIfTypeMatches(this.tvLastUpdate, viewModelAlbumTypeName, this.tvLastUpdate.getResources().getString(R.string.subscribe));
            ListenBindingAdapters.setTitle(this.tvListenNum, viewModelPlay);
            ListenBindingAdapters.setAlbumTypeVisibility(this.tvListenNum, viewModelAlbumTypeName);
            ListenBindingAdapters.setVisibleIfTypeMatches(this.tvSimilar, viewModelAlbumTypeName, this.tvSimilar.getResources().getString(R.string.subscribe));
            // setAlbumIntro receives the whole album object, which may be null, rather than a
            // single field.
            ListenBindingAdapters.setAlbumIntro(this.tvSubtitle, viewModelAlbum);
        }
    }

    /**
     * Has four cases, one per listener index; each passes the clicked view and the current view
     * model to the presenter only when a presenter is set. An index outside 1 to 4 matches no case
     * and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.listen.ui.vm.AlbumViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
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
