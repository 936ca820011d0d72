/*
 * Groups a lesson's downloadable entries, namely zip, common, extension package and archive list,
 * with its lesson, system and level ids and a cover URL.
 */
package com.valratec.android.classroom.model;

import com.valratec.android.common.model.LessonResModel;

import java.util.ArrayList;

public class ClassResUrlModel {
    public String archive_file_path; //带前缀
    public LessonResModel zip;
    public LessonResModel common;
    //扩展包
    public LessonResModel extends_archive;
    public String lesson_id;
    public String system_id;
    public String level_id;
    public ArrayList<LessonResModel> archives;
    //课程封面图，预览用的
    public String resource_cover_url;

    @Override
    public String toString() {
        // Prints only the archive path, zip, common and the three ids; the extension package,
        // archive list and cover URL are left out.
        return "ClassResUrlModel{" +
                "archive_file_path='" + archive_file_path + '\'' +
                ", zip=" + zip +
                ", common=" + common +
                ", lesson_id='" + lesson_id + '\'' +
                ", system_id='" + system_id + '\'' +
                ", level_id='" + level_id + '\'' +
                '}';
    }
}
