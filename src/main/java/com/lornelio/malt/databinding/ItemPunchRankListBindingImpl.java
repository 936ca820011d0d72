/*
 * Fills a rank-list row from the view model: avatar URL, rank icon resource, rank text, a label
 * joining nickname and name, and the joined grade names. Visibility is derived too: the rank icon
 * hides when the view model's visible flag is false, and the grade line hides when its names are
 * empty. Only the view-model setter marks a dirty bit, so one mask, 0x6, covering the view-model
 * and invalidate bits, drives a single read pass and a single write pass in executeBindings.
 * Nothing is observed and no click listener is set.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;

public class ItemPunchRankListBindingImpl extends ItemPunchRankListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_content is the view at index 6, found by its id rather than a binding tag, so it gets
        // no setTag call.
        sViewsWithIds.put(R.id.ll_content, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemPunchRankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPunchRankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.ivHeadLogo.setTag(null);
        this.ivLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBabyName.setTag(null);
        this.tvGrade.setTag(null);
        this.tvListNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 replaces the all-ones starting value; 0x4 is inside mask 0x6,
                // so the first pass binds every view.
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
            // Id 1 stores the presenter and id 2 sets the view model; any other id returns false.
            if (1 == variableId) {
                setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
            }
            else if (2 == variableId) {
                setViewModel((com.lornelio.malt.punch.vm.PunchRankViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Sets no dirty bit and requests no rebind, since executeBindings never reads the
        // presenter.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.punch.vm.PunchRankViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, so the next pass re-reads every value from the new view
            // model.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.punch.vm.PunchRankViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.PickUpListMO viewModelPickUpList = null;
        int viewModelRankIcon = 0;
        java.lang.String viewModelPickUpListName = null;
        java.lang.String viewModelPickUpListNickName = null;
        java.lang.String viewModelRankText = null;
        boolean viewModelVisible = false;
        java.lang.String viewModelPickUpListJoinGradeNames = null;
        java.lang.String viewModelPickUpListAvatar = null;
        boolean viewModelVisibleInt0 = false;
        java.lang.String booleanJavaLangStringArrayTextUtilsIsEmptyViewModelPickUpListJoinGradeNamesViewModelPickUpListName = null;
        boolean viewModelPickUpListJoinGradeNamesIsEmpty = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model, pickUpList stays null, visible stays false and rankIcon
                // stays 0, so the icon is hidden and the name and grade values are null.
                if (viewModel != null) {
                    // read viewModel.pickUpList
                    viewModelPickUpList = viewModel.pickUpList;
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                    // read viewModel.rankText
                    viewModelRankText = viewModel.rankText;
                    // read viewModel.rankIcon
                    viewModelRankIcon = viewModel.rankIcon;
                }


                // joinGradeNames() is called once per pass, and its result is reused for both the
                // grade text and its visibility.
                if (viewModelPickUpList != null) {
                    // read viewModel.pickUpList.avatar
                    viewModelPickUpListAvatar = viewModelPickUpList.getAvatar();
                    // read viewModel.pickUpList.name
                    viewModelPickUpListName = viewModelPickUpList.getName();
                    // read viewModel.pickUpList.nickName
                    viewModelPickUpListNickName = viewModelPickUpList.getNickName();
                    // read viewModel.pickUpList.joinGradeNames()
                    viewModelPickUpListJoinGradeNames = viewModelPickUpList.joinGradeNames();
                }


                // read !viewModel.visible
                viewModelVisibleInt0 = !viewModelVisible;
                // read PickUpListNickName + "("
                booleanJavaLangStringArrayTextUtilsIsEmptyViewModelPickUpListJoinGradeNamesViewModelPickUpListName = (viewModelPickUpListNickName) + ("(");
                // read TextUtils.isEmpty(viewModel.pickUpList.joinGradeNames)
                viewModelPickUpListJoinGradeNamesIsEmpty = android.text.TextUtils.isEmpty(viewModelPickUpListJoinGradeNames);
                // read (PickUpListNickName + "(") + PickUpListName
                booleanJavaLangStringArrayTextUtilsIsEmptyViewModelPickUpListJoinGradeNamesViewModelPickUpListName = (booleanJavaLangStringArrayTextUtilsIsEmptyViewModelPickUpListJoinGradeNamesViewModelPickUpListName) + (viewModelPickUpListName);
                // read ((PickUpListNickName + "(") + PickUpListName) + ")"
                booleanJavaLangStringArrayTextUtilsIsEmptyViewModelPickUpListJoinGradeNamesViewModelPickUpListName = (booleanJavaLangStringArrayTextUtilsIsEmptyViewModelPickUpListJoinGradeNamesViewModelPickUpListName) + (")");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.loadImageUrl(this.ivHeadLogo, viewModelPickUpListAvatar);
            MyBindingAdapter.setImageRes(this.ivLogo, viewModelRankIcon);
            // The negated visible flag feeds setGone, so visible true keeps the icon shown and
            // false hides it.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.ivLogo, viewModelVisibleInt0);
            // The label is the nickname, "(", the name and ")" joined; for example, nickname Amy
            // and name Lily give Amy(Lily).
            TextViewBindingAdapter.setText(this.tvBabyName, booleanJavaLangStringArrayTextUtilsIsEmptyViewModelPickUpListJoinGradeNamesViewModelPickUpListName);
            TextViewBindingAdapter.setText(this.tvGrade, viewModelPickUpListJoinGradeNames);
            // isEmpty is true for null or "", so a row without grade names hides tvGrade.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.tvGrade, viewModelPickUpListJoinGradeNamesIsEmpty);
            // The rank text comes straight from the view model, and tvListNum is never hidden by
            // this binding.
            TextViewBindingAdapter.setText(this.tvListNum, viewModelRankText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
