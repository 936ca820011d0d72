package com.lornelio.malt.ui.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.Pages;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.filemanager.FileManagerActivity;
import com.lornelio.malt.filemanager.bean.FileBean;
import com.lornelio.malt.tabs.YAMessageTabAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.app.YASettingActivity;
import com.lornelio.malt.ui.message.YAGroupMembersActivity;
import com.lornelio.malt.ui.message.YAInviteJoinGroupActivity;
import com.lornelio.malt.ui.im.conversation.message.viewholder.ImageMessageContentViewHolder;
import com.lornelio.malt.ui.im.conversation.message.viewholder.VideoMessageContentViewHolder;
import com.lornelio.malt.ui.photos.SelectPhotosActTest;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/**
 * A class chat's "@" member picker; its own page, from the conversation's menu: the chat's name, its member count and
 * the user's name in it; its members row; a member its remove slot took out after 置顶聊天 was switched on, gone from
 * it, the setting kept; its 消息免打扰, kept. The conversation's back, emoji and more icons, and the more panel's
 * entries; a photo picked through 相册, whose bubble shows with its upload's progress, and a video, whose bubble opens
 * its preview; a private chat's menu, which opens its settings, where 加入黑名单 blacklists the other.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatPageTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    private static final int WHITE = 0xFFFFFFFF;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() {
        Screens.closeAll();
        SelectPhotosActTest.Gallery.rows.clear();
    }

    /** The colour an icon shows in its middle: its placeholder shape's, or its picture's. */
    private static int colourOf(ImageView icon) {
        Drawable image = icon.getDrawable();
        if (image instanceof BitmapDrawable) {
            Bitmap picture = ((BitmapDrawable) image).getBitmap();
            return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        }
        return Screens.colourOf(image);
    }

    /** Taps the more panel's icon above the word, as a finger would: it lies on the screen and shows an image. */
    private static void tapEntry(ConversationActivity chat, String word) {
        View panel = chat.findViewById(R.id.extContainerContainerLayout);
        // the chat's config answer sets its panel up again, with new pages that its next frame lays out
        Screens.layout(chat);
        for (int i = 0; i < 8; i++) {
            TextView title = panel.findViewWithTag("title_" + i);
            if (word.contentEquals(title.getText())) {
                ImageView icon = panel.findViewWithTag("icon_" + i);
                assertTrue(word, Screens.reached(icon) && icon.getDrawable() != null);
                icon.performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no " + word + " in the more panel");
    }

    private static ConversationActivity openChat(String name) throws Exception {
        Screens.login(1001);
        YAMessageTabAct tab = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YAMessageTabAct.class));
        Screens.assertShows(tab, name);
        Screens.tap(tab, name);
        return Screens.open(Screens.nextStarted());
    }

    @Test
    public void theMenuOpensTheClassChatsPage() throws Exception {
        ConversationActivity chat = openChat("小一班家长群");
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

        // the menu shows an icon on the white title bar, not a white square
        assertNotEquals(WHITE, colourOf(chat.findViewById(R.id.tool_bar_right_menu)));
        Screens.tap(chat, R.id.tool_bar_right_menu);
        Intent page = Screens.nextStarted();
        assertEquals(YATeamInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("c100", page.getStringExtra("CHAT_ID"));
        YATeamInfoActivity team = Screens.open(page);
        Screens.assertShows(team, "3人");
        assertTrue(Screens.texts(team).containsAll(Arrays.asList("小一班家长群", "班级消息", "小明妈妈", "退出群聊")));
        // the members row opens the chat's whole member list
        Screens.tap(team, "群成员");
        assertEquals("c100", Screens.nextStarted().getStringExtra("MESSAGE_TEAM_ID"));

        // 置顶聊天 switched on first, a setting the chat keeps (消息免打扰 is the next test's); then the user manages the
        // class's families: the grid's remove slot, 小红妈妈, 确定(1) takes her out of the chat
        Pages.idle();
        Screens.tap(team, "置顶聊天");
        assertTrue(Screens.waitFor(() -> top(team).isChecked()));
        Screens.tap(team, R.id.image7);
        YAInviteJoinGroupActivity remove = Screens.open(Screens.nextStarted());
        Screens.assertShows(remove, "王老师", "小红妈妈");
        Screens.tap(remove, "小红妈妈");
        Screens.tap(remove, "确定(1)");
        assertTrue(Screens.waitFor(remove::isFinishing));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        // the page opened again from the menu counts 2人, 置顶聊天 still on, and its remove slot and 群成员 list the
        // others only
        Screens.tap(team, R.id.rl_back);
        Screens.tap(chat, R.id.tool_bar_right_menu);
        YATeamInfoActivity again = Screens.open(Screens.nextStarted());
        Screens.assertShows(again, "2人");
        assertTrue(top(again).isChecked());
        Pages.idle();
        Screens.tap(again, R.id.image7);
        YAInviteJoinGroupActivity removeAgain = Screens.open(Screens.nextStarted());
        Screens.assertShows(removeAgain, "王老师");
        assertFalse(Screens.texts(removeAgain).contains("小红妈妈"));
        Screens.tap(again, "群成员");
        YAGroupMembersActivity members = Screens.open(Screens.nextStarted());
        Screens.assertShows(members, "王老师", "小明妈妈");
        assertFalse(Screens.texts(members).contains("小红妈妈"));
    }

    /** The class chat's page: 消息免打扰, switched on by a tap on its row, is still on when the page is opened again. */
    @Test
    public void doNotDisturbSwitchedOnStaysOnWhenThePageIsOpenedAgain() throws Exception {
        ConversationActivity chat = openChat("小一班家长群");
        Screens.tap(chat, R.id.tool_bar_right_menu);
        YATeamInfoActivity team = Screens.open(Screens.nextStarted());
        Screens.assertShows(team, "小明妈妈"); // the user's name in the chat: its detail has come (its count is another test's)
        Pages.idle(); // the page reads the chat twice as it opens (onInit, onResume): a finger comes after both answers
        Screens.tap(team, "消息免打扰");
        assertTrue(Screens.waitFor(() -> quiet(team).isChecked()));
        Screens.tap(team, R.id.rl_back);

        Screens.tap(chat, R.id.tool_bar_right_menu);
        YATeamInfoActivity again = Screens.open(Screens.nextStarted());
        Screens.assertShows(again, "小明妈妈");
        assertTrue(quiet(again).isChecked());
    }

    private static CompoundButton quiet(YATeamInfoActivity team) {
        return team.findViewById(R.id.team_message_layout).findViewById(R.id.switch_album);
    }

    private static CompoundButton top(YATeamInfoActivity team) {
        return team.findViewById(R.id.team_message_top_layout).findViewById(R.id.switch_album);
    }

    @Test
    // the window as large as the 1080 x 1920 screen the pages are laid out on: the input's keyboard-aware layout takes
    // a window shorter than its page for an open keyboard, and would wait for it to close before showing a panel
    @Config(qualifiers = "w1080dp-h1920dp")
    public void theInputsIconsOpenTheEmojiAndTheMorePanelWhoseEntriesOpenTheirPickers() throws Exception {
        ConversationActivity chat = openChat("小一班家长群");
        for (int icon : new int[]{R.id.tool_bar_back, R.id.emotionImageView, R.id.extImageView}) {
            assertNotEquals(chat.getResources().getResourceEntryName(icon), WHITE, colourOf(chat.findViewById(icon)));
        }
        Screens.tap(chat, R.id.emotionImageView);
        assertTrue(Screens.reached(chat.findViewById(R.id.emotionContainerFrameLayout)));

        Screens.tap(chat, R.id.extImageView);
        Screens.assertShows(chat, "相册", "拍摄", "文件", "位置");
        tapEntry(chat, "相册");
        Intent album = Screens.nextStarted();
        assertEquals(SelectPhotosOrVideoAct.class.getName(), album.getComponent().getClassName());
        assertEquals("im", album.getStringExtra("from"));
        tapEntry(chat, "文件");
        assertEquals(FileManagerActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        tapEntry(chat, "位置");
        assertEquals("暂不支持位置功能", ShadowToast.getTextOfLatestToast());

        Screens.tap(chat, R.id.tool_bar_back);
        assertTrue(chat.isFinishing());
    }

    /**
     * 相册 in the chat's more panel: the gallery's one item, checked and handed to the chat by 完成(1); its sent row,
     * once the list has faded it in.
     */
    static RecyclerView.ViewHolder sendTheAlbumsItem(ConversationActivity chat) throws Exception {
        Robolectric.setupContentProvider(SelectPhotosActTest.Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the picture library's shared selection as a new process has it (an earlier test's single pick stays in it)
        PictureSelectionConfig.getCleanInstance();
        Screens.tap(chat, R.id.extImageView);
        tapEntry(chat, "相册");
        Intent album = Screens.nextStarted();
        Activity picker = Screens.open(album);
        // the day's date row, then its item
        RecyclerView items = picker.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> items.getChildCount() == 2));
        Screens.tap(items.getChildAt(1).findViewById(R.id.ll_check));
        Screens.tap(picker, "完成(1)");
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        Screens.layout(chat);
        assertTrue(Screens.waitFor(() -> !messages.isAnimating()));
        return messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1);
    }

    /** As a sent text's, the sent bubble ends beside the sender's avatar, on the right, 8 dp from it. */
    private static void assertBesideTheAvatar(View row) {
        View bubble = row.findViewById(R.id.mediaContentLayout);
        assertTrue(Screens.reached(bubble));
        int[] at = new int[2];
        int[] avatar = new int[2];
        bubble.getLocationInWindow(at);
        row.findViewById(R.id.portraitImageView).getLocationInWindow(avatar);
        assertEquals(avatar[0] - Math.round(8 * row.getResources().getDisplayMetrics().density), at[0] + bubble.getWidth());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aPhotoPickedInTheAlbumShowsInItsBubbleWithItsUploadsProgress() throws Exception {
        SelectPhotosActTest.galleryPhoto(folder, 1, "kite.jpg");
        RecyclerView.ViewHolder sent = sendTheAlbumsItem(openChat("小一班家长群"));
        assertTrue(sent instanceof ImageMessageContentViewHolder);
        assertTrue(sent.itemView.findViewById(R.id.cpbLoading).isShown());
        assertBesideTheAvatar(sent.itemView);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aVideoPickedInTheAlbumShowsBesideTheAvatarAndATapOnItsBubbleOpensItsPreview() throws Exception {
        SelectPhotosActTest.galleryVideo(folder, 1, "clip.mp4", 5000);
        RecyclerView.ViewHolder sent = sendTheAlbumsItem(openChat("小一班家长群"));
        assertTrue(sent instanceof VideoMessageContentViewHolder);
        assertBesideTheAvatar(sent.itemView);
        Screens.tap(sent.itemView.findViewById(R.id.mediaContentLayout));
        assertEquals(MMPreviewActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * A chat opened without a type it knows (a message link that names only its chatroomId) closes at once, without a
     * crash: the system runs a page that finishes in its onCreate straight on to its onDestroy.
     */
    @Test
    public void aChatOpenedWithoutItsTypeClosesAtOnce() throws Exception {
        Screens.login(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class).putExtra("chatroomId", "c100");
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, intent).create();
        assertTrue(chat.get().isFinishing());
        chat.destroy();
    }

    @Test
    public void aPrivateChatsMenuOpensItsSettingsWhereBlockingPutsTheOtherInTheBlacklist() throws Exception {
        ConversationActivity chat = openChat("王老师");
        Screens.tap(chat, R.id.tool_bar_right_menu);
        Intent page = Screens.nextStarted();
        assertEquals(YAMessageSetActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("c200", page.getStringExtra("CHAT_ID"));
        YAMessageSetActivity settings = Screens.open(page);
        Screens.assertShows(settings, "消息免打扰", "置顶聊天", "加入黑名单", "清空聊天记录");
        // 加入黑名单, confirmed, blocks 王老师: the blacklist in 我的's 设置 lists him by his name
        Pages.idle(); // a finger comes after the chat's settings have come
        Screens.tap(settings, "加入黑名单");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertTrue(Screens.waitFor(() -> ((CompoundButton) settings.findViewById(R.id.p2p_message_blank_list).findViewById(R.id.switch_album)).isChecked()));
        YASettingActivity app = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASettingActivity.class));
        Screens.tap(app, "黑名单");
        ChatBlankListActivity blacklist = Screens.open(Screens.nextStarted());
        Screens.assertShows(blacklist, "王老师", "推销员甲", "推销员乙");
    }

    /**
     * 文件 in the chat's more panel: a file picked, then a folder opened and left by back, shows its mark still, and
     * the send hands it to the chat once.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aFilePickedStaysPickedAfterAFolderIsOpenedAndLeft() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(new File(storage, "docs").mkdirs() || new File(storage, "docs").isDirectory());
        assertTrue(new File(storage, "note.txt").createNewFile() || new File(storage, "note.txt").isFile());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConversationActivity chat = openChat("小一班家长群");
        Screens.tap(chat, R.id.extImageView);
        tapEntry(chat, "文件");
        FileManagerActivity files = Screens.open(Screens.nextStarted());
        Screens.assertShows(files, "docs", "note.txt");
        Screens.tap(files, "note.txt");
        assertTrue(markOf(files, "note.txt").isSelected());

        Screens.tap(files, "docs");
        assertTrue(Screens.waitFor(() -> !Screens.texts(files).contains("note.txt")));
        files.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.assertShows(files, "docs", "note.txt");
        assertTrue(markOf(files, "note.txt").isSelected());

        Screens.tap(files, R.id.tv_send);
        ArrayList<?> sent = (ArrayList<?>) shadowOf(files).getResultIntent().getSerializableExtra("fileList");
        assertEquals(1, sent.size());
        assertEquals("note.txt", ((FileBean) sent.get(0)).getName());
    }

    /** The pick mark of the file manager's row that shows the name. */
    private static View markOf(FileManagerActivity files, String name) {
        Screens.layout(files);
        RecyclerView rows = files.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.fm_file_name);
            if (shown != null && name.contentEquals(shown.getText())) {
                return rows.getChildAt(i).findViewById(R.id.fm_file_check);
            }
        }
        throw new AssertionError("no row of " + name + " in " + Screens.texts(files));
    }
}
