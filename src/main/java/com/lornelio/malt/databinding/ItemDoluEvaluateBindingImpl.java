/*
 * Binds one evaluation row. It copies fields of DoluEvaluateViewModel.evaluate into the row's
 * views through binding adapters: author, date, score, tag, text, medias and an optional addition.
 * Taps on five views become OnClickPresenter.onClick calls that carry the view model. Each setter
 * records which variable changed as a bit in mDirtyFlags and asks for a rebind; executeBindings
 * later takes and clears those bits under the object lock and updates only the view groups the
 * bits cover. The nested pariseLayout binding gets the same view model, presenter and lifecycle
 * owner, and its pending work is counted and flushed together with this row's.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

/**
 * ClickCallback2 is the type handed to each PositionClickListener as this; the id each listener is
 * given matches one case in _internalCallbackOnClick.
 */
public class ItemDoluEvaluateBindingImpl extends ItemDoluEvaluateBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Sized for the 22 slots of the bindings array; it places the included layout in slot 18,
     * under the view in slot 1, so mapBindings creates pariseLayout from it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; mapBindings puts them in slots 19 to 21 so
     * they still reach the base constructor as typed references.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * One listener per clickable view, created once in the constructor and attached only when bit
     * 0x4 is set. The ids are 1 llRoot, 2 commentAvatarView, 3 tvFollow, 4 rvAppendMedias and 5
     * rvAdditionMedias.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"include_evaluate_parise_layout"},
            new int[] {18},
            new int[] {com.lornelio.malt.R.layout.include_evaluate_parise_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_medal, 19);
        sViewsWithIds.put(com.lornelio.malt.R.id.cl_append_content, 20);
        sViewsWithIds.put(com.lornelio.malt.R.id.view, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The root, this remark view, dividerView, lineView and pariseLayout are held only by this
     * class; all of them are updated in executeBindings.
     */
    @NonNull
    private final android.widget.TextView tvAdditionRemark;
    /**
     * Visible exactly when evaluate.showDivider is true.
     */
    @NonNull
    private final android.view.View dividerView;
    /**
     * Visible exactly when evaluate.showDivider is false, so only one of dividerView and lineView
     * shows. With no evaluate, showDivider keeps its default false and lineView shows.
     */
    @NonNull
    private final android.view.View lineView;
    /**
     * Nested binding for the included layout. This class forwards viewModel, the presenter and the
     * lifecycle owner to it and runs its bindings at the end of executeBindings.
     */
    @Nullable
    private final com.lornelio.malt.databinding.IncludeEvaluatePariseLayoutBinding pariseLayout;
    // 0x1: onClickPresenter, 0x2: viewModel, 0x4: click listeners
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 22-element array indexed by slot; the two static
     * tables above decide where id-only views and the included binding go.
     */
    public ItemDoluEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable fields are watched (see
     * onFieldChange), then the typed views in the order the base constructor takes them.
     */
    private ItemDoluEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[3]
            , (com.solnorio.android.views.avater.MedalView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (per.wsj.library.AndRatingBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.solnorio.android.views.LoadingButtonNew) bindings[7]
            , (android.view.View) bindings[21]
            );
        // Views that carry binding expressions have their tag cleared after mapping, so the tag is
        // free for use at runtime.
        this.clAdditionContent.setTag(null);
        this.commentAvatarView.setTag(null);
        this.llItemEvaluateUserInfo.setTag(null);
        this.llRoot.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // mapBindings already created the included binding; setContainedBinding registers it as a
        // child of this binding.
        this.pariseLayout = (com.lornelio.malt.databinding.IncludeEvaluatePariseLayoutBinding) bindings[18];
        setContainedBinding(this.pariseLayout);
        this.tvAdditionRemark = (android.widget.TextView) bindings[12];
        this.tvAdditionRemark.setTag(null);
        this.dividerView = (android.view.View) bindings[16];
        this.dividerView.setTag(null);
        this.lineView = (android.view.View) bindings[17];
        this.lineView.setTag(null);
        this.ratingbarItemEvaluate.setTag(null);
        this.rvAdditionMedias.setTag(null);
        this.rvAppendMedias.setTag(null);
        this.tvAdditionEvaluateContent.setTag(null);
        this.tvEvaluateContent.setTag(null);
        this.tvEvaluateTag.setTag(null);
        this.tvEvaluateUserBaby.setTag(null);
        this.tvEvaluateUserDate.setTag(null);
        this.tvEvaluateUserName.setTag(null);
        this.tvFollow.setTag(null);
        // Stores this binding on the root view so a later bind on that view returns this object
        // instead of mapping the tree again.
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 5);
        // The listeners are built before invalidateAll so the first pass, which sees bit 0x4, has
        // them to attach.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Marks everything dirty and schedules the first pass; until that pass runs, the views
        // keep their layout defaults.
        invalidateAll();
    }

    /**
     * Setting only 0x4 still forces a full pass, because 0x4 falls inside the 0x6, 0x5 and 0x4
     * masks tested in executeBindings. Data views, listeners and the presenter on pariseLayout are
     * therefore all rebound. It assigns the flags rather than ORing them, and it also invalidates
     * the included binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        pariseLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the included binding has its own, so a
     * caller waiting for an idle row also waits for pariseLayout.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pariseLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry by numeric id: 1 sets the presenter, 2 sets the view model, and any other id
     * returns false and changes nothing. A value of the wrong type for id 1 or 2 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, sets bit 0x1 and requests a rebind. The next pass only pushes the
     * presenter to pariseLayout, since the five click cases read mOnClickPresenter at tap time and
     * need no rebinding.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. With flags 0x2, the next pass rewrites every data view and pariseLayout's view
     * model (0x2 & 0x6 is nonzero) but leaves listeners and the presenter alone (0x2 & 0x4 and 0x2
     * & 0x5 are zero).
     */
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Forwarded so the included binding follows the same lifecycle owner as this row.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pariseLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered, so nothing is reacted to here and every change arrives
     * through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them inside the lock. A setter that runs
     * during this pass sets a fresh bit and schedules another pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one pair of
        // values.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel viewModel = mViewModel;
        // Each value starts at its default (null, false or 0) and keeps it when viewModel or
        // evaluate is null. A row with no evaluate therefore shows score 0, empty texts, hidden
        // addition views and tag, and a visible lineView.
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;
        com.lornelio.malt.api.model.DoluNmMO viewModelEvaluateAuthor = null;
        java.lang.String viewModelEvaluateBabyInfo = null;
        java.util.Date viewModelEvaluateDate = null;
        boolean viewModelEvaluateShowTopDivider = false;
        java.util.List<com.lornelio.malt.api.model.MaltMediaMO> viewModelEvaluateMedias = null;
        boolean viewModelEvaluateHasAddition = false;
        float viewModelEvaluateScore = 0.0f;
        java.lang.String viewModelEvaluateTag = null;
        java.lang.String viewModelEvaluateAdditionText = null;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluateAddition = null;
        boolean viewModelEvaluateShowDivider = false;
        boolean viewModelEvaluateShowDividerNot = false;
        boolean viewModelEvaluateTagNotEmpty = false;
        java.util.List<com.lornelio.malt.api.model.MaltMediaMO> viewModelEvaluateAdditionMedias = null;
        java.lang.String viewModelEvaluateAdditionContent = null;
        // Values are read only when the view model changed or a full invalidate ran.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.evaluate
                    viewModelEvaluate = viewModel.evaluate;
                }

                // All fields come from evaluate; the addition text is fetched only when
                // hasAddition() is true and stays null otherwise.
                if (viewModelEvaluate != null) {
                    // read viewModel.evaluate.showDivider
                    viewModelEvaluateShowDivider = viewModelEvaluate.showDivider;
                    // read viewModel.evaluate.author
                    viewModelEvaluateAuthor = viewModelEvaluate.getDooluu();
                    // read viewModel.evaluate.babyInfo
                    viewModelEvaluateBabyInfo = viewModelEvaluate.getBabyAge();
                    // read viewModel.evaluate.evaluateDate
                    viewModelEvaluateDate = viewModelEvaluate.getCreateTime();
                    // read viewModel.evaluate.showTopDivider
                    viewModelEvaluateShowTopDivider = viewModelEvaluate.showDivider;
                    // read viewModel.evaluate.medias
                    viewModelEvaluateMedias = viewModelEvaluate.getMedias();
                    // read viewModel.evaluate.hasAddition
                    viewModelEvaluateHasAddition = viewModelEvaluate.hasAddition();
                    // read viewModel.evaluate.score
                    viewModelEvaluateScore = viewModelEvaluate.getReviewLevel();
                    // read viewModel.evaluate.evaluateTag
                    viewModelEvaluateTag = viewModelEvaluate.getRemark();
                    // read viewModel.evaluate.additionText
                    viewModelEvaluateAdditionText = viewModelEvaluate.hasAddition() ? viewModelEvaluate.getAddition().getDescriptionOrDefault() : null;
                    // read viewModel.evaluate.addition
                    viewModelEvaluateAddition = viewModelEvaluate.getAddition();
                }

                // read !viewModel.evaluate.showDivider
                viewModelEvaluateShowDividerNot = !viewModelEvaluateShowDivider;
                // read !TextUtils.isEmpty(viewModel.evaluate.evaluateTag)
                viewModelEvaluateTagNotEmpty = !android.text.TextUtils.isEmpty(viewModelEvaluateTag);

                // The addition's medias and remark are read from getAddition() whatever
                // hasAddition() returns; when getAddition() is null, both stay null and the
                // adapters receive null.
                if (viewModelEvaluateAddition != null) {
                    // read viewModel.evaluate.addition.medias
                    viewModelEvaluateAdditionMedias = viewModelEvaluateAddition.getMedias();
                    // read viewModel.evaluate.addition.content
                    viewModelEvaluateAdditionContent = viewModelEvaluateAddition.getRemark();
                }
        }

        // Same mask as above: every data view is rewritten on each view model change, with no
        // per-field check.
        if ((dirtyFlags & 0x6L) != 0) {
                // clAdditionContent, tvAdditionRemark and tvAdditionEvaluateContent all take their
                // visibility from hasAddition.
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.clAdditionContent, viewModelEvaluateHasAddition);
                com.lornelio.malt.databinding.MyBindingAdapter.setAnonymousAvatar(this.llItemEvaluateUserInfo, viewModelEvaluateAuthor);
                // The included layout gets the whole view model rather than evaluate.
                this.pariseLayout.setViewModel(viewModel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdditionRemark, viewModelEvaluateAdditionContent);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvAdditionRemark, viewModelEvaluateHasAddition);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.dividerView, viewModelEvaluateShowTopDivider);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.lineView, viewModelEvaluateShowDividerNot);
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingbarItemEvaluate, viewModelEvaluateScore);
                com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateMedias(this.rvAdditionMedias, viewModelEvaluateAdditionMedias);
                com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateMedias(this.rvAppendMedias, viewModelEvaluateMedias);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdditionEvaluateContent, viewModelEvaluateAdditionText);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvAdditionEvaluateContent, viewModelEvaluateHasAddition);
                // tvEvaluateContent and tvEvaluateUserName receive the whole evaluate object,
                // which may be null, instead of a single field.
                com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateText(this.tvEvaluateContent, viewModelEvaluate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEvaluateTag, viewModelEvaluateTag);
                // TextUtils.isEmpty treats a null or zero-length remark as empty, so the tag view
                // is hidden in both cases.
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvEvaluateTag, viewModelEvaluateTagNotEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEvaluateUserBaby, viewModelEvaluateBabyInfo);
                com.lornelio.malt.databinding.MyBindingAdapter.setPublishTime(this.tvEvaluateUserDate, viewModelEvaluateDate);
                com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateAnonymousText(this.tvEvaluateUserName, viewModelEvaluate);
                com.lornelio.malt.databinding.MyBindingAdapter.setDooluuFollow(this.tvFollow, viewModelEvaluateAuthor);
        }
        // Listeners are attached only when bit 0x4 is set, that is after invalidateAll; later view
        // model or presenter changes do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
                this.commentAvatarView.setOnClickListener(mCallback2);
                this.llRoot.setOnClickListener(mCallback1);
                this.rvAdditionMedias.setOnClickListener(mCallback5);
                this.rvAppendMedias.setOnClickListener(mCallback4);
                this.tvFollow.setOnClickListener(mCallback3);
        }
        // Runs for a presenter change (0x1) or a full invalidate (0x4), but not for a view model
        // change.
        if ((dirtyFlags & 0x5L) != 0) {
                this.pariseLayout.setOnClickPresenter(onClickPresenter);
        }
        // Flushes the included binding in the same pass, after it received its new variables
        // above.
        executeBindingsOn(pariseLayout);
    }

    /**
     * Every case does the same thing: if a presenter is set, it calls onClick with the tapped view
     * and the current view model, and the presenter tells the sources apart by the view. With no
     * presenter the tap is ignored. Both fields are copied to locals first, so the null check and
     * the call see the same presenter.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel viewModel = mViewModel;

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
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 5: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
