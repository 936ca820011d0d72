/*
 * Plays DoobySvgaAnimView's fallback drawable twice on a view attached to an activity and records
 * each state reported to the callback. A replay that starts mid-play is expected to report its
 * start, run its full length, and report one finish.
 */
package com.valratec.android.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.valratec.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The local fallback animation (two frames of 150 ms): each play runs its full length once. */
@RunWith(RobolectricTestRunner.class)
public class DoobySvgaAnimViewTest {

    @Test
    public void aReplayRunsItsFullLengthAndFinishesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoobySvgaAnimView view = new DoobySvgaAnimView(activity);
        activity.setContentView(view);
        // attached at the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<Integer> states = new ArrayList<>();
        view.playAnimation(null, R.drawable.dooby_loading_animation, state -> { states.add(state); return null; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Two frames of 150 ms make one play last 300 ms. This second play starts 200 ms into the
        // first. After 200 ms more, both starts (0, 0) are recorded and no finish yet. After
        // another 100 ms the second play reaches 300 ms and reports 1 once; the first play's
        // finish never shows up.
        view.playAnimation(null, R.drawable.dooby_loading_animation, state -> { states.add(state); return null; });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(0, 0), states);
        // While the replay runs, defaultIv is expected to be visible.
        assertEquals(View.VISIBLE, view.findViewById(R.id.defaultIv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of(0, 0, 1), states);
    }
}
