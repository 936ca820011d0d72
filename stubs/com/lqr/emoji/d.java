// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls,
// under the (ProGuard) name the callers use: d = IEmotionSelectedListener.
package com.lqr.emoji;

public interface d {
    /** an emoji was picked */
    void a(String emojiName);

    /** a sticker was picked */
    void a(String categoryName, String stickerName, String stickerBitmapPath);
}
