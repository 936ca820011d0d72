/*
 * Checks NameFormatter's lookups: the default role for a relation, the labels of roles, feed
 * ranges and homework states, and homework state colours. Unknown or null keys give VIEW or an
 * empty string.
 */
package com.lornelio.malt.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameFormatterRolesTest {

    @Test
    public void newRelativeGetsTheRoleOfTheRelation() {
        assertEquals("ADMIN", NameFormatter.defaultRole("MOM"));
        assertEquals("RELEASE", NameFormatter.defaultRole("WAIPO"));
        assertEquals("VIEW", NameFormatter.defaultRole("OTHER"));
        // Both an unlisted relation and null fall back to VIEW.
        assertEquals("VIEW", NameFormatter.defaultRole(null));
    }

    @Test
    public void labelsOfRolesAndRanges() {
        // Chaining the calls shows roleName takes defaultRole's output directly.
        assertEquals("可发布", NameFormatter.roleName(NameFormatter.defaultRole("GRANDPA")));
        // A role with no label gives an empty string, not null.
        assertEquals("", NameFormatter.roleName("OWNER"));
        assertEquals("最近半年", NameFormatter.feedRangeName("HALF_YEAR"));
        assertEquals("", NameFormatter.feedRangeName(null));
        assertTrue(NameFormatter.isAdminRole("ADMIN"));
        // The admin check matches case-sensitively: "admin" is not "ADMIN".
        assertFalse(NameFormatter.isAdminRole("admin"));
    }

    @Test
    public void homeworkStateShowsItsLabelAndColour() {
        assertEquals("进行中", NameFormatter.getStatusText("INIT"));
        assertEquals("待审阅", NameFormatter.getStatusText("PROCESS"));
        assertEquals("已结束", NameFormatter.getStatusText("FINISH"));
        assertEquals("", NameFormatter.getStatusText(null));
        // getStatusColor returns colour resource ids, so they are compared with R ids, not colour
        // values.
        assertEquals(com.lornelio.malt.R.color.colorPrimary, NameFormatter.getStatusColor("INIT"));
        assertEquals(com.lornelio.malt.R.color.color_999999, NameFormatter.getStatusColor("FINISH"));
    }
}
