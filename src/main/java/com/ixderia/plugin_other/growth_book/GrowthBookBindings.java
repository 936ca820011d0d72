/*
 * Data-binding adapters for the growth-book and teacher rows: one maps a row view model's corner
 * flags to a white background, one loads a URL into an ImageView through Glide with rounded
 * corners and a cross-fade, and one switches a view between GONE and VISIBLE.
 */
package com.ixderia.plugin_other.growth_book;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.RoundedCornerTransform;
import com.ixderia.plugin_other.R;

public class GrowthBookBindings {
	@BindingAdapter(value = {"mineTeacherItemBackground"})
	public static void setTeacherItemBackground(View view, GBMineTeacherItemViewModelV2 item) {
		if(null != view) {
			Context activity = CommonUtils.getActivity(view.getContext());
			// The flags are checked in a fixed order, so top wins over bottom and bottom wins over
			// all-corners; with no flag set the row gets a square white background.
			if (item.isTopCorner.get()) {
				view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_top_corner_white_8dp));
			} else if(item.isBottomCorner.get()) {
				view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_bottom_corner_white_8dp));
			} else if(item.isCorner.get()) {
				view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_corner_white_8dp));
			} else {
				view.setBackground(ContextCompat.getDrawable(activity, R.color.white));
			}
		}
	}

	@BindingAdapter(value = {"loadRoundImg"})
	public static void loadRoundImg(ImageView imageView, String url) {
		// Glide.with throws for a destroyed activity, so a late bind on a closing screen returns
		// here before any load starts.
		if (isInvalidContext(imageView.getContext())) return;
		RequestOptions option = new RequestOptions().transform(new RoundedCornerTransform(imageView.getContext(), 20));
		Glide.with(imageView.getContext())
				.load(url)
				.apply(option)
				.transition(new DrawableTransitionOptions().crossFade(500))
				.into(imageView);
	}

	@BindingAdapter(value = {"isGone"})
	public static void setGone(View view, boolean isGone) {
		view.setVisibility(isGone ? View.GONE : View.VISIBLE);
	}

	/**
	 * Apart from null, only an Activity context can be judged invalid; any other context type is
	 * accepted as it is.
	 */
	private static boolean isInvalidContext(Context context) {
		if (context == null) {
			return true;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			return activity.isFinishing() || activity.isDestroyed();
		}
		return false;
	}
}
