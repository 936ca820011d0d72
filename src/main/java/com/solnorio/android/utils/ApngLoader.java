package com.solnorio.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.penfeizhou.animation.apng.APNGDrawable;

/** Builds the animated drawables (APNG files under the app's assets) that live badges show. */
public class ApngLoader {

    /** An animated drawable of the APNG at assetPath, e.g. "apng/feed_live_loading_white.png". */
    public static Drawable createApngDrawable(Context context, String assetPath) {
        return APNGDrawable.fromAsset(context, assetPath);
    }
}
