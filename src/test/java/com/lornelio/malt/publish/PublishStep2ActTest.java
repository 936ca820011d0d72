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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.R;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.tabs.FeedsFragmentV2;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.photos.SelectPhotosActTest;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.record.activity.VideoEditActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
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

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * Publishing as a new user's finger walks it: home, the centre button, who posts (a baby of the server's list),
 * 本地相册, two photos checked, the text typed and 发布; the post comes first on the home with its photo, the upload bar gone.
 * A class of the list as publisher leads to the post editor; a video goes through the video editor first.
 */
public class PublishStep2ActTest extends StandInScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() {
        Screens.closeAll();
        SelectPhotosActTest.Gallery.rows.clear();
    }

    /** The main screen of a logged-in user on a connected phone whose gallery the picker reads. */
    public static MainTabAct openMain() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayer.getInstance().release();
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(SelectPhotosActTest.Gallery.class, MediaStore.AUTHORITY);
        // the picture library's shared selection as a new process has it (an earlier test's single pick stays in it)
        PictureSelectionConfig.getCleanInstance();
        // the user allowed the publish permissions before
        SpHelper.put("main_tab_allow_permission", "ALLOW");
        Screens.homeTab(HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION);
        return Screens.open(new Intent().setComponent(new ComponentName(app, MainTabAct.class)));
    }

    /** The main screen's centre button: its page of who posts and how. */
    public static PublishStep2Act centrePage(MainTabAct main) throws Exception {
        Screens.tap(main, R.id.tab_03);
        return Screens.open(shadowOf(main).getNextStartedActivity());
    }

    /** The publisher list the centre page opens first, with no publisher yet: the user taps that one. */
    private static void choosePublisher(PublishStep2Act page, String name) throws Exception {
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        PublishStep1NewAct publishers = Screens.open(chooser.intent);
        Screens.assertShows(publishers, name);
        Screens.tap(publishers, name);
        shadowOf(page).receiveResult(chooser.intent, shadowOf(publishers).getResultCode(), shadowOf(publishers).getResultIntent());
    }

    /** 本地相册 on the centre page: two of the day's three photos checked, 下一步(2), handed back to the page. */
    public static void pickTwoPhotos(PublishStep2Act page) throws Exception {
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
    }

    @Test
    public void twoAlbumPhotosPublishedFromTheCentreButtonComeFirstOnTheHome() throws Exception {
        for (int i = 1; i <= 3; i++) SelectPhotosActTest.galleryPhoto(folder, i, "photo" + i + ".jpg");
        MainTabAct main = openMain();
        PublishStep2Act page = centrePage(main);

        // no publisher yet: the publisher list opens, with the server's babies
        choosePublisher(page, "小禾");
        Screens.assertShows(page, "小禾", "拍摄", "本地相册");
        pickTwoPhotos(page);

        PublishFeedAct composer = Screens.open(shadowOf(page).getNextStartedActivity());
        assertTrue(Screens.reached(composer.findViewById(R.id.et_content)));
        // a parent's composer, the baby with no growth album: no album row (the teacher side's 成长相册 is not the parent's)
        assertFalse(Screens.texts(composer).toString(), Screens.texts(composer).contains("成长相册"));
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
        // its card shows the first photo as the object store serves it back
        ImageView photo = feeds.mRecyclerView.findViewById(R.id.iv_feed_image);
        assertTrue(Screens.waitFor(() -> photo.getDrawable() != null));
    }

    @Test
    public void aClassChosenAsPublisherOpensTheEditorOfABabysPostSyncedToTheClass() throws Exception {
        for (int i = 1; i <= 3; i++) SelectPhotosActTest.galleryPhoto(folder, i, "photo" + i + ".jpg");
        MainTabAct main = openMain();
        PublishStep2Act page = centrePage(main);

        // the publisher list offers the server's classes beside the babies; a class is kept as the publisher
        // and the list stays open (its own behaviour): the user closes it, and the centre page
        PublishStep1NewAct publishers = Screens.open(shadowOf(page).getNextStartedActivityForResult().intent);
        Screens.assertShows(publishers, "大一班", "大二班", "小禾", "小树");
        Screens.tap(publishers, "大一班");
        assertFalse(publishers.isFinishing());
        Screens.tap(publishers, "关闭");
        Screens.tap(page, "关闭");

        // the centre button again: the page posts as the class
        PublishStep2Act again = centrePage(main);
        Screens.assertShows(again, "大一班", "本地相册");
        pickTwoPhotos(again);

        // the editor: the first baby's post, synced to the class, with the two photos
        Intent edit = shadowOf(again).getNextStartedActivity();
        assertEquals(EditFeedAct.class.getName(), edit.getComponent().getClassName());
        EditFeedAct editor = Screens.open(edit);
        assertFalse(editor.isFinishing());
        Screens.assertShows(editor, "已同步到班级圈：大一班");
        ((EditText) editor.findViewById(R.id.et_content)).setText("改过的文字");
        // typing takes a moment; 保存's double-tap guard holds the picker's tap time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SelectPhotosActTest.resetDoubleTap();
        Screens.tap(editor, ((TextView) editor.findViewById(com.lornelio.malt.biz.R.id.tv_save)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        FeedInfo post = (FeedInfo) shadowOf(editor).getResultIntent().getSerializableExtra("feed_key");
        assertEquals("改过的文字", post.description);
        assertEquals(11, post.baby.id);
        assertEquals(21, post.gradeId);
        assertEquals(2, post.mediaList.size());

        // the centre page saves the post, queues its upload and closes: publishFeed reaches the server with the class and the photos
        shadowOf(again).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        boolean published = false;
        for (int i = 0; i < 6 && !published; i++) {
            published = Screens.waitFor(() -> FeedInfoDao.listByStatus(0).stream().anyMatch(f -> "改过的文字".equals(f.description)));
        }
        assertTrue("the post is not published", published);
        assertTrue(again.isFinishing());
        JsonObject sent;
        try (InputStream in = new URL(server.url() + "/feed/feeds/v1/queryFeed").openStream()) {
            sent = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
        assertEquals("改过的文字", sent.get("description").getAsString());
        assertEquals(21, sent.get("gradeId").getAsLong());
        assertEquals(2, sent.getAsJsonArray("medias").size());
    }

    @Test
    public void aFiveSecondAlbumVideoGoesThroughTheVideoEditorToTheComposer() throws Exception {
        String clip = SelectPhotosActTest.galleryVideo(folder, 1, "clip.mp4", 5000);
        MainTabAct main = openMain();
        // the video editor asks for the camera too: the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PublishStep2Act page = centrePage(main);
        choosePublisher(page, "小禾");
        Screens.assertShows(page, "小禾", "本地相册");
        Screens.tap(page, "本地相册");
        Intent album = shadowOf(page).getNextStartedActivity();
        Activity picker = Screens.open(album);
        RecyclerView media = picker.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> Screens.texts(picker).size() > 0 && media.getChildCount() == 2));
        Screens.tap(media.getChildAt(1).findViewById(R.id.ll_check));
        SelectPhotosActTest.resetDoubleTap();
        Screens.tap(picker, "下一步(1)");

        // the video editor: 下一步 in its title bar hands the clip back, and the picker hands it on
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Screens.open(edit);
        Screens.tap(editor, "下一步");
        shadowOf(picker).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent compose = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishFeedAct.class.getName(), compose.getComponent().getClassName());
        PublishFeedAct composer = Screens.open(compose);
        assertFalse(composer.isFinishing());
        @SuppressWarnings("unchecked")
        List<MaltMediaMO> clips = (List<MaltMediaMO>) compose.getSerializableExtra("image_list_key");
        assertEquals(1, clips.size());
        assertEquals(clip, clips.get(0).path);
        assertEquals(5, clips.get(0).duration);
    }
}
