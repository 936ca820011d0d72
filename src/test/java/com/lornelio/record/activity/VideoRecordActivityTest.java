package com.lornelio.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.Screens;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.record.R;
import com.solnorio.android.iprovider.AppService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The recorder the app service opens: a clip shorter than two seconds is refused and no editor opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class VideoRecordActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void aClipUnderTwoSecondsIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        opened.add(caller);
        ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).openEditor(caller.get(), null, 9);
        Intent intent = shadowOf(caller.get()).getNextStartedActivityForResult().intent;
        assertEquals(VideoRecordActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoRecordActivity> recorder = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup();
        opened.add(recorder);
        Screens.idle();

        recorder.get().findViewById(R.id.iv_complete).performClick();
        assertEquals("请至少录制两秒", ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(recorder.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(VideoEditActivity.class.getName(), next.getComponent().getClassName());
        }
        assertFalse(recorder.get().isFinishing());
    }
}
