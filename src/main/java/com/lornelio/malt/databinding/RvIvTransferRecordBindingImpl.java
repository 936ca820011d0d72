/*
 * Binds one transfer record row. The view model's record supplies the texts, text colors and
 * visibility for a title, date, subtitle, summary, description area, recorder block, divider and
 * an image grid. Three click targets all forward to a shared presenter. Setters store a variable,
 * set a bit in mDirtyFlags and request a rebind; executeBindings then copies and clears those bits
 * and writes only the views they cover. Bit 0x1 is the presenter, 0x2 the view model and 0x4 a
 * full invalidation.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.TransferRecordMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.TransferRecordViewModel;

import java.util.List;

/**
 * Implements ClickCallback2 so the three PositionClickListener instances built in the constructor
 * have a target for _internalCallbackOnClick.
 */
public class RvIvTransferRecordBindingImpl extends RvIvTransferRecordBinding implements
        PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final TextView mDateText;
    @NonNull
    private final android.view.View mDividerView;
    @NonNull
    private final TextView mSubtitleText;
    @NonNull
    private final LinearLayout mEmptyLayout;
    @NonNull
    private final TextView mSummaryText;
    @NonNull
    private final LinearLayout mDescriptionLayout;
    @NonNull
    private final com.misatix.expandlayout.ExpandLayout mMoreLayout;
    @NonNull
    private final LinearLayout mRecorderLayout;
    @NonNull
    private final TextView mNickNameText;
    @Nullable
    private final android.view.View.OnClickListener mDeleteClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mRootClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mImageListClickCallback;
    /**
     * The -1 start value is overwritten with 0x4 when the constructor calls invalidateAll. Every
     * access to it is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public RvIvTransferRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills bindings[0..12] with the row's views, and the private constructor
        // picks them out by index; index 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RvIvTransferRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange returns false.
        // bindings[7] and bindings[11] go to the parent as rvImageList and tvTransferDel.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (TextView) bindings[11]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (TextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mDateText = (TextView) bindings[10];
        this.mDateText.setTag(null);
        this.mDividerView = (android.view.View) bindings[12];
        this.mDividerView.setTag(null);
        this.mSubtitleText = (TextView) bindings[2];
        this.mSubtitleText.setTag(null);
        this.mEmptyLayout = (LinearLayout) bindings[3];
        this.mEmptyLayout.setTag(null);
        this.mSummaryText = (TextView) bindings[4];
        this.mSummaryText.setTag(null);
        this.mDescriptionLayout = (LinearLayout) bindings[5];
        this.mDescriptionLayout.setTag(null);
        this.mMoreLayout = (com.misatix.expandlayout.ExpandLayout) bindings[6];
        this.mMoreLayout.setTag(null);
        this.mRecorderLayout = (LinearLayout) bindings[8];
        this.mRecorderLayout.setTag(null);
        this.mNickNameText = (TextView) bindings[9];
        this.mNickNameText.setTag(null);
        this.rvImageList.setTag(null);
        this.tvTransferDel.setTag(null);
        setRootTag(root);
        // listeners
        mDeleteClickCallback = new PositionClickListener(this, 3);
        mRootClickCallback = new PositionClickListener(this, 1);
        mImageListClickCallback = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits collapse into the 0x4 full pass. That
            // pass also rebinds record data, because 0x4 is inside the 0x6 data mask.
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
        // Ids 1 and 2 are the ones the setters pass to notifyPropertyChanged. Any other id changes
        // nothing and returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.TransferRecordViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is outside both masks in executeBindings, so a new presenter rewrites no view;
        // clicks read it when they happen.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.TransferRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made inside the record are not observed. A row shows new record data only after
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter running during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.TransferRecordViewModel viewModel = mViewModel;
        java.lang.String viewModelSubtitle = null;
        List<MaltMediaMO> viewModelRecordMediaList = null;
        TransferRecordMO viewModelRecord = null;
        java.lang.String viewModelRecordDescription = null;
        java.lang.String viewModelRecordRecorderNickName = null;
        java.lang.String viewModelRecordDate = null;
        java.lang.String viewModelRecordSummary = null;
        java.lang.String viewModelRecordRecorderName = null;
        boolean viewModelIsEmpty = false;
        boolean viewModelRecordIsShowRecorder = false;
        boolean viewModelRecordIsShowDivider = false;
        int colorEmpty = 0;

        int colorEmptyColorBlack_1 = 0;

        int colorEmptyColorBlack = 0;

        boolean viewModelRecordSummaryEmpty = false;
        boolean viewModelRecordDescriptionNotEmpty = false;

        // Example: construction followed by setViewModel gives 0x4 | 0x2 = 0x6, so the record is
        // read here and the 0x4 block also attaches listeners. A later setViewModel alone gives
        // 0x2, which rereads the data without reattaching listeners.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.record
                    viewModelRecord = viewModel.record;
                }


                // If the view model or its record is null, every value keeps its default. The
                // texts stay null, isEmpty, showRecorder and showDivider stay false, and all
                // colors take the black branch.
                if (viewModelRecord != null) {
                    // read viewModel.record.mediaList
                    viewModelRecordMediaList = viewModelRecord.mediaList;
                    // read viewModel.record.isEmpty
                    viewModelIsEmpty = viewModelRecord.isEmpty;
                    // read viewModel.record.recordDate
                    viewModelRecordDate = viewModelRecord.getRecordDate();
                    // read viewModel.record.subtitle
                    viewModelSubtitle = viewModelRecord.getSubtitle();
                    // read viewModel.record.summary
                    viewModelRecordSummary = viewModelRecord.getSummary();
                    // read viewModel.record.showRecorder
                    viewModelRecordIsShowRecorder = viewModelRecord.isShowRecorder();
                    // read viewModel.record.recorderNickName
                    viewModelRecordRecorderNickName = viewModelRecord.recorderNickName;
                    // read viewModel.record.showDivider
                    viewModelRecordIsShowDivider = viewModelRecord.isShowDivider();
                    // read viewModel.record.recorderName
                    viewModelRecordRecorderName = viewModelRecord.getRecorderName();
                    // read viewModel.record.description
                    viewModelRecordDescription = viewModelRecord.description;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // record.isEmpty picks one color for the title, subtitle and summary:
                // c_text_tertiary when true, c_text_black otherwise. Each color is resolved
                // through the view it colors.
                if(viewModelIsEmpty) {
                    colorEmpty = getColorFromResource(mTitleText, R.color.c_text_tertiary);
                } else {
                    colorEmpty = getColorFromResource(mTitleText, R.color.c_text_black);
                }

                if(viewModelIsEmpty) {
                    colorEmptyColorBlack_1 = getColorFromResource(mSubtitleText, R.color.c_text_tertiary);
                } else {
                    colorEmptyColorBlack_1 = getColorFromResource(mSubtitleText, R.color.c_text_black);
                }

                if(viewModelIsEmpty) {
                    colorEmptyColorBlack = getColorFromResource(mSummaryText, R.color.c_text_tertiary);
                } else {
                    colorEmptyColorBlack = getColorFromResource(mSummaryText, R.color.c_text_black);
                }

            // TextUtils.isEmpty treats null as empty. With no record, mEmptyLayout therefore gets
            // true and mDescriptionLayout gets false.
            viewModelRecordSummaryEmpty = TextUtils.isEmpty(viewModelRecordSummary);
            viewModelRecordDescriptionNotEmpty = !TextUtils.isEmpty(viewModelRecordDescription);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.mRootLayout.setOnClickListener(mRootClickCallback);
            this.rvImageList.setOnClickListener(mImageListClickCallback);
            this.tvTransferDel.setOnClickListener(mDeleteClickCallback);
        }


        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(mTitleText, viewModelRecordRecorderName);
            mTitleText.setTextColor(colorEmpty);
            TextViewBindingAdapter.setText(mDateText, viewModelRecordDate);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(mDividerView, viewModelRecordIsShowDivider);
            TextViewBindingAdapter.setText(mSubtitleText, viewModelSubtitle);
            mSubtitleText.setTextColor(colorEmptyColorBlack_1);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(mEmptyLayout, viewModelRecordSummaryEmpty);
            TextViewBindingAdapter.setText(mSummaryText, viewModelRecordSummary);
            mSummaryText.setTextColor(colorEmptyColorBlack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(mDescriptionLayout, viewModelRecordDescriptionNotEmpty);
            MyBindingAdapter.setTransferMoreText(mMoreLayout, viewModelRecord);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(mRecorderLayout, viewModelRecordIsShowRecorder);
            TextViewBindingAdapter.setText(mNickNameText, viewModelRecordRecorderNickName);
            // The grid receives the media list first, then its visibility is decided from the same
            // list, which is null when there is no record.
            MyBindingAdapter.setFourGridImages(rvImageList, viewModelRecordMediaList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(rvImageList, viewModelRecordMediaList);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three sources run the same handler, so the presenter must tell the root, image list
        // and delete button apart by the view it receives.
        switch (sourceId) {
            case 1:
            case 2:
            case 3: {
                OnClickPresenter onClickPresenter = mOnClickPresenter;
                TransferRecordViewModel viewModel = mViewModel;
                // The presenter and view model are read at click time, so a presenter set after
                // binding applies without a rebind. With no presenter, the click is dropped.
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }

}
