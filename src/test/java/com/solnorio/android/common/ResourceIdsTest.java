package com.solnorio.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The given R classes carry the original apk's ids; res/values/public.xml pins the app's R to
 * them. Attrs and styleables are left out: aapt 10 cannot pin attrs.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private static void assertAgrees(Class<?> givenR) throws Exception {
        int checked = 0;
        for (Class<?> type : givenR.getDeclaredClasses()) {
            String name = type.getSimpleName();
            if (name.equals("attr") || name.equals("styleable")) {
                continue;
            }
            Class<?> appType = Class.forName("com.lornelio.malt.R$" + name);
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() != int.class) {
                    continue;
                }
                assertEquals(name + "." + f.getName(), f.getInt(null), appType.getField(f.getName()).getInt(null));
                // the id resolves to that resource in the built resource table
                assertEquals(f.getName(), RuntimeEnvironment.getApplication().getResources().getResourceEntryName(f.getInt(null)));
                checked++;
            }
        }
        assertTrue(checked > 0);
    }

    @Test
    public void appRAgreesWithGivenCommonR() throws Exception {
        assertAgrees(com.solnorio.android.common.R.class);
    }

    @Test
    public void appRAgreesWithGivenLibraryNoOpR() throws Exception {
        assertAgrees(com.lornelio.malt.library_no_op.R.class);
    }

    @Test
    public void literalIdOfBabyInformationBindingIsTvDelete() {
        // ActBabyInformationBindingImpl maps 2131301590 to slot 31, its LoadingButton tvDelete
        assertEquals(2131301590, com.lornelio.malt.R.id.tv_delete);
    }
}
