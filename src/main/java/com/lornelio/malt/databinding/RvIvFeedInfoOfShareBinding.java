/*
 * Declares the typed view holder for the rv_iv_feed_info_of_share layout: it keeps direct
 * references to the like button, the browser, comment, download and forward rows, the praise area,
 * the album and gift views and the like counter, plus two bindable variables, a FeedInfoViewModel
 * and an OnClickPresenter. Callers get an instance from the static inflate or bind factories,
 * which pass this layout's id to DataBindingUtil so it builds the binding for that layout. Callers
 * then call setViewModel and setOnClickPresenter, whose bodies live in the subclass that marks the
 * binding dirty and schedules a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.views.DinTextView;
import com.like.LikeButton;

public abstract class RvIvFeedInfoOfShareBinding extends ViewDataBinding {
	@NonNull
	public final LikeButton btnLike;
	@NonNull
	public final LinearLayout feedBrowser;
	@NonNull
	public final LinearLayout feedCommit;
	@NonNull
	public final LinearLayout feedDownload;
	@NonNull
	public final LinearLayout feedForward;
	@NonNull
	public final RelativeLayout feedPraised;
	@NonNull
	public final ImageView ivBabyAlbum;
	@NonNull
	public final ImageView ivCommitGift;
	@NonNull
	public final LinearLayout llBabyAlbum;
	@NonNull
	public final DinTextView tvLikeNum;
	@Bindable
	protected FeedInfoViewModel mViewModel;
	@Bindable
	protected OnClickPresenter mOnClickPresenter;

	/**
	 * Only stores the view references handed up by the subclass; _localFieldCount tells
	 * ViewDataBinding how many observable fields to track, and the subclass passes 0.
	 */
	protected RvIvFeedInfoOfShareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LikeButton btnLike, LinearLayout feedBrowser, LinearLayout feedCommit, LinearLayout feedDownload, LinearLayout feedForward, RelativeLayout feedPraised, ImageView ivBabyAlbum, ImageView ivCommitGift, LinearLayout llBabyAlbum, DinTextView tvLikeNum) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnLike = btnLike;
		this.feedBrowser = feedBrowser;
		this.feedCommit = feedCommit;
		this.feedDownload = feedDownload;
		this.feedForward = feedForward;
		this.feedPraised = feedPraised;
		this.ivBabyAlbum = ivBabyAlbum;
		this.ivCommitGift = ivCommitGift;
		this.llBabyAlbum = llBabyAlbum;
		this.tvLikeNum = tvLikeNum;
	}

	/**
	 * Implemented by the subclass, which also sets a dirty bit so the next executeBindings pass
	 * refreshes the views from the new view model.
	 */
	public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

	@Nullable
	public FeedInfoViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

	@Nullable
	public OnClickPresenter getOnClickPresenter() {
		return mOnClickPresenter;
	}

	/**
	 * Uses the default DataBindingComponent; attachToRoot follows LayoutInflater rules, so with
	 * true the inflated row is added to root.
	 */
	@NonNull
	public static RvIvFeedInfoOfShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static RvIvFeedInfoOfShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
		return (RvIvFeedInfoOfShareBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_share, root, attachToRoot, component);
	}

	@NonNull
	public static RvIvFeedInfoOfShareBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and no attachment, so the row's layout params are not resolved
	 * against any container.
	 */
	@NonNull
	public static RvIvFeedInfoOfShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
		return (RvIvFeedInfoOfShareBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_share, null, false, component);
	}

	/**
	 * Wraps a view already inflated from this layout instead of inflating a new one, using the
	 * default component.
	 */
	public static RvIvFeedInfoOfShareBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static RvIvFeedInfoOfShareBinding bind(@NonNull View view,
			@Nullable DataBindingComponent component) {
		return (RvIvFeedInfoOfShareBinding)bind(component, view, R.layout.rv_iv_feed_info_of_share);
	}
}
