/*
 * Binds the publisher row of a feed item: one text view takes publisher and time from the view
 * model, and five others each take an editor value from the view model's feedInfo. All six views
 * forward taps to a shared presenter together with the current view model. Setters mark bits in a
 * dirty mask and request a rebind. executeBindings copies and clears the mask under the lock,
 * attaches the listeners on a full pass, and refreshes the texts whenever the view model or a full
 * invalidation is pending.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.callback.PositionClickListener.ClickCallback2;

public class RvIvFeedInfoOfPublisherBindingImpl extends RvIvFeedInfoOfPublisherBinding implements ClickCallback2 {

    /**
     * There are no includes, and sViewsWithIds is null, so all seven binding slots are filled from
     * view tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * This is the root layout at slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Source ids by view: 1 is the publisher, 2 feed edit, 3 punch edit, 4 article edit, 5 recipes
     * edit and 6 link edit. The field name suffixes do not follow these ids in declaration order.
     */
    @Nullable
    private final View.OnClickListener mCallback82;
    @Nullable
    private final View.OnClickListener mCallback83;
    @Nullable
    private final View.OnClickListener mCallback87;
    @Nullable
    private final View.OnClickListener mCallback86;
    @Nullable
    private final View.OnClickListener mCallback84;
    @Nullable
    private final View.OnClickListener mCallback85;

    public RvIvFeedInfoOfPublisherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 6 of a seven-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvFeedInfoOfPublisherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments are ordered by field name, not by slot. For example, the first
        // argument, tvArticleEdit, comes from slot 4, and tvPublisher comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArticleEdit.setTag(null);
        this.tvFeedEdit.setTag(null);
        this.tvLinkEdit.setTag(null);
        this.tvPublisher.setTag(null);
        this.tvPunchEdit.setTag(null);
        this.tvRecipesEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new PositionClickListener(this, 1);
        mCallback83 = new PositionClickListener(this, 2);
        mCallback87 = new PositionClickListener(this, 6);
        mCallback86 = new PositionClickListener(this, 5);
        mCallback84 = new PositionClickListener(this, 3);
        mCallback85 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This only sets 0x4, but 0x4 lies in the 0x6 mask, so this one bit drives both the
            // listener block and the value block.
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

    /**
     * Id 1 sets the presenter and id 2 the view model. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // executeBindings never tests 0x1, because taps read the presenter when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in the 0x6 mask, so all six text views are refreshed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock means a setter racing this pass queues another pass instead
            // of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // read viewModel != null ? viewModel.feedInfo : null
                viewModelFeedInfo = ((viewModel) != (null)) ? (viewModel.feedInfo) : (null);
        }
        // Only invalidateAll sets 0x4, so the listeners are reattached only on full passes, not
        // after setViewModel.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvArticleEdit.setOnClickListener(mCallback85);
            this.tvFeedEdit.setOnClickListener(mCallback83);
            this.tvLinkEdit.setOnClickListener(mCallback87);
            this.tvPublisher.setOnClickListener(mCallback82);
            this.tvPunchEdit.setOnClickListener(mCallback84);
            this.tvRecipesEdit.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setArticleEditor(this.tvArticleEdit, viewModelFeedInfo);
            MyBindingAdapter.setNormalFeedEditor(this.tvFeedEdit, viewModelFeedInfo);
            MyBindingAdapter.setLinkEditor(this.tvLinkEdit, viewModelFeedInfo);
            // This adapter takes the whole view model, so it sees more than feedInfo, and it
            // receives null when no view model is set.
            MyBindingAdapter.setPublisherAndTime(this.tvPublisher, viewModel);
            MyBindingAdapter.setPunchEditor(this.tvPunchEdit, viewModelFeedInfo);
            MyBindingAdapter.setRecipesEditor(this.tvRecipesEdit, viewModelFeedInfo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // The fields are read once into locals, so one tap uses a single presenter and view model
        // even if a setter runs meanwhile. If the presenter is null, the tap is dropped.
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter != null
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        // All six cases are identical. The presenter tells the sources apart only by the view
        // passed as the first argument.
        switch(sourceId) {
            case 1: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 5: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 6: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

    /**
     * Returns false because no observable fields are registered, so only the setters cause
     * rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings, including click listeners
    flag mapping end*/
}
