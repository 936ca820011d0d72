package com.lornelio.malt.medias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.app.AndroidApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The full-screen media viewer a feed's photos open: it starts at the tapped photo and pages through the others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MediaFullScreenActTest {

    @Rule
    public final Pages pages = new Pages();

    @Test
    public void theViewerOpensAtTheTappedPhotoAndPagesToTheFirst() throws Exception {
        FeedPhotoMO[] photos = new Gson().fromJson("["
                + "{\"id\":\"p1\",\"type\":0,\"image\":{\"url\":\"http://localhost/media/kite.jpg\",\"width\":800,\"height\":600}},"
                + "{\"id\":\"p2\",\"type\":0,\"image\":{\"url\":\"http://localhost/media/lunch.jpg\",\"width\":800,\"height\":600}}]",
                FeedPhotoMO[].class);
        Activity feed = pages.open(Activity.class, new Intent());
        Bundle extras = new Bundle();
        extras.putInt("position", 1);
        MediaFullScreenAct.start(feed, Arrays.asList(photos), extras, 5);
        MediaFullScreenAct viewer = pages.open(MediaFullScreenAct.class, shadowOf(feed).getNextStartedActivityForResult().intent);
        Pages.idle();

        TextView title = viewer.findViewById(R.id.tv_toolbar_center_title);
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.preview_pager)).setCurrentItem(0);
        Pages.idle();
        assertEquals("1/2", title.getText().toString());
    }
}
