/*
 * Binds the evaluate header: a RelativeLayout root holding a comment-count TextView, a divider
 * view and an included all-evaluate layout that has its own binding. The setters store the
 * presenter or view model, set a dirty bit and request a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes only what changed. It passes the presenter and view
 * model down to the included binding and puts the view model's comment-count text into the
 * TextView. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the included
 * binding, so the two bindings stay in step.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.EvaluateMO;
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel;

public class LayoutEvaluateHeaderBindingImpl extends LayoutEvaluateHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in all; slot 0, the root, includes the all-evaluate layout, whose
        // binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_all_evaluate"},
            new int[] {2},
            new int[] {R.layout.include_all_evaluate});
        // The divider has no binding expression, so it is found by id and stored in slot 3; slot 1
        // is the tagged comment-count TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 3);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    // dirty flags: 0x1 includeAllEvaluate, 0x2 onClickPresenter, 0x4 viewModel, 0x8 rebind all
    private long mDirtyFlags = -1L;

    public LayoutEvaluateHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEvaluateHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included binding is watched as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (IncludeAllEvaluateBinding) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, so no binding marker stays on
        // them.
        this.rootLayout.setTag(null);
        this.tvAllEvaluate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them: 0x8 alone is enough because every mask
                // in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too; without this it would keep its old values
        // through a full rebind.
        includeAllEvaluate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings
        // flushes it.
        if (includeAllEvaluate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter and id 2 the view model; any other id returns false so the caller
        // knows it was not taken.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((AllEvaluateViewModel) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AllEvaluateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeAllEvaluate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeAllEvaluate((IncludeAllEvaluateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeAllEvaluate(IncludeAllEvaluateBinding IncludeAllEvaluate, int fieldId) {
        // Only field id 0, a change to the included binding as a whole, marks the flag; other
        // field ids return false and request no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running during the bind sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        AllEvaluateViewModel viewModel = mViewModel;
        String viewModelEvaluateCommentCountText = null;

        // 0xc is view model (0x4) or rebind all (0x8). After setViewModel, dirty is 0x4: 0x4 & 0xc
        // = 0x4, so the text is rebuilt, while 0x4 & 0xa = 0, so the presenter is not pushed
        // again. A null view model or a null evaluate leaves the text null.
        if ((dirtyFlags & 0xcL) != 0) {
            // read viewModel.evaluate.getCommentCountText(), null if any part is missing
            EvaluateMO viewModelEvaluate = null;
            if(viewModel != null) {
                viewModelEvaluate = viewModel.getEvaluate();
            }
            if (viewModelEvaluate != null) {
                viewModelEvaluateCommentCountText = viewModelEvaluate.getCommentCountText();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.includeAllEvaluate.setOnClickPresenter(onClickPresenter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.includeAllEvaluate.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.tvAllEvaluate, viewModelEvaluateCommentCountText);
        }
        // Runs the included binding's pending work now, after it has been given the new presenter
        // and view model.
        executeBindingsOn(includeAllEvaluate);
    }
}
