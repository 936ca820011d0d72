package com.lornelio.malt.ui.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.ui.photos.FeedPhotoListAct;
import com.lornelio.malt.ui.photos.FeedPhotoListOfMonthAct;
import com.lornelio.malt.ui.photos.YAPhotoAlbumFullActivity;

import org.junit.Test;

/**
 * A baby's cloud albums: all the baby's photos from the page's header, the months of the album page, a
 * month's photos, and the full-screen viewer a photo opens.
 */
public class FeedAlbumsActTest extends StandInScreenTest {

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aMonthListsItsPhotosAndAPhotoOpensTheViewerThatPagesThroughThem() throws Exception {
        BabyMO baby = new BabyMO();
        baby.id = 11;
        baby.nickName = "小禾";
        Activity babyPage = pages.open(Activity.class, new Intent());
        FeedAlbumsAct.openAct(babyPage, baby, null, false, 0, 11);
        FeedAlbumsAct albums = pages.open(FeedAlbumsAct.class, shadowOf(babyPage).getNextStartedActivity());

        Pages.layOut(albums);
        RecyclerView months = albums.findViewById(R.id.recycler_view);
        assertNotNull(rowWithText(months, "11月"));
        // the header's 全部照片 (its picture and word) lists all the baby's photos
        Screens.tap(albums, "全部照片");
        Intent allIntent = shadowOf(albums).getNextStartedActivity();
        assertEquals(FeedPhotoListAct.class.getName(), allIntent.getComponent().getClassName());
        FeedPhotoListAct all = pages.open(FeedPhotoListAct.class, allIntent);
        RecyclerView allPhotos = all.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> {
            Pages.layOut(all);
            return allPhotos.getChildCount() == 3;
        }));

        Screens.tap(albums, "12月");

        Intent monthIntent = shadowOf(albums).getNextStartedActivity();
        assertEquals(FeedPhotoListOfMonthAct.class.getName(), monthIntent.getComponent().getClassName());
        FeedPhotoListOfMonthAct month = pages.open(FeedPhotoListOfMonthAct.class, monthIntent);
        Pages.layOut(month);
        RecyclerView photos = month.findViewById(R.id.recycler_view);
        // a date row and the day's two photos, on screen
        assertEquals(3, photos.getChildCount());
        assertTrue(photos.getHeight() > 0 && photos.getChildAt(2).getHeight() > 0);
        assertTrue(photos.getChildAt(0).getHeight() > 0 && !Screens.texts(photos.getChildAt(0)).isEmpty());
        // each picture fills its tile
        View picture = photos.getChildAt(2).findViewById(R.id.iv_picture);
        assertEquals(photos.getChildAt(2).getHeight(), picture.getHeight());
        photos.getChildAt(2).performClick();

        Intent viewerIntent = shadowOf(month).getNextStartedActivityForResult().intent;
        YAPhotoAlbumFullActivity viewer = pages.open(YAPhotoAlbumFullActivity.class, viewerIntent);
        TextView position = viewer.findViewById(com.luck.picture.lib.R.id.tv_title);
        assertEquals("2/2", position.getText().toString());
        // the back and share icons lie over the picture, where a finger reaches them
        Pages.layOut(viewer);
        assertTrue(Screens.reached(viewer.findViewById(R.id.img_back)) && Screens.reached(viewer.findViewById(R.id.iv_share)));
        ViewPager pager = viewer.findViewById(R.id.preview_pager);
        pager.setCurrentItem(0);
        Pages.idle();
        assertEquals("1/2", position.getText().toString());
        assertNotNull(pager.findViewById(R.id.iv_feed_image));
        // the like is a heart a finger reaches, and a tap likes the photo
        Screens.tap(viewer, R.id.iv_like);
        assertTrue(((com.like.LikeButton) viewer.findViewById(R.id.iv_like)).isLiked());
    }
}
