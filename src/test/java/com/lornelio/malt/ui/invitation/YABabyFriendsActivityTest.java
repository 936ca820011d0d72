package com.lornelio.malt.ui.invitation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StubServer;

/**
 * A baby's family list as the server gives it: each member's row tells how many days they came
 * and when they last visited, worded as the app words recent times ("5分钟前").
 */
@RunWith(RobolectricTestRunner.class)
public class YABabyFriendsActivityTest {

    private static StubServer server;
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
    public void aMemberRowShowsVisitDaysAndTheLastVisit() throws Exception {
        String fiveMinutesAgo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                .format(new Date(System.currentTimeMillis() - 5 * 60_000L - 10_000L));
        File list = new File(data, "usercenter/cbaby/v1/queryBabyRelativeList.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"babyNickName\":\"豆豆\",\"babyOrderRelativeList\":[{\"userId\":5,\"nickName\":\"Ann\","
                + "\"relationName\":\"妈妈\",\"totalVisitDay\":3,\"userActive\":true,\"lastVisitDate\":\"" + fiveMinutesAgo + "\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, YABabyFriendsActivity.class), 0);
        Intent intent = new Intent().setComponent(new ComponentName(app, info.name)).putExtra("babyId", 9L);
        YABabyFriendsActivity act = Robolectric.buildActivity(YABabyFriendsActivity.class, intent).setup().get();
        RecyclerView rows = act.findViewById(R.id.swipe_target);
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);

        TextView time = null;
        for (int i = 0; time == null && i < rows.getChildCount(); i++) {
            time = rows.getChildAt(i).findViewById(R.id.tv_time);
        }
        assertEquals("来过3天 最近来访：5分钟前", time.getText().toString());
    }
}
