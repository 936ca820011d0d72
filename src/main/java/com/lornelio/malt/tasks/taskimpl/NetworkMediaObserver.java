/*
 * Ties a `BaseTask` to three subscriptions: registration on the default EventBus, a
 * `ConnectivityManager` network callback on API 21 and above, and a content observer on external
 * MediaStore images. `register` and `unregister` are meant to be called as a pair with the same
 * task. Each `register` creates a new network callback, so `unregister` removes only the most
 * recent one.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lornelio.malt.tasks.BaseTask;

import org.greenrobot.eventbus.EventBus;

public class NetworkMediaObserver {
    private final ConnectivityManager connectivityManager;
    private final MediaChangeObserver mediaObserver;
    protected Context context;
    private NetworkChangeCallback networkCallback;
    private final PublishTraceReporter logger;

    public NetworkMediaObserver(Context context, PublishTraceReporter logger) {
        this.context = context;
        this.logger = logger;
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The observer's handler is on the main looper, so media change callbacks run on the main
        // thread.
        mediaObserver = new MediaChangeObserver(new Handler(Looper.getMainLooper()), this.logger);
    }

    public void register(BaseTask task) {
        logger.appendTrace("register >>>>>> ");
        // The `isRegistered` checks let `register` and `unregister` be called repeatedly without
        // EventBus complaining about a duplicate or missing subscriber.
        if (!EventBus.getDefault().isRegistered(task)) {
            EventBus.getDefault().register(task);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback = new NetworkChangeCallback(logger);
            if (connectivityManager != null) {
                try {
                    // Built from a default request. A failure here is printed and does not stop
                    // the media observer from registering.
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (context != null && context.getContentResolver() != null) {
            // Descendant URIs are also observed only on Android Q and above.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, mediaObserver);
        }

    }

    public void unregister(BaseTask task) {
        if (EventBus.getDefault().isRegistered(task)) {
            EventBus.getDefault().unregister(task);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (connectivityManager != null && networkCallback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (context != null && context.getContentResolver() != null && mediaObserver != null) {
            context.getContentResolver().unregisterContentObserver(mediaObserver);
        }
    }

}
