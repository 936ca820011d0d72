/*
 * Serializable lesson content split into book, card, cartoon and song parts, any of which may be
 * null. CommonBLesson describes one fragment in a lesson list. Its type string selects both a
 * route and a fixed sort rank, so sorting a list gives the order cartoon, card, song, book. Book
 * pages reuse LessonBBookPageModel, and cards extend VoiceContent.
 */
package com.valratec.android.common.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LessonFragmentInfoModel implements Serializable {
    public Book book_content_vo;
    public CardVo card_content_result_vo;
    public Cartoon cartoon_content_vo;
    public Song song_content_vo;

    public static class Cartoon implements Serializable {
        public String cn_video_url;
        public String cover_url;
        public String url;
    }

    public static class CommonBLesson implements Serializable, Comparable<CommonBLesson> {
        /**
         * Shared, mutable, static rank table, filled once in the static block below. Changing it
         * alters every later comparison across all instances.
         */
        public static Map<String, Integer> sortMap = new HashMap<>();
        public boolean expired;
        public boolean finish;
        public String flowerCount;
        public String flowerTotal;
        public int index;
        public boolean isLast;
        public boolean isLock;
        public String production;
        public String type;

        static {
            sortMap.put("CARTOON", 1);
            sortMap.put("CARD", 2);
            sortMap.put("SONG", 3);
            sortMap.put("BOOK", 4);
        }

        /**
         * Maps type to a route string. CARTOON and SONG share the same route, while CARD and BOOK
         * each have their own. Any other type, including null, gives an empty string.
         */
        public String getScheme() {
            if (TextUtils.equals("CARTOON", this.type)) {
                return "/biz_main/mv";
            }
            if (TextUtils.equals("CARD", this.type)) {
                return "/biz_main/b_lesson_card";
            }
            if (TextUtils.equals("BOOK", this.type)) {
                return "/biz_main/b_lesson_book";
            }
            return TextUtils.equals("SONG", this.type) ? "/biz_main/mv" : "";
        }

        /**
         * Orders by the rank in sortMap. For example, CARD (2) against BOOK (4) gives a negative
         * result. Returns 0 when the other lesson is null or either type is missing from the
         * table, so unknown types compare equal to everything.
         */
        public int compareTo(CommonBLesson commonBLesson) {
            if (commonBLesson == null || sortMap.get(this.type) == null || sortMap.get(commonBLesson.type) == null) {
                return 0;
            }
            return sortMap.get(this.type).compareTo(sortMap.get(commonBLesson.type));
        }
    }

    /**
     * Song, CardVo, Book and Card are non-static inner classes. Each instance holds a reference to
     * an enclosing LessonFragmentInfoModel, and Java serialization writes that enclosing object
     * out as well.
     */
    public class Song implements Serializable {
        public String url;

        public Song() {
        }
    }

    public class CardVo implements Serializable {
        public ArrayList<Card> card_content_vo;
        public String version;

        public CardVo() {
        }
    }

    public class Book implements Serializable {
        public String age;
        public int best_score;
        public String book_room_id;
        public String cover;
        public String level;
        public String page_count;
        public ArrayList<LessonBBookPageModel> pages;
        public String time_len;
        public String title;
        public String word_count;

        public Book() {
        }
    }

    public class Card extends VoiceContent implements Serializable {
        public QuestionModel answer_model;
        public QuestionModel ask_model;
        public String card;
        public String chi;
        public String img_url;
        public String is_dialogue;
        public String voice_url;

        public Card() {
        }
    }
}
