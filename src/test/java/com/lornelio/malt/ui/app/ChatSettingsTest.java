package com.lornelio.malt.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tabs.MyTabNewAct;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.message.YAAddressBookActivity;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.im.ui.ChatBlankListActivity;
import com.solnorio.android.common.SpHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/** The settings' chat rows (who may send private messages, the blacklist), the Mine drawer's contacts and a member's card. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    /**
     * Shared by all tests of the class; it is started once and stopped once, so a change one test
     * makes to its data can still be seen by a later test.
     */
    private static StubServer server;
    /**
     * Set only by the drawer test, which builds the tab outside Screens; it stays null in the
     * other tests.
     */
    private ActivityController<MyTabNewAct> mineTab;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    /**
     * The property is cleared so that a later test class does not send its requests to a server
     * that has already stopped.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    /**
     * Each test begins logged in as user 1001, which the server's answers are read for.
     */
    @Before
    public void logIn() {
        Screens.login(1001);
    }

    /**
     * The hand-built Mine tab is destroyed first, before Screens closes the screens it opened,
     * among them the main screen the tab has as its parent.
     */
    @After
    public void close() {
        if (mineTab != null) {
            mineTab.pause().stop().destroy();
        }
        Screens.closeAll();
    }

    @Test
    public void thePrivateMessageSettingOffersItsTwoChoicesAndSavesOne() throws Exception {
        YASettingActivity settings = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASettingActivity.class));
        Screens.assertShows(settings, "私信设置", "所有人");
        Screens.tap(settings, "私信设置");
        YADirectMessagesActivity choice = Screens.open(Screens.nextStarted());
        // Both choices must be among the texts the chooser shows, whatever order they appear in.
        assertTrue(Screens.texts(choice).containsAll(java.util.Arrays.asList("所有人", "我关注的人")));

        Screens.tap(choice, "我关注的人");
        // The choice is saved by a call to the server, so the page finishes only once the reply
        // arrives; waitFor keeps checking until it does.
        assertTrue(Screens.waitFor(choice::isFinishing));
        assertEquals("更换成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBlacklistShowsTheBlockedPeopleAndNoLongerOneRemoved() throws Exception {
        YASettingActivity settings = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASettingActivity.class));
        Screens.tap(settings, "黑名单");
        ChatBlankListActivity blacklist = Screens.open(Screens.nextStarted());

        Screens.assertShows(blacklist, "推销员乙");
        assertTrue(Screens.texts(blacklist).contains("推销员甲"));
        // 移除 on the first takes him off: the blacklist opened again lists only the other
        RecyclerView rows = blacklist.findViewById(R.id.rv);
        // The first row must belong to 推销员甲, so that the remove tap below takes him off and leaves
        // 推销员乙.
        assertEquals("推销员甲", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Screens.tap(rows.getChildAt(0).findViewById(R.id.tv_remove));
        // The removal reply arrives later, so the test waits for its toast instead of reading the
        // latest toast at once.
        assertTrue(Screens.waitFor(() -> "移出成功".equals(ShadowToast.getTextOfLatestToast())));
        // Back closes the blacklist, leaving the settings screen to be tapped a second time.
        blacklist.onBackPressed();
        Screens.tap(settings, "黑名单");
        // A new blacklist screen loads the list from the server again, so 推销员甲 missing from it
        // shows the server removed him.
        ChatBlankListActivity again = Screens.open(Screens.nextStarted());
        Screens.assertShows(again, "推销员乙");
        assertFalse(Screens.texts(again).contains("推销员甲"));
    }

    @Test
    public void theMineDrawersContactsListTheAddressBook() throws Exception {
        SpHelper.put("permission_guide_key", true); // past the first start's permission guide
        MainTabAct main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainTabAct.class));
        ((com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_05);
        // Lets the tab change run on the main looper before the drawer row is looked up.
        Screens.idle();
        // the drawer's rows tell the main screen, which hands the tap to its current tab, the Mine tab
        android.view.View row = main.findViewById(R.id.ll_left_contact);
        // The shadow reads back the listener set on the row, which is checked to be the main
        // screen itself.
        assertEquals(main, org.robolectric.Shadows.shadowOf(row).getOnClickListener());
        // Built but not yet started, so its parent can be set to the main screen before setup runs
        // its lifecycle.
        mineTab = Robolectric.buildActivity(MyTabNewAct.class);
        org.robolectric.Shadows.shadowOf(mineTab.get()).setParent(main);
        MyTabNewAct mine = mineTab.setup().get();
        // The tap is handed to the tab's click handler with the drawer row, as the main screen
        // would pass it on.
        mine.onClick(row);
        YAAddressBookActivity contacts = Screens.open(Screens.nextStarted());
        Screens.assertShows(contacts, "小刚爸爸");
        assertTrue(Screens.texts(contacts).contains("小红妈妈"));

        // a person opens their page
        Screens.tap(contacts, "小红妈妈");
        // The intent is checked before the page opens: its user_id_key extra must be 2002, the
        // person tapped.
        Intent person = Screens.nextStarted();
        assertEquals(YAGradeUserInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("2002", person.getStringExtra("user_id_key"));
        // their page opens with its bar's action for a friend, which a finger taps: it asks first
        YAGradeUserInfoActivity page = Screens.open(person);
        Screens.assertShows(page, "李红(小红妈妈)", "删除好友");
        Screens.tap(page, "删除好友");
        // The confirm dialog is read through its window's decor view; comparing the whole list
        // fails on any extra, missing or reordered text.
        android.view.View confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(java.util.Arrays.asList("确定删除好友吗？", "删除好友后，好友将无法与您保持沟通或获取动态更新。", "取消", "确定"),
                Screens.texts(confirm));
        // 确定 removes the friend: the page says so and goes back to the contacts, telling them to reload
        Screens.tap(confirm.findViewById(R.id.tv_right));
        // The deletion needs the server's reply, so the page finishes later and the test waits for
        // that.
        assertTrue(Screens.waitFor(page::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The shadow still holds the result code the finishing page set for the screen that opened
        // it.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(page).getResultCode());

        // a class lists its children with their families
        Screens.tap(contacts, "小一班");
        // The contacts screen is still open under the finished page, so its class row can be
        // tapped.
        com.lornelio.malt.ui.message.YAFriendsActivity grade = Screens.open(Screens.nextStarted());
        Screens.assertShows(grade, "小红(小红)");
    }

    /** A class member's card, as the class's member list opens it: a tap on their class nickname offers their names there. */
    @Test
    public void aClassNicknameChosenOnAMembersCardIsTheirsThere() throws Exception {
        // One intent serves both opens below, so the second card reads the same member, 2002, in
        // the same class, 5.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), YAGradeUserInfoActivity.class)
                .putExtra("user_id_key", "2002").putExtra("gradeId", "5");
        YAGradeUserInfoActivity page = Screens.open(card);
        Screens.assertShows(page, "小红的妈妈");
        Screens.tap(page, "小红的妈妈");
        // The chooser appears only once the member's names have arrived, so the test waits for a
        // dialog that shows the title and both names.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("选择称呼", "小红的妈妈", "小刚的妈妈"))));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.swipe_target);
        android.view.View row = rows.getChildAt(1).findViewById(R.id.ll_item_nickname);
        // Row 1 must hold the other name, so the tap below changes the nickname instead of
        // choosing the current one again.
        assertEquals("小刚的妈妈", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        Screens.tap(row);
        Screens.assertShows(page, "小刚的妈妈");
        // the server keeps it: the card opened again shows it with its edit arrow, and a second change works there
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        // A new page built from the same intent loads the card from the server again, so the
        // chosen name shown on it shows the server kept it.
        YAGradeUserInfoActivity again = Screens.open(card);
        Screens.assertShows(again, "小刚的妈妈");
        android.view.View arrow = again.findViewById(R.id.iv_arrow_circlename);
        assertTrue(arrow.isShown() && Screens.reached(arrow));
        Screens.tap(again, "小刚的妈妈");
        // The first chooser is kept aside so that the wait can tell a new, showing dialog from the
        // one opened before.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()));
        // the chooser lists each name once
        android.view.View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(java.util.Arrays.asList("选择称呼", "小红的妈妈", "小刚的妈妈"), Screens.texts(chooser));
        rows = chooser.findViewById(R.id.swipe_target);
        // Row 0 holds 小红的妈妈, so this second change brings the nickname back to the first name.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.ll_item_nickname));
        Screens.assertShows(again, "小红的妈妈");
    }

    /** Choosing families to silence one by one: once all are chosen, the select-all box (shown checked) clears them all. */
    @Test
    public void selectAllAfterChoosingEveryFamilyByHandClearsThem() throws Exception {
        // The extras give the team id g1, the MESSAGE_TEAM_BANNED mode and a MESSAGE_TEAM_NUMBER
        // of 3.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), com.lornelio.malt.ui.message.ChooseToBanMemberActivity.class)
                .putExtra("MESSAGE_TEAM_ID", "g1").putExtra("MESSAGE_TEAM_TYPE", "MESSAGE_TEAM_BANNED").putExtra("MESSAGE_TEAM_NUMBER", 3);
        com.lornelio.malt.ui.message.ChooseToBanMemberActivity page = Screens.open(choose);
        Screens.assertShows(page, "小明", "小红");
        RecyclerView rows = page.findViewById(com.lornelio.ttslecast.R.id.rv);
        // Both shown families are chosen one by one through each row's content area.
        for (int i = 0; i < 2; i++) {
            Screens.tap(rows.getChildAt(i).findViewById(R.id.ll_content));
        }
        // The confirm button counts the families chosen: two taps give 确定(2).
        assertEquals("确定(2)", ((TextView) page.findViewById(R.id.tv_confirm)).getText().toString());
        // With every family chosen by hand, this tap clears them all, so the count falls to 0.
        Screens.tap(page, R.id.iv_choose_all);
        assertEquals("确定(0)", ((TextView) page.findViewById(R.id.tv_confirm)).getText().toString());
    }
}
