/*
 * An audio URL and text plus the ReviewCardItemModel cards shown with them.
 */
package com.valratec.android.main.model;

import java.util.ArrayList;

public class ReviewListenAndChoosePicModel {

    public String audio_url;
    public String audio_text;
    public ArrayList<ReviewCardItemModel> card_items;
}
