// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
package com.lqr.emoji;

public interface IEmotionSelectedListener {
    /** an emoji was picked */
    void onEmojiSelected(String emojiName);

    /** a sticker was picked */
    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
