/*
 * Binds one album row: it copies fields of an AlbumInfoViewModel into a cover image, a content
 * marker, a month label, a time label and one of two summary texts, and sends root clicks to an
 * OnClickPresenter. Each setter records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. Bit 0x1 is the presenter, 0x2 the view model and 0x4 a full invalidation,
 * which is the only bit that attaches the click listener. The presenter is never drawn into a
 * view; the click handler reads it when the row is tapped.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvUserAlbumInfoBindingImpl extends RvIvUserAlbumInfoBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Both stay null, so mapBindings gets no included layouts and no extra views that are kept
     * only for their ids.
     */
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.solnorio.android.views.DinTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback237;

    public RvIvUserAlbumInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 tells mapBindings to collect eight bound views, which land in bindings[0] to
        // bindings[7] in the order the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RvIvUserAlbumInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared after mapBindings has used it to find that view, so the
        // layout's marker tag does not stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.solnorio.android.views.DinTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view, so the bind() overloads can find the existing
        // binding from that view.
        setRootTag(root);
        // listeners
        mCallback237 = new PositionClickListener(this, 1);
        // Must run after every view field is assigned, because the rebind it requests reads all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the initial all-ones value; 0x4 alone
                // still passes both the 0x6 and 0x4 tests, so every view is filled and the
                // listener is attached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still set, that is, between a setter or invalidateAll
            // and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to the presenter and id 2 to the view model, and the casts throw if the
        // object has the wrong type; any other id returns false and changes nothing.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.AlbumInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Sets bit 0x1, which no test in executeBindings checks, so a new presenter repaints
        // nothing; it takes effect on the next click.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.AlbumInfoViewModel ViewModel) {
        // Bit 0x2 falls inside the 0x6 test, so every view except the click listener is refreshed
        // from the new model on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changing album fields after setViewModel is not shown until
        // setViewModel or invalidateAll sets a bit again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means that a setter called while binding
        // runs leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.AlbumInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelMonthLabel = null;
        ImageMO viewModelAlbumCover = null;
        int viewModelAlbumVideoCnt = 0;
        java.lang.String viewModelAlbumBabyTime = null;
        int viewModelAlbumImgCnt = 0;
        boolean viewModelAlbumVideoCntBoolean0 = false;
        boolean viewModelHasContent = false;
        java.lang.String viewModelAlbumCoverUrl = null;
        boolean viewModelAlbumVideoCntBoolean01 = false;
        UserAlbumMO viewModelAlbum = null;
        java.lang.String albumSummaryInfo = null;
        java.lang.String albumWithoutVideoSummaryInfo = null;

        // Every read is guarded by a null check. With a null view model or album, the strings stay
        // null, hasContent stays false and both counts stay 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasContent
                    viewModelHasContent = viewModel.hasContent();
                    // read viewModel.album
                    viewModelAlbum = viewModel.album;
                }

                if (viewModelAlbum != null) {
                    // read viewModel.album.cover
                    viewModelAlbumCover = viewModelAlbum.cover;
                    // read viewModel.album.videoCnt
                    viewModelAlbumVideoCnt = viewModelAlbum.videoCnt;
                    // read viewModel.album.babyTime
                    viewModelAlbumBabyTime = viewModelAlbum.babyTime;
                    // read viewModel.album.imgCnt
                    viewModelAlbumImgCnt = viewModelAlbum.imgCnt;
                    // read viewModel.album.getMonthLabel()
                    viewModelMonthLabel = viewModelAlbum.getMonthLabel();
                }
                if (viewModelAlbumCover != null) {
                    // read viewModel.album.cover.resolveUrl()
                    viewModelAlbumCoverUrl = viewModelAlbumCover.resolveUrl();
                }

                // Exactly one summary view is shown. With videoCnt 3, view 6 is visible with both
                // counts. With videoCnt 0, view 7 is visible with the image count only. A negative
                // count passes false to both.
                viewModelAlbumVideoCntBoolean01 = (viewModelAlbumVideoCnt)==(0);
                viewModelAlbumVideoCntBoolean0 = (viewModelAlbumVideoCnt)>(0);
                // Both summary strings are formatted on every pass, even the one that will be
                // hidden. The counts fill the format arguments of the string resource, so a null
                // album formats zeros.
                albumSummaryInfo = mboundView6.getResources().getString(R.string.teacher_grade_album_summary_info, viewModelAlbumImgCnt, viewModelAlbumVideoCnt);
                albumWithoutVideoSummaryInfo = mboundView7.getResources().getString(R.string.teacher_grade_album_without_video_summary_info, viewModelAlbumImgCnt);
        }
        // Only a full invalidation re-attaches the listener; view model updates leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback237);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.setCloudImageHeader(this.mboundView2, viewModelAlbumCoverUrl);
            VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelHasContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMonthLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAlbumBabyTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, albumSummaryInfo);
            VisibilityBindingAdapter.setVisible(this.mboundView6, viewModelAlbumVideoCntBoolean0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, albumWithoutVideoSummaryInfo);
            VisibilityBindingAdapter.setVisible(this.mboundView7, viewModelAlbumVideoCntBoolean01);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.AlbumInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // The handler reads the presenter and view model at click time and passes the clicked view
        // and the current model. With no presenter set, the click is dropped.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
