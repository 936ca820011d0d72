package com.lornelio.malt.api.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A medal as the server sends it, read by the medal dialog's rating. */
@RunWith(RobolectricTestRunner.class)
public class TargetMedalMOTest {

    @Test
    public void aMedalWithoutLevelRatesZero() {
        TargetMedalMO medal = new Gson().fromJson("{\"medalName\":\"坚持之星\"}", TargetMedalMO.class);

        assertEquals(0f, medal.getLevelFloat(), 0f);
        assertEquals(0, medal.getLevelInt());
    }
}
