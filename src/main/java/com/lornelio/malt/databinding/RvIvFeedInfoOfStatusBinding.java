/*
 * Declares the typed holder for the rv_iv_feed_info_of_status layout, exposing the delete and
 * retry text views and the same two bindable variables as the share row, a FeedInfoViewModel and
 * an OnClickPresenter. The static inflate and bind factories pass this layout's id to
 * DataBindingUtil; callers then set both variables, and the subclass's setters mark the binding
 * dirty so the next pass refreshes visibility and click handling.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedInfoOfStatusBinding extends ViewDataBinding {
	@NonNull
	public final TextView tvFeedDelete;
	@NonNull
	public final TextView tvFeedRetry;
	@Bindable
	protected FeedInfoViewModel mViewModel;
	@Bindable
	protected OnClickPresenter mOnClickPresenter;

	/**
	 * Only stores the two button views; the subclass passes 0 observable fields and keeps the root
	 * and status text in its own fields.
	 */
	protected RvIvFeedInfoOfStatusBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvFeedDelete, TextView tvFeedRetry) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tvFeedDelete = tvFeedDelete;
		this.tvFeedRetry = tvFeedRetry;
	}

	/**
	 * Implemented by the subclass, which flags the change and schedules a rebind that re-evaluates
	 * feedInfo.status.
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

	@NonNull
	public static RvIvFeedInfoOfStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static RvIvFeedInfoOfStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
		return (RvIvFeedInfoOfStatusBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_status, root, attachToRoot, component);
	}

	@NonNull
	public static RvIvFeedInfoOfStatusBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static RvIvFeedInfoOfStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
		// Inflates with no parent and without attaching, using the given component.
		return (RvIvFeedInfoOfStatusBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_status, null, false, component);
	}

	/**
	 * Wraps a view already inflated from this layout instead of inflating a new one.
	 */
	public static RvIvFeedInfoOfStatusBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static RvIvFeedInfoOfStatusBinding bind(@NonNull View view,
			@Nullable DataBindingComponent component) {
		return (RvIvFeedInfoOfStatusBinding)bind(component, view, R.layout.rv_iv_feed_info_of_status);
	}
}
