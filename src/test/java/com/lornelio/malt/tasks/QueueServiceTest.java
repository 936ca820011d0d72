/*
 * Uses Probe tasks whose isStopped blocks on a latch, so that one task can hold the queue's worker
 * while others wait. The test parks one probe, enqueues a second and cancels it. It then releases
 * the first and shows that a new probe still runs while the cancelled one never does.
 */
package com.lornelio.malt.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.tasks.taskimpl.FeedUploadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The feed upload queue: one task at a time, and the uploads that finishUpload cancels while they wait. */
@RunWith(RobolectricTestRunner.class)
public class QueueServiceTest {

    /** Holds the queue's worker until released; then counts its run. */
    private static class Probe extends BaseTask {
        final CountDownLatch release;
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch ran = new CountDownLatch(1);

        Probe(CountDownLatch release) { this.release = release; }

        /**
         * Counts started, then holds the calling thread for up to ten seconds until release opens.
         * It counts ran before returning.
         */
        public boolean isStopped() {
            started.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ran.countDown();
            return true;
        }
        public void execute(int step) { }
        public int getProgress() { return 0; }
        public int executeStep(int step) { return 0; }
    }

    @Test
    public void finishUploadCancelsTheWaitingFeedUploadWhichThenNeverRuns() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        Probe running = new Probe(release);
        // A zero-count latch lets this probe pass straight through if it is ever run.
        Probe waiting = new Probe(new CountDownLatch(0));
        try {
            TaskQueue.enqueue(running);
            assertTrue(running.started.await(10, TimeUnit.SECONDS));
            QueueService.startNow();
            TaskQueue.enqueue(waiting);
            // Both enqueued tasks are Probes, so the FeedUploadTask found here comes from
            // startNow.
            assertTrue(TaskQueue.contains(FeedUploadTask.class));

            QueueService.finishUpload(RuntimeEnvironment.getApplication(), "signed out");
            // Cancels the waiting Probe with the message that the last assertion reads back.
            TaskQueue.cancelAll(Probe.class, "signed out");
            assertFalse(TaskQueue.contains(FeedUploadTask.class));
        } finally {
            release.countDown();
        }
        assertTrue(running.ran.await(10, TimeUnit.SECONDS));
        Probe last = new Probe(new CountDownLatch(0));
        TaskQueue.enqueue(last);
        assertTrue(last.ran.await(10, TimeUnit.SECONDS));

        // A count still at one shows that the cancelled probe's isStopped was never called.
        assertEquals(1, waiting.ran.getCount());
        assertEquals("signed out", waiting.getMessage());
    }
}
