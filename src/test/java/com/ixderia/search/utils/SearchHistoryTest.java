/*
 * Checks SearchHistory, which stores through SpHelper. Words come back newest first, and a
 * repeated word moves to the front instead of being stored twice. At most eight words are kept,
 * and clearing leaves the history empty. Local searches count as repeats only when both type and
 * word match.
 */
package com.ixderia.search.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.model.LocalSearchHisMo;
import com.solnorio.android.common.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Before
    public void setUp() {
        // SpHelper is initialised before each test because SearchHistory stores through it.
        SpHelper.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newestFirstRepeatsMoveToFrontAndOnlyEightAreKept() {
        for (int i = 1; i <= 8; i++) {
            SearchHistory.addSearchHistory("word" + i);
        }
        // a repeat moves to the front and keeps the size
        List<String> afterRepeat = SearchHistory.addSearchHistory("word3");
        assertEquals(8, afterRepeat.size());
        assertEquals("word3", afterRepeat.get(0));
        assertEquals("word8", afterRepeat.get(1));

        // a ninth word pushes out the oldest one
        SearchHistory.addSearchHistory("word9");
        List<String> stored = SearchHistory.getSearchHistory();
        // Trace: after the repeat the list is word3, word8, word7, word6, word5, word4, word2,
        // word1. word9 goes in front, and word1, the oldest, drops out as the ninth.
        assertEquals(Arrays.asList("word9", "word3", "word8", "word7", "word6", "word5", "word4", "word2"), stored);
    }

    @Test
    public void clearedHistoryReadsEmpty() {
        SearchHistory.addSearchHistory("恐龙");
        SearchHistory.clearSearchHistory();
        assertTrue(SearchHistory.getSearchHistory().isEmpty());
    }

    @Test
    public void localSearchesMatchOnTypeAndWord() {
        SearchHistory.addDuolunoSearchHistory(his(1, "绘本"));
        SearchHistory.addDuolunoSearchHistory(his(2, "绘本"));
        // Type 1 with the same word again is a repeat and moves to the front. Type 2 with that
        // word stays a separate entry, so two remain.
        List<LocalSearchHisMo> list = SearchHistory.addDuolunoSearchHistory(his(1, "绘本"));
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).type);
        assertEquals(2, SearchHistory.getDuolunoSearchHistory().size());
    }

    private static LocalSearchHisMo his(int type, String word) {
        return new LocalSearchHisMo(type, word);
    }
}
