/*
 * Checks that the listen-history and listen-track tables written through DBListenHelper survive
 * closing and reopening the database file and a 1-to-2 upgrade, and that DBUserDetailHelper's
 * upgrade on the same handle empties them. Each test opens DAO sessions through the shared open
 * method.
 */
package com.lornelio.lib.app.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.lib.app.db.ListenTrackInfo;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBListenHelperTest {

    /**
     * A fresh AppDaoMaster and session on every call, so a read after reopening comes from the
     * database, not from an earlier session's cached entities.
     */
    private static AppDaoSession open(AppDaoMaster.OpenHelper helper) {
        return new AppDaoMaster(helper.getWritableDb()).newSession();
    }

    @Test
    public void listenRecordIsWrittenAndReadBack() {
        DBListenHelper helper = new DBListenHelper(RuntimeEnvironment.getApplication(), "listen_test.db");
        open(helper).getListenHistroryInfoDao().insertOrReplace(
                new ListenHistroryInfo(7L, 70L, "cover.png", "Album", "Track", 120, 300, 45, 1000L, 2, 1, true, false));
        // Closing before reopening under the same file name proves the row reached the file, not
        // just the open connection.
        helper.close();

        DBListenHelper reopened = new DBListenHelper(RuntimeEnvironment.getApplication(), "listen_test.db");
        ListenHistroryInfo read = open(reopened).getListenHistroryInfoDao().load(7L);
        // Constructor positions confirmed here: 70 is the track id, "Track" the title, 45 the
        // played seconds, and the last two booleans paid and finished.
        assertEquals(70L, read.getTrackId());
        assertEquals("Track", read.getTrackTitle());
        assertEquals(45, read.getPlayedSecs());
        assertEquals(true, read.getIsPaid());
        assertEquals(false, read.getIsFinish());
        reopened.close();
    }

    @Test
    public void upgradeKeepsListenRowsButDropHelperClearsThem() {
        DBListenHelper listen = new DBListenHelper(RuntimeEnvironment.getApplication(), "listen_upgrade.db");
        // One Database handle serves the insert, both onUpgrade calls and every load, so all steps
        // see the same connection.
        Database db = listen.getWritableDb();
        open(listen).getListenTrackInfoDao().insertOrReplace(new ListenTrackInfo(5L, 33, 9L));
        // onUpgrade is called directly with versions 1 and 2 rather than by raising the schema
        // version.
        listen.onUpgrade(db, 1, 2);
        ListenTrackInfo kept = new AppDaoMaster(db).newSession().getListenTrackInfoDao().load(5L);
        assertEquals(33, kept.getCurTime());
        assertEquals(9L, kept.getAlbumId());

        // the plain helper drops every table on upgrade
        new DBUserDetailHelper(RuntimeEnvironment.getApplication(), "listen_upgrade.db").onUpgrade(db, 1, 2);
        // load returns null instead of failing, so after this upgrade the table exists again
        // without row 5.
        assertNull(new AppDaoMaster(db).newSession().getListenTrackInfoDao().load(5L));
        listen.close();
    }
}
