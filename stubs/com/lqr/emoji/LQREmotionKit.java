// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
// dip2px(dp) converts dp to pixels.
package com.lqr.emoji;

import android.content.Context;
import android.content.res.Resources;

public final class LQREmotionKit {
    private static Context context;
    private static IImageLoader imageLoader;

    private LQREmotionKit() {
    }

    /** init: keeps the app context and the image loader; stickers live under the app's files */
    public static void init(Context ctx, IImageLoader loader) {
        context = ctx.getApplicationContext();
        imageLoader = loader;
    }

    public static Context getContext() {
        return context;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
