package com.lornelio.malt.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Robolectric's hook before each test (and the start command), named in META-INF/services: frames wait
 * for the clock that the looper's idleFor moves, as on a device. Left to Robolectric's default, each
 * frame moves the clock itself and is drawn at once, so an animation that repeats without end (a
 * page's pulse, a loading spinner) asks for its next frame inside the same idle() without end, and
 * opening its page never returns; whether such an animation starts during the opening depends on when
 * the server's answers come in.
 */
public class FramesFollowTheClock implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowChoreographer.setPaused(true);
    }
}
