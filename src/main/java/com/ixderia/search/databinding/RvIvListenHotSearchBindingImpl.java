/*
 * Fills tvName from the rv_iv_listen_hot_search layout, shows the view model's hot-word search
 * word in it, and routes taps on tvName to the current OnClickPresenter with the current
 * HotSearchViewModel. Setters mark dirty bit 0x1 for the presenter and 0x2 for the view model, and
 * invalidateAll sets 0x4. executeBindings re-reads the text on 0x2 or 0x4 and attaches the click
 * listener only on 0x4.
 */
package com.ixderia.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.search.ChangeIds;
import com.ixderia.search.HotSearchViewModel;
import com.ixderia.search.click.ViewClickListener;

public class RvIvListenHotSearchBindingImpl extends RvIvListenHotSearchBinding implements ViewClickListener.Callback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills its two slots from tagged views: the root in slot 0
        // and tvName in slot 1.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RvIvListenHotSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvIvListenHotSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find these views.
        this.tvName.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first pass can attach it; it holds this binding as the
        // Callback2 and the id 1.
        mCallback2 = new ViewClickListener(this, 1);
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
        if (ChangeIds.CHANGE_PRIMARY == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ChangeIds.CHANGE_SECONDARY == variableId) {
            setViewModel((HotSearchViewModel) variable);
        }
        else {
            // Unknown ids return false; a value of the wrong type for a known id throws
            // ClassCastException.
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
        // Sets only bit 0x1, which neither branch of executeBindings checks, so a new presenter
        // changes no view; it still takes effect because the tap handler reads the field.
        notifyPropertyChanged(ChangeIds.CHANGE_PRIMARY);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HotSearchViewModel ViewModel) {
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
        // Flags are taken and cleared under the lock, so a setter called during the pass marks the
        // next pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenterViewModel = mOnClickPresenter;
        com.ixderia.search.HotSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelHotWordsSearchWord = null;
        com.lornelio.malt.api.model.listen.HotWordsModel viewModelHotWordsSearchWordViewModel = null;

        // Mask 0x6 means the view model changed or everything was invalidated. A null view model
        // or a null hotWords leaves the text null, so tvName gets null text rather than keeping an
        // old word.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hotWords
                    viewModelHotWordsSearchWordViewModel = viewModel.getHotWords();
                }


                if (viewModelHotWordsSearchWordViewModel != null) {
                    // read viewModel.hotWords.searchWord
                    viewModelHotWordsSearchWord = viewModelHotWordsSearchWordViewModel.getSearchWord();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvName.setOnClickListener(mCallback2);
        }
        // Example: setViewModel after the first pass gives flags 0x2. Since 0x2 & 0x6 is nonzero,
        // the text updates, while 0x2 & 0x4 is zero, so the listener is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelHotWordsSearchWord);
        }
    }
    /**
     * Reads both variables at tap time; sourceId is ignored, a tap with no presenter does nothing,
     * and a null view model is passed to the presenter as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenterViewModel = mOnClickPresenter;
        // viewModel
        com.ixderia.search.HotSearchViewModel viewModel = mViewModel;



        onClickPresenterJavaLangObjectNull = (onClickPresenterViewModel) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenterViewModel.onClick(view, viewModel);
        }
    }
}
