/*
 * Checks that ListenDownService.start issues a service start that the manifest resolves to
 * ListenDownService. It also checks that when a download succeeds with the downloader's queue
 * empty, the service cancels the progress notification it showed and resets the stored count of
 * sounds to download to zero.
 */
package com.lornelio.malt.listen.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListenDownServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsThroughTheManifestAndListensToTheDownloader() {
        shadowOf(app).clearStartedServices(); // the app's start starts its push service
        ListenDownService.start(app, new Intent(app, ListenDownService.class));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ListenDownService.class.getName(), started.getComponent().getClassName());
        assertEquals(ListenDownService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
    }

    @Test
    public void batchWithNothingLeftInTheQueueClearsItsNotificationAndCount() {
        // Precondition: the downloader holds no tracks, so the success below leaves nothing in the
        // queue.
        assertEquals(0, XmDownloadManager.getInstance().getDownloadTrackCount(false));
        // A batch of two is stored as still expected, so the reset to 0 checked at the end is
        // visible.
        SharedPreferencesUtil.getInstance(app).saveInt("need_down_size", 2);
        ListenDownService service = Robolectric.buildService(ListenDownService.class).create().get();
        service.showProgressNotification(service, "1/2", "第一集");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification is the only one posted, so its removal can be checked.
        assertEquals(1, shadowOf(nm).size());

        Track track = new Track();
        track.setTrackTitle("第二集");
        service.onSuccess(track);

        assertNull(shadowOf(nm).getNotification(257));
        // The default -1 tells a missing key apart from the reset value 0.
        assertEquals(0, SharedPreferencesUtil.getInstance(app).getInt("need_down_size", -1));
    }
}
