/*
 * Checks that the staff page shows the list the server returns. A stub server is started once over
 * a fresh temporary directory, and its address is published through a system property before any
 * page is built. The test writes the answer for the staff-list path into that directory, opens the
 * page for institution 7 and waits for two rows. It then reads each row's name with relation, its
 * position and its role label.
 */
package com.lornelio.malt.ui.institutions.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.UserScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

/** An institution's staff as the server lists them: each with name and relation, position and the label of its role. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAAgencyStaffActivityTest {

    private static StubServer server;
    /**
     * Files written under this directory, at a request's path, are what the stub server answers
     * with.
     */
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("server-data").toFile();
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void staffShowNamePositionAndRole() throws Exception {
        File list = new File(data, "usercenter/institution/v1/institutionAttentionList.json");
        // Creates the nested folders, without which Files.write would fail for a missing parent.
        list.getParentFile().mkdirs();
        // The roles ADMIN and VIEW should show as 管理员 and 仅查看 below.
        Files.write(list.toPath(), ("[{\"id\":3,\"userId\":11,\"name\":\"李华\",\"relation\":\"园长\",\"relationName\":\"园长\",\"role\":\"ADMIN\"},"
                + "{\"id\":4,\"userId\":12,\"name\":\"王芳\",\"relation\":\"保育员\",\"relationName\":\"保育员\",\"role\":\"VIEW\"}]")
                .getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YAAgencyStaffActivity.class)
                .putExtra("institutionsId", "7");
        YAAgencyStaffActivity act = Robolectric.buildActivity(YAAgencyStaffActivity.class, intent).setup().get();
        RecyclerView rows = act.findViewById(R.id.swipe_target);
        // Polls up to 400 times at 25 ms, about ten seconds. Sleeping lets the server's answer
        // arrive on another thread, and idling the paused main looper runs its callback. The loop
        // stops once the adapter holds two rows.
        for (int i = 0; i < 400 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        String shown = UserScreens.seen(act);
        // The page text must run in order: first name with relation, position, role label, then
        // the second name.
        assertTrue(shown, shown.contains("李华(园长)\n园长\n管理员\n王芳(保育员)"));

        View head = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李华(园长)", text(head, R.id.tv_name));
        assertEquals("管理员", text(head, R.id.tv_permissions));
        assertEquals("仅查看", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_permissions));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
