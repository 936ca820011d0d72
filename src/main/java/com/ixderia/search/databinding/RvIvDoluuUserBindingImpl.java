/*
 * Fills the RvIvDoluuUserBinding views from seven slots and turns taps on the root RelativeLayout
 * into calls to the current OnClickPresenter with the current DoLuuUserViewModel. Setters store
 * the value, set a dirty bit (0x1 for the presenter, 0x2 for the view model) and request a rebind,
 * while invalidateAll sets 0x4. executeBindings acts only on 0x4, attaching one shared click
 * listener. This works because the click handler reads both variables when the tap happens, not at
 * bind time.
 */
package com.ixderia.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.globalsearch.DoLuuUserViewModel;
import com.ixderia.search.ChangeIds;
import com.ixderia.search.R;
import com.ixderia.search.click.ViewClickListener;

public class RvIvDoluuUserBindingImpl extends RvIvDoluuUserBinding implements ViewClickListener.Callback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_avatar_view, 1);
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_medal, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_follow, 6);
    }
    /**
     * Starts fully set; the constructor's invalidateAll then replaces it with 0x4, so the first
     * executeBindings attaches the listener.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RvIvDoluuUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvDoluuUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is slot 0 here and becomes rlRoot, so there is no separate root field.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[1]
            , (com.solnorio.android.views.avater.MedalView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.solnorio.android.views.LoadingButtonNew) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so it exists when the first pass attaches it; it carries
        // this binding as the Callback2 and the id 1.
        mCallback1 = new ViewClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave both variables unchanged; a value of the wrong type
        // for a known id throws ClassCastException from the cast.
        if (ChangeIds.CHANGE_PRIMARY == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ChangeIds.CHANGE_SECONDARY == variableId) {
            setViewModel((DoLuuUserViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id that setVariable accepts, then schedules a pass;
        // with only bit 0x1 set, that pass changes no view.
        notifyPropertyChanged(ChangeIds.CHANGE_PRIMARY);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DoLuuUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChangeIds.CHANGE_SECONDARY);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running meanwhile sets bits for
        // the next pass instead of being lost. Example: after construction and setViewModel the
        // flags are 0x6; this pass attaches the listener and leaves 0, and a later setViewModel
        // gives 0x2, so the next pass does nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenterViewModel = mOnClickPresenter;
        com.lornelio.malt.ui.globalsearch.DoLuuUserViewModel viewModel = mViewModel;
        // bit 0x4 is only set by invalidateAll, so the listener is attached once
        if ((dirtyFlags & 0x4L) != 0) {

            this.rlRoot.setOnClickListener(mCallback1);
        }
    }
    /**
     * Reads both variables at tap time, so a presenter or view model set after binding is used on
     * the next tap. sourceId is ignored, a tap with no presenter does nothing, and a null view
     * model is passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenterViewModel = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.globalsearch.DoLuuUserViewModel viewModel = mViewModel;



        onClickPresenterJavaLangObjectNull = (onClickPresenterViewModel) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenterViewModel.onClick(view, viewModel);
        }
    }
}
