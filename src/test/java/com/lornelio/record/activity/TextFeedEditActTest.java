package com.lornelio.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.record.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** The text card: typed text on a colour becomes a photo, handed back as an original not to compress. */
@RunWith(RobolectricTestRunner.class)
// a 1080 x 1920 phone: the card is drawn at the screen's size
@Config(application = AndroidApp.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class TextFeedEditActTest {

    private ActivityController<TextFeedEditAct> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void typedTextBecomesAnOriginalPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(TextFeedEditAct.class).setup();
        TextFeedEditAct act = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        ((EditText) act.findViewById(R.id.et_content)).setText("宝贝今天学会了写名字");
        // the text on the card's colour, and 完成 at the card's foot where a finger reaches it
        Screens.assertShows(act, "宝贝今天学会了写名字");
        Screens.tap(act, R.id.iv_complete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        MaltMediaMO card = (MaltMediaMO) shadowOf(act).getResultIntent().getSerializableExtra("media_key");
        assertTrue(card.isOriginal());
        assertTrue(new File(card.path).length() > 0);
        // the whole card: the page above the keyboard
        assertEquals(1080, card.width);
        assertEquals(1920, card.height);
    }
}
