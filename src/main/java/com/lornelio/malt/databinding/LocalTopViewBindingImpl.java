/*
 * Gives the local top view layout's eleven views to the fields declared by LocalTopViewBinding and
 * records pending work in a dirty-flag bitmask. The constructor has mapBindings collect the
 * inflated hierarchy into an array, passes the views to the superclass by fixed slot, and then
 * marks the binding dirty so a rebind is requested. setVariable sends four numeric ids to typed
 * setters that only store the value, and a change on the observable in local field 0 sets bit 0x1.
 * executeBindings reads and clears the flags under the object's lock and does not touch any view.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.tabs.views.LocalSortListView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.youth.banner.Banner;

public class LocalTopViewBindingImpl extends LocalTopViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with the array slot that mapBindings fills. Slot 0 is the root
        // LinearLayout, so these ten ids take slots 1 to 10 and the array size passed to
        // mapBindings is 11. If a slot number changes, the matching cast in the private
        // constructor must change with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_root, 1);
        sViewsWithIds.put(R.id.tv_cur_city, 2);
        sViewsWithIds.put(R.id.iv_triangle, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.ts_search, 5);
        sViewsWithIds.put(R.id.ll_banner, 6);
        sViewsWithIds.put(R.id.iv_banner, 7);
        sViewsWithIds.put(R.id.sort_list, 8);
        sViewsWithIds.put(R.id.view_topic_list, 9);
        sViewsWithIds.put(R.id.cover, 10);
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public LocalTopViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LocalTopViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for observables, which matches the single slot 0 handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (View) bindings[10]
            , (Banner) bindings[7]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (LocalSortListView) bindings[8]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (FeedTopicListView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag has already been used by mapBindings, so it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any bits set earlier are replaced by 0x10.
                // hasPendingBindings then stays true until executeBindings resets the flags to 0.
                mDirtyFlags = 0x10L;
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
        // Only ids 1, 19, 12 and 11 are accepted. Any other id returns false, so the caller knows
        // the variable is not part of this layout. For example, setVariable(12, obs) calls
        // setUploadStatus and returns true, while setVariable(5, x) returns false. A value of the
        // wrong type for a matching id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (19 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setUploadStatus((ObservableBoolean) variable);
        }
        else if (11 == variableId) {
            setFeedBar((FeedBarData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Override
    public void setUploadStatus(@Nullable ObservableBoolean UploadStatus) {
        this.mUploadStatus = UploadStatus;
    }
    @Override
    public void setFeedBar(@Nullable FeedBarData FeedBar) {
        this.mFeedBar = FeedBar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadStatus(ObservableBoolean UploadStatus, int fieldId) {
        // Only fieldId 0, a change of the whole observable, sets bit 0x1 and reports the change.
        // Other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock used by invalidateAll and
        // onChangeUploadStatus. This means a flag set by another thread cannot be lost between the
        // read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
