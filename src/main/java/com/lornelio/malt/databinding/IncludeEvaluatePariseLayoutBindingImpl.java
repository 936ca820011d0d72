/*
 * Concrete binding for include_evaluate_parise_layout that turns the view model's evaluate data
 * into praise list contents, a praise count and visibility, and wires the praise and share clicks
 * to the OnClickPresenter. Setters record which variable changed as a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views that depend on them. The share icon's listener is created once and calls back
 * into _internalCallbackOnClick, so the presenter and view model are read at click time, not when
 * bindings ran.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.callback.PositionClickListener;

public class IncludeEvaluatePariseLayoutBindingImpl extends IncludeEvaluatePariseLayoutBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view ids are mapped; slots 0 to 5 are found through the layout's binding tags, which
        // is why the constructor resets each bound view's tag to null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    public IncludeEvaluatePariseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeEvaluatePariseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 5 go to btnPraise, flList and ivShare; slot 0 is the root RelativeLayout
        // and slots 2 and 4 are TextViews used only by this class.
        super(bindingComponent, root, 0
            , (com.like.LikeButton) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.btnPraise.setTag(null);
        this.flList.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback93 = new PositionClickListener(this, 1);
        // Marks a full refresh so the first pass sets every adapter and the share listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but each test in executeBindings masks with 0x7, 0x6 or
                // 0x4, all of which include 0x4, so every view is refreshed.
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
        // Ids 1 and 2 select the presenter and view model; any other id returns false, meaning
        // this layout has no such variable, and a value of the wrong class fails the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After observers hear of the change, bit 0x1 limits the next pass to the praise button
        // adapter, because only the 0x7 mask contains it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 lies within both the 0x7 and 0x6 masks, so a new view model refreshes the
            // praise button and every list, count and visibility view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Taking and zeroing the flags in one locked step means a setter racing with this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel viewModel = mViewModel;
        java.util.List<com.lornelio.malt.api.model.EvaluateMO.PraiseListMo> viewModelEvaluatePraiseList = null;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;
        boolean viewModelEvaluateShowAddition = false;
        boolean viewModelEvaluatePraiseListSize1 = false;
        boolean viewModelEvaluatePraiseListEmpty = false;

        // Worked case: if only setOnClickPresenter ran, the flags are 0x1, 0x1 & 0x6 is 0, and
        // this block and the 0x6 block are both skipped.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x6L) != 0) {



                // read viewModel
                viewModel = mViewModel;


                // A null view model or a null evaluate leaves the praise list null and
                // showAddition false.
                if (viewModel != null) {
                    // read viewModel.evaluate
                    viewModelEvaluate = viewModel.evaluate;
                }


                // A null list counts as size 0: size > 0 is false and empty is true, so flList and
                // the count view get false while mboundView2 gets true.
                if (viewModelEvaluate != null) {
                    // read viewModel.evaluate.praiseList
                    viewModelEvaluatePraiseList = viewModelEvaluate.getPraiseList();
                    // read viewModel.evaluate.showAddition
                    viewModelEvaluateShowAddition = viewModelEvaluate.showAddition;
                }


                // read viewModel.evaluate.praiseList.size() > 0
                viewModelEvaluatePraiseListSize1 = ((viewModelEvaluatePraiseList != null) ? viewModelEvaluatePraiseList.size() : 0) > 0;
                // read viewModel.evaluate.praiseList.size() == 0
                viewModelEvaluatePraiseListEmpty = ((viewModelEvaluatePraiseList != null) ? viewModelEvaluatePraiseList.size() : 0) == 0;
        }
        // Runs on any dirty bit and hands the current presenter and view model to the praise
        // button adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            MyBindingAdapter.setEvaluateLikeClick(this.btnPraise, onClickPresenter, viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These views depend only on the view model, so a presenter change alone (0x1) never
            // reaches them.
            EvaluateBindingAdapters.setEvaluatePraiseList(this.flList, viewModelEvaluatePraiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.flList, viewModelEvaluatePraiseListSize1);
            // The root's own visibility follows showAddition, so it governs the whole include
            // regardless of the list state.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView0, viewModelEvaluateShowAddition);
            // mboundView2 and flList receive complementary values derived from the same size.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelEvaluatePraiseListEmpty);
            EvaluateBindingAdapters.setEvaluatePraiseNum(this.mboundView4, viewModelEvaluatePraiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView4, viewModelEvaluatePraiseListSize1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is set only on a full refresh (0x4), which
            // happens at construction and on invalidateAll.
            this.ivShare.setOnClickListener(mCallback93);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // Both fields are read at click time; a null presenter drops the click, while a null view
        // model is passed on as null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {





            onClickPresenter.onClick(callbackArg_0, viewModel);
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
