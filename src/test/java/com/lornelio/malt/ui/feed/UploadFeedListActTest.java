/*
 * Stores unsent posts straight through the DAO, opens the upload list by its ARouter path from a
 * bare activity, then acts on the rows. The first case saves two posts with status 6668 and checks
 * that both rows show and the empty view is hidden. It confirms the delete dialog on the first row
 * and finds only the second post left, in the adapter and in the DAO. A retry tap then moves that
 * post to status 1. The second case first clears the upload flag and any sticky bar event, then
 * checks that an empty list posts no event.
 */
package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The upload list, opened by its route: the posts left waiting, cancelled or queued again row by row. */
public class UploadFeedListActTest extends StandInScreenTest {

    /**
     * Each test gets a fresh folder for the photo files, and it is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A post the upload queue gave up on (6668), with its photo. */
    private void waiting(String text, long time) throws Exception {
        FeedInfo feed = new FeedInfo();
        feed.bizType = FeedBizEnum.FEED.code;
        feed.type = MediumTypeEnum.IMAGE.code;
        feed.babyId = 11;
        feed.description = text;
        feed.recordTime = new Date(time);
        feed.status = 6668;
        // The photo is a real empty file named after the post's text, so the two posts, whose
        // texts differ, never share a file.
        MaltMediaMO photo = new MaltMediaMO(folder.newFile(text + ".jpg").getAbsolutePath());
        photo.status = 1;
        feed.mediaList = new ArrayList<>();
        feed.mediaList.add(photo);
        // The post is written to the local store before the page opens, so the page finds it when
        // it loads.
        FeedInfoDao.saveOrUpdateWithMedia(feed);
    }

    @Test
    public void waitingPostsAreListedAndOneIsCancelledAndTheOtherQueuedAgain() throws Exception {
        Screens.login(1001);
        waiting("公园里放风筝", 1000);
        waiting("午饭吃了两碗饭", 2000);

        Activity bar = pages.open(Activity.class, new Intent());
        // navigation(bar) starts the routed activity from bar. Under Robolectric the start is only
        // recorded, so the next line takes that intent and the page is opened from it.
        ARouter.getInstance().build("/upload/feedList").navigation(bar);
        Intent intent = shadowOf(bar).getNextStartedActivity();
        UploadFeedListAct page = pages.open(UploadFeedListAct.class, intent);
        Pages.idle();
        UploadFeedListAct act = page;
        // The list is laid out first, so its row views exist to be counted and clicked.
        Pages.layOut(act);
        RecyclerView list = act.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertNotEquals(View.VISIBLE, act.findViewById(R.id.empty_view_container).getVisibility());

        // cancel the first post: it leaves the list and the device
        list.getChildAt(0).findViewById(R.id.tv_feed_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pages.idle();
        // The count is read from the adapter, because the list's child views are not laid out
        // again until further down.
        assertEquals(1, act.mAdapter.getItemCount());
        List<FeedInfo> left = FeedInfoDao.listUnsent();
        assertEquals(1, left.size());
        assertEquals("午饭吃了两碗饭", left.get(0).description);

        // retry the other: it waits for the upload queue again
        Pages.layOut(act);
        list.getChildAt(0).findViewById(R.id.tv_feed_retry).performClick();
        // Both statuses are counted, which shows the post was moved from 6668 to 1 and not copied.
        assertEquals(1, FeedInfoDao.listByStatus(1).size());
        assertEquals(0, FeedInfoDao.listByStatus(6668).size());
    }

    @Test
    public void anEmptyListWithNoUploadRunningTellsTheFeedBarNothing() throws Exception {
        Screens.login(1001);
        // The flag and the sticky event are reset because both belong to the process and could
        // carry over from earlier tests.
        FeedBarData.INSTANCE.isUpload.set(false);
        EventBus.getDefault().removeStickyEvent(FeedBarEvent.class);

        Activity bar = pages.open(Activity.class, new Intent());
        ARouter.getInstance().build("/upload/feedList").navigation(bar);
        UploadFeedListAct page = pages.open(UploadFeedListAct.class, shadowOf(bar).getNextStartedActivity());
        Pages.idle();

        // no post waits and none was uploading: no "upload finished" goes out, which this page would read again
        assertEquals(0, page.mAdapter.getItemCount());
        // A null sticky event shows that opening the empty page posted none.
        assertNull(EventBus.getDefault().getStickyEvent(FeedBarEvent.class));
    }
}
