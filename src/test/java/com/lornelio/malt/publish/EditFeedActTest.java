/*
 * Opens EditFeedAct through the inherited pages rule, with a FeedInfo holding two photo files and
 * its position in the publish list. The test checks the sort tip popup, replaces the text, waits,
 * and taps save. It then reads the result intent, which must carry the same position and the feed
 * with its new description and both media entries.
 */
package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

/** The editor of a post the publish list holds: a new text is handed back with the post's photos. */
public class EditFeedActTest extends StandInScreenTest {

    /**
     * TemporaryFolder creates real files for the media paths and deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPostWithTwoPhotosIsEditedAndHandedBackWithItsNewText() throws Exception {
        // Every MediaPlayer created from here on emulates a device's behaviour when called in an
        // invalid state.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // The shared AudioPlayer instance is released before the screen opens.
        AudioPlayer.getInstance().release();
        BabyMO baby = new BabyMO();
        baby.id = 11;
        baby.nickName = "小禾";
        FeedInfo feed = new FeedInfo();
        feed.bizType = FeedBizEnum.FEED.code;
        feed.type = MediumTypeEnum.IMAGE.code;
        feed.baby = baby;
        feed.babyId = 11;
        feed.description = "原来的文字";
        feed.mediaList = new ArrayList<>();
        feed.mediaList.add(new MaltMediaMO(folder.newFile("kite.jpg").getAbsolutePath()));
        feed.mediaList.add(new MaltMediaMO(folder.newFile("lunch.jpg").getAbsolutePath()));

        // as the publish list opens it for its second post
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, EditFeedAct.class))
                .putExtra("feed_key", feed)
                .putExtra("feed_position_key", 1);
        EditFeedAct act = pages.open(EditFeedAct.class, intent);
        // Half a second of looper time runs the screen's posted work, including showing the popup
        // checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The application shadow returns the most recently shown PopupWindow, which here is the
        // sort tip.
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertNotNull(tip);
        assertEquals("长按排序", ((TextView) tip.getContentView().findViewById(R.id.tv_tips)).getText().toString());

        Screens.assertShows(act, "原来的文字");
        ((EditText) act.findViewById(R.id.et_content)).setText("改过的文字");
        // Two seconds of looper time pass after the text change and before save is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The save button is found by the label read from tv_save, so the test does not depend on
        // the button's wording.
        Screens.tap(act, ((TextView) act.findViewById(com.lornelio.malt.biz.R.id.tv_save)).getText().toString());

        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        // Position 1 comes back unchanged, telling the caller which post in its list the edited
        // feed replaces.
        assertEquals(1, result.getIntExtra("feed_position_key", -1));
        FeedInfo edited = (FeedInfo) result.getSerializableExtra("feed_key");
        assertEquals("改过的文字", edited.description);
        // Both media entries survive an edit that changed only the text.
        assertEquals(2, edited.mediaList.size());
    }
}
