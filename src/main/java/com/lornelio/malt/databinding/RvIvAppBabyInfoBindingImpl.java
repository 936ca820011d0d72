/*
 * Concrete binding for a baby card row. It maps twelve views and fills the avatar, selection mark,
 * name, coins, age, praise and family counts, attention dot and grade list from the view model's
 * baby. Clicks on the inner layout are forwarded to the presenter. Setters set dirty bits (0x1
 * presenter, 0x2 view model) and request a rebind, while invalidateAll sets 0x4. executeBindings
 * snapshots and clears the bits, refreshes all data views when 0x2 or 0x4 is set, and attaches the
 * click listener only on 0x4.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.vm.BabyInfoViewModel;
import com.lornelio.malt.utils.RedDotManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RvIvAppBabyInfoBindingImpl extends RvIvAppBabyInfoBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The outer card has no binding expression, so it is found by its id rather than by a
        // binding tag and stored in slot 11.
        sViewsWithIds.put(R.id.card_view_outer, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickLayout;
    @NonNull
    private final ImageView selectedIcon;
    @NonNull
    private final TextView nickNameView;
    @NonNull
    private final TextView goldCoinsView;
    @NonNull
    private final TextView ageView;
    @NonNull
    private final TextView praiseView;
    @NonNull
    private final TextView familyView;
    @NonNull
    private final View attentionDot;
    // listeners
    @Nullable
    private final View.OnClickListener clickCallback;

    public RvIvAppBabyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root, 1 to 9 are the inner views, 10 is the RecyclerView and 11
        // is the id-only card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RvIvAppBabyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[11]
            , (CircleImageView) bindings[2]
            , (RecyclerView) bindings[10]
            );
        // Each bound view's tag is cleared once the view is held; the card is absent from this
        // list since it was found by id.
        this.ivUserInfo1.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.selectedIcon = (ImageView) bindings[3];
        this.selectedIcon.setTag(null);
        this.nickNameView = (TextView) bindings[4];
        this.nickNameView.setTag(null);
        this.goldCoinsView = (TextView) bindings[5];
        this.goldCoinsView.setTag(null);
        this.ageView = (TextView) bindings[6];
        this.ageView.setTag(null);
        this.praiseView = (TextView) bindings[7];
        this.praiseView.setTag(null);
        this.familyView = (TextView) bindings[8];
        this.familyView.setTag(null);
        this.attentionDot = (View) bindings[9];
        this.attentionDot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh: it satisfies both the 0x6 data test and the 0x4
                // listener test in executeBindings.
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
        // Ids 1 and 2 map to the presenter and the view model; other ids return false.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((BabyInfoViewModel) variable);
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
            // Bit 0x1 is not tested by any branch of executeBindings, so the pass redraws nothing;
            // the click path reads the new presenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BabyInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: with flags 0 this gives 0x2, so the data views refresh on the next pass,
            // but the click listener, gated on 0x4, is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change can arrive and it returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen under the lock, so a setter running mid-pass sets bits
            // for the next pass rather than having them wiped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        BabyInfoViewModel viewModel = mViewModel;
        String viewModelBabyNickName = null;
        boolean showAttentionDot = false;
        List<GradeInfo> viewModelBabyGradeList;
        String viewModelBabyAvatar;
        long viewModelBabyId;
        String viewModelBabyAge;
        String viewModelBabyGoldCoins;
        String familyCountText;
        String praiseCountText;
        boolean viewModelSelected;

        if ((dirtyFlags & 0x6L) != 0) {
            // the attention red dot is only looked up in Malt 4C builds
            if (AppSdk.isMalt4C()) {
                // Bits 0x10 and 0x8 are never stored in mDirtyFlags; they live only in this local
                // copy to decide whether the red dot lookup below runs.
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            BabyMO viewModelBaby;
            if (viewModel != null) {
                // read viewModel.baby
                viewModelBaby = viewModel.baby;
                // read viewModel.selected
                viewModelSelected = viewModel.selected;
            }
            else {
                viewModelBaby = null;
                // A null model yields no baby and an unselected row.
                viewModelSelected = false;
            }
            int viewModelBabyGoldCoins1;
            int viewModelBabyLikeds;
            int viewModelBabyRelatives;
            if (viewModelBaby != null) {
                viewModelBabyAge = viewModelBaby.getAgeOrBirthYearDay();
                viewModelBabyGradeList = viewModelBaby.gradeList;
                viewModelBabyGoldCoins1 = viewModelBaby.goldCoins;
                viewModelBabyAvatar = viewModelBaby.avatar;
                viewModelBabyLikeds = viewModelBaby.likeds;
                viewModelBabyId = viewModelBaby.id;
                viewModelBabyNickName = viewModelBaby.nickName;
                viewModelBabyRelatives = viewModelBaby.relatives;
            }
            else {
                // With no baby the counts and id become 0 and the nickname stays null.
                viewModelBabyAge = null;
                viewModelBabyGradeList = null;
                viewModelBabyAvatar = null;
                viewModelBabyId = 0L;
                viewModelBabyLikeds = 0;
                viewModelBabyRelatives = 0;
                viewModelBabyGoldCoins1 = 0;
            }
            // Example: 120 coins gives "120"; a missing baby gives "0".
            viewModelBabyGoldCoins = "" + viewModelBabyGoldCoins1;
            // Counts are formatted into string resources through the views' Resources; a null baby
            // formats a count of 0.
            praiseCountText = praiseView.getResources().getString(R.string.baby_tab_praise_cnt, Integer.valueOf(viewModelBabyLikeds));
            familyCountText = familyView.getResources().getString(R.string.baby_tab_family_cnt, Integer.valueOf(viewModelBabyRelatives));
        }
        else {
            // These defaults are never shown, since every view write below is also gated on 0x6.
            praiseCountText = null;
            viewModelBabyAge = null;
            familyCountText = null;
            viewModelBabyGradeList = null;
            viewModelBabyGoldCoins = null;
            viewModelBabyAvatar = null;
            viewModelSelected = false;
            viewModelBabyId = 0L;
        }
        // Bit 0x10 is set only when 0x6 was set and isMalt4C() returned true. The key is the baby
        // id as text, so id 42 gives "42", and with no baby the key is "0".
        boolean attentionRedDot = (dirtyFlags & 0x10L) != 0 ? RedDotManager.hasRedDot("ATTENTION_BABY", "" + viewModelBabyId) : false;
        // isMalt4C() is asked again here, so the dot shows only if it still returns true;
        // otherwise it stays hidden.
        if ((dirtyFlags & 0x6L) != 0 && AppSdk.isMalt4C()) {
            showAttentionDot = attentionRedDot;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives a null avatar when there is no baby.
            com.lornelio.malt.databinding.ImageBindingUtils.loadAvatar(this.ivUserInfo1, viewModelBabyAvatar);
            VisibilityBindingAdapter.setVisible(this.selectedIcon, viewModelSelected);
            TextViewBindingAdapter.setText(this.nickNameView, viewModelBabyNickName);
            TextViewBindingAdapter.setText(this.goldCoinsView, viewModelBabyGoldCoins);
            TextViewBindingAdapter.setText(this.ageView, viewModelBabyAge);
            TextViewBindingAdapter.setText(this.praiseView, praiseCountText);
            TextViewBindingAdapter.setText(this.familyView, familyCountText);
            VisibilityBindingAdapter.setVisible(this.attentionDot, showAttentionDot);
            // The grade list adapter gets the baby id together with the list, which is null when
            // there is no baby.
            MyBindingAdapter.setBabyGradeList(this.recyclerView, viewModelBabyId, viewModelBabyGradeList);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full refresh; the same listener object stays attached through later
            // data changes.
            this.clickLayout.setOnClickListener(clickCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // OnClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        BabyInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // sourceId is ignored, since the only listener here has id 1. The fields are read at click
        // time, so a presenter set after the last pass is still used; a null presenter makes the
        // tap do nothing.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            // Passes the tapped view and the current model, which may be null.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
