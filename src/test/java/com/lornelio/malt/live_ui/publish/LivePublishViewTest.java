/*
 * Checks that LivePublishView returns its earlier room to WaitInitState whether the next call is
 * startPublish again or createRoom. In both cases the replacing room reaches InitSuccessState.
 */
package com.lornelio.malt.live_ui.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornelio.malt.live_lib.LiveRoomManager;
import com.lornelio.malt.live_lib.constants.LiveConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivePublishViewTest {

    /**
     * JUnit creates a new test instance for each test method, so this field initialiser gives each
     * test its own view.
     */
    private final LivePublishView view = new LivePublishView(RuntimeEnvironment.getApplication(), null);

    @Test
    public void aSecondStartPublishReleasesThePreviousRoom() {
        view.startPublish("room-1", "stream-1", 1L, new byte[]{1}, false);
        // Idling the main looper lets the first start's posted work run before its room is
        // captured and later compared.
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoomManager first = view.getLiveRoom();

        view.startPublish("room-1", "stream-1", 1L, new byte[]{1}, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LiveConstants.State.WaitInitState, first.getState());
        assertEquals(LiveConstants.State.InitSuccessState, view.getLiveRoom().getState());
    }

    @Test
    public void createRoomReleasesTheRoomOfAnEarlierStart() {
        view.startPublish("room-1", "stream-1", 1L, new byte[]{1}, false);
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoomManager first = view.getLiveRoom();

        // createRoom takes no room or stream name, yet it still releases the room the earlier
        // startPublish made.
        view.createRoom(1L, new byte[]{1}, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LiveConstants.State.WaitInitState, first.getState());
        assertEquals(LiveConstants.State.InitSuccessState, view.getLiveRoom().getState());
    }
}
