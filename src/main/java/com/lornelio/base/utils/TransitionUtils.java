package com.lornelio.base.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

/**
 * Shared-element transitions between screens: the names on both sides must match for a view to
 * move from the opening screen into the opened one.
 */
public final class TransitionUtils {

    private TransitionUtils() {
    }

    public static void setTransitionName(View view, String name) {
        if (view != null) {
            ViewCompat.setTransitionName(view, name);
        }
    }

    /**
     * Marks an image of the opened screen as the target of the shared element with this name.
     */
    public static void loadImageByName(ImageView imageView, String name) {
        setTransitionName(imageView, name);
    }

    @SafeVarargs
    public static void startActivity(Activity activity, Intent intent, Pair<View, String>... sharedElements) {
        ActivityCompat.startActivity(activity, intent, options(activity, sharedElements));
    }

    @SafeVarargs
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode,
                                              Pair<View, String>... sharedElements) {
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options(activity, sharedElements));
    }

    /**
     * Finishes after the shared elements have moved back to the opening screen.
     */
    public static void finishWithTransition(Activity activity) {
        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Makes the view visible with a circle growing from its centre.
     */
    public static void circularRevealShow(View target) {
        target.setVisibility(View.VISIBLE);
        if (!target.isAttachedToWindow() || target.getWidth() == 0 || target.getHeight() == 0) {
            return;
        }
        int cx = target.getWidth() / 2;
        int cy = target.getHeight() / 2;
        float radius = (float) Math.hypot(cx, cy);
        Animator animator = ViewAnimationUtils.createCircularReveal(target, cx, cy, 0f, radius);
        animator.start();
    }

    @SafeVarargs
    private static android.os.Bundle options(Activity activity, Pair<View, String>... sharedElements) {
        if (sharedElements == null || sharedElements.length == 0) {
            return null;
        }
        for (Pair<View, String> pair : sharedElements) {
            if (pair.first != null) {
                ViewCompat.setTransitionName(pair.first, pair.second);
            }
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle();
    }
}
