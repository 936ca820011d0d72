// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
// MoonUtils turns emoji codes in a text into pictures. The emoji of this stand-in (EmojiManager) are Unicode
// characters, which a TextView draws itself, so the text is shown as it is.
package com.lqr.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.TextView;

public final class MoonUtils {
    private MoonUtils() {
    }

    /** shows the text with its emoji in the view (an EditText keeps the cursor at the end) */
    public static void identifyFaceExpression(Context context, TextView view, String text, int align, float scale) {
        if (view == null) {
            return;
        }
        SpannableString spannable = replaceEmoticons(context, text, scale, align);
        view.setText(spannable);
        if (view instanceof EditText) {
            ((EditText) view).setSelection(spannable.length());
        }
    }

    /** the text with its emoji as spans */
    public static SpannableString replaceEmoticons(Context context, String text, float scale, int align) {
        return new SpannableString(text == null ? "" : text);
    }
}
