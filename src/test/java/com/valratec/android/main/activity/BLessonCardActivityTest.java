/*
 * Opens BLessonCardActivity from an explicit Intent with lesson, system and baby ids. Both the
 * EnvConfigs URL property and the study-island ApiClient point at a StubServer serving
 * stubs/server/data. waitFor alternates real sleeps with main-looper time so that answers fetched
 * off the main thread get delivered. One test turns the FlipView to its finish page and taps next;
 * the other feeds scores straight to showEvaluation.
 */
package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrilin.android.common.api.client.ApiClient;
import com.evrilin.android.common.utils.PreferenceStore;
import com.google.gson.Gson;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.valratec.android.common.model.EvaluationResuleModel;
import com.valratec.android.common.view.flipview.FlipView;
import com.valratec.android.main.R;
import com.valratec.android.main.model.FlipDataModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import retrofit2.Retrofit;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import server.StubServer;

/**
 * The lesson cards (route /biz_main/b_lesson_card) opened through the manifest: the cards come from the
 * stand-in server and are turned like book pages; the last page reports the lesson and offers the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class BLessonCardActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes from using this stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    /**
     * Polls up to 200 times, each pass sleeping 20 ms and then idling the looper for 20 ms, so
     * about 4 s at most. It returns quietly when time runs out, leaving the assertions that follow
     * to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private BLessonCardActivity open() throws InterruptedException {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // the study island's API client on the stand-in server (other tests may have pointed it elsewhere)
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(server.url() + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), BLessonCardActivity.class))
                .putExtra("LESSON_ID", "L1").putExtra("SYSTEM_ID", "S1").putExtra("BABY_ID", "B1");
        BLessonCardActivity activity = Robolectric.buildActivity(BLessonCardActivity.class, intent).setup().get();
        FlipView flipView = activity.findViewById(R.id.flipView);
        // The adapter is expected to be set only once the cards have come back, so its presence
        // marks the load as done.
        waitFor(() -> flipView.getAdapter() != null);
        return activity;
    }

    @Test
    public void theCardsFromTheServerAreItsPagesAndTheLastPageLeadsOn() throws Exception {
        BLessonCardActivity activity = open();
        FlipView flipView = activity.findViewById(R.id.flipView);

        // two cards and the blank finish page
        assertEquals(3, flipView.getAdapter().getCount());
        // mCurrentPage.v is the page on show; the first page must hold the first card's English
        // and Chinese text.
        View page = flipView.mCurrentPage.v;
        assertEquals("apple", ((TextView) page.findViewById(R.id.engContent)).getText().toString());
        assertEquals("苹果", ((TextView) page.findViewById(R.id.pageContent)).getText().toString());

        flipView.flipTo(1);
        assertEquals("banana", ((TextView) flipView.mCurrentPage.v.findViewById(R.id.engContent)).getText().toString());

        // the last page reports the lesson; the server's answer is shown on its finish panel
        flipView.flipTo(2);
        // Turning to the last page is expected to send the lesson report. The finish text fills in
        // only after the server answers, so the test waits until it is non-empty.
        waitFor(() -> ((TextView) flipView.mCurrentPage.v.findViewById(R.id.finishTipsTv)).getText().length() > 0);
        View finishPage = flipView.mCurrentPage.v;
        assertEquals("满分！你是最棒的！", ((TextView) finishPage.findViewById(R.id.finishTipsTv)).getText().toString());
        TextView next = finishPage.findViewById(R.id.finishRightBtn);
        assertEquals("下一步", next.getText().toString());

        next.performClick();

        assertTrue(activity.isFinishing());
        // The next button ends the screen with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void onlyAScoreAboveThePassScorePassesTheCard() throws Exception {
        BLessonCardActivity activity = open();
        FlipDataModel card = (FlipDataModel) activity.getVoiceContent();
        assertNotNull(card);
        EvaluationResuleModel atPass = new EvaluationResuleModel();
        // 60 is the boundary. A score equal to it must not submit; 61, one above, must submit,
        // become the card's highestScore and set flowerType to 2.
        atPass.evaluation_score = 60;

        activity.showEvaluation(atPass, false);

        assertFalse(activity.getScoreSubmitted());

        EvaluationResuleModel above = new EvaluationResuleModel();
        above.evaluation_score = 61;
        activity.showEvaluation(above, false);

        assertTrue(activity.getScoreSubmitted());
        assertEquals(61, card.highestScore);
        assertEquals(2, card.flowerType);
    }
}
