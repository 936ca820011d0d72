/*
 * Concrete binding for item_music_bg that tracks pending work as bits in mDirtyFlags. 0x1 means
 * the view model's volume observable changed, 0x2 the click presenter, 0x4 the view model, and 0x8
 * a full invalidate. Setters and the volume observer set bits and request a rebind.
 * executeBindings then takes and clears the flags, derives strings and booleans from the view
 * model, and writes only the view groups whose bits are set. Clicks on three views go through
 * PositionClickListener instances carrying source ids 1 to 3 back into _internalCallbackOnClick,
 * which forwards them to the presenter with the current view model.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.BGMusicViewModel;

public class ItemMusicBgBindingImpl extends ItemMusicBgBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only ll is located by id, at binding slot 10. Slots 0 to 9 are filled by mapBindings
        // from the layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView4;

    /**
     * One listener per clickable view. The listeners are created once in the constructor and
     * attached only on a full invalidate.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback112;

    @Nullable
    private final android.view.View.OnClickListener mCallback113;

    @Nullable
    private final android.view.View.OnClickListener mCallback111;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemMusicBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold indices 0 to 10, the highest being the ll slot registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemMusicBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is tracked, the view model's volume, under local field id 0.
        super(bindingComponent, root, 1
            , (Button) bindings[9]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (SeekBar) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // Clears the tags mapBindings used to find each view, so the tags no longer mark these
        // views as bound.
        this.btnConfirm.setTag(null);
        this.ivMusicPlay.setTag(null);
        this.llMore.setTag(null);
        this.llMusicDetail.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.myProgressBar.setTag(null);
        this.tv.setTag(null);
        this.tv1.setTag(null);
        this.tvMusicSound.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback112 = new PositionClickListener(this, 2);
        mCallback113 = new PositionClickListener(this, 3);
        mCallback111 = new PositionClickListener(this, 1);
        // Schedules the first full bind, which attaches listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 rather than OR-ing is enough, because 0x8 falls inside both the 0xd
            // and 0xc masks, so every branch runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the presenter and id 2 is the view model. Any other id returns false,
        // meaning this layout has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.BGMusicViewModel) variable);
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
            // No branch in executeBindings tests 0x2 alone, so a new presenter updates no view.
            // Clicks read the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.BGMusicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both masks, so all values derived from the view model and the volume
            // are recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the registration made by updateRegistration(0, ...) for the volume.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVolume((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVolume(androidx.databinding.ObservableInt ViewModelVolume, int fieldId) {
        // Field id 0 is the whole-value change that ObservableInt sends. Returning true makes the
        // base class schedule a rebind.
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
        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        BGMusicViewModel viewModel = mViewModel;
        ObservableInt viewModelVolume = null;
        String viewModelMusicZhName = null;
        String viewModelMusicEnName = null;
        String viewModelMusicDurationText = null;
        String viewModelVolumeText = null;
        boolean viewModelMusicMShow = false;
        boolean viewModelIsNoneSelected = false;
        boolean viewModelMusicZhNameNotEmpty = false;
        boolean viewModelMusicEnNameNotEmpty = false;
        int viewModelMusicIconRes = 0;
        int viewModelVolumeValue = 0;

        // flags 0xc: viewModel changed, 0x1: viewModel.volume changed
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                BGMusic viewModelMusic = null;
                // With a null view model these locals keep their defaults: null names, false
                // booleans, icon 0 and duration 0.
                if (viewModel != null) {
                    viewModelIsNoneSelected = viewModel.isNoneSelected();
                    viewModelMusic = viewModel.music;
                }
                int viewModelMusicDuration = 0;
                if (viewModelMusic != null) {
                    viewModelMusicMShow = viewModelMusic.mShow;
                    viewModelMusicIconRes = viewModelMusic.getIconRes();
                    viewModelMusicEnName = viewModelMusic.getEnName();
                    viewModelMusicDuration = viewModelMusic.getDuration();
                    viewModelMusicZhName = viewModelMusic.getZhName();
                }
                viewModelMusicEnNameNotEmpty = !TextUtils.isEmpty(viewModelMusicEnName);
                // The duration is multiplied by 1000 before formatting, so 30 is passed as 30000.
                // With no music it is 0.
                viewModelMusicDurationText = DateUtils2.formatDuration(viewModelMusicDuration * 1000);
                viewModelMusicZhNameNotEmpty = !TextUtils.isEmpty(viewModelMusicZhName);
            }
            // The volume is read on every pass through this block, so a volume-only change (0x1)
            // still gets the current value.
            if (viewModel != null) {
                viewModelVolume = viewModel.volume;
            }
            // Moves the observer to the current view model's volume, or drops it when that is
            // null, so a replaced model's volume no longer triggers rebinds.
            updateRegistration(0, viewModelVolume);
            if (viewModelVolume != null) {
                viewModelVolumeValue = viewModelVolume.get();
            }
            // The value is 0 when the view model or its volume is null, so the label still shows a
            // formatted 0.
            viewModelVolumeText = tvMusicSound.getResources().getString(R.string.publish_feed_music_voice_volume, Integer.valueOf(viewModelVolumeValue));
        }

        // Listeners never change, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnConfirm.setOnClickListener(mCallback113);
            this.ivMusicPlay.setOnClickListener(mCallback112);
            this.llMusicDetail.setOnClickListener(mCallback111);
        }
        // These views depend only on the view model's music data and selection state, not on
        // volume.
        if ((dirtyFlags & 0xcL) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.ivMusicPlay, viewModelIsNoneSelected);
            com.lornelio.malt.databinding.ImageBindingAdapter.setSrcResource(this.ivMusicPlay, viewModelMusicIconRes);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llMore, viewModelMusicMShow);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView4, viewModelIsNoneSelected);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelMusicDurationText);
            // The adapter receives the view model itself, which may be null.
            MyBindingAdapter.setSeekBarVolumeBinding(this.myProgressBar, viewModel);
            TextViewBindingAdapter.setText(this.tv, viewModelMusicZhName);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tv, viewModelMusicZhNameNotEmpty);
            TextViewBindingAdapter.setText(this.tv1, viewModelMusicEnName);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tv1, viewModelMusicEnNameNotEmpty);
        }
        // Progress and the volume label update on a volume change, a view model change or a full
        // invalidate.
        if ((dirtyFlags & 0xdL) != 0) {
            SeekBarBindingAdapter.setProgress(this.myProgressBar, viewModelVolumeValue);
            TextViewBindingAdapter.setText(this.tvMusicSound, viewModelVolumeText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.BGMusicViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                boolean onClickPresenterJavaLangObjectNull = false;
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                boolean onClickPresenterJavaLangObjectNull = false;
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                boolean onClickPresenterJavaLangObjectNull = false;
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
