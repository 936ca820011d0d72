// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
package com.lqr.emoji;

import android.content.Context;

import java.io.File;

public final class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    private StickerManager() {
    }

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    /** the file of a sticker: files/sticker/category/name (null before the kit is initialised) */
    public String getStickerBitmapPath(String category, String name) {
        Context context = LQREmotionKit.getContext();
        if (context == null || category == null || name == null) {
            return null;
        }
        return new File(new File(new File(context.getFilesDir(), "sticker"), category), name).getAbsolutePath();
    }
}
