package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.tabs.FeedsFragmentV2;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.photos.SelectPhotosActTest;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.utils.RepeatGuard;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Publishing as a new user's finger walks it: home, the centre button, who posts (a baby of the server's list),
 * 本地相册, two photos checked, the text typed and 发布; the post comes first on the home, the upload bar gone.
 */
public class PublishStep2ActTest extends StandInScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() {
        Screens.closeAll();
        SelectPhotosActTest.Gallery.rows.clear();
    }

    @Test
    public void twoAlbumPhotosPublishedFromTheCentreButtonComeFirstOnTheHome() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayer.getInstance().release();
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(SelectPhotosActTest.Gallery.class, MediaStore.AUTHORITY);
        for (int i = 1; i <= 3; i++) SelectPhotosActTest.galleryPhoto(folder, i, "photo" + i + ".jpg");
        // the user allowed the publish permissions before
        SpHelper.put("main_tab_allow_permission", "ALLOW");
        Screens.homeTab(HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION);
        MainTabAct main = Screens.open(new Intent().setComponent(new ComponentName(app, MainTabAct.class)));
        Screens.tap(main, R.id.tab_03);
        PublishStep2Act page = Screens.open(shadowOf(main).getNextStartedActivity());

        // no publisher yet: the publisher list opens, with the server's babies
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        PublishStep1NewAct publishers = Screens.open(chooser.intent);
        Screens.assertShows(publishers, "小禾", "小树");
        Screens.tap(publishers, "小禾");
        shadowOf(page).receiveResult(chooser.intent, shadowOf(publishers).getResultCode(), shadowOf(publishers).getResultIntent());
        Screens.assertShows(page, "小禾", "拍摄", "本地相册");

        Screens.tap(page, "本地相册");
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(0, album.getIntExtra("photo_select_type", -1));
        Activity picker = Screens.open(album);
        RecyclerView photos = picker.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> Screens.texts(picker).size() > 0 && photos.getChildCount() == 4));
        // the day's date row, then its three photos: two checked
        Screens.tap(photos.getChildAt(1).findViewById(R.id.ll_check));
        Screens.tap(photos.getChildAt(2).findViewById(R.id.ll_check));
        SelectPhotosActTest.resetDoubleTap();
        Screens.tap(picker, "下一步(2)");
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        PublishFeedAct composer = Screens.open(shadowOf(page).getNextStartedActivity());
        assertTrue(Screens.reached(composer.findViewById(R.id.et_content)));
        ((EditText) composer.findViewById(R.id.et_content)).setText("公园里放风筝");
        // typing takes a moment; 发布's repeat guard holds an earlier test's tap time, on that test's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Field lastTap = RepeatGuard.class.getDeclaredField("sLastViewClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        Screens.tap(composer, "发布");
        boolean published = false;
        for (int i = 0; i < 6 && !published; i++) {
            published = Screens.waitFor(() -> FeedInfoDao.listByStatus(0).stream().anyMatch(f -> "公园里放风筝".equals(f.description)));
        }
        assertTrue("the post is not published", published);

        // the home (the main screen's tab) lists it first, with its two photos, and the upload bar is gone
        FeedTabAct home = (FeedTabAct) main.getCurrentActivity();
        FeedsFragmentV2 feeds = Screens.homePage(home, FeedsFragmentV2.class, "公园里放风筝");
        assertNotNull(Screens.texts(home).toString(), feeds);
        // the upload's end hides the upload bar and reloads the home's list
        Screens.waitFor(() -> !Screens.texts(home).contains("发布中") && !feeds.mIsLoading);
        FeedInfo first = ((FeedInfoViewModel) feeds.mAdapter.getList().get(0)).feedInfo;
        assertEquals("公园里放风筝", first.description);
        assertEquals(2, first.mediaList.size());
        assertFalse(Screens.texts(home).toString(), Screens.texts(home).contains("发布中"));
    }
}
