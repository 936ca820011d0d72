package com.lornelio.malt.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.util.Map;

/**
 * Surefire's listener (pom.xml): a test that runs for ten minutes is stuck (each takes seconds). Its
 * thread's stack is printed and the thread stopped, so the test fails with where it stood and the run
 * goes on, instead of the build waiting for CI's time limit with nothing said of where it stopped.
 */
public class HangDump extends RunListener {
    private static final long LIMIT_MILLIS = 10 * 60 * 1000;
    private volatile Description running;
    private volatile long since;

    public HangDump() {
        Thread watch = new Thread(this::watch, "hang-dump");
        watch.setDaemon(true);
        watch.start();
    }

    @Override
    public void testStarted(Description description) {
        since = System.currentTimeMillis();
        running = description;
    }

    @Override
    public void testFinished(Description description) {
        running = null;
    }

    @SuppressWarnings("removal")
    private void watch() {
        while (true) {
            try {
                Thread.sleep(10_000);
            } catch (InterruptedException e) {
                return;
            }
            Description test = running;
            if (test == null || System.currentTimeMillis() - since < LIMIT_MILLIS) continue;
            running = null;
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                // the test runs on Robolectric's main thread
                if (!thread.getKey().getName().contains("Main Thread")) continue;
                StringBuilder out = new StringBuilder("STUCK for ten minutes: " + test.getDisplayName() + "\n");
                for (StackTraceElement frame : thread.getValue()) {
                    if (!frame.getClassName().startsWith("java.lang.invoke")) out.append("\tat ").append(frame).append('\n');
                }
                System.out.println(out);
                thread.getKey().stop();
            }
        }
    }
}
