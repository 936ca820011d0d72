package com.lornelio.malt.ui.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.YAMessageTabAct;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import server.StubServer;

/** A class chat's "@" member picker; its own page, from the conversation's menu: the chat's name, its member count and the user's name in it; its members row. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatPageTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g5"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theMenuOpensTheClassChatsPage() throws Exception {
        Screens.login(1001);
        YAMessageTabAct tab = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YAMessageTabAct.class));
        Screens.assertShows(tab, "小一班家长群");
        Screens.tap(tab, "小一班家长群");
        ConversationActivity chat = Screens.open(Screens.nextStarted());
        // a typed "@" opens the picker of the members one may @; the one tapped stands in the editor
        EditText editor = chat.findViewById(R.id.editText);
        editor.append("@");
        Intent pick = Screens.nextStarted();
        assertEquals("c100", pick.getStringExtra("CHAT_ID"));
        YAAitContactSelectorListActivity picker = Screens.open(pick);
        Screens.assertShows(picker, "选择提醒的人", "@所有人", "王老师", "小红妈妈");
        Screens.tap(picker, "小红妈妈");
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("@小红妈妈 ", editor.getText().toString());

        chat.findViewById(R.id.tool_bar_right_menu).performClick();
        Intent page = Screens.nextStarted();
        assertEquals(YATeamInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("c100", page.getStringExtra("CHAT_ID"));
        YATeamInfoActivity team = Screens.open(page);
        Screens.assertShows(team, "3人");
        assertTrue(Screens.texts(team).containsAll(Arrays.asList("小一班家长群", "班级消息", "小明妈妈", "退出群聊")));
        // the members row opens the chat's whole member list
        Screens.tap(team, "群成员");
        assertEquals("c100", Screens.nextStarted().getStringExtra("MESSAGE_TEAM_ID"));
    }
}
