// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
// EmojiManager holds the emoji set the panel shows.
package com.lqr.emoji;

public final class EmojiManager {
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE06", "\uD83D\uDE07", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0C",
            "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE0F", "\uD83D\uDE10", "\uD83D\uDE12", "\uD83D\uDE13",
            "\uD83D\uDE14", "\uD83D\uDE16", "\uD83D\uDE18", "\uD83D\uDE1A", "\uD83D\uDE1C", "\uD83D\uDE1D",
            "\uD83D\uDE1E", "\uD83D\uDE20", "\uD83D\uDE21", "\uD83D\uDE22", "\uD83D\uDE23", "\uD83D\uDE24",
            "\uD83D\uDE25", "\uD83D\uDE28", "\uD83D\uDE29", "\uD83D\uDE2A", "\uD83D\uDE2B", "\uD83D\uDE2D",
            "\uD83D\uDE30", "\uD83D\uDE31", "\uD83D\uDE32", "\uD83D\uDE33", "\uD83D\uDE35", "\uD83D\uDE37",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF39"};

    private EmojiManager() {
    }

    /** number of emojis */
    public static int getDisplayCount() {
        return EMOJIS.length;
    }

    public static String getDisplayText(int index) {
        return EMOJIS[index];
    }
}
