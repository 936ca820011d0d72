/*
 * Walks LiveRoomManager through its states. Login and publishing are refused before init. initSdk
 * then reports code 0 and moves the room to InitSuccessState, after which loginRoom succeeds.
 * Finally unInitSdk returns it to WaitInitState, where publishing is refused again.
 */
package com.lornelio.malt.live_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornelio.malt.live_lib.constants.LiveConstants;
import com.lornelio.malt.live_lib.stream.StreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomManagerTest {

    @Test
    public void roomCallsWaitForASuccessfulInitAndStopAfterUnInit() {
        LiveRoomManager room = new LiveRoomManager();
        int[] loginCode = {-1};
        // The array is seeded with a non-null value, so the later null check proves the login
        // callback really overwrote it.
        StreamInfo[][] loginStreams = {new StreamInfo[1]};

        assertFalse(room.loginRoom("room-1", 1, (code, streams) -> loginCode[0] = code));
        assertFalse(room.startPublishing("stream-1", "title", 0));

        int[] initCode = {-1};
        assertTrue(room.initSdk(1L, new byte[]{1, 2, 3}, false, code -> initCode[0] = code));
        // The result codes are set only after the main looper is idled, so the callbacks arrive as
        // posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, initCode[0]);
        assertEquals(LiveConstants.State.InitSuccessState, room.getState());

        assertTrue(room.loginRoom("room-1", 1, (code, streams) -> {
            loginCode[0] = code;
            loginStreams[0] = streams;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loginCode[0]);
        // an empty room gives null, not an empty array
        assertNull(loginStreams[0]);

        room.unInitSdk();
        assertEquals(LiveConstants.State.WaitInitState, room.getState());
        // After unInitSdk, publishing is refused again until initSdk runs once more.
        assertFalse(room.startPublishing("stream-1", "title", 0));
    }
}
