package com.lornelio.malt.ui.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StubServer;

/**
 * A baby's family list from the baby page's route, under its header: each member's row tells how many days they came
 * and when they last visited, worded as the app words recent times ("5分钟前"), and opens that member's page; the
 * header's six relatives show the relative who holds a place or its relation and a plus, which invites one.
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

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theFamilyRowsShowVisitDaysAndTheLastVisit() throws Exception {
        String fiveMinutesAgo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                .format(new Date(System.currentTimeMillis() - 5 * 60_000L - 10_000L));
        File list = new File(data, "usercenter/cbaby/v1/queryBabyRelativeList.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"babyNickName\":\"豆豆\",\"role\":\"ADMIN\",\"relation\":\"MOM\","
                + "\"babySixRelativeList\":[{\"userId\":5,\"nickName\":\"Ann\",\"relation\":\"MOM\",\"relationId\":\"51\"}],"
                + "\"babyOrderRelativeList\":[{\"userId\":5,\"nickName\":\"Ann\","
                + "\"relationName\":\"妈妈\",\"totalVisitDay\":3,\"userActive\":true,\"lastVisitDate\":\"" + fiveMinutesAgo + "\"},"
                + "{\"userId\":6,\"nickName\":\"Bob\",\"relationName\":\"爸爸\",\"totalVisitDay\":1,\"userActive\":true}]}")
                .getBytes(StandardCharsets.UTF_8));

        Screens.login(5);
        // as the baby page's family row opens it
        Bundle extras = new Bundle();
        extras.putLong("babyId", 9L);
        extras.putString("BABY_NICKNAME", "豆豆");
        YABabyFriendsActivity act = Screens.open(Screens.route("/user/babyFamilyManager", extras));
        Screens.assertShows(act, "来过3天 最近来访：5分钟前", "Bob(爸爸)");

        Screens.tap(act, "Bob(爸爸)");
        Intent member = Screens.nextStarted();
        assertEquals(YAFriendsInformationActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("6", member.getStringExtra("ID_KEY"));

        Screens.assertShows(act, "爸爸", "Ann", "奶奶", "邀请亲友关注宝宝");
        Screens.tap(act, "Ann");
        assertEquals("5", Screens.nextStarted().getStringExtra("ID_KEY"));
        assertTrue(Screens.reached(act.findViewById(R.id.iv_grandma_add)));
        Screens.tap(act, "奶奶");
        assertEquals(YAInvitationTeacherActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
