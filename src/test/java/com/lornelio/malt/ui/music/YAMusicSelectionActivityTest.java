package com.lornelio.malt.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.music.AudioPlayer;
import com.solnorio.android.iprovider.AppService;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The background-music picker the app service opens: a track confirmed on the first page goes back to the caller. */
public class YAMusicSelectionActivityTest extends StandInScreenTest {

    @Test
    public void aTrackConfirmedInTheListIsHandedBack() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayer.getInstance().release();
        Activity composer = pages.open(Activity.class, new Intent());
        ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).openMessage(composer, null, 77);
        Intent intent = shadowOf(composer).getNextStartedActivityForResult().intent;
        YAMusicSelectionActivity picker = pages.open(YAMusicSelectionActivity.class, intent);

        Pages.layOut(picker);
        // the first page: no music, then the two tracks, on screen
        RecyclerView list = picker.findViewById(R.id.service_recycler_view);
        assertEquals(3, list.getChildCount());
        View twinkle = list.getChildAt(1);
        assertTrue(twinkle.getHeight() > 0);
        twinkle.findViewById(R.id.btn_confirm).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        BGMusic chosen = (BGMusic) shadowOf(picker).getResultIntent().getSerializableExtra("choose_bg_music_key");
        assertEquals(5, chosen.getId());
        assertEquals("小星星", chosen.getZhName());
    }
}
