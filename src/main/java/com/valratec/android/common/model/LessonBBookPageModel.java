/*
 * One picture-book page built on VoiceContent. It holds audio, cover and translation data plus an
 * ordered list of sentence pieces, each with content and a type. The two getters walk those pieces
 * to build display text, one plain and one HTML. The two getters treat line-break markers
 * differently.
 */
package com.valratec.android.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class LessonBBookPageModel extends VoiceContent {
    public static final String TYPE_COVER_BOTTOM = "COVER_BOTTOM";
    public static final String TYPE_COVER_TOP = "COVER_TOP";
    public static final String TYPE_PAGE_ITEM = "PAGE_ITEM";
    public String audio_url;
    public String cover;
    /**
     * Defaults to an ordinary content page. The two cover constants mark top and bottom cover
     * pages instead.
     */
    public String mPictureBookType = TYPE_PAGE_ITEM;
    public ArrayList<BookSentence> sentence;
    public String translate;

    public class BookSentence implements Serializable {
        public String content;
        public String type;

        public BookSentence() {
        }
    }

    /**
     * Joins every non-marker piece, each followed by a space, and drops line-break markers. The
     * marker is the literal four characters backslash, r, backslash, n, not a real line break.
     * Expects sentence and every content to be non-null. Example: pieces Hi, marker, Tom give "Hi
     * Tom ".
     */
    public String getEngStr() {
        StringBuilder builder = new StringBuilder();
        Iterator it = this.sentence.iterator();
        while (it.hasNext()) {
            BookSentence next = (BookSentence) it.next();
            if (!next.content.equals("\\r\\n")) {
                builder.append(next.content);
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * Checks type before content. A KEYWORD piece is wrapped in an orange font element, a marker
     * piece becomes a br element, and any other piece is appended as is. Every piece except the br
     * is followed by a space. A KEYWORD marker would be colored rather than turned into a break.
     * type and content must be non-null.
     */
    public String getEngHtmlStr() {
        StringBuilder builder = new StringBuilder();
        Iterator it = this.sentence.iterator();
        while (it.hasNext()) {
            BookSentence next = (BookSentence) it.next();
            if (next.type.equals("KEYWORD")) {
                builder.append("<font color=\"#FF8F46\">");
                builder.append(next.content);
                builder.append("</font>");
                builder.append(" ");
            } else if (next.content.equals("\\r\\n")) {
                builder.append("<br>");
            } else {
                builder.append(next.content);
                builder.append(" ");
            }
        }
        return builder.toString();
    }
}
