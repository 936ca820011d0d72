/*
 * Opens the recorder the way the app does: a plain caller activity asks the app service at
 * /app/service/main to open the editor, and the recorder is then built from the intent it started
 * for a result. Before that, each test registers one back camera with a 720p camcorder profile and
 * grants camera, audio and storage permissions. Helpers press the record button with a down-up
 * pair and hand the preview TextureView a surface. The tests check where the controls sit and that
 * 完成 refuses a take left under two seconds, whether it is one short take or two takes of which the
 * second is deleted.
 */
package com.lornelio.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.Pages;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.record.R;
import com.solnorio.android.iprovider.AppService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The recorder the app service opens: the camera's picture fills the page with its controls on it; a take shorter
 * than two seconds is refused and no editor opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class VideoRecordActivityTest {

    /**
     * No controller is kept in this class, so teardown goes through Screens.closeAll().
     */
    @After
    public void close() {
        Screens.closeAll();
    }

    /** A finger's press and lift on the view's middle. */
    private static void press(View view) {
        // A view that Screens.reached rejects fails the test here, before any event is sent.
        assertTrue(Screens.reached(view));
        long now = SystemClock.uptimeMillis();
        // The coordinates are local to the view, as they are when dispatchTouchEvent is called on
        // the view itself: a 200 by 200 button is pressed at (100, 100).
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down in event time, making one press; section_bar gets one
        // such press to start a take and another to stop it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles afterwards, so any work the press posted has run before the caller reads the
        // screen.
        Screens.idle();
    }

    /** The camera's picture: the system hands the preview its surface once the page is drawn. */
    private static void surfaceReady(ViewGroup root) {
        // Only root's direct children are searched, so a TextureView nested deeper gets no
        // surface.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextureView) {
                TextureView preview = (TextureView) root.getChildAt(i);
                // Each TextureView found gets its own surface, which is set on the view and then
                // announced to its listener at 1080 by 1920.
                SurfaceTexture surface = new SurfaceTexture(0);
                preview.setSurfaceTexture(surface);
                preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 1920);
            }
        }
        Screens.idle();
    }

    @Test
    public void aTakeUnderTwoSecondsIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone's back camera, which records 720p
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registered under camera id 0, the same id the 720p profile below is added for.
        ShadowCamera.addCameraInfo(0, back);
        // A 1280 by 720 profile at 3,000,000 bit/s and 25 frames a second, with audio at 44100 Hz
        // on one channel.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(60,
                CamcorderProfile.QUALITY_720P, 2, 2, 3000000, 25, 1280, 720, 3, 96000, 44100, 1));
        // A plain Activity is the caller, and its shadow captures what openEditor starts from it.
        Activity caller = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).openEditor(caller, null, 9);
        // The recorder must have been started for a result, so its intent is read from the
        // for-result queue.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(VideoRecordActivity.class.getName(), intent.getComponent().getClassName());
        VideoRecordActivity recorder = Screens.open(intent);
        Pages.idle();

        // the controls over the camera's picture: close, flash and camera switch at the top, the record button at the foot
        Screens.layout(recorder);
        ViewGroup root = recorder.findViewById(R.id.root);
        // The root must be 1920 pixels high; with iv_close above 300 and section_bar below 1500,
        // the controls sit at the two ends of it.
        assertEquals(1920, root.getHeight());
        for (int id : new int[]{R.id.iv_close, R.id.iv_flash, R.id.iv_switch_camera, R.id.section_bar}) {
            // The resource entry name is the failure message, so a failing id is named in the
            // report.
            assertTrue(recorder.getResources().getResourceEntryName(id), Screens.reached(recorder.findViewById(id)));
        }
        int[] at = new int[2];
        recorder.findViewById(R.id.iv_close).getLocationInWindow(at);
        assertTrue(at[1] < 300);
        recorder.findViewById(R.id.section_bar).getLocationInWindow(at);
        assertTrue(at[1] > 1500);

        // a one-second take: pressed, then pressed again; its 完成 then refuses it
        surfaceReady(root);
        press(recorder.findViewById(R.id.section_bar));
        // One second of looper time between the two presses makes the take about 1 s, under the
        // two-second minimum.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(recorder.findViewById(R.id.section_bar));
        Pages.idle();
        Screens.tap(recorder, "完成");
        assertEquals("请至少录制两秒", ShadowToast.getTextOfLatestToast());
        // Drains every started activity until getNextStartedActivity returns null, and none of
        // them may be the editor.
        for (Intent next; (next = shadowOf(recorder).getNextStartedActivity()) != null; ) {
            assertNotEquals(VideoEditActivity.class.getName(), next.getComponent().getClassName());
        }
        // The recorder stays open after the refusal.
        assertFalse(recorder.isFinishing());
    }

    /** The view drawn a second later, as the screen draws the record button's arc while it records. */
    private static void drawnASecondLater(View view) throws InterruptedException {
        // A real sleep rather than looper time, so a full second of wall clock passes before the
        // draw.
        Thread.sleep(1000);
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The recorder as the app service opens it, its camera's picture shown. */
    private static VideoRecordActivity openRecorder() throws Exception {
        // The same set-up as the first test, ending once the preview has its surface.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(60,
                CamcorderProfile.QUALITY_720P, 2, 2, 3000000, 25, 1280, 720, 3, 96000, 44100, 1));
        Activity caller = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).openEditor(caller, null, 9);
        VideoRecordActivity recorder = Screens.open(shadowOf(caller).getNextStartedActivityForResult().intent);
        Pages.idle();
        // Laid out before use, so drawnASecondLater gets a button with a real size to draw.
        Screens.layout(recorder);
        surfaceReady(recorder.findViewById(R.id.root));
        return recorder;
    }

    @Test
    public void aTakeLeftUnderTwoSecondsByDeletingTheNextIsRefused() throws Exception {
        VideoRecordActivity recorder = openRecorder();

        // a take of about a second and a second take, which 回删 deletes again
        View button = recorder.findViewById(R.id.section_bar);
        // Two takes, each pressed, drawn a second later and pressed again: about 1 s apiece, 2 s
        // in all before the delete.
        for (int take = 0; take < 2; take++) {
            press(button);
            drawnASecondLater(button);
            press(button);
            Pages.idle();
        }
        // 回删 asks for confirmation, and 确定 in the dialog confirms it, leaving only the first take
        // of about a second.
        Screens.tap(recorder, "回删");
        Screens.tapInDialog("确定");
        Pages.idle();

        // what is left is under two seconds: its 完成 refuses it
        Screens.tap(recorder, "完成");
        assertEquals("请至少录制两秒", ShadowToast.getTextOfLatestToast());
        // As in the first test, every started activity is drained and none may be the editor.
        for (Intent next; (next = shadowOf(recorder).getNextStartedActivity()) != null; ) {
            assertNotEquals(VideoEditActivity.class.getName(), next.getComponent().getClassName());
        }
        assertFalse(recorder.isFinishing());
    }
}
