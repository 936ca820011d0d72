/*
 * Drives SegmentTimer directly with real sleeps. Two of the tests set its maxSegmentDuration field
 * to 5, so a 30 ms sleep runs well past it. They check that reaching the cap stops the timer and
 * freezes its totals, and that both totals read exactly 5 rather than the time slept. The third
 * checks that pausing an already paused timer leaves the second total unchanged.
 */
package com.lornelio.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SegmentTimerTest {

    @Test
    public void segmentReachingTheMaximumPausesTheTimer() throws Exception {
        SegmentTimer timer = new SegmentTimer();
        timer.maxSegmentDuration = 5;
        timer.start();
        Thread.sleep(30);
        Pair2<Long, Long> totals = timer.getTotals();
        assertFalse(timer.isRunning());
        assertTrue(totals.value >= timer.maxSegmentDuration);
        // paused: the totals stop growing
        Thread.sleep(20);
        // Compared after 20 ms more: a timer still counting would have moved past this total.
        assertEquals(totals.second, timer.getTotals().second);
    }

    @Test
    public void segmentOverTheMaximumCountsOnlyTheMaximum() throws Exception {
        SegmentTimer timer = new SegmentTimer();
        timer.maxSegmentDuration = 5;
        timer.start();
        Thread.sleep(30);
        Pair2<Long, Long> totals = timer.getTotals();
        assertEquals(5L, (long) totals.value);
        assertEquals(5L, (long) totals.second);
    }

    @Test
    public void pausingAPausedTimerAddsNothing() throws Exception {
        SegmentTimer timer = new SegmentTimer();
        timer.start();
        timer.pause();
        // The total is taken right after the first pause, so the 20 ms of sleep falls wholly in
        // paused time.
        long total = timer.getTotals().second;
        Thread.sleep(20);
        timer.pause();
        assertEquals(total, (long) timer.getTotals().second);
    }
}
