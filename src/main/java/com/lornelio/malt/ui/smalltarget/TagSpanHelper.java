/*
 * Renders a short tag label into a bitmap and places it inline after a name in a TextView.
 * createTagSpan builds an off-screen LinearLayout holding a styled TextView, measures and lays it
 * out by hand, copies its drawing cache into a Bitmap and wraps that in a CenteredImageSpan.
 * appendTagSpan appends spacing to the name, attaches the span to one of the spaces and sets the
 * result on the TextView.
 */
package com.lornelio.malt.ui.smalltarget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorio.android.utils.ScreenUtils2;

public class TagSpanHelper {
    public static void appendTagSpan(String orignalName, String tagName, TextView textView, Context context, int resId, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(orignalName);
        CenteredImageSpan span = createTagSpan(tagName, context, resId, color);
        // The span covers only the first of the two spaces, so the image replaces it; for "Tom"
        // the text becomes "Tom  " (length 5) and the span covers index 3 to 4, after which one
        // more trailing space is added.
        builder.append("  ");
        builder.setSpan(span, builder.length() - 2, builder.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(" ");
        textView.setText(builder);
    }

    public static CenteredImageSpan createTagSpan(String content, Context context, int resId, String color) {
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textview = new TextView(context);
        textview.setText(content);
        textview.setBackground(context.getResources().getDrawable(resId));
        textview.setTextSize(10f);
        // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB"; anything
        // else throws IllegalArgumentException.
        textview.setTextColor(Color.parseColor(color));
        textview.setIncludeFontPadding(false);
        textview.setPadding(ScreenUtils2.dpToPx(context, 4), 0, ScreenUtils2.dpToPx(context, 4), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils2.dpToPx(context, 15));
        textview.setGravity(Gravity.CENTER_VERTICAL);
        params.leftMargin = ScreenUtils2.dpToPx(context, 4);
        textview.setLayoutParams(params);
        linearLayout.addView(textview);
        // 转化为bitmap
        linearLayout.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the layout report its natural size, since the layout is never
        // attached to a window that would measure it.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height comes from the TextView, which is measured at its fixed 15dp; the width comes
        // from the layout, so it also includes the 4dp left margin.
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(),
                textview.getMeasuredHeight());
        // createBitmap copies the cache, so the bitmap survives destroyDrawingCache on the next
        // line.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();
        return new CenteredImageSpan(context, bitmap);
    }
}
