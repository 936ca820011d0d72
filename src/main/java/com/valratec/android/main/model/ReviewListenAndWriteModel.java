/*
 * An audio URL plus a list of ReviewLetterModel items, each with its own type.
 */
package com.valratec.android.main.model;

import java.util.ArrayList;

public class ReviewListenAndWriteModel {

    public String audio_url;
    public ArrayList<ReviewLetterModel> letter_items;
}
