// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls,
// under the (ProGuard) name the callers use: f = LQREmotionKit; f.a(context, loader) = init, f.a(dp) converts
// dp to pixels.
package com.lqr.emoji;

import android.content.Context;
import android.content.res.Resources;

public final class f {
    private static Context context;
    private static IImageLoader imageLoader;

    private f() {
    }

    /** init: keeps the app context and the image loader; stickers live under the app's files */
    public static void a(Context ctx, IImageLoader loader) {
        context = ctx.getApplicationContext();
        imageLoader = loader;
    }

    public static Context getContext() {
        return context;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
