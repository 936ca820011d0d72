/*
 * Concrete binding for the status row of a feed item: it shows or hides the row, the delete and
 * retry buttons according to feedInfo.status, fills the status text, and forwards clicks on the
 * two buttons to the presenter. Setters OR a bit into mDirtyFlags and request a rebind;
 * executeBindings snapshots the bits, reads status once, and uses mask 0x6 for data and bit 0x4
 * for listeners. The constructor's invalidateAll sets 0x4, which lies inside 0x6, so the first
 * pass does both.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvFeedInfoOfStatusBindingImpl extends RvIvFeedInfoOfStatusBinding implements PositionClickListener.ClickCallback2 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	@NonNull
	private final android.widget.TextView mboundView1;
	// listeners
	@Nullable
	private final android.view.View.OnClickListener mCallback99;
	@Nullable
	private final android.view.View.OnClickListener mCallback98;

	public RvIvFeedInfoOfStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a 4-slot array from the layout alone, since sViewsWithIds is null and
		// no view is looked up by id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private RvIvFeedInfoOfStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 is the delete text and slot 3 the retry text; slots 0 and 1 go to private fields
		// below.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.tvFeedDelete.setTag(null);
		this.tvFeedRetry.setTag(null);
		setRootTag(root);
		// listeners
		mCallback99 = new PositionClickListener(this, 2);
		mCallback98 = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Only bit 0x4 is set, yet it lies inside mask 0x6, so the pass refreshes
				// visibility as well as attaching listeners.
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
		if (1 == variableId) {
			setOnClickPresenter((OnClickPresenter) variable);
		}
		else if (2 == variableId) {
			setViewModel((FeedInfoViewModel) variable);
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
			// Bit 0x1 is in neither mask executeBindings tests, so a presenter change alone
			// updates no view; clicks read mOnClickPresenter when they happen.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing observable is registered, so FeedInfo changes show only after setViewModel or
		// invalidateAll.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
		com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
		int viewModelFeedInfoStatus = 0;
		com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
		// With a null viewModel or feedInfo, status stays 0: the status == 0 flag becomes true and
		// the status == 1 flag false.
		boolean viewModelStatus = false;
		boolean viewModelStatus0 = false;

		if ((dirtyFlags & 0x6L) != 0) {

				if (viewModel != null) {
					// read viewModel.feedInfo
					viewModelFeedInfo = viewModel.feedInfo;
				}


				if ((dirtyFlags & 0x6L) != 0) {
					if (viewModelFeedInfo != null) {
						// read viewModel.feedInfo.status
						viewModelFeedInfoStatus = viewModelFeedInfo.status;
					}


					// read viewModel.feedInfo.status == 1
					viewModelStatus0 = (viewModelFeedInfoStatus) == (1);
					// read viewModel.feedInfo.status == 0
					viewModelStatus = (viewModelFeedInfoStatus) == (0);
				}
		}
		if ((dirtyFlags & 0x6L) != 0) {

				// The row gets status == 0 and both buttons get status == 1; for example status 1
				// passes true to the buttons and false to the row, and status 2 passes false to
				// all three.
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView0, viewModelStatus);
				// The status text is derived from the whole feedInfo by MyBindingAdapter, which
				// receives null when the view model is missing.
				MyBindingAdapter.setFeedStatusText(this.mboundView1, viewModelFeedInfo);
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.tvFeedDelete, viewModelStatus0);
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.tvFeedRetry, viewModelStatus0);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// Attached only on a full refresh; the listener objects never change, so variable
			// updates need no re-attach.
			this.tvFeedDelete.setOnClickListener(mCallback98);
			this.tvFeedRetry.setOnClickListener(mCallback99);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// Both ids share one branch; only the clicked View tells delete from retry for the
		// presenter.
		switch (sourceId) {
			case 1:
			case 2: {
				// localize variables for thread safety
				// onClickPresenter
				com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
				// viewModel
				com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
				// onClickPresenter != null
				boolean onClickPresenterJavaLangObjectNull = false;



				// A null presenter makes the click a no-op; viewModel is passed on even when null.
				onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
				if (onClickPresenterJavaLangObjectNull) {




					onClickPresenter.onClick(callbackArg_0, viewModel);
				}
				break;
			}
			default:
				break;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): onClickPresenter
		flag 1 (0x2L): viewModel
		flag 2 (0x4L): null
	flag mapping end*/
}
