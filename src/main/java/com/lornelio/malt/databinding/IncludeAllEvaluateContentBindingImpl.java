/*
 * Binds one review's content row. It reads the evaluate object from an AllEvaluateViewModel and
 * writes its date text, description, media list and delete-button state into the views, and it
 * routes clicks on the container and the media list to an OnClickPresenter. Setters record which
 * input changed as a bit in mDirtyFlags (0x1 presenter, 0x2 view model, 0x4 full refresh) and
 * request a rebind. executeBindings later takes and clears those bits under the instance lock and
 * updates only the views the set bits cover. Clicks take a separate path: each
 * PositionClickListener is built with this object and a source number, and
 * _internalCallbackOnClick switches on that number.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class IncludeAllEvaluateContentBindingImpl extends IncludeAllEvaluateContentBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Both are null, so the layout has no included sub-layouts and no views looked up by id alone;
     * mapBindings finds every bound view by its layout tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRvMediasClickCallback;
    /**
     * Both listeners are created once in the constructor and attached on the first full refresh.
     * They carry only a source number, so the presenter they reach is whatever mOnClickPresenter
     * holds when the click happens.
     */
    @Nullable
    private final android.view.View.OnClickListener mClContentClickCallback;

    public IncludeAllEvaluateContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array as indexes 0 to 4, which the private constructor
        // casts to view types; the count and the casts must change together with the layout's
        // bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeAllEvaluateContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order: 0 is the root
        // clContent, 2 ivMore, 4 rvMedias, 3 tvContent and 1 tvDate.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then records this
        // binding on the root view so a later bind() on that view can find it.
        this.clContent.setTag(null);
        this.ivMore.setTag(null);
        this.rvMedias.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // listeners
        mRvMediasClickCallback = new PositionClickListener(this, 2);
        mClContentClickCallback = new PositionClickListener(this, 1);
        // Runs last, after every view and listener field is set. mDirtyFlags held all ones from
        // its initializer, and this resets it to 0x4 so the first pass does a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags. 0x4 passes both the 0x6 mask and the 0x4 test, so
        // one pass rereads the view model and reattaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings has cleared the flags.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 selects the presenter and id 2 the view model, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false so the caller knows this layout has no
        // such variable. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.tabs.vm.AllEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Bit 0x1 is outside every test in executeBindings, so the requested rebind updates no
        // view. A new presenter still takes effect because the click callback reads the field at
        // click time.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.AllEvaluateViewModel ViewModel) {
        // Bit 0x2 selects the data block in executeBindings. notifyPropertyChanged(2) tells this
        // binding's property observers that viewModel changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Copying and clearing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.tabs.vm.AllEvaluateViewModel viewModel = mViewModel;
        java.util.List<com.lornelio.malt.api.model.MaltMediaMO> viewModelEvaluateMedias = null;
        boolean viewModelEvaluateShowDelete = false;
        int viewModelEvaluateShowDeleteViewVisibleViewGone = 0;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;
        java.lang.String viewModelEvaluateCreateDateText = null;
        java.lang.String viewModelEvaluateDescriptionOrDefault = null;

        // Runs for a view model change (0x2) or a full refresh (0x4). Each read is null-guarded,
        // so a null view model or a null evaluate leaves the defaults: null texts, a null media
        // list and showDelete false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.evaluate
                    viewModelEvaluate = viewModel.getEvaluate();
                }


                if (viewModelEvaluate != null) {
                    // read viewModel.evaluate.showDelete
                    viewModelEvaluateShowDelete = viewModelEvaluate.showDelete;
                    // read viewModel.evaluate.medias
                    viewModelEvaluateMedias = viewModelEvaluate.getMedias();
                    // read viewModel.evaluate.createDateText
                    viewModelEvaluateCreateDateText = viewModelEvaluate.getCreateDateText();
                    // read viewModel.evaluate.descriptionOrDefault
                    viewModelEvaluateDescriptionOrDefault = viewModelEvaluate.getDescriptionOrDefault();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelEvaluateShowDelete) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.evaluate.showDelete ? View.VISIBLE : View.GONE
                viewModelEvaluateShowDeleteViewVisibleViewGone = ((viewModelEvaluateShowDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full refresh attaches the click listeners; a view model change alone keeps the
        // ones already attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clContent.setOnClickListener(mClContentClickCallback);
            this.rvMedias.setOnClickListener(mRvMediasClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: showDelete true makes ivMore VISIBLE, while showDelete false or no evaluate
            // makes it GONE, which also frees its layout space. The two EvaluateBindingAdapters
            // calls receive the evaluate and its media list even when they are null.
            this.ivMore.setVisibility(viewModelEvaluateShowDeleteViewVisibleViewGone);
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateMoreDelete(this.ivMore, viewModelEvaluate);
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateMedias(this.rvMedias, viewModelEvaluateMedias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelEvaluateDescriptionOrDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelEvaluateCreateDateText);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources act alike: if a presenter is set, it gets the clicked view and the current
        // view model, which may be null. With no presenter the click does nothing. The view
        // argument lets the presenter tell the container from the media list.
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.tabs.vm.AllEvaluateViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.tabs.vm.AllEvaluateViewModel viewModel = mViewModel;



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
}
