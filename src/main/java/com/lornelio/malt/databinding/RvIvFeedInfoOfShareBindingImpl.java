/*
 * Concrete binding for the share row of a feed item: it maps the layout's thirteen views, pushes
 * FeedInfo data from the view model into them, and routes clicks from six views to the presenter.
 * Each setter ORs a bit into mDirtyFlags and requests a rebind; executeBindings later snapshots
 * and clears those bits, reads viewModel.feedInfo once, and applies liked state, visibility, text
 * and tracking tags. The constructor ends with invalidateAll, whose bit 0x4 lies inside every
 * mask, so the first pass fills all views and attaches the listeners. Clicks arrive through
 * PositionClickListener with a source id from 1 to 6 and all end in one presenter call.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvFeedInfoOfShareBindingImpl extends RvIvFeedInfoOfShareBinding implements PositionClickListener.ClickCallback2 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Maps the tv_like_num id to index 12 of the array mapBindings returns, which the
		// constructor casts to DinTextView.
		sViewsWithIds.put(R.id.tv_like_num, 12);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	/**
	 * Receives the growth album status text.
	 */
	@NonNull
	private final android.widget.TextView mboundView5;
	/**
	 * Receives the browsers count as a string.
	 */
	@NonNull
	private final android.widget.TextView mboundView7;
	// listeners
	@Nullable
	private final android.view.View.OnClickListener mCallback9;
	@Nullable
	private final android.view.View.OnClickListener mCallback13;
	@Nullable
	private final android.view.View.OnClickListener mCallback14;
	@Nullable
	private final android.view.View.OnClickListener mCallback11;
	@Nullable
	private final android.view.View.OnClickListener mCallback12;
	@Nullable
	private final android.view.View.OnClickListener mCallback10;

	public RvIvFeedInfoOfShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root's views into a 13-slot array, using sViewsWithIds for views
		// matched by id; the private constructor then casts each slot.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}
	private RvIvFeedInfoOfShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots map to views by index: 10 like button, 6 browser row, 11 comment row, 1 download
		// row, 2 forward row, 9 praise area, 4 album icon, 8 gift icon, 3 album row, 12 like
		// counter; slots 0, 5 and 7 are kept in private fields below.
		super(bindingComponent, root, 0
			, (com.like.LikeButton) bindings[10]
			, (android.widget.LinearLayout) bindings[6]
			, (android.widget.LinearLayout) bindings[11]
			, (android.widget.LinearLayout) bindings[1]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.RelativeLayout) bindings[9]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.LinearLayout) bindings[3]
			, (com.solnorio.android.views.DinTextView) bindings[12]
			);
		// Resets each mapped view's tag to null once mapBindings has consumed the array.
		this.btnLike.setTag(null);
		this.feedBrowser.setTag(null);
		this.feedCommit.setTag(null);
		this.feedDownload.setTag(null);
		this.feedForward.setTag(null);
		this.feedPraised.setTag(null);
		this.ivBabyAlbum.setTag(null);
		this.ivCommitGift.setTag(null);
		this.llBabyAlbum.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView5 = (android.widget.TextView) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView7 = (android.widget.TextView) bindings[7];
		this.mboundView7.setTag(null);
		// Stores this binding on the root view so a later bind or DataBindingUtil.getBinding on
		// the same view can find it.
		setRootTag(root);
		// listeners
		mCallback9 = new PositionClickListener(this, 1);
		// The second argument is the source id handed back to _internalCallbackOnClick: download
		// 1, forward 2, album row 3, gift 4, praise 5, comment 6, as the setOnClickListener calls
		// in executeBindings pair them.
		mCallback13 = new PositionClickListener(this, 5);
		mCallback14 = new PositionClickListener(this, 6);
		mCallback11 = new PositionClickListener(this, 3);
		mCallback12 = new PositionClickListener(this, 4);
		mCallback10 = new PositionClickListener(this, 2);
		// Schedules the first full pass, so views show defaults or view-model data and receive
		// their listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns instead of ORing, which drops pending 0x1 and 0x2 bits; that is harmless
				// because 0x4 falls inside the 0x6 and 0x7 masks as well, so every block of
				// executeBindings runs.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit, including the 0x4 full-refresh bit, means executeBindings still has
			// work to do.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Ids 1 and 2 are the same ids the two setters pass to notifyPropertyChanged; any other id
		// is ignored and reported by returning false.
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
			// Bit 0x1 lies only in the 0x7 mask, so a new presenter re-registers the like-button
			// handler but leaves the data views untouched.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		// requestRebind schedules executeBindings instead of running it, so setting both variables
		// in a row leads to a single pass.
		super.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x2 lies in both the 0x6 and 0x7 masks, so a new view model refreshes every data
			// view and the like-button handler.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so changes inside FeedInfo reach the views only
		// through setViewModel or invalidateAll.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock so a setter running meanwhile leaves its bit for the
		// next pass instead of losing it.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults reach the views when viewModel or feedInfo is null: flags false, text and
		// tracks null, status 0. Because status stays 0, the root and the comment row are still
		// shown and the count reads "0".
		java.lang.String viewModelFeedInfoGrowthAlbumStatusText = null;
		java.lang.String viewModelFeedInfoBrowsersCount = null;
		com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
		int viewModelFeedInfoStatus = 0;
		com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
		com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoShareTrack = null;
		boolean viewModelFeedInfoAcceptGift = false;
		com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
		boolean viewModelStatus = false;
		boolean viewModelFeedInfoIsLiveEnded = false;
		com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoGiftTrack = null;
		com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoStarTrack = null;
		boolean viewModelFeedInfoPraised = false;
		boolean viewModelFeedInfoIsGrowthAlbumAdded = false;
		int viewModelFeedInfoBrowsersCount0 = 0;
		boolean viewModelFeedInfoIsDisplayable = false;
		com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoCommentButtonTrack = null;

		// Mask 0x6 matches a new view model (0x2) or a full refresh (0x4); a presenter-only change
		// skips all data reads.
		if ((dirtyFlags & 0x6L) != 0) {

				if (viewModel != null) {
					// read viewModel.feedInfo
					viewModelFeedInfo = viewModel.feedInfo;
				}


				if ((dirtyFlags & 0x6L) != 0) {
					if (viewModelFeedInfo != null) {
						// read viewModel.feedInfo.acceptGift
						viewModelFeedInfoAcceptGift = viewModelFeedInfo.isAcceptGift();
						// read viewModel.feedInfo.liveEnded
						viewModelFeedInfoIsLiveEnded = viewModelFeedInfo.isLiveEnded();
						// read viewModel.feedInfo.shareTrack
						viewModelFeedInfoShareTrack = viewModelFeedInfo.getShareButtonTrack();
						// read viewModel.feedInfo.growthAlbumStatusText
						viewModelFeedInfoGrowthAlbumStatusText = viewModelFeedInfo.getGrowthAlbumStatusText();
						// read viewModel.feedInfo.browsersCount
						viewModelFeedInfoBrowsersCount0 = viewModelFeedInfo.getBrowsersCount();
						// read viewModel.feedInfo.giftTrack
						viewModelFeedInfoGiftTrack = viewModelFeedInfo.getGiftButtonTrack();
						// read viewModel.feedInfo.starTrack
						viewModelFeedInfoStarTrack = viewModelFeedInfo.getStarButtonTrack();
						// read viewModel.feedInfo.displayable
						viewModelFeedInfoIsDisplayable = viewModelFeedInfo.browsers != null;
						// read viewModel.feedInfo.commentButtonTrack
						viewModelFeedInfoCommentButtonTrack = viewModelFeedInfo.getCommentButtonTrack();
						// read viewModel.feedInfo.praised
						viewModelFeedInfoPraised = viewModelFeedInfo.praised;
						// read viewModel.feedInfo.growthAlbumAdded
						viewModelFeedInfoIsGrowthAlbumAdded = viewModelFeedInfo.isGrowthAlbumAdded();
						// read viewModel.feedInfo.status
						viewModelFeedInfoStatus = viewModelFeedInfo.status;
					}


					// read viewModel.feedInfo.browsersCount.toString()
					viewModelFeedInfoBrowsersCount = ("" + viewModelFeedInfoBrowsersCount0);


					// read viewModel.feedInfo.status == 0
					viewModelStatus = (viewModelFeedInfoStatus) == (0);
				}
		}
		// Applies the values read above: booleans go to VisibilityBindingAdapter.setVisible,
		// tracking beans to MyBindingAdapter.setViewTrackTag, and bindSpmTag gets the whole
		// feedInfo plus a fixed key per view.
		if ((dirtyFlags & 0x6L) != 0) {

				// The like button's checked state mirrors feedInfo.praised.
				this.btnLike.setLiked(viewModelFeedInfoPraised);
				MyBindingAdapter.bindSpmTag(this.btnLike, viewModelFeedInfo, "c1fdflowpraise");
				// The browser row is shown when feedInfo.browsers is non-null, whatever the count.
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedBrowser, viewModelFeedInfoIsDisplayable);
				// The comment row and the root row share the same status == 0 test.
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedCommit, viewModelStatus);
				MyBindingAdapter.setViewTrackTag(this.feedCommit, viewModelFeedInfoCommentButtonTrack);
				// The forward row's visibility follows isLiveEnded.
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedForward, viewModelFeedInfoIsLiveEnded);
				MyBindingAdapter.setViewTrackTag(this.feedForward, viewModelFeedInfoShareTrack);
				MyBindingAdapter.setViewTrackTag(this.feedPraised, viewModelFeedInfoStarTrack);
				MyBindingAdapter.setFeedAlbumIcon(this.ivBabyAlbum, viewModelFeedInfo);
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivCommitGift, viewModelFeedInfoAcceptGift);
				MyBindingAdapter.setViewTrackTag(this.ivCommitGift, viewModelFeedInfoGiftTrack);
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llBabyAlbum, viewModelFeedInfoIsGrowthAlbumAdded);
				MyBindingAdapter.bindSpmTag(this.llBabyAlbum, viewModelFeedInfo, "c1fdflowalbum");
				com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView0, viewModelStatus);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFeedInfoGrowthAlbumStatusText);
				// The count was turned into text by string concatenation, so 42 shows as "42".
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelFeedInfoBrowsersCount);
		}
		// Mask 0x7 fires on any of the three bits because the like handler needs both the
		// presenter and the view model; either may be passed as null.
		if ((dirtyFlags & 0x7L) != 0) {

			MyBindingAdapter.setFeedLikeClick(this.btnLike, onClickPresenter, viewModel);
		}
		// Only the full-refresh bit attaches listeners; they are fixed objects that read the
		// current fields at click time, so variable changes need no re-attach.
		if ((dirtyFlags & 0x4L) != 0) {

			this.feedCommit.setOnClickListener(mCallback14);
			this.feedDownload.setOnClickListener(mCallback9);
			this.feedForward.setOnClickListener(mCallback10);
			this.feedPraised.setOnClickListener(mCallback13);
			this.ivCommitGift.setOnClickListener(mCallback12);
			this.llBabyAlbum.setOnClickListener(mCallback11);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// All six source ids share one branch, so the only thing that tells the rows apart for the
		// presenter is the View passed to onClick.
		switch (sourceId) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6: {
				// localize variables for thread safety
				// onClickPresenter
				com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
				// viewModel
				com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
				// onClickPresenter != null
				boolean onClickPresenterJavaLangObjectNull = false;



				// A null presenter turns the click into a no-op; viewModel is passed on even when
				// null.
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
