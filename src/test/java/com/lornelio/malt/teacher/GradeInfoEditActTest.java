package com.lornelio.malt.teacher;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.UserScreens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import server.StubServer;

/** A class admin opens the class's info from its feeds and renames it through the name row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GradeInfoEditActTest {

    private static StubServer server;
    private final UserScreens screens = new UserScreens();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g2"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void theNameRowRenamesTheClass() throws Exception {
        Intent info = new Intent(RuntimeEnvironment.getApplication(), GradeInfoEditAct.class).putExtra("gradeId", 601L);
        GradeInfoEditAct edit = screens.open(info);
        waitUntil(() -> seen(edit).contains("48人"));
        assertTrue(seen(edit), seen(edit).contains("Sunshine Class"));

        edit.findViewById(R.id.ll_grade_name).performClick();
        Intent input = shadowOf(edit).peekNextStartedActivity();
        YAInputDataActivity name = screens.next(edit);
        assertEquals("Sunshine Class", ((EditText) name.findViewById(R.id.et_data)).getText().toString());
        ((EditText) name.findViewById(R.id.et_data)).setText("Sunflower Class");
        shadowOf(name).clickMenuItem(R.id.menu_save);
        shadowOf(edit).receiveResult(input, Activity.RESULT_OK, shadowOf(name).getResultIntent());

        TextView shown = edit.findViewById(R.id.tv_grade_name);
        waitUntil(() -> "Sunflower Class".contentEquals(shown.getText()));
        assertEquals("Sunflower Class", shown.getText().toString());
    }
}
