/*
 * Checks that LengthLimitFilter, set on a SpannableStringBuilder, keeps only the inserted range of
 * the source in a replace.
 */
package com.ixderia.growth_book.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The name fields' length filter, as the framework calls it on each edit. */
@RunWith(RobolectricTestRunner.class)
public class LengthLimitFilterTest {

    @Test
    public void onlyTheInsertedPartOfTheSourceIsCountedAndInserted() {
        SpannableStringBuilder text = new SpannableStringBuilder("abc");
        text.setFilters(new InputFilter[]{new LengthLimitFilter(10)});

        // Inserts source range 3 to 4 of "xyzc" at the end, which is just "c". A filter that
        // returned the whole source would give "abcxyzc".
        text.replace(3, 3, "xyzc", 3, 4);

        assertEquals("abcc", text.toString());
    }
}
