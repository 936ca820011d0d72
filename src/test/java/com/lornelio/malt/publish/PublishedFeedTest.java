package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.R;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.tabs.FeedsFragmentV2;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import api.PlayerApplication;

/**
 * A child's post with two photos, typed in the composer as the publish steps open it, goes up
 * through the upload queue to the stand-in server and comes back on the home feed.
 */
public class PublishedFeedTest extends StandInScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MaltMediaMO photo(String name) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MaltMediaMO media = new MaltMediaMO(file.getAbsolutePath());
        media.width = 64;
        media.height = 48;
        return media;
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void aPostWithTwoPhotosTypedInTheComposerComesBackOnTheHomeFeed() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayer.getInstance().release();
        UserInfoMO login = new UserInfoMO();
        login.userId = 1001;
        login.token = "token-1001-0123456789abcdefghijklmnop";
        login.nickName = "小禾妈妈";
        PlayerApplication.saveUserInfo(new DUserInfo(login));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // the composer as the publish steps open it for a baby with the photos picked
        BabyMO baby = new BabyMO();
        baby.id = 11;
        baby.nickName = "小禾";
        baby.relationName = "妈妈";
        List<MaltMediaMO> picked = new ArrayList<>();
        picked.add(photo("kite.jpg"));
        picked.add(photo("lunch.jpg"));
        Intent intent = new Intent().setComponent(new ComponentName(app, PublishFeedAct.class))
                .putExtra("baby_key", baby)
                .putExtra("image_list_key", (Serializable) picked);
        PublishFeedAct composer = pages.open(PublishFeedAct.class, intent);
        PublishFeedAct act = composer;
        idle(500);

        // the first time, a tip tells that the photos sort by a long press
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertNotNull(tip);
        assertEquals("长按排序", ((TextView) tip.getContentView().findViewById(R.id.tv_tips)).getText().toString());

        ((EditText) act.findViewById(R.id.et_content)).setText("公园里放风筝");
        idle(2000);
        act.findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();

        FeedInfo published = null;
        for (int i = 0; i < 600 && published == null; i++) {
            idle(100);
            for (FeedInfo f : FeedInfoDao.listByStatus(0)) {
                if ("公园里放风筝".equals(f.description)) published = f;
            }
        }
        assertNotNull("the post is not published", published);
        assertTrue(act.isFinishing());

        // the home feed lists it, with its two photos
        HomeTabData tabs = new HomeTabData();
        tabs.tabList = new ArrayList<>();
        HomeTabInfo attention = new HomeTabInfo();
        attention.tab = HomeTabInfo.TAB_ATTENTION;
        attention.tabName = HomeTabInfo.ATTENTION;
        attention.show = true;
        attention.selected = true;
        tabs.tabList.add(attention);
        AppSdk.setHomeTabData(tabs);
        FeedTabAct home = pages.open(FeedTabAct.class, new Intent().setComponent(new ComponentName(app, FeedTabAct.class)));
        FeedsFragmentV2 feeds = null;
        for (int i = 0; i < 100 && (feeds == null || feeds.mAdapter.getBasicItemCount() == 0); i++) {
            idle(100);
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == FeedsFragmentV2.class) feeds = (FeedsFragmentV2) f;
            }
        }
        assertNotNull(feeds);
        assertEquals(1, feeds.mAdapter.getBasicItemCount());
        FeedInfo listed = ((FeedInfoViewModel) feeds.mAdapter.getList().get(0)).feedInfo;
        assertEquals("公园里放风筝", listed.description);
        assertEquals(published.feedId, listed.feedId);
        assertEquals(2, listed.mediaList.size());
    }
}
