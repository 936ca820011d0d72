/*
 * Pairs an int card count, which defaults to 0, with an activity URL.
 */
package com.valratec.android.main.model;

public class NewYearSpringCardInfoModel {

    public int valid_cards;
    public String activity_url;

}
