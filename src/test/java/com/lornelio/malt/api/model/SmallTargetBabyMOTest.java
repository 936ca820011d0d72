/*
 * Checks how SmallTargetBabyMO, read by plain Gson, reports its run status and punch state, and
 * how markFinished changes them.
 */
package com.lornelio.malt.api.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A child's run of a small target, as the server sends it: where it stands and whether today's punch counts. */
@RunWith(RobolectricTestRunner.class)
public class SmallTargetBabyMOTest {

    private static SmallTargetBabyMO parse(String json) {
        return new Gson().fromJson(json, SmallTargetBabyMO.class);
    }

    @Test
    public void runStateIsReadWhateverTheCase() {
        // Lower-case "process" still counts as in process, so the status is compared ignoring
        // case.
        SmallTargetBabyMO run = parse("{\"status\":\"process\",\"punchCount\":3,\"punchMaxCount\":21}");

        assertTrue(run.isProcess());
        assertFalse(run.isFinished());
        assertFalse(run.isDeleted());
    }

    @Test
    public void aSuccessfulPunchIsNotYetAFinishedOne() {
        SmallTargetBabyMO run = parse("{\"status\":\"PROCESS\",\"punchStatus\":\"SUCCESS_NO_FINISH\"}");

        assertTrue(run.isSuccess());
        assertFalse(run.isPunchFinished());

        // markFinished turns SUCCESS_NO_FINISH into a finished punch, so isSuccess then reads
        // false.
        run.markFinished();
        assertTrue(run.isPunchFinished());
        assertFalse(run.isSuccess());
    }
}
