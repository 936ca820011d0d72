/*
 * Builds the video editor from an intent that carries a MaltMediaMO for a temporary file. The
 * file's duration and size are set through Robolectric's metadata retriever, and the Choreographer
 * is paused so frames run only as the clock is advanced. The first test checks that the selection
 * label and the frame strip both span the whole 5000 ms, and that 下一步 returns the same path with a
 * duration of 5. The second toggles playback between the play button and the preview. After each
 * test the activity is torn down and the Choreographer is unpaused, so neither leaks into the next
 * test.
 */
package com.lornelio.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.record.R;
import com.lornelio.record.view.VideoFrameView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;

/**
 * The video editor as the recorder opens it with a 5 s recording: the whole clip is selected on its frame strip, and
 * 下一步 in its title bar hands the clip on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class VideoEditActivityTest {

    /**
     * Null until a test builds the editor; close() checks for null so that teardown still works
     * when a test stops early.
     */
    private ActivityController<VideoEditActivity> controller;

    /**
     * A fresh folder for each test, deleted afterwards, so both tests can create record.mp4 in it
     * without clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        // The Choreographer's paused flag is global in Robolectric, so it is cleared here or later
        // tests would draw no frames.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aRecordingOpensWithItsWholeLengthSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // An empty file: only its path matters, because the metadata below is keyed by that path.
        String path = folder.newFile("record.mp4").getAbsolutePath();
        // The duration is given in milliseconds as text; 5000 here is the 5 s that the label and
        // the strip expect.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // what the recorder hands over once its sections are joined
        MaltMediaMO video = new MaltMediaMO();
        video.setOrgSts(true);
        video.path = path;
        video.compressPath = path;
        video.type = MediumTypeEnum.VIDEO.code;
        // The recording goes in under local_video_key, the same key under which the clip comes
        // back in the result.
        Intent intent = new Intent().setComponent(new ComponentName(app, VideoEditActivity.class))
                .putExtra("local_video_key", video)
                .putExtra("video_crop_max_time", 180);

        // the clip plays on in a loop: the screen's frames are drawn as the clock moves on
        ShadowChoreographer.setPaused(true);
        // The editor is built after the Choreographer is paused, so its first drawing waits for
        // the clock.
        controller = Robolectric.buildActivity(VideoEditActivity.class, intent).setup();
        // Advancing 200 ms lets posted work and frames run before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        VideoEditActivity editor = controller.get();

        assertFalse(editor.isFinishing());
        // 5000 ms is shown in whole seconds: 5000 / 1000 = 5, which gives 已选择5秒.
        assertEquals("已选择5秒", ((TextView) editor.findViewById(R.id.tv_video_time)).getText().toString());
        VideoFrameView strip = editor.findViewById(R.id.frame_view);
        // The strip's selection, end minus begin, must equal the full 5000 ms, wherever it begins.
        assertEquals(5000, strip.getmSelectedEndMs() - strip.getmSelectedBeginMs());

        // 下一步 in the title bar hands the unchanged 5 s clip on
        Screens.tap(editor, "下一步");
        // 下一步 is expected to set RESULT_OK with a result intent on the editor itself.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        MaltMediaMO next = (MaltMediaMO) shadowOf(editor).getResultIntent().getSerializableExtra("local_video_key");
        assertEquals(path, next.path);
        // The duration comes back as 5 from the 5000 ms given in the metadata.
        assertEquals(5, next.duration);
    }

    @Test
    public void aTapOnThePictureAfterThePlayButtonPausedItPlaysAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Only the duration is set here; unlike the first test there is no width, height, original
        // flag or crop-time extra.
        String path = folder.newFile("record.mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        MaltMediaMO video = new MaltMediaMO();
        video.path = path;
        video.type = MediumTypeEnum.VIDEO.code;
        Intent intent = new Intent().setComponent(new ComponentName(app, VideoEditActivity.class))
                .putExtra("local_video_key", video);
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(VideoEditActivity.class, intent).setup();
        VideoEditActivity editor = controller.get();
        // The play icon's visibility is the state that both steps below read.
        View playIcon = editor.findViewById(R.id.iv_play);

        // the play button pauses the clip and shows its play icon
        editor.findViewById(R.id.ly_play).performClick();
        // A visible play icon means the clip is paused after the first click.
        assertEquals(View.VISIBLE, playIcon.getVisibility());
        // a tap on the picture plays it on
        editor.findViewById(R.id.preview).performClick();
        // The assertion requires GONE exactly; an icon that was only INVISIBLE would fail it.
        assertEquals(View.GONE, playIcon.getVisibility());
    }
}
