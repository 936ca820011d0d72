/*
 * Styles a small-target item's views from a SmallTargetMO through data binding. It supplies a
 * two-colour gradient background, a foreground picture loaded with Glide, a Lottie header
 * animation stopped at its end, and an icon chosen by whether the target is editable. Each adapter
 * does nothing when the view or target is null, and none keeps state between calls.
 */
package com.lornelio.malt.databinding;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.api.model.SmallTargetMO;
import com.ixderia.small_target_punch.R;

public class SmallTargetBindingAdapters {
    @BindingAdapter("targetBackgroundColor")
    public static void setTargetBackgroundColor(View view, SmallTargetMO target) {
        if (view != null && target != null) {
            // GradientDrawable defaults to top-to-bottom orientation, so the start colour sits at
            // the top.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Color.parseColor throws for strings it cannot read, such as an empty value, which
            // sends control to the fallback.
            try {
                gradientDrawable.setColors(new int[]{Color.parseColor(target.getBgStartColor()),
                        Color.parseColor(target.getBgEndColor())});
            } catch (Exception e) {
                // fall back to the default colors when the configured ones cannot be parsed
                gradientDrawable.setColors(new int[]{Color.parseColor(target.getDefaultBgStartColor()),
                        Color.parseColor(target.getDefaultBgEndColor())});
            }
            view.setBackground(gradientDrawable);
        }
    }

    @BindingAdapter("targetForeground")
    public static void setTargetForeground(ImageView view, SmallTargetMO target) {
        if (view != null && target != null) {
            if (!TextUtils.isEmpty(target.getForegroundUrl())) {
                // fitCenter keeps the whole picture visible inside the view.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter();
                // A one-second cross-fade from a transparent placeholder fades the picture in.
                Glide.with(view.getContext())
                        .load(target.getForegroundUrl())
                        .transition(new DrawableTransitionOptions().crossFade(1000))
                        .placeholder(R.color.transparent)
                        .apply(options)
                        .into(view);
            } else {
                // Without a foreground URL, the bundled default target drawable is shown.
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_def_target_bg));
            }
        }
    }

    @BindingAdapter("targetHeaderGifAnimation")
    public static void setTargetHeaderGifAnimation(LottieAnimationView view, SmallTargetMO target) {
        if (view != null && target != null) {
            // The animation JSON is read from the app's assets, with its images looked up under
            // targetimages/.
            view.setAnimation("targetSmallBg.json");
            view.setImageAssetsFolder("targetimages/");
            // The listener runs on each frame and stops the animation once it reaches its end.
            view.addAnimatorUpdateListener(animation -> cancelAnimationAtEnd(view, animation));
            view.playAnimation();
        }
    }

    private static void cancelAnimationAtEnd(LottieAnimationView thisView, ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        // Compares with exactly 1.0, the fraction reported on the last frame; cancelling there
        // stops any further repeat.
        if (animatedFraction == 1.0f) {
            thisView.cancelAnimation();
        }
    }

    @BindingAdapter("targetPunchMore")
    public static void setTargetPunchMore(ImageView view, SmallTargetMO target) {
        if (view != null && target != null) {
            // Editable targets show the more-options icon; others show the share icon.
            if (target.isEditable()) {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_target_more));
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.icon_share));
            }
        }
    }
}
