/*
 * Puts a resource image in front of text in a TextView and centers it vertically with
 * CenteredImageSpan.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

public class ImageTextUtils {
    public static void setImageText(Context context, int resourceId, String content, TextView textView) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

        CenteredImageSpan imageSpan = new CenteredImageSpan(context, bitmap);

        // The span covers only the first of two leading spaces. The image replaces that space and
        // the second space leaves a gap before content.
        SpannableString spannableString = new SpannableString("  " + content);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText("");
        textView.setText(spannableString);
    }
}
