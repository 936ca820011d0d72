/*
 * Opens the database before each test and checks how replaceGrades treats what is already stored:
 * a non-empty list replaces the stored grades entirely, and an empty list leaves them untouched.
 */
package com.lornelio.malt.db.dao;

import static org.junit.Assert.assertEquals;

import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.db.util.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GradeDaoTest {

    /**
     * Runs init and then opens through getInstance before every test, so each DAO call finds the
     * store open.
     */
    @Before
    public void openDatabase() {
        DbManager.init(RuntimeEnvironment.getApplication());
        DbManager.getInstance().open();
    }

    private static GradeMO grade(long id, String name) {
        GradeMO grade = new GradeMO();
        grade.id = id;
        grade.name = name;
        return grade;
    }

    @Test
    public void replaceGradesOverwritesTheStoredList() {
        GradeDao.replaceGrades(Arrays.asList(grade(1, "一班"), grade(2, "二班")));
        // After this call only grade 3 is left; ids 1 and 2 from the first call are gone.
        GradeDao.replaceGrades(Collections.singletonList(grade(3, "三班")));

        List<GradeMO> stored = GradeDao.listGrades();
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).id);
        assertEquals("三班", stored.get(0).name);
    }

    @Test
    public void emptyListKeepsStoredGrades() {
        GradeDao.replaceGrades(Collections.singletonList(grade(5, "五班")));
        GradeDao.replaceGrades(Collections.<GradeMO>emptyList());

        assertEquals(1, GradeDao.listGrades().size());
    }
}
