/*
 * Holds a lesson result: score, historical highest score, star counts and a report URL.
 */
package com.valratec.android.common.model;

public class LessonFinalModel {
    public int history_highest;
    public String report_url;
    public int score;
    public int star_count;
    public int star_increment;
    public int star_total;
}
