/*
 * Audio and picture URLs plus the ReviewCardItemModel cards shown with them.
 */
package com.valratec.android.main.model;

import java.util.ArrayList;

public class ReviewListenAndChooseTextModel {

    public String audio_url;
    public String pic_url;
    public ArrayList<ReviewCardItemModel> card_items;
}
