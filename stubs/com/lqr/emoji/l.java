// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls,
// under the (ProGuard) name the callers use: l = StickerManager; l.a() = getInstance(),
// b(category, name) = getStickerBitmapPath.
package com.lqr.emoji;

import android.content.Context;

import java.io.File;

public final class l {
    private static final l INSTANCE = new l();

    private l() {
    }

    public static l a() {
        return INSTANCE;
    }

    /** the file of a sticker: files/sticker/category/name (null before the kit is initialised) */
    public String b(String category, String name) {
        Context context = f.getContext();
        if (context == null || category == null || name == null) {
            return null;
        }
        return new File(new File(new File(context.getFilesDir(), "sticker"), category), name).getAbsolutePath();
    }
}
