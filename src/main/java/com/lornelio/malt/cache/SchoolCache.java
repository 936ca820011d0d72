/*
 * Holds the user's grades, schools and per-group student lists in static fields for the process.
 * The getters filter the cached grades and schools by admin and publish rights into new lists.
 * Grade and school updates replace contents in place and are synchronized.
 */
package com.lornelio.malt.cache;

import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SchoolAndGradeData;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.StudentMO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolCache {
    private static List<GradeMO> grades = new ArrayList<>();
    private static List<SchoolVO> schools = new ArrayList<>();
    /**
     * Student lists keyed by group id; emptied whenever the grades are replaced.
     */
    private static Map<Long, List<StudentMO>> studentsByGroup = new HashMap<>();
    private static boolean initialized;

    /**
     * Keeps grades where the user is admin or can publish; getActiveGrades instead accepts admin
     * or school-admin grades.
     */
    public static List<GradeMO> getValidGrades() {
        List<GradeMO> validGrades = new ArrayList<>();
        for (GradeMO grade : grades) {
            if (grade.isAdmin() || grade.canPublish()) {
                validGrades.add(grade);
            }
        }
        return validGrades;
    }

    /**
     * Filters the given data rather than the cache. Entries with no grades are skipped, and an
     * admin or school-admin grade is collected from every school.
     */
    public static List<GradeMO> getGradesFromSchools(List<SchoolAndGradeData> schoolData) {
        List<GradeMO> bindableGrades = new ArrayList<>();
        if (schoolData == null || schoolData.size() == 0) {
            return bindableGrades;
        }
        for (SchoolAndGradeData item : schoolData) {
            if (item.gradeList == null || item.gradeList.size() == 0) {
                continue;
            }
            for (GradeMO grade : item.gradeList) {
                if (grade.isAdmin() || grade.isSchoolAdmin()) {
                    bindableGrades.add(grade);
                }
            }
        }
        return bindableGrades;
    }


    public static List<GradeMO> getActiveGrades() {
        List<GradeMO> adminGrades = new ArrayList<>();
        for (GradeMO grade : grades) {
            if (grade.isAdmin() || grade.isSchoolAdmin()) {
                adminGrades.add(grade);
            }
        }
        return adminGrades;
    }

    /**
     * Returns the live cached list, which setSchools clears and refills in place.
     */
    public static List<SchoolVO> getSchools() {
        return schools;
    }

    public static List<SchoolVO> getAvailableSchools() {
        List<SchoolVO> schoolList = new ArrayList<>();
        for (SchoolVO school : schools) {
            if (school.isAdmin()) {
                schoolList.add(school);
            }
        }
        return schoolList;
    }

    public static void clearStudents() {
        studentsByGroup.clear();
    }

    /**
     * A missing group yields a new empty list that is not stored, so adding to it caches nothing.
     */
    public static List<StudentMO> getStudents(long groupId) {
        List<StudentMO> students = studentsByGroup.get(groupId);
        return students == null ? new ArrayList<StudentMO>() : students;
    }

    /**
     * Group ids of 0 or below and null lists are ignored; the caller's list is stored by reference
     * and replaces any earlier one.
     */
    public static void putStudents(long groupId, List<StudentMO> students) {
        if (groupId > 0 && students != null) {
            studentsByGroup.put(groupId, students);
        }
    }


    /**
     * A null argument leaves grades, schools and students unchanged.
     */
    public synchronized static void updateSchoolAndGrade(SchoolData schoolData) {
        if (schoolData != null) {
            setGrades(schoolData.gradeList);
            setSchools(schoolData.schoolList);
        }
    }

    /**
     * Replacing grades also drops every cached student list, even for a null or empty argument, so
     * putStudents must follow setGrades and not precede it.
     */
    public synchronized static void setGrades(List<GradeMO> gradeList) {
        grades.clear();
        studentsByGroup.clear();
        if (gradeList != null && gradeList.size() > 0) {
            grades.addAll(gradeList);
        }
    }

    public synchronized static void setSchools(List<SchoolVO> schoolList) {
        schools.clear();
        if (schoolList != null && schoolList.size() > 0) {
            schools.addAll(schoolList);
        }
    }
}
