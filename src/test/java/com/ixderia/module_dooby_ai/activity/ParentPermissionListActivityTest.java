/*
 * Robolectric test of the parent-permission screen. open() looks up the activity's manifest entry,
 * starts it with the BABY_ID "b1" and SYSTEM_ID "s1" extras, checks the toolbar title and returns
 * the permission list view. The test then checks that the list holds both ids.
 */
package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.view.ParentPermissionListView;
import com.solnorio.android.tabbar.TitleToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Dooby AI module's parent-permission screen opened from the manifest for a baby and a lesson
 * system: its title and the list that loads that baby's permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentPermissionListActivityTest {

    private static ParentPermissionListView open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // merged manifest, so an undeclared screen fails the test here.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, ParentPermissionListActivity.class), 0);
        // The component uses the manifest's own class name, so the intent targets the declared
        // entry.
        Intent intent = new Intent().setComponent(new ComponentName(app, info.name))
                .putExtra("BABY_ID", "b1").putExtra("SYSTEM_ID", "s1");
        // Only onCreate runs, which is enough for the layout and title to exist.
        ParentPermissionListActivity act = Robolectric.buildActivity(ParentPermissionListActivity.class, intent).create().get();
        assertEquals("设置家长权限", ((TitleToolbar) act.findViewById(R.id.toolbar_main)).getTitle().toString());
        return act.findViewById(R.id.parentPermissionListView);
    }

    @Test
    public void opensForTheBabyAndSystemGiven() throws Exception {
        ParentPermissionListView list = open();

        // The string extras must reach the view unchanged: "b1" in, "b1" back.
        assertEquals("b1", list.getBabyId());
        assertEquals("s1", list.getSystemId());
    }
}
