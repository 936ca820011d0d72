package com.lornelio.malt.tasks;

/**
 * The app's background jobs while it has screens: started with the first screen after the splash
 * (uploads of saved feeds resume), stopped when the last screen closes (running uploads are
 * cancelled; they resume on the next start).
 */
public class JobScheduler {

    private static final JobScheduler INSTANCE = new JobScheduler();
    private boolean running;

    public static JobScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void startIfStopped() {
        if (running) {
            return;
        }
        running = true;
        TaskStarter.startDefault();
    }

    public synchronized void stopJobs() {
        if (!running) {
            return;
        }
        running = false;
        QueueService.finishUpload(null, "app_exit");
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
