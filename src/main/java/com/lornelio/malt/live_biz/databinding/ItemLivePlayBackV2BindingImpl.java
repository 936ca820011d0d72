/*
 * Binds a playback list row to a LivePlayBackViewModel and a click presenter, and uses the bit
 * mask mDirtyFlags to decide which views to refresh. The setters, the observed title field and
 * invalidateAll set bits under a lock and request a rebind. executeBindings takes a snapshot of
 * the mask, clears it, reads only the values whose bits are set, and pushes them into the text
 * views, the cover image and the visibility of the more button. Two ClickCallback objects send
 * clicks from the row root and from the more button back into _internalCallbackOnClick, which
 * forwards each click to the presenter along with the current view model.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.BindingVariables;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.generated.callback.ClickCallback;

public class ItemLivePlayBackV2BindingImpl extends ItemLivePlayBackV2Binding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have no bound expression are found by id and stored in slots 8 to 11 of the
        // 12-slot bindings array. Slots 0 to 7 hold the views that are bound.
        sViewsWithIds.put(R.id.ll_container, 8);
        sViewsWithIds.put(R.id.rl_live_img, 9);
        sViewsWithIds.put(R.id.ll_content, 10);
        sViewsWithIds.put(R.id.iv_play_back_more, 11);
    }
    // views
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemLivePlayBackV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 12-element array. The private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemLivePlayBackV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot. executeBindings registers
        // viewModel.title in it under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.llPlayBackMore.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rivLiveCoverImg.setTag(null);
        this.rlLivePlayBackItem.setTag(null);
        this.tvLivePlayTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        mCallback3 = new ClickCallback(this, 2);
        // Setting the 0x8 bit makes the first executeBindings attach the listeners. Because the
        // 0xc and 0xd masks both include 0x8, it also fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, because 0x8 alone passes every mask that
                // executeBindings tests.
                mDirtyFlags = 0x8L;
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
        // Unknown variable ids fall through and return false, so a caller can tell that the
        // variable does not belong to this layout.
        if (BindingVariables.onClickPresenter == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.lornelio.malt.live_biz.playback.LivePlayBackViewModel) variable);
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
            // The 0x2 bit for the presenter is in none of the masks tested in executeBindings, so
            // a new presenter refreshes no view. The click handler reads mOnClickPresenter at the
            // moment of the click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.onClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.live_biz.playback.LivePlayBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x4 bit for the view model falls in both 0xc and 0xd, so a new model refreshes
            // the room fields, the subtitle, the button visibility and the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot that updateRegistration(0, ...) fills with the title field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a notification with the _all id marks the title dirty. ObservableField.set notifies
        // with that id, so set("x") sets bit 0x1 and returns true to schedule a rebind.
        if (fieldId == BindingVariables._all) {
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
            // The mask is read and cleared together under the lock. A change that arrives during
            // the pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelSelfSubtitle = null;
        java.lang.String viewModelSelfTitle = null;
        com.lornelio.malt.api.model.LiveRoomMO viewModelRoom = null;
        java.lang.String roomOrganizationDisplayName = null;
        com.lornelio.malt.live_biz.playback.LivePlayBackViewModel viewModel = mViewModel;
        java.lang.String roomCover = null;
        java.lang.String roomLiveTypeLabel = null;
        java.lang.String roomFormattedDuration = null;
        boolean viewModelNotDebugBuild = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // The 0xc mask means the view model was replaced or everything was invalidated. A title
        // change alone (0x1) skips these reads.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSelfSubtitle = viewModel.getSubtitle();
                    // read viewModel.room
                    viewModelRoom = viewModel.room;
                    // read viewModel.notDebugBuild
                    viewModelNotDebugBuild = viewModel.isNotDebugBuild();
                }


                // When the room is null, all four strings stay null. The text views then receive
                // null and loadImageUrl receives a null cover.
                if (viewModelRoom != null) {
                    // read viewModel.room.cover
                    roomCover = viewModelRoom.getCover();
                    // read viewModel.room.liveTypeLabel
                    roomLiveTypeLabel = viewModelRoom.getLiveTypeLabel();
                    // read viewModel.room.formattedDuration
                    roomFormattedDuration = viewModelRoom.getFormattedDuration();
                    // read viewModel.room.organizationDisplayName
                    roomOrganizationDisplayName = viewModelRoom.getOrganizationDisplayName();
                }
        }
        // The 0xd mask adds the title-field bit, so a title.set alone reruns this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // updateRegistration moves observation slot 0 to the current title field. When the
                // view model is null it is passed null, which stops observing any earlier field.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelSelfTitle = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When the view model is null, notDebugBuild stays false and llPlayBackMore receives
            // false.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llPlayBackMore, viewModelNotDebugBuild);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSelfSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, roomOrganizationDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, roomLiveTypeLabel);
            com.lornelio.malt.databinding.MyBindingAdapter.loadImageUrl(this.rivLiveCoverImg, roomCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLivePlayTime, roomFormattedDuration);
        }
        // Listeners are attached only when 0x8 is set, that is, from invalidateAll. The callbacks
        // read the fields at click time, so a later model change does not need to attach them
        // again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llPlayBackMore.setOnClickListener(mCallback3);
            this.rlLivePlayBackItem.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: if only the title changed, dirtyFlags is 0x1. Then 0x1 & 0xc is 0 and that
            // block is skipped, while 0x1 & 0xd is 1, so only mboundView3 is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSelfTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.live_biz.playback.LivePlayBackViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull1 = false;



        // Source 1 is rlLivePlayBackItem and source 2 is llPlayBackMore. Both forward in the same
        // way, so the presenter can only tell them apart by the View argument. With a null
        // presenter the click is ignored.
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull1 = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull1) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
