/*
 * Opens the music picker the way the app service does, for a result, from a bare composer
 * activity. It confirms the first track and checks the result handed back, then switches to the 温馨
 * tab and waits for that tab's list. Screens are opened through the pages helper that
 * StandInScreenTest provides.
 */
package com.lornelio.malt.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.iprovider.AppService;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The background-music picker the app service opens: a track confirmed on the first page goes back to the caller; a
 * category's tab lists that category's tracks.
 */
public class YAMusicSelectionActivityTest extends StandInScreenTest {

    @Test
    public void aTrackConfirmedInTheListIsHandedBack() throws Exception {
        // Every media player created from here on uses the EMULATE behaviour for calls made in an
        // invalid state, instead of Robolectric's default. The shared AudioPlayer is released, so
        // no player is carried over from an earlier test.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayer.getInstance().release();
        Activity composer = pages.open(Activity.class, new Intent());
        ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).openMessage(composer, null, 77);
        // The service starts the picker for a result on the composer, so the intent is taken from
        // the composer's shadow.
        Intent intent = shadowOf(composer).getNextStartedActivityForResult().intent;
        YAMusicSelectionActivity picker = pages.open(YAMusicSelectionActivity.class, intent);

        // Laying out the screen gives the list's rows real sizes, which the height check on the
        // track row relies on.
        Pages.layOut(picker);
        // the first page: no music, then the two tracks, on screen
        RecyclerView list = picker.findViewById(R.id.service_recycler_view);
        assertEquals(3, list.getChildCount());
        // Row 0 is the no-music entry, so index 1 is the first track.
        View twinkle = list.getChildAt(1);
        assertTrue(twinkle.getHeight() > 0);
        twinkle.findViewById(R.id.btn_confirm).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked track comes back as a serializable BGMusic under the extra
        // choose_bg_music_key.
        BGMusic chosen = (BGMusic) shadowOf(picker).getResultIntent().getSerializableExtra("choose_bg_music_key");
        assertEquals(5, chosen.getId());
        assertEquals("小星星", chosen.getZhName());

        // the 温馨 tab lists its own songs
        Screens.tap(picker, "温馨");
        ViewPager pager = picker.findViewById(R.id.music_selection_viewpager);
        // After the tab tap, the pager's current item is the 温馨 page. Its fragment's view is
        // polled until that page's track appears, and the first page's track must not be among its
        // texts.
        View warm = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertTrue(Screens.waitFor(() -> Screens.texts(warm).contains("摇篮曲")));
        assertFalse(Screens.texts(warm).contains("小星星"));
    }
}
