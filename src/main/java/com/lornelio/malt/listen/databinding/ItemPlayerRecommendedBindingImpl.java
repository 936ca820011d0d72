/*
 * Binds a recommendation row that shows an announcer avatar and nickname, up to three album
 * entries and a view-more row, all read from a MoreRecommendedModel. Setting the model or the
 * click presenter records a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits and updates only the views their bits cover. The four clickable rows share
 * one callback path: each listener carries an id, and _internalCallbackOnClick hands the clicked
 * view and the current model to the presenter, which is read at click time rather than bound into
 * any view.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.ui.player.model.MoreRecommendedModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ClickCallback so the four IndexedClickListener instances built in the constructor can
 * send their clicks back to this binding.
 */
public class ItemPlayerRecommendedBindingImpl extends ItemPlayerRecommendedBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    /**
     * Both stay null because the layout has no included layouts and no separate id-to-slot
     * entries, so mapBindings fills all 13 slots from the views' binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a new presenter, 0x2 a new view model and 0x4 a full rebind. It starts with
     * every bit set, but the constructor's invalidateAll replaces that value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final RoundedImageView roundedImageAvatar;
    @NonNull
    private final TextView tvNickname;
    @NonNull
    private final ImageView thumbnailImage1;
    @NonNull
    private final TextView tvAlbumTitle1;
    @NonNull
    private final ImageView thumbnailImage2;
    @NonNull
    private final TextView tvAlbumTitle2;
    @NonNull
    private final ImageView thumbnailImage3;
    @NonNull
    private final TextView tvAlbumTitle3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mTrack1ClickListener;
    @Nullable
    private final android.view.View.OnClickListener mViewMoreClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTrack2ClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTrack3ClickListener;

    public ItemPlayerRecommendedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds 13 views under root. The slots are fixed by the layout: slot 0 is the root
        // LinearLayout, the three track rows sit in slots 1, 4 and 7, and the view-more row is in
        // slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPlayerRecommendedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Each mapped view's tag is cleared so the binding markers used to find it do not stay on
        // the view.
        this.llTrack1.setTag(null);
        this.llTrack2.setTag(null);
        this.llTrack3.setTag(null);
        this.llViewMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roundedImageAvatar = (RoundedImageView) bindings[11];
        this.roundedImageAvatar.setTag(null);
        this.tvNickname = (TextView) bindings[12];
        this.tvNickname.setTag(null);
        this.thumbnailImage1 = (ImageView) bindings[2];
        this.thumbnailImage1.setTag(null);
        this.tvAlbumTitle1 = (TextView) bindings[3];
        this.tvAlbumTitle1.setTag(null);
        this.thumbnailImage2 = (ImageView) bindings[5];
        this.thumbnailImage2.setTag(null);
        this.tvAlbumTitle2 = (TextView) bindings[6];
        this.tvAlbumTitle2.setTag(null);
        this.thumbnailImage3 = (ImageView) bindings[8];
        this.thumbnailImage3.setTag(null);
        this.tvAlbumTitle3 = (TextView) bindings[9];
        this.tvAlbumTitle3.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mTrack1ClickListener = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        mViewMoreClickListener = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 4);
        mTrack2ClickListener = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        mTrack3ClickListener = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 3);
        // Marks a full rebind so the first executeBindings attaches the listeners and sizes the
        // thumbnails as well as loading the model's values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, but that bit falls inside both masks that executeBindings tests,
                // so every view is updated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than CODE_ONE or CODE_TWO returns false and leaves both fields untouched; a
        // value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((MoreRecommendedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // The field is written before the flag, so a click that arrives now already reaches the
        // new presenter.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 lies outside both masks in executeBindings, so this rebind changes no view;
            // for example 0x1 & 0x6 and 0x1 & 0x4 are both 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MoreRecommendedModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x6 mask, so the next pass reloads every text, cover and
            // visibility but leaves the listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so a change inside the
        // model shows only after setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a setter called while the views are
            // updating sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the model, or its currentAlbum, is null, and the views
        // then receive null text and covers and false visibility.
        java.lang.String firstCoverImg = null;
        java.lang.String firstTrackTitle = null;
        java.lang.String viewModelNickname = null;
        boolean viewModelHasSecond = false;
        java.lang.String viewModelSecondCover = null;
        boolean viewModelHasThird = false;
        java.lang.String viewModelThirdCover = null;
        java.lang.String viewModelThirdTitle = null;
        java.lang.String viewModelAlbumAvatar = null;
        boolean viewModelHasFirst = false;
        java.lang.String viewModelSecondTitle = null;
        com.lornelio.malt.listen.ui.player.model.MoreRecommendedModel viewModel = mViewModel;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter presenter = mOnClickPresenter;
        com.lornelio.malt.api.model.listen.ListenAlbumModel viewModelAlbum = null;

        // 0x6 covers a new model (0x2) or a full rebind (0x4); after invalidateAll dirtyFlags is
        // 0x4, and 0x4 & 0x6 is 0x4, so the values are read.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelSecondCover = viewModel.getSecondCover();
                    viewModelSecondTitle = viewModel.getSecondAlbumTitle();
                    viewModelAlbum = viewModel.currentAlbum;
                    firstTrackTitle = viewModel.getFirstAlbumTitle();
                    viewModelHasSecond = viewModel.hasSecondAlbum();
                    firstCoverImg = viewModel.getFirstCover();
                    viewModelHasThird = viewModel.hasThirdAlbum();
                    viewModelThirdTitle = viewModel.getThirdAlbumTitle();
                    viewModelThirdCover = viewModel.getThirdCover();
                    viewModelHasFirst = viewModel.hasFirstAlbum();
                }
                // The announcer details come from currentAlbum rather than the model's own
                // getters, so they stay null when a model has no current album.
                if (viewModelAlbum != null) {
                    viewModelNickname = viewModelAlbum.getAnnouncerNickname();
                    viewModelAlbumAvatar = viewModelAlbum.getAnnouncerAvatarUrl();
                }
        }
        // Listeners and thumbnail sizes depend on neither variable, so they are applied only on a
        // full rebind and never after a setter alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llTrack1.setOnClickListener(mTrack1ClickListener);
            this.llTrack2.setOnClickListener(mTrack2ClickListener);
            this.llTrack3.setOnClickListener(mTrack3ClickListener);
            this.llViewMore.setOnClickListener(mViewMoreClickListener);
            ListenBindingAdapters.setWidthAndHeight(this.thumbnailImage1, 6);
            ListenBindingAdapters.setWidthAndHeight(this.thumbnailImage2, 6);
            ListenBindingAdapters.setWidthAndHeight(this.thumbnailImage3, 6);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Each track row's visibility follows the model's hasFirstAlbum, hasSecondAlbum or
            // hasThirdAlbum result, read in the block above.
            ListenBindingAdapters.setVisible(this.llTrack1, viewModelHasFirst);
            ListenBindingAdapters.setVisible(this.llTrack2, viewModelHasSecond);
            ListenBindingAdapters.setVisible(this.llTrack3, viewModelHasThird);
            // The avatar uses its own placeholder drawable, while the three thumbnails share a
            // different one.
            ListenBindingAdapters.loadAlbumCover(this.roundedImageAvatar, viewModelAlbumAvatar, getDrawableFromResource(this.roundedImageAvatar, R.drawable.icon_placeholder), 40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, viewModelNickname);
            ListenBindingAdapters.loadAlbumCover(this.thumbnailImage1, firstCoverImg, getDrawableFromResource(this.thumbnailImage1, R.drawable.img_round_placeholder_default), 6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumTitle1, firstTrackTitle);
            ListenBindingAdapters.loadAlbumCover(this.thumbnailImage2, viewModelSecondCover, getDrawableFromResource(this.thumbnailImage2, R.drawable.img_round_placeholder_default), 6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumTitle2, viewModelSecondTitle);
            ListenBindingAdapters.loadAlbumCover(this.thumbnailImage3, viewModelThirdCover, getDrawableFromResource(this.thumbnailImage3, R.drawable.img_round_placeholder_default), 6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumTitle3, viewModelThirdTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // presenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter presenter = mOnClickPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.listen.ui.player.model.MoreRecommendedModel viewModel = mViewModel;



        // All four cases do the same thing: pass the clicked view and the current model to the
        // presenter, which tells the rows apart only by the view it receives. When the presenter
        // is null the click does nothing.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(view, viewModel);
                }
                break;
            }
            // Id 4 is the view-more row; like the track rows it sends the whole model, not a
            // single album.
            case 4: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(view, viewModel);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(view, viewModel);
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(view, viewModel);
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
