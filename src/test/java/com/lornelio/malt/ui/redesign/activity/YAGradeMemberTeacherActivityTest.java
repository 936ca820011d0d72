/*
 * Runs its own StubServer over a fresh temporary folder, and each test writes the teacher-side
 * members answer for grade 5 into it before opening YAGradeMemberTeacherActivity. The rows helper
 * polls the list's adapter until the answer has become rows. The first test gives two teachers and
 * one baby with one family member and checks the order, the headings, the divider and the nested
 * family; the second gives only a teacher and checks that an empty row carries the babies'
 * heading. The server and folder are static, shared by both tests, so each write replaces the
 * previous answer.
 */
package com.lornelio.malt.ui.redesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.redesign.adapter.BaseGradeMemberAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * A grade's members from the teacher's side, as the server lists them: the teachers first, sorted,
 * under the teachers' heading and closed by a divider, then the babies with their families under
 * the babies' heading; with no babies, the babies' heading stands alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAGradeMemberTeacherActivityTest {

    /**
     * Path of the members answer under the data folder; write puts each test's JSON there.
     */
    private static final String MEMBERS = "maltbaby/task/work/v1/getTeacherGradeMembers.json";

    /**
     * Static, so one server serves both tests; started and stopped by the class hooks.
     */
    private static StubServer server;
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        // A new empty folder each run, so no answer left over from an earlier run is served.
        data = Files.createTempDirectory("server-data").toFile();
        // Port 0 is passed and the URL is read back from the server afterward.
        server = StubServer.start(data, 0);
        // Set before any activity is opened, so the page's requests use this URL.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void teachersComeFirstThenTheBabiesWithTheirFamilies() throws Exception {
        // The answer lists Bob (relationId 8) before Amy (relationId 7), and one baby, Tom, with
        // one family member, Mum.
        write("{\"role\":\"ADMIN\",\"gradeMemberTeacherList\":["
                + "{\"relationId\":\"8\",\"relationName\":\"副班\",\"userDetail\":{\"userId\":12,\"nickName\":\"Bob\",\"role\":\"VIEW\"}},"
                + "{\"relationId\":\"7\",\"relationName\":\"班主任\",\"userDetail\":{\"userId\":11,\"nickName\":\"Amy\",\"role\":\"ADMIN\"}}],"
                + "\"gradeMemberBabyFamilyList\":[{\"babyDetail\":{\"babyId\":21,\"name\":\"Tom\",\"nickName\":\"Tommy\"},"
                + "\"gradeMemberFamilyList\":[{\"relationId\":31,\"relationName\":\"妈妈\",\"userActive\":true,\"relationRole\":\"ADMIN\","
                + "\"userDetail\":{\"userId\":41,\"nickName\":\"Mum\"}}]}]}");

        YAGradeMemberTeacherActivity act = open();
        List<MembersListV2MO.ShowDTO> rows = rows(act);

        // Three rows: Amy, Bob and Tom; a teacher or a baby is one row each, and Mum is held
        // inside Tom's row.
        assertEquals(3, rows.size());
        // Amy comes first although the answer gave Bob first.
        assertEquals("Amy", rows.get(0).getName());
        // The teachers' heading is carried by the first teacher row only.
        assertEquals(act.getString(R.string.current_grade_teacher), rows.get(0).getHeaderName());
        assertEquals("Bob", rows.get(1).getName());
        // The last teacher row closes the teachers with a divider.
        assertTrue(rows.get(1).isDivider());
        assertTrue(rows.get(2).hasBaby());
        assertEquals("Tom", rows.get(2).getName());
        // The babies' heading is carried by the first baby row.
        assertEquals(act.getString(R.string.current_grade_baby_parent), rows.get(2).getHeaderName());
        assertEquals("Mum", rows.get(2).getFamilyList().get(0).getUserDetail().getNickName());
    }

    @Test
    public void withoutBabiesTheBabiesHeadingStandsAlone() throws Exception {
        // No baby list and no role are given at all.
        write("{\"gradeMemberTeacherList\":[{\"relationId\":\"7\",\"userDetail\":{\"userId\":11,\"nickName\":\"Amy\"}}]}");

        List<MembersListV2MO.ShowDTO> rows = rows(open());

        // Two rows: Amy, then an empty row that exists only to carry the babies' heading.
        assertEquals(2, rows.size());
        assertFalse(rows.get(0).isEmpty());
        assertTrue(rows.get(1).isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.current_grade_baby_parent), rows.get(1).getHeaderName());
    }

    /**
     * Overwrites the file each time; mkdirs creates the nested folders on the first write.
     */
    private static void write(String json) throws Exception {
        File file = new File(data, MEMBERS);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * setup runs the activity through create, start and resume, which starts the members request.
     */
    private static YAGradeMemberTeacherActivity open() {
        GradeMO grade = new GradeMO(5);
        grade.name = "Sunflower";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YAGradeMemberTeacherActivity.class)
                .putExtra("grade_key", grade);
        return Robolectric.buildActivity(YAGradeMemberTeacherActivity.class, intent).setup().get();
    }

    /** The rows the list shows once the server's answer has arrived. */
    private static List<MembersListV2MO.ShowDTO> rows(YAGradeMemberTeacherActivity act) throws InterruptedException {
        // Polls up to 200 times, sleeping 25 ms and idling the main looper 25 ms each time (about
        // 5 s in all), so the answer can arrive and its posted callbacks run; if it never comes,
        // the empty list is returned and the size assertions fail.
        RecyclerView list = act.findViewById(R.id.swipe_target);
        BaseGradeMemberAdapter adapter = (BaseGradeMemberAdapter) list.getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return adapter.getData();
    }
}
