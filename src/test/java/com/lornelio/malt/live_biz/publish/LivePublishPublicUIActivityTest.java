package com.lornelio.malt.live_biz.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.utils.RepeatGuard;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import server.StubServer;

/**
 * A host's public live, opened by its id as the live check's 继续直播 opens it
 * (LivePublishPresenter.openPublishPage; on mobile data after its 确定): the page shows its host and audience,
 * and the actions row's beauty icon turns the beauty filter over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LivePublishPublicUIActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        System.setProperty("malt.live.appId", "1");
        System.setProperty("malt.live.appSign", "0102030405060708");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("malt.live.appId");
        System.clearProperty("malt.live.appSign");
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theHostsLiveShowsItsHostAndItsActions() throws Exception {
        Screens.login(1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LivePublishPublicUIActivity.class)
                .putExtra("live_id", "L3"));
        // on mobile data the page asks first: 确定
        ArrayList<View> ok = new ArrayList<>();
        Screens.waitFor(() -> {
            Dialog asking = ShadowDialog.getLatestDialog();
            if (asking != null && asking.isShowing()) {
                asking.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return !ok.isEmpty();
        });
        ok.get(0).performClick();
        Screens.assertShows(page, "李老师", "3");

        // a message shows in the list over the picture, inside rl_recy, whose height the list's code reads (0 high beside the list before)
        com.lornelio.malt.api.model.im.msgmodel.MsgModel said = new com.lornelio.malt.api.model.im.msgmodel.MsgModel();
        said.messageId = 1L;
        said.content = new com.lornelio.malt.api.model.im.msgmodel.MsgContentModel();
        said.content.text = "老师好";
        ((com.lornelio.malt.live_biz.view.LiveShowMsgListController) page.findViewById(R.id.ll_message)).addMessage(said);
        Screens.assertShows(page, "老师好");
        Screens.layout(page);
        org.junit.Assert.assertTrue(page.findViewById(R.id.rl_recy).getHeight() > 0 && Screens.reached(page.findViewById(R.id.msgRecyclerView)));

        // an earlier page's tap, at the same moment of the test clock, would count as a repeat
        Field last = RepeatGuard.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        boolean beauty = page.findViewById(R.id.iv_beauty).isSelected();
        Screens.tap(page, R.id.iv_beauty);
        assertNotEquals(beauty, page.findViewById(R.id.iv_beauty).isSelected());

        // the more sheet's camera switch, turned over, shows it: orange while on, not when off
        last.set(null, 0L);
        ((LivePublishPublicUIActivity) page).showMoreActionDialog(null);
        Screens.idle();
        TextView camera = ((DialogFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("moreActions")).getDialog().findViewById(R.id.tv_camera);
        boolean wasOn = camera.isSelected();
        int before = camera.getCurrentTextColor();
        camera.performClick();
        int after = camera.getCurrentTextColor();
        assertEquals(0xFFFF9600, wasOn ? before : after);
        assertNotEquals(before, after);
    }
}
