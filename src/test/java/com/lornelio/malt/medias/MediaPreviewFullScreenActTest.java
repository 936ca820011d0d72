/*
 * Opens MediaPreviewFullScreenAct from a plain host Activity with a video followed by a photo. The
 * test swipes to the photo, taps the edit button, and checks the intent the preview starts for a
 * result: its target class and the page index passed under feed_position_key.
 */
package com.lornelio.malt.medias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.record.activity.ImageEditAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The preview a composer's media open: its edit button edits the page on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MediaPreviewFullScreenActTest {

    @Rule
    public final Pages pages = new Pages();

    @Test
    public void editOpensTheEditorOfThePageSwipedTo() throws Exception {
        MaltMediaMO video = new MaltMediaMO("/sdcard/DCIM/kite.mp4", 12);
        video.type = MediumTypeEnum.VIDEO.code;
        MaltMediaMO photo = new MaltMediaMO("/sdcard/DCIM/lunch.jpg");
        photo.type = MediumTypeEnum.IMAGE.code;
        Activity composer = pages.open(Activity.class, new Intent());
        // The Bundle is empty, so no start position is given, and the preview opens on index 0,
        // the video.
        MediaPreviewFullScreenAct.start(composer, Arrays.asList(video, photo), new Bundle(), 705);
        MediaPreviewFullScreenAct preview = pages.open(MediaPreviewFullScreenAct.class,
                shadowOf(composer).getNextStartedActivityForResult().intent);

        // the user swipes from the video to the photo and taps edit
        ((ViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(1);
        // Idling lets the page change settle before edit is tapped.
        Pages.idle();
        preview.findViewById(R.id.ll_photo_filter).performClick();

        Intent editor = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditAct.class.getName(), editor.getComponent().getClassName());
        // Index 1 is the photo swiped to; 0 would mean the editor opened for the starting page,
        // the video.
        assertEquals(1, editor.getIntExtra("feed_position_key", -1));
    }
}
