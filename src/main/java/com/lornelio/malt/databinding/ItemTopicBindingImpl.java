/*
 * Binds one topic item. It copies a view model's subject (cover URL, name, label, intro and count
 * text) into an image and four text views, and sends clicks on the root layout to a presenter.
 * Setters record which input changed as a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only the views that depend on them.
 * Bit 0x1 marks the presenter, 0x2 the view model and 0x4 a full invalidation, which the
 * constructor triggers.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTopicBindingImpl extends ItemTopicBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback198;

    /**
     * Bits for the inputs changed since the last executeBindings, guarded by synchronized(this);
     * invalidateAll in the constructor replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: slot 0 is the root layout handed to the superclass,
        // and slots 1 to 5 are the image and four text views read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.llMusicDetail.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback198 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Schedules the first full bind; without it the root click listener would never be
        // attached, because only bit 0x4 attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so this one bit replaces any pending bits; executeBindings
            // tests both 0x6 and 0x4, so it reruns the view updates and the listener wiring.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to the presenter setter and id 2 to the view model setter; any other id
        // changes nothing and returns false; a wrong object type fails in the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        } else if (2 == variableId) {
            setViewModel((com.lornelio.malt.publish.topic.TopicViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized (this) {
            // Only bit 0x1 is set and executeBindings updates no view for it, because the click
            // callback reads the presenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.lornelio.malt.publish.topic.TopicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Example: with flags at 0 after a bind, this leaves 0x2; 0x2 & 0x6 is non-zero so all
            // five views refresh, while 0x2 & 0x4 is zero so the listener is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field exists to dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that runs during the bind sets a
            // new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.lornelio.malt.publish.topic.TopicViewModel viewModel = mViewModel;
        // viewModel.subject
        com.lornelio.malt.api.model.SubjectMo viewModelSubject = null;
        // viewModel.subject != null
        boolean viewModelSubjectJavaLangObjectNull = false;
        // viewModel.subject.getLabel()
        java.lang.String viewModelSubjectLabel = null;
        // !TextUtils.isEmpty(viewModel.subject.getLabel())
        boolean viewModelSubjectLabelNotEmpty = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.subject.getStatistics()
        com.lornelio.malt.api.model.SubjectMo.StatisticsBean viewModelSubjectStatistics = null;
        // viewModel.subject.getStatistics() != null
        boolean viewModelSubjectStatisticsJavaLangObjectNull = false;
        // viewModel.subject.getCoverUrl()
        java.lang.String viewModelSubjectCoverUrl = null;
        // viewModel.subject.getStatistics().getCountText()
        java.lang.String viewModelSubjectStatisticsCountText = null;
        // viewModel.subject.getName()
        java.lang.String viewModelSubjectName = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel.subject.getIntro()
        java.lang.String viewModelSubjectIntro = null;

        // A null view model or a null subject leaves every string null, so the views are cleared
        // instead of keeping old text.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.subject
                viewModelSubject = viewModel.subject;

                viewModelSubjectJavaLangObjectNull = (viewModelSubject) != (null);
            }
            if (viewModelSubjectJavaLangObjectNull) {

                // read viewModel.subject.getLabel()
                viewModelSubjectLabel = viewModelSubject.getLabel();
                // read viewModel.subject.getIntro()
                viewModelSubjectIntro = viewModelSubject.getIntro();
                // read viewModel.subject.getStatistics()
                viewModelSubjectStatistics = viewModelSubject.getStatistics();
                // read viewModel.subject.getCoverUrl()
                viewModelSubjectCoverUrl = viewModelSubject.getCoverUrl();
                // read viewModel.subject.getName()
                viewModelSubjectName = viewModelSubject.getName();
            }

                // read !TextUtils.isEmpty(viewModel.subject.getLabel())
                viewModelSubjectLabelNotEmpty = !TextUtils.isEmpty(viewModelSubjectLabel);

                // read viewModel.subject.getStatistics() != null
                viewModelSubjectStatisticsJavaLangObjectNull = (viewModelSubjectStatistics) != (null);
            // Statistics is checked apart from the subject, so a subject without statistics still
            // shows its other fields with a null count text.
            if (viewModelSubjectStatisticsJavaLangObjectNull) {

                // read viewModel.subject.getStatistics().getCountText()
                viewModelSubjectStatisticsCountText = viewModelSubjectStatistics.getCountText();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.mboundView1, viewModelSubjectCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSubjectName);
                // With a null or empty label, TextUtils.isEmpty returns true, so the label view is
                // hidden.
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelSubjectLabelNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubjectLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSubjectIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSubjectStatisticsCountText);
        }
        // mCallback198 never changes and reads its data at click time, so attaching it once on
        // full invalidation is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llMusicDetail.setOnClickListener(mCallback198);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.publish.topic.TopicViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // The click reports the item's current view model, and it does nothing while no presenter
        // is set; sourceId is not checked because only one callback is registered.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
