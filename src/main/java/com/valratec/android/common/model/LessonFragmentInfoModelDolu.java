/*
 * Flat serializable variant of lesson content. It reuses LessonFragmentInfoModel's book, cartoon
 * and song types, keeps cards as a plain list, and adds the lesson id, subname and version.
 */
package com.valratec.android.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonFragmentInfoModelDolu implements Serializable {
    public LessonFragmentInfoModel.Book book_content;
    public ArrayList<LessonFragmentInfoModel.Card> card_content;
    public LessonFragmentInfoModel.Cartoon cartoon_content;
    public String lesson_id;
    public String lesson_subname;
    public LessonFragmentInfoModel.Song song_content;
    public String version;
}
