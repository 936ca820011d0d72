/*
 * Binds one list-row layout to a GratifiedListenViewModel and an OnClickPresenter, on top of the
 * abstract RvIvGratifiedListenBinding that holds the public view fields. The constructor pulls
 * twenty views out of the inflated root, clears their tags, builds five indexed click listeners
 * and marks the binding for a full rebind. Each setter stores its value, raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits. Depending
 * on which bits are set, it attaches the listeners or copies baby details from the view model's
 * home into the views. Clicks come back through _internalCallbackOnClick, which reads the
 * presenter and view model at the moment of the click.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.callback.IndexedClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class RvIvGratifiedListenBindingImpl extends RvIvGratifiedListenBinding implements IndexedClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, filling
     * slots 9 to 19. Slots 0 to 8 hold the root and the views this class writes to or attaches
     * listeners to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ts_search, 9);
        sViewsWithIds.put(R.id.fl_bg_gratified, 10);
        sViewsWithIds.put(R.id.vp_gratified, 11);
        sViewsWithIds.put(R.id.gratified_tabs, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.iv_progress_bg, 14);
        sViewsWithIds.put(R.id.pb_play, 15);
        sViewsWithIds.put(R.id.fl_strip, 16);
        sViewsWithIds.put(R.id.view_strip, 17);
        sViewsWithIds.put(R.id.ll_tab1_classify, 18);
        sViewsWithIds.put(R.id.ll_tab2_classify, 19);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These bound views have no public field in the base class and are kept here only because
     * executeBindings writes the avatar, name and id into them.
     */
    @NonNull
    private final CircleImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Each listener is created once in the constructor with a fixed index and the same object is
     * reused on every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root and returns an array of 20 slots. The private constructor casts
     * each slot to a fixed view type, so a layout whose views change type or position would fail
     * here with ClassCastException.
     */
    public RvIvGratifiedListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RvIvGratifiedListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable fields are watched, which is why
        // onFieldChange just returns false. The view arguments must follow the order the base
        // constructor declares.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[16]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.ProgressBar) bindings[15]
                , (android.widget.TextSwitcher) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[17]
                , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
        // Clears the binding tags now that mapBindings has located these views.
        this.ivGratifiedNext.setTag(null);
        this.ivGratifiedPlay.setTag(null);
        this.ivTiming.setTag(null);
        this.llBaby.setTag(null);
        this.llSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 4);
        // Indexes 1 to 5 match the cases in _internalCallbackOnClick; which view receives which
        // listener is decided in executeBindings.
        mCallback26 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 5);
        mCallback23 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        mCallback24 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 3);
        mCallback22 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        // Starts with the full-rebind bit, so the first pass both attaches listeners and reads the
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x4 alone is enough: 0x4 & 0x6 = 0x4 passes the
            // view-model test and 0x4 & 0x4 passes the listener test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a setter or invalidateAll, means executeBindings still has
        // work; the lock pairs with the one that clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so generic adapter code can offer
        // variables without knowing the layout. A value of the wrong type for a known id throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        } else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 is in neither the 0x6 nor the 0x4 mask, so a new presenter changes nothing
            // in executeBindings. It still takes effect, because click handling reads
            // mOnClickPresenter when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls can share one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes the 0x6 mask but not 0x4, so a new view model re-reads home and
            // updates the baby views without reattaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter running during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel viewModel = mViewModel;
        java.lang.String viewModelHomeBabyName = null;
        boolean viewModelHomeHasBaby = false;
        java.lang.String viewModelHomeBabyId = null;
        java.lang.String viewModelHomeBabyAvatar = null;
        com.lornelio.malt.api.model.ListenHomeFirstMo viewModelHome = null;

        // Runs for a new view model (0x2) or a full rebind (0x4). With a null view model or a null
        // home, the name, id and avatar stay null and hasBaby stays false, and those defaults are
        // still written to the views below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.home
                    viewModelHome = viewModel.getHome();
                }


                if (viewModelHome != null) {
                    // read viewModel.home.babyName
                    viewModelHomeBabyName = viewModelHome.getBabyName();
                    // read viewModel.home.hasBaby
                    viewModelHomeHasBaby = viewModelHome.hasBaby();
                    // read viewModel.home.babyId
                    viewModelHomeBabyId = viewModelHome.getBabyId();
                    // read viewModel.home.babyAvatar
                    viewModelHomeBabyAvatar = viewModelHome.getBabyAvatar();
                }
        }
        // Only a full rebind attaches listeners. The listener objects never change, so one
        // attachment per invalidateAll is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            // Next gets index 5, play 4, timing 3, the baby row 2 and the search row 1. All five
            // cases do the same thing, so the presenter tells the clicks apart by the view it
            // receives.
            this.ivGratifiedNext.setOnClickListener(mCallback26);
            this.ivGratifiedPlay.setOnClickListener(mCallback25);
            this.ivTiming.setOnClickListener(mCallback24);
            this.llBaby.setOnClickListener(mCallback23);
            this.llSearch.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // hasBaby drives the baby row through ListenBindingAdapters.setVisible, so with no
            // home data that row receives false.
            ListenBindingAdapters.setVisible(this.llBaby, viewModelHomeHasBaby);
            ListenBindingAdapters.loadListenImage(this.mboundView3, viewModelHomeBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHomeBabyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelHomeBabyId);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the presenter and view model into locals and then passes the clicked
        // view and the current view model to the presenter. A click that arrives before any
        // presenter is set is dropped, and a null view model is passed on as null.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            // An index outside 1 to 5 is ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
