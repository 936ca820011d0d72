/*
 * Opens the teacher's punch list activity from its manifest entry with different extras and checks
 * the toolbar title and its two list views. A GradeMO under grade_key names the class in the
 * title, and an empty intent gives the plain title. A view link delivered through onNewIntent to
 * the open screen renames it from its gradeName query parameter.
 */
package com.ixderia.parent_child_punch_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.ixderia.parent_child_punch_c.view.PunchListView;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.tabbar.TitleToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The teacher's punch list (parent_child_punch_c) opened from the manifest: it holds the running
 * and the finished list, and its title names the class it was opened for, else the plain title.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChildPunchListActivityCTest {

    /**
     * Resolves the manifest's activity name and sets it as the component on the caller's intent,
     * which is changed in place; only create() runs, which is enough for the title and the lists.
     */
    private static ParentChildPunchListActivityC open(Intent extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, ParentChildPunchListActivityC.class), 0);
        return Robolectric.buildActivity(ParentChildPunchListActivityC.class,
                extras.setComponent(new ComponentName(app, info.name))).create().get();
    }

    @Test
    public void aClassGivenNamesTheTitle() throws Exception {
        GradeMO grade = new GradeMO();
        grade.name = "小一班";
        // The expected title is the grade's name 小一班 followed by 的打卡主题.
        ParentChildPunchListActivityC act = open(new Intent().putExtra("gradeId", "g1").putExtra("grade_key", grade));

        assertTrue(act.findViewById(R.id.punchListDoing) instanceof PunchListView);
        assertTrue(act.findViewById(R.id.punchListDone) instanceof PunchListView);
        assertEquals("小一班的打卡主题", ((TitleToolbar) act.findViewById(R.id.toolbar_main)).getTitle().toString());
    }

    @Test
    public void withoutAClassTheTitleIsThePlainOne() throws Exception {
        ParentChildPunchListActivityC act = open(new Intent());

        assertEquals("亲子打卡", ((TitleToolbar) act.findViewById(R.id.toolbar_main)).getTitle().toString());
    }

    @Test
    public void aLinkToAClassReachingTheOpenListNamesTheTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the list to resumed, like a screen that is already open when a link
        // arrives.
        ActivityController<ParentChildPunchListActivityC> list = Robolectric.buildActivity(ParentChildPunchListActivityC.class,
                new Intent(app, ParentChildPunchListActivityC.class)).setup();

        // newIntent delivers the link to the running screen, and its gradeName parameter 小二班
        // becomes the new title.
        list.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/punch/punchTopicList?gradeId=g2&gradeName=小二班")));

        assertEquals("小二班的打卡主题", ((TitleToolbar) list.get().findViewById(R.id.toolbar_main)).getTitle().toString());
    }
}
