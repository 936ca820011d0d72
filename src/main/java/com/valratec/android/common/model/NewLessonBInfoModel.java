/*
 * Lesson info extended with content parts and an ordered list of CommonBLesson fragments.
 */
package com.valratec.android.common.model;

import com.valratec.android.common.model.LessonFragmentInfoModel.CommonBLesson;

import java.io.Serializable;
import java.util.List;

public class NewLessonBInfoModel extends NewLessonInfoModel implements Serializable {
    public BookContent book_content_vo;
    public CardContent card_content_vo;
    public CartoonInfoModel cartoon_content_vo;
    public List<CommonBLesson> fragment_list;
    public String img_url;
    public String rank_list_url;
    public SongContent song_content_vo;

    /**
     * An absent or empty fragment list counts as all finished. Otherwise the first unfinished
     * fragment returns false.
     */
    public boolean isAllFinish() {
        List<CommonBLesson> list = this.fragment_list;
        if (list == null || list.size() <= 0) {
            return true;
        }
        for (CommonBLesson commonBLesson : this.fragment_list) {
            if (!commonBLesson.finish) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the fragment after index i. fragment_list must be non-null and i must be below size
     * minus one, or List.get throws.
     */
    public CommonBLesson nextLesson(int i) {
        return this.fragment_list.get(i + 1);
    }
}
