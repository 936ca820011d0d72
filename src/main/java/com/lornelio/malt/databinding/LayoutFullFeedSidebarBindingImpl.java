/*
 * Maps the sidebar layout's sixteen views into the base binding and keeps the like button styled
 * from the current feed info. setFeedInfo marks a dirty bit and requests a rebind. executeBindings
 * then reads and clears the bits and, if feed info or a full rebind is pending, hands the like
 * button and feed info to MyBindingAdapter.setFeedLikeButtonStyle. The presenter is only stored,
 * and no other view is bound here.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.like.LikeButton;

public class LayoutFullFeedSidebarBindingImpl extends LayoutFullFeedSidebarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for includes.
        sIncludes = null;
        // Slots 2 to 15 are filled by view id; slot 0 is the root LinearLayout and slot 1 the like
        // button, both found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_like, 2);
        sViewsWithIds.put(R.id.tv_like, 3);
        sViewsWithIds.put(R.id.ll_comments, 4);
        sViewsWithIds.put(R.id.iv_comments, 5);
        sViewsWithIds.put(R.id.tv_comments, 6);
        sViewsWithIds.put(R.id.ll_share, 7);
        sViewsWithIds.put(R.id.iv_share, 8);
        // The share text id comes from the R class in com.calvomex.common_vm, not from this
        // module's R.
        sViewsWithIds.put(com.calvomex.common_vm.R.id.tv_share, 9);
        sViewsWithIds.put(R.id.tv_media_download, 10);
        sViewsWithIds.put(R.id.ll_consultation, 11);
        sViewsWithIds.put(R.id.iv_consultation, 12);
        sViewsWithIds.put(R.id.tv_consultation, 13);
        sViewsWithIds.put(R.id.tv_gift, 14);
        sViewsWithIds.put(R.id.tv_growth_album, 15);
    }

    // dirty flags: 0x2 feedInfo, 0x4 rebind all
    private long mDirtyFlags = -1L;

    public LayoutFullFeedSidebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutFullFeedSidebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (LikeButton) bindings[1]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        this.ivLike.setTag(null);
        this.llSidebar.setTag(null);
        setRootTag(root);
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
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (22 == variableId) {
            setFeedInfo((FeedInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // Only stores the value, with no dirty bit and no rebind, because executeBindings reads no
        // presenter.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setFeedInfo(@Nullable FeedInfo FeedInfo) {
        this.mFeedInfo = FeedInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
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
            // Snapshot and reset happen under the lock, so setters that run during this pass mark
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedInfo feedInfo = mFeedInfo;

        // 0x6 is feed info (0x2) or rebind all (0x4). After setFeedInfo, dirty is 0x2, and 0x2 &
        // 0x6 = 0x2, so the style is applied again; feedInfo may be null here and is passed on as
        // it is.
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setFeedLikeButtonStyle(this.ivLike, feedInfo);
        }
    }
}
