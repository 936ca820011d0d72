/*
 * Groups the resources of one lesson's game: common, zip and archive entries, plus game and
 * teacher lists. It also carries three working lists that start empty. commonExists checks whether
 * the common resource has already been saved on disk, using its save path.
 */
package com.valratec.android.common.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class NewGameResModel {
    public LessonResModel common;
    public LessonResModel extends_archive;
    public ArrayList<LessonResModel> gameResList;
    public String lesson_id;
    public String level_id;
    public String system_id;
    public ArrayList<LessonResModel> teachers;
    public LessonResModel zip;
    public boolean mNeedDownloadCommon = false;
    /**
     * These three lists are created empty here, and nothing in this class fills them.
     */
    public ArrayList<LessonResModel> totalList = new ArrayList<>();
    public ArrayList<LessonResModel> needDownloadList = new ArrayList<>();
    public ArrayList<LessonResModel> finalDownloadList = new ArrayList<>();

    public String toString() {
        return "NewGameResModel{extends_archive=" + this.extends_archive + ", zip=" + this.zip + ", common=" + this.common + ", lesson_id='" + this.lesson_id + '\'' + ", system_id='" + this.system_id + '\'' + ", level_id='" + this.level_id + '\'' + ", mNeedDownloadCommon=" + this.mNeedDownloadCommon + '}';
    }

    /**
     * Wraps File.exists, returning false instead of throwing when a NullPointerException occurs.
     */
    public static boolean newFileExists(File file) {
        try {
            return file.exists();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * True only if common is set, its save path is non-empty, and a file exists at that path. A
     * null or empty mSavePath stops at the isEmpty check, before any File is built.
     */
    public boolean commonExists() {
        LessonResModel common = this.common;
        return common != null && !TextUtils.isEmpty(common.mSavePath) && newFileExists(new File(this.common.mSavePath));
    }
}
