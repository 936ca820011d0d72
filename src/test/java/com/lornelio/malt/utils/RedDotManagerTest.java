/*
 * Exercises the static red-dot state, which is reloaded with initRedDots from the Robolectric
 * application before each test. The tests check that a server list replaces the dots held while a
 * null update keeps them, that a school id counts as hidden only after onRedDotHidden, and that a
 * dot added before a re-init is found after it.
 */
package com.lornelio.malt.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.lornelio.malt.api.model.AllMessageData;
import com.lornelio.malt.api.model.RedDotMO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RedDotManagerTest {

    @Before
    public void setUp() {
        RedDotManager.initRedDots(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets only type and bizId, the two fields the lookups below take.
     */
    private static RedDotMO dot(String type, String bizId) {
        RedDotMO mo = new RedDotMO();
        mo.type = type;
        mo.bizId = bizId;
        return mo;
    }

    @Test
    public void serverListReplacesDotsAndAFailedRefreshKeepsThem() {
        AllMessageData data = new AllMessageData();
        data.redDotList = new ArrayList<>();
        data.redDotList.add(dot("TEACHER_ATTENTION_GRADE", "7"));
        RedDotManager.updateRedDots(data);
        assertTrue(RedDotManager.isRedDotPending("TEACHER_ATTENTION_GRADE", "7"));
        assertTrue(RedDotManager.hasGradeRedDot("7"));

        // The test treats null as a failed refresh, and the dot from the earlier list must still
        // be there.
        RedDotManager.updateRedDots(null);
        assertTrue(RedDotManager.hasRedDot("TEACHER_ATTENTION_GRADE", "7"));

        data.redDotList.clear();
        data.redDotList.add(dot("ATTENTION_BABY", "3"));
        // The new list lacks grade 7, so its dot goes: an update replaces the set and does not
        // merge into it.
        RedDotManager.updateRedDots(data);
        assertFalse(RedDotManager.hasGradeRedDot("7"));
        // The dot was stored with bizId "3" and is found by the long 3L.
        assertTrue(RedDotManager.hasRedDotForBaby(3L));
    }

    @Test
    public void aNewSchoolShowsItsDotsUntilTheyAreDealtWith() {
        RedDotManager.onRedDotShown("42");
        assertFalse(RedDotManager.isRedDotHidden("42"));

        // Removing the school's dot does not by itself mark the school hidden.
        RedDotManager.onRedDotRemoved("TEACHER_ATTENTION_SCHOOL", "42");
        assertFalse(RedDotManager.hasRedDot("TEACHER_ATTENTION_SCHOOL", "42"));
        assertFalse(RedDotManager.isRedDotHidden("42"));

        RedDotManager.onRedDotHidden("42");
        assertTrue(RedDotManager.isRedDotHidden("42"));
    }

    @Test
    public void dotsSurviveARestart() {
        RedDotManager.addAttentionBabyDot("9");
        // Re-initialising from the same application must bring back the dot added above.
        RedDotManager.initRedDots(RuntimeEnvironment.getApplication());
        assertTrue(RedDotManager.hasRedDotByType("ATTENTION_BABY", "9"));
    }
}
