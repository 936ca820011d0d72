package com.valratec.android.classroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrilin.android.common.api.client.ApiClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.evrilin.android.common.utils.PreferenceStore;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import com.valratec.android.classroom.R;
import com.valratec.android.common.model.RoomRegisterModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;

/**
 * The holding screen hands a skeleton lesson's registration to the no-teacher room and closes; that room
 * opens the lesson's game page.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassStudyNowTempLiveRoomActivityTest {

    private ActivityController<ClassStudyNowTempLiveRoomActivity> tempController;
    private ActivityController<ClassLiveRoomNoTeacherActivity> roomController;

    /** Both screens are left as the user leaves them: their lesson covers stop listening on the event bus. */
    @After
    public void close() {
        if (roomController != null) roomController.pause().stop().destroy();
        if (tempController != null) tempController.pause().stop().destroy();
    }

    @Test
    public void entersTheNoTeacherRoomWhichLoadsTheGamePage() {
        // the covers are Fresco views, set up as the app does at start (without native code here)
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        FileDownloader.setup(RuntimeEnvironment.getApplication());
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // the screen asks the lesson API for its resource list as it opens; nothing answers here
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl("http://localhost:1/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        Intent start = new Intent();
        start.putExtra("LESSON_ID", "L1");
        start.putExtra("BABY_ID", "B1");
        start.putExtra("SOUCE_TYPE", "book");
        tempController = Robolectric.buildActivity(ClassStudyNowTempLiveRoomActivity.class, start).setup();
        ClassStudyNowTempLiveRoomActivity temp = tempController.get();

        RoomRegisterModel model = new RoomRegisterModel();
        model.course_pattern = "TEACHER_SKELETON";
        model.course_id = "C1";
        model.online_class_url = "http://localhost/game/index.html";
        temp.showRoomRegister(model);

        Intent next = shadowOf(temp).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ClassLiveRoomNoTeacherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("book", next.getStringExtra("SOUCE_TYPE"));
        assertTrue(temp.isFinishing());

        roomController = Robolectric.buildActivity(ClassLiveRoomNoTeacherActivity.class, next).setup();
        ClassLiveRoomNoTeacherActivity room = roomController.get();
        assertNotNull(room.findViewById(R.id.webview));
        assertTrue(!room.isFinishing());
        assertEquals("B1", ((RoomRegisterModel) next.getSerializableExtra("CLASS_INFO_MODEL")).babyId);
    }
}
