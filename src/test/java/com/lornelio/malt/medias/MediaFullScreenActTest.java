package com.lornelio.malt.medias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lornelio.malt.R;
import com.lornelio.malt.Screens;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.app.AndroidApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The full-screen media viewer a feed's photos open: it starts at the tapped photo and pages through the others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MediaFullScreenActTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void theViewerOpensAtTheTappedPhotoAndPagesToTheFirst() throws Exception {
        FeedPhotoMO[] photos = new Gson().fromJson("["
                + "{\"id\":\"p1\",\"type\":0,\"image\":{\"url\":\"http://localhost/media/kite.jpg\",\"width\":800,\"height\":600}},"
                + "{\"id\":\"p2\",\"type\":0,\"image\":{\"url\":\"http://localhost/media/lunch.jpg\",\"width\":800,\"height\":600}}]",
                FeedPhotoMO[].class);
        ActivityController<Activity> feed = Robolectric.buildActivity(Activity.class).setup();
        opened.add(feed);
        Bundle extras = new Bundle();
        extras.putInt("position", 1);
        MediaFullScreenAct.start(feed.get(), Arrays.asList(photos), extras, 5);
        ActivityController<MediaFullScreenAct> viewer = Robolectric.buildActivity(MediaFullScreenAct.class,
                shadowOf(feed.get()).getNextStartedActivityForResult().intent).setup();
        opened.add(viewer);
        Screens.idle();

        TextView title = viewer.get().findViewById(R.id.tv_toolbar_center_title);
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) viewer.get().findViewById(R.id.preview_pager)).setCurrentItem(0);
        Screens.idle();
        assertEquals("1/2", title.getText().toString());
    }
}
