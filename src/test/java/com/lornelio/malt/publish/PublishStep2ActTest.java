package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lornelio.malt.R;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.luck.picture.lib.PictureHelper;
import com.solnorio.android.common.SpHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The centre button's page: the user picks who posts (a baby from the server's list), then photos from the album go to the composer. */
public class PublishStep2ActTest extends StandInScreenTest {

    @Test
    public void aBabyPickedAndTwoAlbumPhotosOpenTheComposer() throws Exception {
        Screens.login(1001);
        // the user allowed the publish permissions before
        SpHelper.put("main_tab_allow_permission", "ALLOW");
        MainTabAct main = pages.open(MainTabAct.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainTabAct.class)));
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_03);
        PublishStep2Act page = pages.open(PublishStep2Act.class, shadowOf(main).getNextStartedActivity());

        // no publisher yet: the publisher list opens, with the server's babies
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        PublishStep1NewAct publishers = pages.open(PublishStep1NewAct.class, chooser.intent);
        Screens.assertShows(publishers, "小禾", "小树");
        ArrayList<View> named = new ArrayList<>();
        publishers.getWindow().getDecorView().findViewsWithText(named, "小禾", View.FIND_VIEWS_WITH_TEXT);
        View row = named.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(page).receiveResult(chooser.intent, shadowOf(publishers).getResultCode(), shadowOf(publishers).getResultIntent());
        Screens.assertShows(page, "小禾", "拍摄", "本地相册");

        page.findViewById(R.id.publish_menu_layout).findViewWithTag("本地相册").findViewById(R.id.ll_item).performClick();
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectPhotosOrVideoAct.class.getName(), album.getComponent().getClassName());
        List<MaltMediaMO> photos = Arrays.asList(new MaltMediaMO("/sdcard/DCIM/kite.jpg"), new MaltMediaMO("/sdcard/DCIM/lunch.jpg"));
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, PictureHelper.putIntentResult(photos));

        Intent composer = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishFeedAct.class.getName(), composer.getComponent().getClassName());
        assertEquals("小禾", ((BabyMO) composer.getSerializableExtra("baby_key")).nickName);
        assertEquals(2, ((List<?>) composer.getSerializableExtra("image_list_key")).size());
    }
}
