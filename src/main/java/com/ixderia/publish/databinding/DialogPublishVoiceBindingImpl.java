/*
 * Concrete binding that keeps the voice dialog's views in step with a VoiceDialogViewModel and
 * routes four view clicks back to it. setViewModel and the observable-change callbacks set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings then snapshots and clears those
 * bits, reads only the observables whose bits are set, re-registers them, and pushes icons,
 * colors, text, visibility and click listeners to the views. Clicks arrive through ClickListener
 * instances carrying ids 1 to 4 and reach _internalCallbackOnClick, which calls the current view
 * model's onClick.
 */
package com.ixderia.publish.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lornelio.malt.publish.vm.VoiceDialogViewModel;
import com.ixderia.publish.BR;
import com.ixderia.publish.R;
import com.ixderia.publish.listener.ClickListener;

/**
 * Implements ClickCallback so that each of the four ClickListener fields can call back into this
 * binding with its own index.
 */
public class DialogPublishVoiceBindingImpl extends DialogPublishVoiceBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // executeBindings never sets iv_tips. It is located by id instead and stored in slot 8 of
        // the nine-element array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_tips, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DialogPublishVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array with slots 0 to 8, which the
        // private constructor below unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogPublishVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching registration ids 0 to 6 used by
        // updateRegistration and onFieldChange. Array positions fix which view becomes which
        // field: for example, slot 3 is ivClose, slot 1 is ivStartOrStop, slot 7 is llSave and
        // slot 2 is tvTime.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once mapping is done, so the views no longer carry the markers
        // mapBindings used to find them.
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
        // Marks the root view so that this binding can be found from it later.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 1);
        // The listeners must exist before this first full invalidation, because the pass it
        // triggers is the one that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Bit 0x100 alone forces a full rebind, because
                // every group mask tested in executeBindings (0x182, 0x184, 0x188, 0x191, 0x1e0,
                // 0x100) contains it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a view model or observable
            // change that has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.lornelio.malt.publish.vm.VoiceDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelio.malt.publish.vm.VoiceDialogViewModel ViewModel) {
        // The field is written before the dirty bit is raised, so the rebind that follows reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every view-model group mask, so a new model refreshes all seven
            // observable reads and registrations. It does not reattach the ivClose, llSave and
            // llTry listeners, which wait on 0x100.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. For example, a change in the
        // isRecording observable arrives as slot 6 and sets 0x40. Returning true asks the base
        // class to schedule a rebind.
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
            default:
                return false;
        }
    }
    private boolean onChangeViewModelVoiceDuration(androidx.databinding.ObservableField<java.lang.String> ViewModelVoiceDuration, int fieldId) {
        // Observable fields and booleans report a value change with BR._all. Any other field id is
        // ignored and returns false, so no rebind follows.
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
     * Slot 4 watches isPlaying a second time. When isPlaying() returns the same object for both
     * reads, one change sets both 0x8 and 0x10, refreshing the try icon and color as well as the
     * time text.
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

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives mid-pass then sets fresh bits
        // and schedules another pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceDialogViewModel viewModel = mViewModel;
        int saveAndTryVisibility = 0;
        boolean viewModelIsEnableGet = false;
        String viewModelPlayStatusGet = null;
        Drawable VMIsPlayingMboundView5AndroidDrawableIconCommentVoiceTryOffMboundView5AndroidDrawableIconCommentVoiceTryOn = null;
        int VMIsPlayingMboundView6AndroidColorColor999999MboundView6AndroidColorColorFF9600Int8 = 0;
        boolean viewModelIsPlayingGet1 = false;
        boolean viewModelIsPlayingGet2 = false;
        boolean viewModelIsRecordingGet = false;
        boolean viewModelIsNotRecording = false;
        String viewModelVoiceDurationGet = null;
        boolean viewModelIsInitGet = false;
        Drawable VMIsRecordingIvStartOrStopAndroidDrawableIcCommentVoicePlayIvStartOrStopAndroidDrawableIcCommentVoicePause = null;

        // Each group runs only when one of its bits is set. For example, after an isEnable change
        // the flags are 0x2, so only the 0x182 block reads, and only ivStartOrStop's click state
        // is rebound below.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel.isEnable
                    ObservableBoolean viewModelIsEnable = null;
                    if (viewModel != null) {
                        viewModelIsEnable = viewModel.isEnable();
                    }
                    // Re-registering on every read moves the listener to a new observable object
                    // when the model or its field changes. Passing null when there is no model
                    // drops the old listener.
                    updateRegistration(1, viewModelIsEnable);

                    if (viewModelIsEnable != null) {
                        // read viewModel.isEnable.get()
                        viewModelIsEnableGet = viewModelIsEnable.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel.getPlayStatus
                    ObservableField<String> viewModelPlayStatus = null;
                    if (viewModel != null) {
                        viewModelPlayStatus = viewModel.getPlayStatus();
                    }
                    updateRegistration(2, viewModelPlayStatus);

                    if (viewModelPlayStatus != null) {
                        // read viewModel.getPlayStatus.get()
                        viewModelPlayStatusGet = viewModelPlayStatus.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel.isPlaying
                    ObservableBoolean viewModelIsPlaying = null;
                    if (viewModel != null) {
                        viewModelIsPlaying = viewModel.isPlaying();
                    }
                    updateRegistration(3, viewModelIsPlaying);

                    if (viewModelIsPlaying != null) {
                        // read viewModel.isPlaying.get()
                        viewModelIsPlayingGet1 = viewModelIsPlaying.get();
                    }
                // Records which side of the isPlaying test was taken. Playing gives the try_on
                // drawable and color_ff9600 for mboundView5 and mboundView6; not playing gives
                // try_off and color_999999.
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIsPlayingGet1) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read viewModel.isPlaying.get() ? @drawable/icon_comment_voice_try_on : @drawable/icon_comment_voice_try_off
                    VMIsPlayingMboundView5AndroidDrawableIconCommentVoiceTryOffMboundView5AndroidDrawableIconCommentVoiceTryOn = viewModelIsPlayingGet1 ? getDrawableFromResource(mboundView5, R.drawable.icon_comment_voice_try_on) : getDrawableFromResource(mboundView5, R.drawable.icon_comment_voice_try_off);
                    // read viewModel.isPlaying.get() ? @color/color_ff9600 : @color/color_999999
                    VMIsPlayingMboundView6AndroidColorColor999999MboundView6AndroidColorColorFF9600Int8 = viewModelIsPlayingGet1 ? getColorFromResource(mboundView6, R.color.color_ff9600) : getColorFromResource(mboundView6, R.color.color_999999);
            }
            // tvTime depends on both isPlaying and voiceDuration. That is why mask 0x191 includes
            // bit 0x1 and this read also runs when only the duration changed.
            if ((dirtyFlags & 0x191L) != 0) {
                    // read viewModel.isPlaying
                    ObservableBoolean viewModelIsPlaying = null;
                    if (viewModel != null) {
                        viewModelIsPlaying = viewModel.isPlaying();
                    }
                    updateRegistration(4, viewModelIsPlaying);

                    if (viewModelIsPlaying != null) {
                        // read viewModel.isPlaying.get()
                        viewModelIsPlayingGet2 = viewModelIsPlaying.get();
                    }
                // Setting 0x20000 when not playing is what later decides whether voiceDuration is
                // read at all.
                if((dirtyFlags & 0x191L) != 0) {
                    if(viewModelIsPlayingGet2) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // isRecording and isInit share mask 0x1e0 because both feed the start/stop icon and
            // the save/try visibility.
            if ((dirtyFlags & 0x1e0L) != 0) {
                    // read viewModel.isRecording
                    ObservableBoolean viewModelIsRecording = null;
                    if (viewModel != null) {
                        viewModelIsRecording = viewModel.isRecording();
                    }
                    updateRegistration(6, viewModelIsRecording);

                    if (viewModelIsRecording != null) {
                        // read viewModel.isRecording.get()
                        viewModelIsRecordingGet = viewModelIsRecording.get();
                    }
                // Exactly one of 0x80000 (not recording) or 0x800 (recording) ends up set whenever
                // this block runs, so the isInit read further down always follows.
                if((dirtyFlags & 0x1e0L) != 0) {
                    if(viewModelIsRecordingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read !viewModel.isRecording.get()
                    viewModelIsNotRecording = !viewModelIsRecordingGet;
                if((dirtyFlags & 0x1e0L) != 0) {
                    if(viewModelIsNotRecording) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // Tested outside the 0x1ff block but set only inside it. voiceDuration is therefore read
        // and registered only on passes where isPlaying was read as false; while playing, slot 0
        // keeps its previous registration.
        if ((dirtyFlags & 0x20000L) != 0) {
                // read viewModel.getVoiceDuration
                ObservableField<String> viewModelVoiceDuration = null;
                if (viewModel != null) {
                    viewModelVoiceDuration = viewModel.getVoiceDuration();
                }
                updateRegistration(0, viewModelVoiceDuration);

                if (viewModelVoiceDuration != null) {
                    // read viewModel.getVoiceDuration.get()
                    viewModelVoiceDurationGet = viewModelVoiceDuration.get();
                }
        }
        // isInit is needed on both recording branches: while recording it picks the icon, and
        // while not recording it picks the save/try visibility.
        if ((dirtyFlags & 0x80800L) != 0) {
                // read viewModel.isInit
                ObservableBoolean viewModelIsInit = null;
                if (viewModel != null) {
                    viewModelIsInit = viewModel.isInit();
                }
                updateRegistration(5, viewModelIsInit);

                if (viewModelIsInit != null) {
                    // read viewModel.isInit.get()
                    viewModelIsInitGet = viewModelIsInit.get();
                }
        }
        // Outcomes: not recording and not init gives the play icon with save/try visible. Not
        // recording and init gives the play icon with save/try gone. Recording gives the pause
        // icon unless init is true, and save/try are always gone.
        if ((dirtyFlags & 0x1e0L) != 0) {
                // read !viewModel.isRecording.get() ? true : viewModel.isInit.get()
                boolean showPlayIcon = viewModelIsNotRecording ? true : viewModelIsInitGet;
                // read viewModel.isRecording.get() ? true : viewModel.isInit.get()
                boolean hideSaveAndTry = viewModelIsRecordingGet ? true : viewModelIsInitGet;
            if((dirtyFlags & 0x1e0L) != 0) {
                if(showPlayIcon) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1e0L) != 0) {
                if(hideSaveAndTry) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                VMIsRecordingIvStartOrStopAndroidDrawableIcCommentVoicePlayIvStartOrStopAndroidDrawableIcCommentVoicePause = showPlayIcon ? getDrawableFromResource(ivStartOrStop, R.drawable.ic_comment_voice_play) : getDrawableFromResource(ivStartOrStop, R.drawable.ic_comment_voice_pause);
                // 8 == View.GONE
                saveAndTryVisibility = hideSaveAndTry ? 8 : 0;
        }
        // Only a full rebind attaches these three listeners. They need no model state, since the
        // callback reads mViewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.ivClose.setOnClickListener(mCallback4);
            this.llSave.setOnClickListener(mCallback6);
            this.llTry.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {
            // The icon and both visibilities are applied together because they come from the same
            // recording and init reads.
            ImageViewBindingAdapter.setImageDrawable(this.ivStartOrStop, VMIsRecordingIvStartOrStopAndroidDrawableIcCommentVoicePlayIvStartOrStopAndroidDrawableIcCommentVoicePause);
            this.llSave.setVisibility(saveAndTryVisibility);
            this.llTry.setVisibility(saveAndTryVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Attaches mCallback3 and makes ivStartOrStop clickable only while isEnable is true. A
            // null model or null isEnable leaves the value false, so the button stays unclickable.
            ViewBindingAdapter.setOnClick(this.ivStartOrStop, mCallback3, viewModelIsEnableGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, VMIsPlayingMboundView5AndroidDrawableIconCommentVoiceTryOffMboundView5AndroidDrawableIconCommentVoiceTryOn);
            this.mboundView6.setTextColor(VMIsPlayingMboundView6AndroidColorColor999999MboundView6AndroidColorColorFF9600Int8);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelPlayStatusGet);
        }
        if ((dirtyFlags & 0x191L) != 0) {
            // While playing the text is blanked. Otherwise it shows voiceDuration, which is null
            // when the model or its field is null.
            TextViewBindingAdapter.setText(this.tvTime, viewModelIsPlayingGet2 ? "" : viewModelVoiceDurationGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the index given to the ClickListener. All four cases call the same onClick,
        // so only the view argument tells the buttons apart.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                VoiceDialogViewModel viewModel = mViewModel;
                // With no view model set, the click is dropped.
                if (viewModel != null) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                VoiceDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                VoiceDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                VoiceDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag: bits 0-6 viewModel observables, bit 7 viewModel, bit 8 initial bind; higher bits track expression branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
