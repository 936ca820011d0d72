/*
 * Drives the post editor's add tile through the local photo picker and back, with the device's
 * media store answered by the nested Gallery provider. The helper methods append rows to Gallery's
 * static row list, and each photo or video is backed by a real file in the JUnit temporary folder.
 * The @After method empties that list so that rows never reach the next test. The test registers
 * Gallery under the media store authority and seeds three photos. It then opens the editor on a
 * feed that already holds one photo, follows the album entry to the picker, checks two photos,
 * confirms, and hands the picker's result back to the editor.
 */
package com.lornelio.malt.ui.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.publish.EditFeedAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.vm.ImageViewModelV2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The local photo picker the editor's add tile opens: the gallery's photos by date, two checked and handed back. */
public class SelectPhotosActTest extends StandInScreenTest {

    /** The device's media store, holding the gallery photos of the test. */
    public static class Gallery extends ContentProvider {
        /**
         * Static and public, so every query and every test in the JVM sees the same rows; the
         * helpers below append to it and close() empties it.
         */
        public static final List<Map<String, Object>> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any uri with every row in insertion order and ignores selection, arguments
            // and sort order; each requested column is looked up by name in the row's map, so a
            // column the row never set comes back as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() {
        // The row list is static, so without this a later test's picker would also list this
        // test's photos.
        Gallery.rows.clear();
    }

    /** A photo of the device's gallery (a small JPEG in the folder) as the media store lists it. */
    public static String galleryPhoto(TemporaryFolder folder, long id, String name) throws Exception {
        File file = folder.newFile(name);
        // The file is a decodable JPEG, so anything loading the path finds an image; the width,
        // height and size listed in the row are set separately below and are what the media store
        // reports.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return galleryRow(id, file.getAbsolutePath(), "image/jpeg", 800, 600, 2048, 0);
    }

    /** The media store's row of a camera file. */
    private static String galleryRow(long id, String path, String mime, int width, int height, int size, int millis) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Files.FileColumns._ID, id);
        row.put(MediaStore.Images.Media.BUCKET_ID, "camera");
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.Images.ImageColumns.DATA, path);
        row.put(MediaStore.Files.FileColumns.MIME_TYPE, mime);
        row.put(MediaStore.Images.ImageColumns.WIDTH, width);
        row.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        // Date taken grows by 60000 ms per id, so a higher id is a later photo: id 3 is one minute
        // after id 2 and two minutes after id 1.
        row.put(MediaStore.Images.ImageColumns.DATE_TAKEN, 1733364000000L + id * 60000);
        row.put(MediaStore.MediaColumns.SIZE, size);
        row.put(MediaStore.Video.Media.DURATION, millis);
        // Rows are appended, so the order of the helper calls is the order query returns them in.
        Gallery.rows.add(row);
        return path;
    }

    /** A video of the device's gallery, of that length, as the media store lists it and a player reads it. */
    public static String galleryVideo(TemporaryFolder folder, long id, String name, int millis) throws Exception {
        String path = folder.newFile(name).getAbsolutePath();
        // Robolectric's metadata retriever answers by path, so a retriever opened on this empty
        // file reports the given duration and a 720 by 1280 frame, which matches the row.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        return galleryRow(id, path, "video/mp4", 720, 1280, 4096, millis);
    }

    /** The picker's double-tap guard keeps the time of an earlier test's tap, on that test's clock. */
    public static void resetDoubleTap() throws ReflectiveOperationException {
        // The field is static on the library class, so its value outlives the test that set it;
        // setAccessible lets the test write it whatever its access, and 0 makes the next tap count
        // as a first tap.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    @Test
    public void twoGalleryPhotosCheckedInThePickerReachTheEditor() throws Exception {
        // Every MediaPlayer the shadow creates from here on emulates a device player's handling of
        // calls made in the wrong state.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Releases the app's shared audio player, so a player left by an earlier test doesn't
        // carry its state into this one.
        AudioPlayer.getInstance().release();
        // From here on, media store queries under this authority reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the picker's storage permission check finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Ids 1 to 3 make kite the oldest and nap the newest; only lunch and nap are kept because
        // those are the two photos the test checks.
        galleryPhoto(folder, 1, "kite.jpg");
        String lunch = galleryPhoto(folder, 2, "lunch.jpg");
        String nap = galleryPhoto(folder, 3, "nap.jpg");

        BabyMO baby = new BabyMO();
        baby.id = 11;
        FeedInfo feed = new FeedInfo();
        feed.bizType = FeedBizEnum.FEED.code;
        feed.type = MediumTypeEnum.IMAGE.code;
        feed.baby = baby;
        feed.mediaList = new ArrayList<>();
        // The feed's existing photo is the third non-add tile counted at the end.
        feed.mediaList.add(new MaltMediaMO(folder.newFile("old.jpg").getAbsolutePath()));
        EditFeedAct editor = pages.open(EditFeedAct.class,
                new Intent().setComponent(new ComponentName(app, EditFeedAct.class)).putExtra("feed_key", feed));
        Pages.idle();

        // the add tile at the end of the photo row, then "album" in the dialog it opens
        RecyclerView grid = editor.findViewById(R.id.service_recycler_view);
        // The add tile is the adapter's last item, so scrolling there and laying out makes it an
        // attached child, and only attached children are searched by the loop below.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Pages.layOut(editor);
        BaseWrapperRecyclerAdapter<ImageViewModelV2> tiles = (BaseWrapperRecyclerAdapter<ImageViewModelV2>) grid.getAdapter();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageViewModelV2 tile = tiles.getItem(grid.getChildAdapterPosition(grid.getChildAt(i)));
            // The add tile is recognised by its media path being the add_img_default marker.
            if ("add_img_default".equals(tile.media.path)) grid.getChildAt(i).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The intent is kept because receiveResult below matches the picker's result to this exact
        // request.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotosAct.class.getName(), pick.getComponent().getClassName());

        SelectPhotosAct picker = pages.open(SelectPhotosAct.class, pick);
        Pages.idle();
        Pages.layOut(picker);
        RecyclerView photos = picker.findViewById(R.id.recycler_view);
        // the day's date row, then its three photos, newest first
        assertEquals(4, photos.getChildCount());
        photos.getChildAt(1).findViewById(R.id.ll_check).performClick();
        photos.getChildAt(2).findViewById(R.id.ll_check).performClick();
        // a photo opens the preview, whose check lies on the screen
        resetDoubleTap();
        // Tapping kite's body rather than its check opens the preview without selecting it, so
        // only two photos stay picked.
        photos.getChildAt(3).performClick();
        PicturePreviewActivity2 preview = pages.open(PicturePreviewActivity2.class, shadowOf(picker).getNextStartedActivity());
        Pages.layOut(preview);
        assertTrue(Screens.reached(preview.findViewById(R.id.ll_check)));
        // The tap on the photo just set the guard again, so it is cleared before the save is
        // tapped.
        resetDoubleTap();
        shadowOf(picker).clickMenuItem(R.id.menu_save);
        assertTrue(picker.isFinishing());

        // The editor receives the picker's result intent as the answer to the pick request it
        // started.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Pages.idle();
        // the post's photo, the two picked and the add tile
        List<String> shown = new ArrayList<>();
        for (ImageViewModelV2 tile : tiles.getList()) {
            if (!"add_img_default".equals(tile.media.path)) shown.add(tile.media.path);
        }
        // old.jpg, nap and lunch; kite was only previewed, so it isn't among them.
        assertEquals(3, shown.size());
        assertTrue(shown.toString(), shown.contains(nap) && shown.contains(lunch));
    }
}
