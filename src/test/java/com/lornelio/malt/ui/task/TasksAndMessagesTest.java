/*
 * Robolectric tests of the task list, the interactive messages, the group-reminder composer and
 * the address-book receiver picker, all run against one StubServer started from the
 * server-chat-punch folder for the whole class. The @Before step logs in user 1001 for each test,
 * and the @After step closes every screen, so no test depends on what an earlier one left open.
 * Screens are reached through deep links, or through a route that takes extras. Results that
 * arrive off the main thread are awaited with Screens.waitFor instead of being read once.
 */
package com.lornelio.malt.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.message.YAAddressBookActivity;
import com.lornelio.malt.ui.message.YAFriendsActivity;
import com.lornelio.malt.ui.task.activity.YACreateTaskAlertsActivity;
import com.lornelio.malt.ui.task.activity.YAInteractiveMessageActivity;
import com.lornelio.malt.ui.task.activity.YAMyTaskActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import server.StubServer;

/** My tasks, the interactive messages and the group reminder, opened by their links; a task reminder sent to receivers from the address book. */
@RunWith(RobolectricTestRunner.class)
public class TasksAndMessagesTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port, and the property passes the resulting URL to the app before
        // any screen opens.
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared after the class so that later classes do not send requests to a stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        // Runs before each test, since every screen here is opened for a logged-in parent.
        Screens.login(1001);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void myTasksOpenOnTheToDoTabWithItsTasksAndCount() throws Exception {
        // tabIndex=1 in the link selects which tab the task list opens on.
        YAMyTaskActivity tasks = Screens.link("maltbabyc://ixderia_c/message/taskList?tabIndex=1&source=TASK_ITEM_TASKBAR");

        Screens.assertShows(tasks, "周五穿运动服");
        assertTrue(Screens.texts(tasks).containsAll(Arrays.asList("我发起的", "待处理", "已处理", "明天带水彩笔")));
    }

    @Test
    public void myTasksFromALinkShowTheServersCountOfTasksToDo() throws Exception {
        YAMyTaskActivity tasks = Screens.link("maltbabyc://ixderia_c/message/taskList?tabIndex=1&source=TASK_ITEM_TASKBAR");

        TextView count = tasks.findViewById(com.ixderia.parent_child_punch_c.R.id.tv_count);
        // The count is filled in only after the server answers, so the check polls until the view
        // is visible and shows 2 rather than reading it once.
        assertTrue(Screens.waitFor(() -> count.getVisibility() == View.VISIBLE && "2".contentEquals(count.getText())));
    }

    @Test
    public void theInteractiveMessagesShowTheirSendersAndComments() throws Exception {
        YAInteractiveMessageActivity messages = Screens.link("maltbabyc://ixderia_c/message/interactiveList?source=INTERACTIVE_TASKBAR");

        Screens.assertShows(messages, "王老师");
        assertTrue(Screens.texts(messages).containsAll(Arrays.asList("小红妈妈", "宝贝真棒")));
    }

    @Test
    public void theGroupReminderLinkOpensTheReminderComposer() throws Exception {
        // This link uses the maltbabyb scheme and host, unlike the maltbabyc links above, and
        // passes schoolId 7.
        YACreateTaskAlertsActivity create = Screens.link("maltbabyb://ixderia_b/message/createCommonMessage?schoolId=7");

        Screens.assertShows(create, "群发提醒");
    }

    /** The composer closed by the system while it asked (the app left in the background), then opened again. */
    @Test
    public void theComposerOpenedAgainAsksBeforeLeavingAndLeavesOnGiveUp() throws Exception {
        YACreateTaskAlertsActivity first = Screens.link("maltbabyb://ixderia_b/message/createCommonMessage?schoolId=7");
        shadowOf(first).clickMenuItem(android.R.id.home); // the toolbar's up arrow
        // The leave prompt is a dialog, so its decor view is searched for the give-up text.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("放弃"));
        // After every screen is closed, the second link builds a fresh composer, and that composer
        // must still ask before it lets the user leave.
        Screens.closeAll();

        YACreateTaskAlertsActivity again = Screens.link("maltbabyb://ixderia_b/message/createCommonMessage?schoolId=7");
        shadowOf(again).clickMenuItem(android.R.id.home);
        // Pressing up alone does not finish the composer; only the dialog's give-up choice does,
        // which is why isFinishing is checked before and after it.
        assertFalse(again.isFinishing());
        Screens.tapInDialog("放弃");
        assertTrue(again.isFinishing());
    }

    @Test
    public void aReminderGoesToTheReceiversPickedFromTheAddressBook() throws Exception {
        Bundle extras = new Bundle();
        // These two extras set the kind of task the composer creates and fill in its content.
        extras.putString("MESSAGE_TASK_TYPE", "MESSAGE_TASK_TYPE_SCHEME");
        extras.putString("MESSAGE_TASK_CONTENT", "明天带水彩笔");
        YACreateTaskAlertsActivity create = Screens.open(Screens.route("/message/create/task", extras));
        // With no receivers picked, the remind tap must stop at the toast below rather than send.
        Screens.tap(create, "提醒");
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        Screens.tap(create, "选择接收人");
        Intent book = Screens.nextStarted();
        assertEquals(YAAddressBookActivity.class.getName(), book.getComponent().getClassName());
        YAAddressBookActivity contacts = Screens.open(book);
        Screens.assertShows(contacts, "小刚爸爸", "选择联系人");
        Screens.tap(contacts, "小一班");
        // Tapping a class opens its member list as a separate activity, and picking one parent
        // there raises the confirm button's count to one.
        YAFriendsActivity grade = Screens.open(Screens.nextStarted());
        Screens.assertShows(grade, "小红妈妈");
        Screens.tap(grade, "小红妈妈");
        Screens.assertShows(grade, "确定(1)");
        // Two parents are picked on the address book, which gives the two receivers that the
        // composer later reports.
        Screens.tap(contacts, "小红妈妈");
        Screens.tap(contacts, "小刚爸爸");
        contacts.findViewById(R.id.tv_confirm).performClick();
        assertTrue(contacts.isFinishing());
        // Robolectric does not pass activity results back on its own, so the address book's result
        // code and intent are handed to the composer as the answer to the book intent.
        shadowOf(create).receiveResult(book, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        // The receiver line names the first parent picked and the total count, here two.
        assertEquals("接收人：小红妈妈等2人", ((TextView) create.findViewById(R.id.tv_recipient)).getText().toString());
        Screens.tap(create, "提醒");
        // Sending happens asynchronously, so the test waits for the composer to finish before it
        // reads the success toast.
        assertTrue(Screens.waitFor(create::isFinishing));
        assertEquals("提醒成功，在我发起的任务中可查看详情", ShadowToast.getTextOfLatestToast());
    }
}
