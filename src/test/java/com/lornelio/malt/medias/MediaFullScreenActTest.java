/*
 * Opens MediaFullScreenAct as a caller would. start is called from a plain host Activity, the
 * intent it started for a result is taken from the host's shadow and opened through Pages, and the
 * toolbar title is read as "current/total". The first test pages within a fixed two-photo list.
 * The second passes a BabyPhotoVO under MODEL_KEY, so the viewer pages on into photos fetched from
 * the server the SERVER rule provides.
 */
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
import com.lornelio.malt.api.model.album.BabyPhotoVO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.StandIn;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The full-screen media viewer a feed's photos open: it starts at the tapped photo and pages through the others;
 * a baby's photos page on into those it loads while swiping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MediaFullScreenActTest {

    /**
     * As a class rule, one server instance serves both tests.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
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
        // The position is zero-based, so 1 opens the second photo, and the title shows it as
        // "2/2".
        extras.putInt("position", 1);
        MediaFullScreenAct.start(feed, Arrays.asList(photos), extras, 5);
        // start only records the intent on the host's shadow, so opening the viewer is left to the
        // test.
        MediaFullScreenAct viewer = pages.open(MediaFullScreenAct.class, shadowOf(feed).getNextStartedActivityForResult().intent);
        Pages.idle();

        TextView title = viewer.findViewById(R.id.tv_toolbar_center_title);
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.preview_pager)).setCurrentItem(0);
        // Idling lets the page change reach the title before it is read, turning index 0 into
        // "1/2".
        Pages.idle();
        assertEquals("1/2", title.getText().toString());
    }

    @Test
    public void aBabysPhotosPageOnIntoThoseLoadedWhileSwiping() throws Exception {
        // All four photos carry id "1"; only their URLs differ.
        FeedPhotoMO[] photos = new Gson().fromJson("["
                + "{\"id\":\"1\",\"image\":{\"url\":\"http://localhost/media/b1.jpg\"}},{\"id\":\"1\",\"image\":{\"url\":\"http://localhost/media/b2.jpg\"}},"
                + "{\"id\":\"1\",\"image\":{\"url\":\"http://localhost/media/b3.jpg\"}},{\"id\":\"1\",\"image\":{\"url\":\"http://localhost/media/b4.jpg\"}}]",
                FeedPhotoMO[].class);
        BabyPhotoVO baby = new BabyPhotoVO();
        baby.setBabyId("301");
        baby.setGradeId("601");
        // With pageNo 2, pageSize 4 and totalImg 12, the title counts against 12 rather than the
        // four photos passed in.
        baby.setPageNo(2);
        baby.setPageSize(4);
        baby.setTotalImg(12);
        baby.setTypeAlbum("BABYPHOTO");
        Activity album = pages.open(Activity.class, new Intent());
        Bundle extras = new Bundle();
        extras.putInt("position", 0);
        extras.putSerializable("MODEL_KEY", baby);
        MediaFullScreenAct.start(album, Arrays.asList(photos), extras, 0);
        MediaFullScreenAct viewer = pages.open(MediaFullScreenAct.class, shadowOf(album).getNextStartedActivityForResult().intent);

        // the page third from the end loads the baby's next photos, and swiping goes on into them
        ViewPager pager = viewer.findViewById(R.id.preview_pager);
        // Index 1 is third from the end of four (4 − 3 = 1), so landing here starts loading the
        // next photos, and idling lets them arrive.
        pager.setCurrentItem(1);
        Pages.idle();
        // Without the load the pager holds indexes 0–3 and clamps this to 3, giving "4/12". With
        // it, index 4 shows 4 + 1 = 5, so the title reads "5/12".
        pager.setCurrentItem(4);
        Pages.idle();
        assertEquals("5/12", ((TextView) viewer.findViewById(R.id.tv_toolbar_center_title)).getText().toString());
    }
}
