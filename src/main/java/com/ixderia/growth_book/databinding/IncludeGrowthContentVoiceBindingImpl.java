/*
 * Rebuilds the content-voice views from a GBCommentDetailViewModel. The text view shows the
 * comment and is hidden when the comment is empty, and the voice view is shown only when the
 * current model reports a voice. mDirtyFlags holds 0x1 for a change in the observed model
 * LiveData, 0x2 for a new view model and 0x4 for invalidateAll. setViewModel and onFieldChange set
 * bits and request a rebind. executeBindings later snapshots and clears the bits and writes all
 * three view properties in one pass.
 */
package com.ixderia.growth_book.databinding;

import com.ixderia.growth_book.IntConstants;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class IncludeGrowthContentVoiceBindingImpl extends IncludeGrowthContentVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the root and both child views are found through binding tags in
        // the layout, so no id table is needed and mapBindings fills three slots.
        sViewsWithIds = null;
    }

    public IncludeGrowthContentVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeGrowthContentVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the view model's model LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.ixderia.growth_book.view.GBVoiceView) bindings[2]
            );
        // Clears the tags used to locate the three views, now that the references are held in
        // fields.
        this.llVoice.setTag(null);
        this.tvContent.setTag(null);
        this.voiceView.setTag(null);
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
        // Only the id IntConstants.third is accepted as the view model. Any other id leaves the
        // binding untouched and reports false, telling the caller the variable is not part of this
        // layout.
        if (com.ixderia.growth_book.IntConstants.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.GBCommentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.GBCommentDetailViewModel ViewModel) {
        // Stores the value and marks the view model bit under the lock, then notifies listeners of
        // that property and asks for a rebind. The views change only when executeBindings runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixderia.growth_book.IntConstants.third);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the model LiveData registered in executeBindings, which is why the
                // cast holds.
                return onChangeViewModelModel((androidx.lifecycle.MutableLiveData<com.lornelio.malt.api.model.GBCommentDetailMO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModel(androidx.lifecycle.MutableLiveData<com.lornelio.malt.api.model.GBCommentDetailMO> ViewModelModel, int fieldId) {
        // A change event carrying IntConstants.first marks the model bit and returns true so a
        // rebind follows. Any other field id is ignored.
        if (fieldId == com.ixderia.growth_book.IntConstants.first) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelModelHasVoice = false;
        androidx.lifecycle.MutableLiveData<com.lornelio.malt.api.model.GBCommentDetailMO> viewModelModel = null;
        boolean androidTextTextUtilsIsEmptyViewModelModelComment = false;
        int androidTextTextUtilsIsEmptyViewModelModelCommentViewGONEViewVISIBLE = 0;
        int viewModelModelHasVoiceViewVISIBLEViewGONE = 0;
        java.lang.String viewModelModelComment = null;
        com.lornelio.malt.api.model.GBCommentDetailMO viewModelModelGetValue = null;

        // Snapshots and resets the flags under the lock, so a change arriving during the pass sets
        // fresh bits and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderia.growth_book.vm.GBCommentDetailViewModel viewModel = mViewModel;

        // Any of the three bits triggers a full recompute. If none is set, the views are left as
        // they are.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // Re-registers slot 0 on every pass, so a new view model or a replaced model
                // LiveData is observed instead of the old one, and passing null drops the
                // observer. LiveData updates reach the binding only when a lifecycle owner is set
                // on it.
                updateLiveDataRegistration(0, viewModelModel);


                if (viewModelModel != null) {
                    // read viewModel.model.getValue()
                    viewModelModelGetValue = viewModelModel.getValue();
                }


                // If the view model, its model LiveData or the value is null, hasVoice stays false
                // and the comment stays null. The voice view is then hidden and the text view is
                // cleared and hidden.
                if (viewModelModelGetValue != null) {
                    // read viewModel.model.getValue().hasVoice()
                    viewModelModelHasVoice = viewModelModelGetValue.hasVoice();
                    // read viewModel.model.getValue().getComment()
                    viewModelModelComment = viewModelModelGetValue.getComment();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelModelHasVoice) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.model.getValue().hasVoice() ? View.VISIBLE : View.GONE
                viewModelModelHasVoiceViewVISIBLEViewGONE = ((viewModelModelHasVoice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read android.text.TextUtils.isEmpty(viewModel.model.getValue().getComment())
                androidTextTextUtilsIsEmptyViewModelModelComment = android.text.TextUtils.isEmpty(viewModelModelComment);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidTextTextUtilsIsEmptyViewModelModelComment) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read android.text.TextUtils.isEmpty(viewModel.model.getValue().getComment()) ? View.GONE : View.VISIBLE
                androidTextTextUtilsIsEmptyViewModelModelCommentViewGONEViewVISIBLE = ((androidTextTextUtilsIsEmptyViewModelModelComment) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: comment "Nice" with hasVoice false gives tvContent VISIBLE and voiceView GONE.
        // Comment "" or null with hasVoice true gives tvContent GONE and voiceView VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            // The text is written even when the view ends up GONE, so an earlier comment is not
            // left behind in the hidden view.
            TextViewBindingAdapter.setText(this.tvContent, viewModelModelComment);
            this.tvContent.setVisibility(androidTextTextUtilsIsEmptyViewModelModelCommentViewGONEViewVISIBLE);
            this.voiceView.setVisibility(viewModelModelHasVoiceViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
