package com.lornelio.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.Pages;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.record.R;
import com.solnorio.android.iprovider.AppService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The recorder the app service opens: a clip shorter than two seconds is refused and no editor opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class VideoRecordActivityTest {

    @Rule
    public final Pages pages = new Pages();

    @Test
    public void aClipUnderTwoSecondsIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity caller = pages.open(Activity.class, new Intent());
        ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).openEditor(caller, null, 9);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(VideoRecordActivity.class.getName(), intent.getComponent().getClassName());
        VideoRecordActivity recorder = pages.open(VideoRecordActivity.class, intent);
        Pages.idle();

        recorder.findViewById(R.id.iv_complete).performClick();
        assertEquals("请至少录制两秒", ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(recorder).getNextStartedActivity()) != null; ) {
            assertNotEquals(VideoEditActivity.class.getName(), next.getComponent().getClassName());
        }
        assertFalse(recorder.isFinishing());
    }
}
