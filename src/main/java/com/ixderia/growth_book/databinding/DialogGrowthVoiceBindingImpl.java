/*
 * Binds a GBVoiceDialogViewModel to the voice dialog. The view model's observables drive the
 * start/stop icon and its clickability, the visibility of the save and retry rows, the try icon
 * and status text, and the time label. Each observable is registered in a numbered slot, and a
 * change to it makes onFieldChange set that slot's bit in mDirtyFlags; setViewModel sets 0x80 and
 * invalidateAll sets 0x100. executeBindings takes and clears those bits under the lock, recomputes
 * only the groups whose mask overlaps them, then writes the views. Four click listeners carry ids
 * 1 to 4, and _internalCallbackOnClick forwards each one to the view model's onClick.
 */
package com.ixderia.growth_book.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixderia.growth_book.BR;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.listener.PositionClickListener;
import com.ixderia.growth_book.vm.GBVoiceDialogViewModel;

public class DialogGrowthVoiceBindingImpl extends DialogGrowthVoiceBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tips view's id to slot 8 of the bindings array. It is the one view found by id
     * rather than by a binding tag, which is why the constructor never clears its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_tips, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views reached only through this class: slot 5 shows the try icon, and slot 6 shows the play
     * status text in a color that follows isPlaying.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings fills nine slots, 0 to 7 from the layout's binding tags and 8 from
     * sViewsWithIds; the private constructor then hands those slots to the typed fields.
     */
    public DialogGrowthVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogGrowthVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots, 0 to 6. isPlaying takes two of them: slot 3 feeds the try icon
        // group and slot 4 feeds the time text group. The view arguments come from slots 3 close,
        // 1 start/stop, 8 tips, 7 save, 4 try and 2 time.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each binding-marker tag once its view is held in a field; setRootTag then ties
        // the root view to this binding.
        this.ivClose.setTag(null);
        this.ivStartOrStop.setTag(null);
        this.llSave.setTag(null);
        this.llTry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new PositionClickListener(this, 1);
        mCallback16 = new PositionClickListener(this, 2);
        mCallback17 = new PositionClickListener(this, 3);
        mCallback18 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    /**
     * 0x100 is part of the outer 0x1ff test and of every group mask (0x182, 0x184, 0x188, 0x191,
     * 0x1e0), and it is the only bit that attaches the close, save and retry listeners. This one
     * bit therefore forces a complete pass, and calling this from the constructor replaces the
     * all-ones initial value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including bits from a field change that executeBindings
     * has not yet taken.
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

    /**
     * Only BR.viewModel is accepted; any other id returns false with nothing stored, and a value
     * of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixderia.growth_book.vm.GBVoiceDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every group mask, so the next pass rereads every observable from the new view
     * model and moves each slot's registration to it. With a null view model, every value falls
     * back to its default.
     */
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.GBVoiceDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Each case casts to
     * the type registered there and sets that slot's bit, from 0x1 for slot 0 through 0x40 for
     * slot 6; an unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVoiceDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPlayStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsPlaying1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsInit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsRecording((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, meaning the field's whole value was replaced, marks the bit and returns true;
     * any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelVoiceDuration(androidx.databinding.ObservableField<java.lang.String> ViewModelVoiceDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnable(androidx.databinding.ObservableBoolean ViewModelIsEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelPlayStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same getter as slot 3 but a separate slot with bit 0x10, which feeds the 0x191 time text
     * group instead of the 0x188 try icon group.
     */
    private boolean onChangeViewModelIsPlaying1(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInit(androidx.databinding.ObservableBoolean ViewModelIsInit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecording(androidx.databinding.ObservableBoolean ViewModelIsRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, so a change that arrives during this pass sets a
     * fresh bit for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEnableGet = false;
        String viewModelPlayStatusGet = null;
        Drawable viewModelIsPlayingTryIcon = null;
        int viewModelIsPlayingTextColor = 0;
        boolean viewModelIsPlayingGet = false;
        boolean viewModelIsRecordingGet = false;
        boolean viewModelIsRecordingNot = false;
        String viewModelVoiceDurationGet = null;
        boolean viewModelIsInitGet = false;
        Drawable viewModelStartOrStopIcon = null;
        int viewModelActionsVisibility = 0;
        String viewModelTimeText = null;
        GBVoiceDialogViewModel viewModel = mViewModel;

        // Outer test over bits 0x1 to 0x100. The two later blocks that test 0x20000 and 0x80800
        // depend only on bits set inside this block.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x182 means the view model, a full invalidation or isEnable (slot 1) changed; the
            // result decides only whether the start/stop button is clickable.
            if ((dirtyFlags & 0x182L) != 0) {
                    ObservableBoolean viewModelIsEnable = null;
                    if (viewModel != null) {
                        // read ViewModel.isEnable
                        viewModelIsEnable = viewModel.isEnable();
                    }
                    // Registering on every pass, with null when there is no view model, moves this
                    // slot's listener to the current observable and drops the previous one.
                    updateRegistration(1, viewModelIsEnable);

                    if (viewModelIsEnable != null) {
                        // read ViewModel.isEnable.get()
                        viewModelIsEnableGet = viewModelIsEnable.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    ObservableField<String> viewModelPlayStatus = null;
                    if (viewModel != null) {
                        // read ViewModel.playStatus
                        viewModelPlayStatus = viewModel.getPlayStatus();
                    }
                    updateRegistration(2, viewModelPlayStatus);

                    if (viewModelPlayStatus != null) {
                        // read ViewModel.playStatus.get()
                        viewModelPlayStatusGet = viewModelPlayStatus.get();
                    }
            }
            // 0x188 adds slot 3 (isPlaying). For example, true picks the on try icon and the first
            // of the two colors for slot 6's text, and false picks the off icon and the second
            // color.
            if ((dirtyFlags & 0x188L) != 0) {
                    ObservableBoolean viewModelIsPlaying = null;
                    boolean viewModelIsPlayingTryGet = false;
                    if (viewModel != null) {
                        // read ViewModel.isPlaying
                        viewModelIsPlaying = viewModel.isPlaying();
                    }
                    updateRegistration(3, viewModelIsPlaying);

                    if (viewModelIsPlaying != null) {
                        // read ViewModel.isPlaying.get()
                        viewModelIsPlayingTryGet = viewModelIsPlaying.get();
                    }
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIsPlayingTryGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read ViewModel.isPlaying.get() ? @drawable/icon_comment_voice_try_on : @drawable/icon_comment_voice_try_off
                    viewModelIsPlayingTryIcon = getDrawableFromResource(mboundView5, viewModelIsPlayingTryGet ? R.drawable.icon_comment_voice_try_on : R.drawable.icon_comment_voice_try_off);
                    // read ViewModel.isPlaying.get() ? @color/color_ff9600 : @color/color_999999
                    viewModelIsPlayingTextColor = getColorFromResource(mboundView6, viewModelIsPlayingTryGet ? R.color.color_ff9600 : R.color.color_999999);
            }
            // 0x191 covers slot 4 (isPlaying) and slot 0 (voiceDuration). Bit 0x20000, set only
            // when not playing, is what later makes the duration be read.
            if ((dirtyFlags & 0x191L) != 0) {
                    ObservableBoolean viewModelIsPlaying1 = null;
                    if (viewModel != null) {
                        // read ViewModel.isPlaying
                        viewModelIsPlaying1 = viewModel.isPlaying();
                    }
                    updateRegistration(4, viewModelIsPlaying1);

                    if (viewModelIsPlaying1 != null) {
                        // read ViewModel.isPlaying.get()
                        viewModelIsPlayingGet = viewModelIsPlaying1.get();
                    }
                if((dirtyFlags & 0x191L) != 0) {
                    if(viewModelIsPlayingGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x1e0 covers slot 6 (isRecording) and slot 5 (isInit); the recording value chosen
            // here decides the icon and row visibility below.
            if ((dirtyFlags & 0x1e0L) != 0) {
                    ObservableBoolean viewModelIsRecording = null;
                    if (viewModel != null) {
                        // read ViewModel.isRecording
                        viewModelIsRecording = viewModel.isRecording();
                    }
                    updateRegistration(6, viewModelIsRecording);

                    if (viewModelIsRecording != null) {
                        // read ViewModel.isRecording.get()
                        viewModelIsRecordingGet = viewModelIsRecording.get();
                    }
                if((dirtyFlags & 0x1e0L) != 0) {
                    if(viewModelIsRecordingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read !ViewModel.isRecording.get()
                    viewModelIsRecordingNot = !viewModelIsRecordingGet;
                if((dirtyFlags & 0x1e0L) != 0) {
                    if(viewModelIsRecordingNot) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // Reached only when this pass found isPlaying false; while playing, the time text is the
        // empty string, so the duration is not read.
        if ((dirtyFlags & 0x20000L) != 0) {
                ObservableField<String> viewModelVoiceDuration = null;
                if (viewModel != null) {
                    // read ViewModel.voiceDuration
                    viewModelVoiceDuration = viewModel.getVoiceDuration();
                }
                updateRegistration(0, viewModelVoiceDuration);

                if (viewModelVoiceDuration != null) {
                    // read ViewModel.voiceDuration.get()
                    viewModelVoiceDurationGet = viewModelVoiceDuration.get();
                }
        }
        // 0x80000 is set when not recording and 0x800 when recording, so one of them is set
        // whenever the 0x1e0 group ran, and isInit is then always read.
        if ((dirtyFlags & 0x80800L) != 0) {
                ObservableBoolean viewModelIsInit = null;
                if (viewModel != null) {
                    // read ViewModel.isInit
                    viewModelIsInit = viewModel.isInit();
                }
                updateRegistration(5, viewModelIsInit);

                if (viewModelIsInit != null) {
                    // read ViewModel.isInit.get()
                    viewModelIsInitGet = viewModelIsInit.get();
                }
        }
        // Worked cases: recording with isInit false gives the pause icon and hides save and retry.
        // Not recording with isInit false gives the play icon with both rows visible. isInit true
        // gives the play icon with both rows hidden, whatever the recording state.
        if ((dirtyFlags & 0x1e0L) != 0) {
                // read !ViewModel.isRecording.get() ? true : ViewModel.isInit.get()
                boolean viewModelShowPlayIcon = viewModelIsRecordingNot ? true : viewModelIsInitGet;
                // read ViewModel.isRecording.get() ? true : ViewModel.isInit.get()
                boolean viewModelHideActions = viewModelIsRecordingGet ? true : viewModelIsInitGet;
            if((dirtyFlags & 0x1e0L) != 0) {
                if(viewModelShowPlayIcon) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1e0L) != 0) {
                if(viewModelHideActions) {
                            dirtyFlags |= 0x400000L;
                }
                else {
                            dirtyFlags |= 0x200000L;
                }
            }
                // play icon or pause icon on the record button
                viewModelStartOrStopIcon = getDrawableFromResource(ivStartOrStop, viewModelShowPlayIcon ? R.drawable.ic_comment_voice_play : R.drawable.ic_comment_voice_pause);
                // save and retry are hidden together
                viewModelActionsVisibility = viewModelHideActions ? View.GONE : View.VISIBLE;
        }
        // For example, playing leaves tvTime empty; not playing shows the duration string, or null
        // if the view model or its field is null.
        if ((dirtyFlags & 0x191L) != 0) {
                // read ViewModel.isPlaying.get() ? "" : ViewModel.voiceDuration.get()
                viewModelTimeText = viewModelIsPlayingGet ? "" : viewModelVoiceDurationGet;
        }

        // The listener objects are fixed at construction, so attaching them on a full invalidation
        // is enough.
        if ((dirtyFlags & 0x100L) != 0) {
            this.ivClose.setOnClickListener(mCallback16);
            this.llSave.setOnClickListener(mCallback18);
            this.llTry.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStartOrStop, viewModelStartOrStopIcon);
            this.llSave.setVisibility(viewModelActionsVisibility);
            this.llTry.setVisibility(viewModelActionsVisibility);
        }
        // setOnClick sets the listener and then the clickable state from isEnable, so with no view
        // model the start/stop button is not clickable.
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdapter.setOnClick(this.ivStartOrStop, mCallback15, viewModelIsEnableGet);
        }
        // The icon and the text color change together because both come from the same isPlaying
        // read in slot 3.
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelIsPlayingTryIcon);
            this.mboundView6.setTextColor(viewModelIsPlayingTextColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPlayStatusGet);
        }
        if ((dirtyFlags & 0x191L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTimeText);
        }
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Ids 1 to 4 all end in the same onClick(view), so the view model tells the buttons apart by
     * the view passed in; a null view model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ixderia.growth_book.vm.GBVoiceDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 2: {
                com.ixderia.growth_book.vm.GBVoiceDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 3: {
                com.ixderia.growth_book.vm.GBVoiceDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
            case 4: {
                com.ixderia.growth_book.vm.GBVoiceDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(view);
                }
                break;
            }
        }
    }
    /**
     * Bits 0x1 to 0x100 are the ones set from outside executeBindings. Every higher bit is set
     * only on the local copy inside that method.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
