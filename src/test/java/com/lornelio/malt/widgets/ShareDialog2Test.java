/*
 * Opens the live share card over an activity and taps its local-save button. It then reads
 * Robolectric's shadow of the system DownloadManager and expects exactly one request, for the live
 * cover URL.
 */
package com.lornelio.malt.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LiveShareInfo;
import com.lornelio.malt.ui.update.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;


/** The live share card: saving it locally downloads the live cover. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialog2Test {

    private static final String COVER = "https://img.example.com/live/cover.jpg";

    @Test
    public void localSaveDownloadsTheCover() {
        // Clears the singleton so this test does not reuse an instance left by an earlier test.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The card's views take their attributes from an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LiveShareInfo info = new LiveShareInfo();
        info.setLiveCoverUrl(COVER);
        info.setLiveTitle("周末手工课");
        // Inflated with no parent, since the dialog hosts the card itself.
        View card = LayoutInflater.from(activity).inflate(R.layout.popup_live_share_guide, null);
        ShareDialog2 dialog = new ShareDialog2(activity, card, info);
        View root = activity.findViewById(android.R.id.content);
        // The card must be showing before its buttons are tapped.
        dialog.showAtLocation(root, Gravity.BOTTOM, 0, 0);

        card.findViewById(R.id.ll_share_local_save_single).performClick();

        ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager)
                activity.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request: the cover alone, not more than once and not other images.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(COVER, shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
