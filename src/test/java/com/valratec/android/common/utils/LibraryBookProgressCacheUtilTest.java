package com.valratec.android.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The picture books reopen at the page saved for them: looked up by resource id first, then by lesson id,
 * and at the first page when nothing was saved.
 */
public class LibraryBookProgressCacheUtilTest {

    @Test
    public void aBookReopensAtItsSavedPageByResourceThenLesson() {
        LibraryBookProgressCacheUtil util = LibraryBookProgressCacheUtil.INSTANCE;
        util.setPosition("res-7", "", 7);
        util.setPosition("", "lesson-3", 3);

        assertEquals(7, util.getPosition("res-7", "lesson-3"));
        assertEquals(3, util.getPosition("res-unknown", "lesson-3"));
        assertEquals(0, util.getPosition("res-unknown", "lesson-unknown"));
    }
}
