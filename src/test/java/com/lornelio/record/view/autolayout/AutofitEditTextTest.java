/*
 * Runs under Robolectric's native graphics so that Paint measures text with real font metrics, and
 * sizes a field by hand to 600 px wide. Each test reads the AbsoluteSizeSpans the field puts on
 * its text. The first test checks that, after an insert reflows the wrap, every spanned range
 * measured at its span's size fits in 600 px. The second checks that a one-line text with a 20dp
 * minimum is sized above that minimum.
 */
package com.lornelio.record.view.autolayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.record.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The text-feed field: each wrapped line is drawn as large as still fits the field's width. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutofitEditTextTest {

    @Test
    public void aLineThatReflowsIsResizedToFit() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AutofitEditText field = new AutofitEditText(activity);
        activity.setContentView(field, new FrameLayout.LayoutParams(600, FrameLayout.LayoutParams.WRAP_CONTENT));
        field.measure(600, 400);
        // Laid out at 600 by 400 before any text is set, so the field has its width when it sizes
        // lines.
        field.layout(0, 0, 600, 400);
        field.setText("aaaa bbbb cccc dddd ii\nee\nff\ngg");

        // "dddd" moves down onto the short line "ii".
        field.getText().insert(0, "zzzz ");

        Editable text = field.getText();
        for (AbsoluteSizeSpan span : text.getSpans(0, text.length(), AbsoluteSizeSpan.class)) {
            // The span's own range is what gets measured, so a span that still covers an old wrap
            // shows up as too wide.
            String line = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // A copy of the field's paint, so setting the size for one measurement leaves the
            // field's own paint unchanged.
            Paint paint = new Paint(field.getPaint());
            paint.setTextSize(span.getSize());
            // The message names the line and its size, so a failure shows which line overflowed
            // and at what size.
            assertTrue(line + " at " + span.getSize() + "px", paint.measureText(line) <= 600);
        }
    }

    @Test
    public void aLayoutGivingOnlyTheSmallestSizeLetsAShortLineGrow() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // minEditTextSize is given as 20dp through an attribute set, the same way a layout file
        // would pass it.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.minEditTextSize, "20dp").build();
        AutofitEditText field = new AutofitEditText(activity, attrs);
        activity.setContentView(field, new FrameLayout.LayoutParams(600, FrameLayout.LayoutParams.WRAP_CONTENT));
        field.measure(600, 400);
        field.layout(0, 0, 600, 400);
        field.setText("ab");

        Editable text = field.getText();
        AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        // "ab" is one line, so there must be exactly one span.
        assertEquals(1, spans.length);
        // 20dp in pixels: at a density of 1.5 this is 30 px, and at 3 it is 60 px.
        float smallest = 20 * activity.getResources().getDisplayMetrics().density;
        // Strictly larger, so a span stuck at the minimum fails.
        assertTrue(spans[0].getSize() + "px", spans[0].getSize() > smallest);
    }
}
