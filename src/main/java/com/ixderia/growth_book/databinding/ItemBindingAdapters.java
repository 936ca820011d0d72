/*
 * Binding adapters for list item views. They cover the selected state, item backgrounds picked
 * from view-model flags, a red count badge, and media thumbnails. Each background adapter checks
 * its flags in a fixed order, and the first true flag picks the drawable. The thumbnail adapter
 * chooses a URL from the media object and hands it to AvatarBindingAdapters.loadImage, which
 * handles empty URLs and placeholders.
 */
package com.ixderia.growth_book.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.utils.CommonUtils;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.vm.GBCommentItemViewModel;
import com.ixderia.growth_book.vm.GBMineTeacherItemViewModel;
import com.ixderia.growth_book.vm.PublishGrowBabyVerticalViewModel;

public class ItemBindingAdapters {


    /**
     * A null view returns early. Otherwise the view's selected state mirrors checked, so a
     * state-list drawable on the view can switch its look.
     */
    @BindingAdapter("whenImageChecked")
    public static void setWhenImageChecked(ImageView imageView
            , boolean checked) {
        if (imageView == null) {
            return;
        }
        CommonUtils.getActivity(imageView.getContext());
        if (checked) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }

    /**
     * Sets the selected state directly. There is no null check, so the view must be non-null.
     */
    @BindingAdapter("setSelected")
    public static void setViewSelected(View view
            , boolean selected) {
        view.setSelected(selected);
    }


    /**
     * Priority is checked, then showDivider, then loading, then a plain white colour. For example,
     * checked=true and showDivider=true gives the top-radius background, because checked is tested
     * first. viewModel is dereferenced, so it must be non-null.
     */
    @BindingAdapter("mineTeacherItemBackground")
    public static void setMineTeacherItemBackground(View itemView, GBMineTeacherItemViewModel viewModel){
        if (itemView == null) {
            return;
        }
        final Context activity = CommonUtils.getActivity(itemView.getContext());
        if (viewModel.checked.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_top_radius_8));
        } else if (viewModel.showDivider.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_bottom_corner_white_8dp));
        } else if (viewModel.loading.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_corner_white_8dp));
        } else {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.color.white));
        }
    }

    /**
     * Same priority and drawables as setMineTeacherItemBackground, read from the comment item's
     * view model.
     */
    @BindingAdapter("commentItemBackground")
    public static void setCommentItemBackground(View itemView, GBCommentItemViewModel viewModel){
        if (itemView == null) {
            return;
        }
        final Context activity = CommonUtils.getActivity(itemView.getContext());
        if (viewModel.checked.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_top_radius_8));
        } else if (viewModel.showDivider.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_bottom_corner_white_8dp));
        } else if (viewModel.loading.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_corner_white_8dp));
        } else {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.color.white));
        }
    }

    /**
     * Only two flags are tested, and showDivider wins over loading. All three outcomes are
     * selector drawables, so pressed-state styling comes from the drawable.
     */
    @BindingAdapter("itemBackground")
    public static void setItemBackground(View itemView, PublishGrowBabyVerticalViewModel viewModel){
        if (itemView == null) {
            return;
        }
        final Context activity = CommonUtils.getActivity(itemView.getContext());
        if (viewModel.showDivider.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_grey_bottom_selector));
        } else if (viewModel.loading.get()) {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_grey_top_selector));
        } else {
            itemView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_grey_selector));
        }
    }

    /**
     * Counts of 0 or below hide the badge with GONE. For example, 5 shows the text "5" on the
     * round background, and 120 shows no text on the wider "more" background.
     */
    @BindingAdapter("itemRedCount")
    public static void setItemRedCount(TextView tvRedCount, int count){
        if (tvRedCount == null) {
            return;
        }
        final Context activity = CommonUtils.getActivity(tvRedCount.getContext());
        if (count > 0) {
            tvRedCount.setVisibility(View.VISIBLE);
            // Above 99 the number is cleared, so the badge drawable alone signals a large count.
            if (count > 99) {
                tvRedCount.setText("");
                tvRedCount.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_red_circle_more));
            } else {
                tvRedCount.setText(String.valueOf(count));
                tvRedCount.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_red_circle));
            }
        } else {
            tvRedCount.setVisibility(View.GONE);
        }
    }

    /**
     * Videos load their cover URL and anything else loads its playable URL. Empty URLs fall back
     * to the image placeholder inside loadImage. media is dereferenced, so it must be non-null.
     */
    @BindingAdapter("loadImageOrSurface")
    public static void setLoadImageOrSurface(ImageView imageView
            , MaltMediaMO media) {
        if (imageView == null) {
            return;
        }
        CommonUtils.getActivity(imageView.getContext());
        if (media.isVideo()) {
            AvatarBindingAdapters.loadImage(imageView, media.getVideoCoverUrl());
        } else {
            AvatarBindingAdapters.loadImage(imageView, media.getPlayableUrl());
        }
    }
}
