package com.lornelio.malt.db.dao;

import static com.lornelio.malt.testing.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.cache.FeedCache;
import com.lornelio.malt.db.util.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The feed's local store as the feed lists and the upload read it: the signed-in user's posts not
 * yet sent (the dates it orders them by are written with a pattern the code hides, so not compared
 * here); a post saved again stays one row, found by its local id or, once sent, by
 * its feed id; a class's list shows the stored posts, then the feeds cached from the server; a
 * stored post's photo keeps where it was taken; an older install's posts outlive the upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedInfoDaoTest {

    private static FeedInfo feed(String feedId, int status, long gradeId, long recordMillis) {
        FeedInfo feed = new FeedInfo();
        feed.feedId = feedId;
        feed.status = status;
        feed.gradeId = gradeId;
        feed.recordTime = new Date(recordMillis);
        return feed;
    }

    private static List<String> feedIds(List<FeedInfo> feeds) {
        List<String> ids = new ArrayList<>();
        for (FeedInfo feed : feeds) {
            ids.add(feed.feedId);
        }
        return ids;
    }

    @Test
    public void unsentPostsAreTheUsersOwn() {
        login(2001);
        FeedInfoDao.insert(feed("later", 2, 7, 1_800_000_000_000L));
        FeedInfoDao.insert(feed("earlier", 3, 7, 1_700_000_000_000L));
        FeedInfoDao.insert(feed("sent", 0, 7, 1_600_000_000_000L));
        login(2002);
        FeedInfoDao.insert(feed("someoneElses", 2, 7, 1_650_000_000_000L));

        login(2001);
        List<String> unsent = feedIds(FeedInfoDao.listUnsent());
        Collections.sort(unsent);
        assertEquals(Arrays.asList("earlier", "later"), unsent);
    }

    @Test
    public void aPostSavedAgainStaysOneRowFoundByLocalThenFeedId() {
        login(3001);
        FeedInfo draft = feed(null, 2, 7, 1_700_000_000_000L);
        long localId = FeedInfoDao.saveOrUpdate(draft);
        assertTrue(localId > 0);

        draft.localId = localId;
        assertEquals(localId, FeedInfoDao.saveWithFeedIdAndStatus(draft, "f-42", 1));

        FeedInfo stored = FeedInfoDao.findFeed(0, "f-42");
        assertEquals(localId, stored.localId);
        assertEquals(1, stored.status);
        assertEquals(Collections.singletonList("f-42"), feedIds(FeedInfoDao.listByTarget("grade", "7")));
        login(3002);
        assertNull(FeedInfoDao.findFeed(0, "f-42"));
    }

    @Test
    public void aClassListShowsTheStoredPostsThenTheCachedFeeds() {
        login(4001);
        FeedInfoDao.insert(feed("posted", 1, 8, 1_700_000_000_000L));
        FeedInfoDao.insert(feed("sending", 2, 8, 1_700_000_000_000L));
        FeedInfoDao.insert(feed("otherClass", 1, 9, 1_700_000_000_000L));
        FeedCache.saveFeeds("grade", "8", Collections.singletonList(feed("cached", 0, 8, 1_600_000_000_000L)));

        assertEquals(Arrays.asList("posted", "cached"), feedIds(FeedInfoDao.listWithCached("grade", "8", 0)));
    }

    @Test
    public void aStoredPostsPhotoKeepsWhereItWasTaken() {
        login(5001);
        FeedInfo draft = feed(null, 2, 7, 1_700_000_000_000L);
        MaltMediaMO photo = new MaltMediaMO("/sdcard/DCIM/spring.jpg");
        photo.latitude = 31.2304;
        photo.longitude = 121.4737;
        draft.mediaList = new ArrayList<>(Collections.singletonList(photo));
        assertTrue(FeedInfoDao.insertWithMedia(draft));

        MaltMediaMO stored = FeedInfoDao.findFeed(draft.localId, null).mediaList.get(0);
        assertEquals("/sdcard/DCIM/spring.jpg", stored.path);
        assertEquals(31.2304, stored.latitude, 0.0);
        assertEquals(121.4737, stored.longitude, 0.0);
    }

    @Test
    public void anOlderInstallsPostsOutliveTheUpgrade() {
        login(6001);
        FeedInfo draft = feed("f-2019", 1, 7, 1_560_000_000_000L);
        draft.mediaList = new ArrayList<>(Collections.singletonList(new MaltMediaMO("/sdcard/DCIM/summer.jpg")));
        assertTrue(FeedInfoDao.saveOrUpdateWithMedia(draft));

        // the database as an install of 20180601 left it: without the columns and the table the
        // upgrades since add
        SQLiteDatabase db = DbManager.getDatabase();
        List<String> feedColumns = new ArrayList<>(Arrays.asList("mediaAddress", "dooluuId", "dooluu", "product", "publisherLocation"));
        List<String> mediaColumns = new ArrayList<>(Arrays.asList("cropBegin", "cropEnd"));
        for (int i = 4; i <= 15; i++) feedColumns.add("ext_" + i);
        for (int i = 4; i <= 20; i++) feedColumns.add("ext_txt_" + i);
        for (int i = 2; i <= 5; i++) mediaColumns.add("ext_" + i);
        for (int i = 2; i <= 10; i++) mediaColumns.add("ext_txt_" + i);
        for (String column : feedColumns) db.execSQL("alter table feeds drop column " + column);
        for (String column : mediaColumns) db.execSQL("alter table images drop column " + column);
        db.execSQL("drop table feed_data");
        db.setVersion(20180601);
        db.close();

        // the app starts again, as AndroidApp opens its store
        DbManager.init(RuntimeEnvironment.getApplication());
        DbManager.getInstance().open();
        assertEquals("/sdcard/DCIM/summer.jpg", FeedInfoDao.findFeed(0, "f-2019").mediaList.get(0).path);
    }
}
