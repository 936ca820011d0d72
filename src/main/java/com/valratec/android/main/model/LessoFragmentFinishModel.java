/*
 * Holds a content string and several int flower counts; showNextButton starts true.
 */
package com.valratec.android.main.model;

public class LessoFragmentFinishModel {

    public String content;
    public int flower_count;
    public int history_highest;
    public int flower_total;
    public boolean showNextButton = true;
    public int flower_increment;

}
