/*
 * Drives the punch-publishing pages against a stub server that answers from a resources directory.
 * Before each test it logs in, and after each one it closes every screen it opened. The tests open
 * pages by route or intent through Screens, tap views by text or id, and check toasts, finishing
 * state and result intents. Besides the composer, it covers the class picker's returned list, the
 * review popup's stars and words, and the school list's address lines.
 */
package com.lornelio.malt.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.publish.view.PublishMediaAndVoiceView;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.luck.picture.lib.PictureHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import server.StubServer;

/** Publishing a punch: the topic's 去打卡 → the child → the composer, which asks for a photo and posts the punch with one. */
@RunWith(RobolectricTestRunner.class)
public class PublishPunchTest {
    /**
     * Holds the photo file written for the composer; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every request in this class is answered from the files under this resources directory.
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not send requests to a stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        Screens.login(1001);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theTappedChildGetsTheComposerWhichWantsAPhoto() throws Exception {
        GradeMO grade = new GradeMO();
        // The class chosen earlier reaches step 1 as a serialized GradeMO under grade_key,
        // alongside the punch id.
        grade.id = 5;
        grade.name = "小一班";
        Bundle extras = new Bundle();
        extras.putString("punch_id_key", "101");
        extras.putSerializable("grade_key", grade);
        PublishPunchStep1Act step1 = Screens.open(Screens.route("/app/punch/publish/c/step1", extras));
        // Seeing 小红 confirms the server's child list has loaded before 小明 is tapped.
        Screens.assertShows(step1, "小红");
        Screens.tap(step1, "小明");
        Intent composer = Screens.nextStarted();
        assertEquals(PublishPunchAct.class.getName(), composer.getComponent().getClassName());

        // The tapped child travels to the composer as a serialized BabyMO under baby_key; 11 is
        // the id the stub data gives 小明.
        assertEquals(11, ((BabyMO) composer.getSerializableExtra("baby_key")).id);

        // a punch needs a photo, a video or a recording
        PublishPunchAct publish = Screens.open(composer);
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天读了小熊的故事");
        // The save button lives in the biz module, hence its R; this first press sends text only.
        publish.findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();
        // Lets the composer's check run and post its toast before the toast is read.
        Screens.idle();
        assertEquals("请选择要发布的图片/视频/录音", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        // with a photo picked the punch is posted and the composer closes
        File file = folder.newFile("photo.jpg");
        // A real 64 by 48 JPEG on disk, matching the width and height set on the MaltMediaMO
        // below.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MaltMediaMO photo = new MaltMediaMO(file.getAbsolutePath());
        photo.width = 64;
        photo.height = 48;
        ((PublishMediaAndVoiceView) publish.findViewById(R.id.publishMediaAndVoiceView)).onActivityResult2(188, Activity.RESULT_OK,
                new Intent().putExtra(PictureHelper.EXTRA_RESULT_MEDIAS, new ArrayList<>(Collections.singletonList(photo))));
        // Lets the picker's result settle into the media view before save is pressed again.
        Screens.idle();
        publish.findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();
        // Polls, because the upload and post finish off the test thread and only then does the
        // composer close.
        assertTrue(Screens.waitFor(publish::isFinishing));
        assertEquals("发布成功~", ShadowToast.getTextOfLatestToast());
    }

    /** The classes a teacher's punch goes to: the one already chosen and the one ticked, in a short list and in a long one. */
    @Test
    public void theChosenAndTheTickedClassesArePostedTo() throws Exception {
        // Expected values are List.toString of the returned names, so the brackets and the
        // comma-space separator are part of the match.
        assertEquals("[小1班, 小3班]", gradesChosen("3", "301", "小3班"));
        assertEquals("[1班, 20班]", gradesChosen("20", "2001", "20班"));
    }

    /** Opens the school's classes with one already chosen, ticks the (last) class named and saves. */
    private static String gradesChosen(String schoolId, String chosenId, String ticked) throws Exception {
        // SELECTED_ID_LIST preselects the class with that id when the page opens.
        PublishPunchGradeAct page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PublishPunchGradeAct.class)
                .putExtra("schoolId", schoolId)
                .putStringArrayListExtra(PunchPublishGradeFragment.SELECTED_ID_LIST, new ArrayList<>(Collections.singletonList(chosenId))));
        RecyclerView list = page.findViewById(R.id.service_recycler_view);
        // Waits until the server's classes have filled the adapter before any row is touched.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        // A RecyclerView lays out only the rows near the screen, so it is scrolled to the end to
        // put the last class on screen for a tap by its text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.tap(page, ticked);
        Screens.tap(page, "确定");
        // 确定 closes the page, and the chosen classes travel back in its result intent.
        assertTrue(page.isFinishing());
        List<String> names = new ArrayList<>();
        // The result is a serialized list under punch_selected_grade_key; each element is read as
        // a GradePunchMO for its name.
        for (Object grade : (List<?>) shadowOf(page).getResultIntent().getSerializableExtra("punch_selected_grade_key")) {
            names.add(((GradePunchMO) grade).getName());
        }
        return names.toString();
    }

    /** A teacher's review of a punch: stars given first bring their words, words typed stay when the stars change. */
    @Test
    public void theTypedReviewStaysWhenTheStarsChange() throws Exception {
        PublishPunch4GradeAct page = Screens.open(Screens.route("/app/punch/publish/b/step1", new Bundle()));
        // The popup is never shown on a window, so its content is measured and laid out by hand:
        // exactly 1080 wide and at most 1920 tall. The StarBar needs real sizes before a touch
        // position can land on a star.
        View review = new PunchReviewPopup(page, null).getPopupWindow().getContentView();
        review.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        review.layout(0, 0, review.getMeasuredWidth(), review.getMeasuredHeight());
        EditText words = review.findViewById(R.id.edt_input);
        StarBar stars = review.findViewById(R.id.starBar);

        // Five stars with no words yet fill the box with the words for that mark.
        giveStars(stars, 5);
        assertEquals("非常棒", words.getText().toString());

        words.setText("字写得很工整");
        // Words typed by hand must survive a change of stars, while the mark itself still moves to
        // 4.
        giveStars(stars, 4);
        assertEquals(4, (int) stars.getStarMark());
        assertEquals("字写得很工整", words.getText().toString());
    }

    /** A finger on the star bar's n-th star, put down and lifted. */
    private static void giveStars(StarBar stars, int n) {
        // Star size is taken as the smaller of the bar's height and a fifth of its width, assuming
        // five stars side by side. For example, width 500 and height 80 give 80.
        int size = Math.min(stars.getHeight(), stars.getWidth() / 5);
        // Aims at the middle of the n-th star: with no left padding and size 80, n = 4 gives x =
        // 80 × 3.5 = 280.
        float x = stars.getPaddingLeft() + size * (n - 0.5f);
        float y = stars.getHeight() / 2f;
        // A down and then an up at the same point, 10 ms apart, make one complete tap.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A teacher's punch goes to one of the schools: each shows its address, a school the server gives none shows no address line. */
    @Test
    public void theSchoolsToPostToShowTheirAddressesOrNone() throws Exception {
        PublishPunch4GradeAct step1 = Screens.open(Screens.route("/app/punch/publish/b/step1", new Bundle()));
        Screens.assertShows(step1, "向日葵幼儿园", "浙江省杭州市西湖区文三路1号", "彩虹幼儿园");
        // Fails if any visible text contains "null", the text a missing address would become, and
        // the message lists every text found.
        assertFalse(Screens.texts(step1).toString(), Screens.texts(step1).toString().contains("null"));
    }
}
