/*
 * Binds one recommendation list item to a RecommendListenViewModel. Setters store a variable, set
 * a bit in mDirtyFlags and request a rebind, and executeBindings later reads a snapshot of those
 * bits to decide which views to refresh. Bit 0x8 comes only from invalidateAll and drives the
 * one-time wiring of three click listeners plus the adults-dependent title. Bit 0x4 comes from
 * setViewModel, and the mask 0xc (0x4 | 0x8) refreshes the daily-recommend texts, cover image and
 * subscribe state on either bit. Clicks return through IndexedClickListener into
 * _internalCallbackOnClick, which hands the clicked view and the current view model to the
 * presenter.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.lornelio.malt.listen.R;
import com.solnorio.android.utils.LibAppUtil;

public class RvIvRecommendListenBindingImpl extends RvIvRecommendListenBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.card_view_outer to slot 12 of the bindings array so mapBindings can find that
        // view by id; the other slots are filled by mapBindings' own lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_outer, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView10;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @androidx.annotation.NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView6;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView7;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Each callback is an IndexedClickListener created in the constructor with its own source id
     * (mCallback19 = 1, mCallback20 = 2, mCallback21 = 3), and that id is how
     * _internalCallbackOnClick tells the clicks apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public RvIvRecommendListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Passing 13 makes mapBindings allocate slots 0 to 12: index 0 is the root LinearLayout
        // and index 12 is the card view found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.loopeer.shadow.ShadowView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Each mapped view has its tag reset to null, and the root instead receives the binding
        // through setRootTag.
        this.llRecommendSubscribe.setTag(null);
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.makeramen.roundedimageview.RoundedImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvPastRecommend.setTag(null);
        this.tvRecommendSubscribe.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        mCallback21 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 3);
        mCallback20 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        // invalidateAll must run after the listeners exist, because it sets bit 0x8 and the first
        // executeBindings attaches mCallback19 to mCallback21 to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Since executeBindings tests both 0x8 and 0xc, the value
                // 0x8 alone refreshes every view, and it replaces the all-ones initial value of
                // the field.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setOnClickPresenter, which
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.lornelio.malt.listen.ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (com.lornelio.malt.listen.ListenCodes.CODE_SEVEN == variableId) {
            setLibAppUtil((com.solnorio.android.utils.LibAppUtil) variable);
        }
        else if (com.lornelio.malt.listen.ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.RecommendListenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Marks bit 0x1, but executeBindings never reads this bit; the presenter takes effect
        // because click handling reads mOnClickPresenter when the click happens.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lornelio.malt.listen.ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setLibAppUtil(@Nullable com.solnorio.android.utils.LibAppUtil libAppUtil) {
        // Only stores the reference, with no dirty bit, notification or rebind; executeBindings
        // calls the static LibAppUtil.isADULTS() rather than reading this field.
        this.mLibAppUtil = libAppUtil;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.RecommendListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xc. For example, flags 0x4 give 0x4 & 0xc = 0x4, which
            // rereads dailyRecommend and refreshes the texts, while 0x4 & 0x8 = 0 leaves the
            // listeners and title alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lornelio.malt.listen.ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding registers no observable fields, so updates arrive only
        // through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter running during binding sets
        // fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendDailyCover = null;
        com.lornelio.malt.api.model.ListenDailyRecommendMo viewModelDailyRecommend = null;
        java.lang.String stringRecommendDailyBirthYearDay = null;
        // The fields are copied to locals once so that a concurrent setter cannot swap the
        // presenter or view model partway through this pass.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        java.lang.String recommendDailyRecommendReason = null;
        java.lang.String stringRecommendDailyPlayCount = null;
        java.lang.String stringRecommendDailyTrackCount = null;
        java.lang.String stringRecommendDailyGmtCreate = null;
        com.lornelio.malt.listen.ui.vm.RecommendListenViewModel viewModel = mViewModel;
        java.lang.String recommendDailyTitle = null;
        // These defaults (null strings and 0) are what the views receive when the view model or
        // its dailyRecommend is null, so a missing recommendation clears the item instead of
        // leaving old data in place.
        int stringRecommendDailySubscribeColor = 0;

        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.dailyRecommend
                    viewModelDailyRecommend = viewModel.dailyRecommend;
                }

                if (viewModelDailyRecommend != null) {
                    // read viewModel.dailyRecommend.cover
                    recommendDailyCover = viewModelDailyRecommend.cover;
                    // read viewModel.dailyRecommend.birthYearDay
                    stringRecommendDailyBirthYearDay = viewModelDailyRecommend.birthYearDay;
                    // read viewModel.dailyRecommend.recommendReason
                    recommendDailyRecommendReason = viewModelDailyRecommend.recommendReason;
                    // read viewModel.dailyRecommend.subscribe
                    stringRecommendDailySubscribeColor = viewModelDailyRecommend.subscribe;
                    // Play count, track count and creation time come from the model's formatting
                    // getters, not from raw fields.
                    stringRecommendDailyPlayCount = viewModelDailyRecommend.getPlayCountText();
                    stringRecommendDailyTrackCount = viewModelDailyRecommend.getIncludeTrackCountText();
                    stringRecommendDailyGmtCreate = viewModelDailyRecommend.getGmtCreateText();
                    // read viewModel.dailyRecommend.title
                    recommendDailyTitle = viewModelDailyRecommend.title;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation (0x8). Listeners are attached once, and the
            // mboundView1 title depends on the static LibAppUtil.isADULTS() rather than on any
            // variable, so a later setViewModel does not refresh it.
            this.llRecommendSubscribe.setOnClickListener(mCallback20);
            ListenBindingAdapters.setWeekOrDayTitle(this.mboundView1, LibAppUtil.isADULTS());
            this.tvPastRecommend.setOnClickListener(mCallback19);
            this.tvRecommendSubscribe.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs for 0x4 or 0x8 and pushes the values gathered above into the views; the int
            // from dailyRecommend.subscribe drives setSelectSubscribe on tvRecommendSubscribe.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringRecommendDailyTrackCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringRecommendDailyGmtCreate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringRecommendDailyBirthYearDay);
            ListenBindingAdapters.loadListenImage(this.mboundView6, recommendDailyCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, recommendDailyTitle);
            ListenBindingAdapters.setRecommendTitle(this.mboundView8, recommendDailyRecommendReason);
            this.mboundView9.setText(stringRecommendDailyPlayCount);
            ListenBindingAdapters.setSelectSubscribe(this.tvRecommendSubscribe, stringRecommendDailySubscribeColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the index given to IndexedClickListener: 1 for tvPastRecommend, 2 for
        // llRecommendSubscribe and 3 for tvRecommendSubscribe. Every case makes the same call, so
        // the presenter can tell them apart only by the view passed in.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter presenter = null;
                // viewModel
                com.lornelio.malt.listen.ui.vm.RecommendListenViewModel viewModel = null;

                presenter = mOnClickPresenter;
                viewModel = mViewModel;

                // With no presenter set, the click is dropped; the view model is forwarded even
                // when it is null.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter presenter = null;
                // viewModel
                com.lornelio.malt.listen.ui.vm.RecommendListenViewModel viewModel = null;

                presenter = mOnClickPresenter;
                viewModel = mViewModel;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter presenter = null;
                // viewModel
                com.lornelio.malt.listen.ui.vm.RecommendListenViewModel viewModel = null;

                presenter = mOnClickPresenter;
                viewModel = mViewModel;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
